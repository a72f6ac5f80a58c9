package hp.ov.jalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.MouseEvent;

import org.junit.Test;

public class TabPanelTest {

    // A click on the second tab shows its page and hides the first; getActiveTab follows.
    @Test(timeout = 30000)
    public void clickOnTabSwitchesPage() {
	TabPanel tabs = new TabPanel();
	Panel details = new Panel(), correlations = new Panel();
	tabs.addPage("Details", details);
	tabs.addPage("Correlations", correlations);
	Frame f = new Frame();
	try {
	    f.add("Center", tabs);
	    f.setSize(400, 300);
	    f.setVisible(true);
	    // The first page added starts active.
	    assertEquals(0, tabs.getActiveTab());
	    assertTrue(details.isVisible());
	    assertFalse(correlations.isVisible());
	    // the tabs sit side by side along the top edge: click along it until the tab changes
	    for (int x = 0; x < tabs.getSize().width && tabs.getActiveTab() == 0; x += 4)
		tabs.dispatchEvent(new MouseEvent(tabs, MouseEvent.MOUSE_PRESSED, 0, 0, x, 8, 1, false));
	    assertEquals(1, tabs.getActiveTab());
	    assertTrue(correlations.isVisible());
	    assertFalse(details.isVisible());
	} finally {
	    f.dispose();
	}
    }
}
