package hp.ov.jalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The two windows of the program, as AlarmBrowser joins them, against the alarm server stand-in.
 */
public class BrowserTest {
    BrowserFixture fx;

    @Before
    public void setUp() throws Exception {
	fx = new BrowserFixture();
    }

    @After
    public void tearDown() throws Exception {
	fx.close();
    }

    @Test(timeout = 30000)
    public void aClickOnACategoryOpensItsBrowserWithTheAlarmsLoaded() throws Exception {
	EventBrowser eb = fx.open("Error Alarms");
	EventGrid g = BrowserFixture.grid(eb);
	assertEquals(120, g.getNumRows());
	assertEquals("Error Alarms Browser", eb.ebwin.getTitle().trim());
	assertTrue(g.getCellString(119, 1).length() > 0);
    }
}
