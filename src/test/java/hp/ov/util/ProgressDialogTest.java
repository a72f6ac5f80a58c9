package hp.ov.util;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

/**
 * The loading progress window of an alarm browser: values outside 0..100 are clamped before the
 * bar and the listeners see them.
 */
public class ProgressDialogTest {

	@Test
	public void updatesAreClampedAndListenersGetTheClampedValue() {
		final ProgressDialog pd = new ProgressDialog("Loading");
		final Vector seen = new Vector();
		try {
			pd.addProgressListener(new ProgressListener() {
				public void progressUpdate(ProgressEvent e) {
					assertSame(pd, e.getSource());
					seen.addElement(new Integer(e.getProgress()));
				}
			});
			pd.updateProgress(40);
			// 150 is clamped to 100 and -5 to 0, and the listener gets the clamped values, hence
			// [40, 100, 0].
			pd.updateProgress(150);
			pd.updateProgress("Reading", -5);
			assertEquals("[40, 100, 0]", seen.toString());
		} finally {
			pd.close();
		}
		// After close the window is no longer displayable.
		assertFalse(pd.isDisplayable());
	}
}
