/*
 * Wraps two caller buttons that share one listener in a ChoiceDialog. It checks that a caller
 * button reaches that listener and leaves the dialog open, while the dialog's own cancel button
 * hides and disposes it without reaching the listener.
 */
package hp.ov.util;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import org.junit.Test;

/**
 * The dialog offered to callers: a prompt above the caller's two buttons and Cancel.
 */
public class ChoiceDialogTest {

	/**
	 * The label is sent as the action command, which is what the listener records.
	 */
	static void press(Button b) {
		b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
	}

	@Test
	public void theCallersButtonsReachItsListenerAndCancelCloses() {
		final Vector pressed = new Vector();
		Button retry = new Button("Retry"), skip = new Button("Skip");
		ActionListener l = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pressed.addElement(e.getActionCommand());
			}
		};
		retry.addActionListener(l);
		skip.addActionListener(l);
		Frame parent = new Frame();
		ChoiceDialog d = new ChoiceDialog(parent, "Choose", "The node does not answer.", retry, skip);
		try {
			d.setVisible(true);
			press(skip);
			assertEquals("Skip", pressed.elementAt(0));
			assertTrue(d.isVisible());
			press(d.cancel);
			assertFalse(d.isVisible());
			assertFalse(d.isDisplayable());
			// Still one entry, so Cancel did not notify the caller's listener.
			assertEquals(1, pressed.size());
		} finally {
			// Runs even when an assertion fails, so no window is left open for later tests.
			d.dispose();
			parent.dispose();
		}
	}
}
