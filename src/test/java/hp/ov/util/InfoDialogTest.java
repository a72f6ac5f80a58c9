/*
 * Builds an InfoDialog from three lines, the middle one empty. It checks that the label sized to
 * the dialog's first component is tall and wide enough for that text, and that OK hides and
 * disposes the dialog.
 */
package hp.ov.util;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import org.junit.Test;

/**
 * The information dialog the browser and its actions show: a label of several lines above OK.
 */
public class InfoDialogTest {

	@Test
	public void multiLineTextGetsRoomForEachLineAndOkCloses() {
		Frame parent = new Frame();
		InfoDialog d = new InfoDialog(parent, "Informational", "first line\n\na much longer third line");
		try {
			MultiLineLabel label = (MultiLineLabel)d.getComponent(0);
			FontMetrics fm = label.getFontMetrics(label.getFont());
			// The empty middle line still takes a full font line, hence three times the height.
			assertTrue(label.getPreferredSize().height >= 3 * fm.getHeight());
			assertTrue(label.getPreferredSize().width >= fm.stringWidth("a much longer third line"));
			assertTrue(d.getSize().height >= label.getPreferredSize().height);

			d.setVisible(true);
			Button ok = d.button;
			ok.dispatchEvent(new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, ok.getLabel()));
			assertFalse(d.isVisible());
			assertFalse(d.isDisplayable());
		} finally {
			d.dispose();
			parent.dispose();
		}
	}
}
