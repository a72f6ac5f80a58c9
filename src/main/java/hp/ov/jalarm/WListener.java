package hp.ov.jalarm;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes its frame when the window is closed.
 */
class WListener extends WindowAdapter {

    Frame frame;

    public WListener(Frame f) {
	frame = f;
    }

    public void windowClosing(WindowEvent e) {
	// Hidden first, then disposed so its native resources are released.
	frame.setVisible(false);
	frame.dispose();
    }
}
