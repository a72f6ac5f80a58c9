package hp.ov.jalarm;

import static org.junit.Assert.assertEquals;

import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import org.junit.Test;

/**
 * The arrows of the filter dialog's date and time spinners repeat while they are held.
 */
public class SpinnerButtonTest {

    /**
     * Counts the live repeat threads. The slack of 10 covers threads started between activeCount
     * and enumerate, since enumerate drops those that don't fit.
     */
    static int repeaters() {
	Thread[] t = new Thread[Thread.activeCount() + 10];
	int n = 0;
	for (int i = Thread.enumerate(t) - 1; i >= 0; i--)
	    if (t[i].getName().startsWith("SpinnerButton-")) n++;
	return n;
    }

    // Released and pressed again within one repeat: one thread repeats, none after the release.
    @Test(timeout = 30000)
    public void aQuickSecondPressRepeatsOnce() throws Exception {
	Frame f = new Frame();
	SpinnerButton sb = new SpinnerButton();
	try {
	    f.add("Center", sb);
	    f.pack();
	    f.setVisible(true);
	    int[] ids = { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_PRESSED };
	    for (int i = 0; i < ids.length; i++)
		sb.dispatchEvent(new MouseEvent(sb, ids[i], 0, InputEvent.BUTTON1_MASK, 4, 4, 1, false));
	    // Gives a repeater left from the first press time to end before the threads are counted.
	    Thread.sleep(700);
	    assertEquals(1, repeaters());
	    sb.dispatchEvent(new MouseEvent(sb, MouseEvent.MOUSE_RELEASED, 0, InputEvent.BUTTON1_MASK, 4, 4, 1, false));
	    // The repeater needs time after the release to finish.
	    Thread.sleep(700);
	    assertEquals(0, repeaters());
	} finally {
	    f.dispose();
	}
    }
}
