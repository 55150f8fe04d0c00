/*
 * Shows a login form with user and password fields; Submit pops an alert over the form and Exit
 * shuts the MIDlet down.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class LoginMIDlet extends MIDlet
                         implements CommandListener {

        private Command exitCommand,
                        submitCmd;
	private Form mainForm;
        TextField userFld,
                passFld;
	
	public LoginMIDlet() {

                exitCommand = new Command("Exit", Command.EXIT, 1);
                submitCmd = new Command("Submit", Command.OK, 1);
                mainForm = new Form("Login demo");
                // Each field holds at most 15 characters, and the password field masks its input.
                userFld = new TextField("User", "", 15, TextField.ANY);
                passFld = new TextField("Password:", "", 15, TextField.PASSWORD);
	}

	protected void startApp() {
                // startApp runs again whenever the MIDlet resumes from pause, so the empty-form
                // check keeps fields and commands from being added twice.
                if (mainForm.size() == 0) {
                        mainForm.append(userFld);
                        mainForm.append(passFld);
                        mainForm.addCommand(submitCmd);
                        mainForm.addCommand(exitCommand);
			mainForm.setCommandListener(this);
			Display.getDisplay(this).setCurrent(mainForm);
                }
	}
	
	protected void pauseApp() {
	}
	
	protected void destroyApp(boolean unconditional) {
	}
	
	public void commandAction(Command c, Displayable d) {
                if (c == submitCmd) {
                    // With two arguments the alert shows first, and the display returns to
                    // mainForm once the alert is dismissed.
                    Display.getDisplay(this).setCurrent(new Alert("User Login Successful"), mainForm);
                } else if (c == exitCommand) {
			// notifyDestroyed does not make the system call destroyApp, so cleanup runs here
			// first.
			destroyApp(false);
			notifyDestroyed();
		}
	}
}
