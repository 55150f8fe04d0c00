/*
 * Tests a login MIDlet by launching it headless before each test, then checking its form, its
 * alert and its exit command. start stores the MIDlet, its display access and the first Form shown
 * in fields that every helper and test reads. Helpers poll the display for a screen type, look up
 * commands by position or label, and fetch form items as text fields.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

// Runs the MIDlet in MicroEmulator without a window; commands go through the host as key presses do.
public class LoginMIDletTest {

	private MIDlet midlet;
	private DisplayAccess display;
	private Form form;

	@Before
	public void start() throws Exception {
		// The test reads the current MIDlet right after main returns, so it expects LoginMIDlet to
		// be current by then.
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "LoginMIDlet"});
		midlet = MIDletBridge.getCurrentMIDlet();
		display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
		form = (Form) shown(Form.class);
	}

	private Displayable shown(Class type) throws InterruptedException {
		// Polls at most 50 times at 100 ms, about five seconds; on timeout it returns whatever
		// screen is current, so the caller's cast or assertion fails instead of hanging.
		for (int i = 0; i < 50 && !type.isInstance(display.getCurrent()); i++)
			Thread.sleep(100);
		return display.getCurrent();
	}

	private Command command(int i) {
		return ((CommandUI) display.getCurrentUI().getCommandsUI().elementAt(i)).getCommand();
	}

	private void press(String label) {
		int i = 0;
		// The search has no bound, so a label that no command has runs past the list until
		// elementAt throws.
		while (!command(i).getLabel().equals(label))
			i++;
		display.commandAction(command(i), display.getCurrent());
	}

	private TextField field(int i) {
		return (TextField) form.get(i);
	}

	@Test
	public void startShowsLoginForm() throws Exception {
		assertEquals("Login demo", form.getTitle());
		assertEquals("User", field(0).getLabel());
		assertEquals("Password:", field(1).getLabel());
		assertEquals("Submit", command(0).getLabel());
		assertEquals("Exit", command(1).getLabel());
		// A pause and a restart must leave the form with its two items and not add them again.
		MIDletBridge.getMIDletAccess(midlet).pauseApp();
		MIDletBridge.getMIDletAccess(midlet).startApp();
		assertEquals(2, form.size());
	}

	@Test
	public void submitShowsAlertThenSameForm() throws Exception {
		field(0).setString("alice");
		field(1).setString("secret");
		press("Submit");
		assertEquals("User Login Successful", shown(Alert.class).getTitle());
		press("OK");
		// assertSame requires the very same Form instance after the alert, so the typed text
		// survives.
		assertSame(form, shown(Form.class));
		assertEquals("alice", field(0).getString());
		assertEquals("secret", field(1).getString());
	}

	@Test
	public void exitDestroysMIDlet() {
		press("Exit");
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void fieldsTakeAtMost15Characters() {
		for (int i = 0; i < 2; i++) {
			// Fifteen characters are accepted; sixteen must make setString throw
			// IllegalArgumentException, as TextField does past its maximum size.
			field(i).setString("123456789012345");
			try {
				field(i).setString("1234567890123456");
				fail();
			} catch (IllegalArgumentException refused) {
			}
		}
	}
}
