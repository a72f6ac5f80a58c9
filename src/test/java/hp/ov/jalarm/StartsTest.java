package hp.ov.jalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import host.AppletHost;

import java.awt.Container;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Vector;

import jclass.bwt.JCOutlinerFolderNode;

import org.junit.After;
import org.junit.Test;

/**
 * The other ways the program is started: as an applet (through the host example), EventBrowser.main,
 * ViewAlarmInfo.main, TestRead and AlarmBrowser.auxMain, each against the alarm server stand-in.
 */
public class StartsTest {
    StubAlarmServer server;

    // the HTTP spec download is fixed to port 80 by ReadConfig(); the other starts need no HTTP
    void startServer(boolean http) throws Exception {
	server = new StubAlarmServer("stubs/server/jalarm.spec", "stubs/server/alarms.dat");
	server.start(0, 0, http ? 80 : -1);
	// Skips rather than fails when HTTP could not bind to port 80. Port index 2 is the HTTP one.
	assumeTrue("port 80 is taken", !http || server.getPort(2) == 80);
    }

    @After
    public void stop() throws Exception {
	// server is null when a test never started one.
	if (server != null) server.stop();
	// Closes the windows left behind so that a later frame lookup does not find them.
	BrowserFixture.disposeFrames();
    }

    // waits until the server holds n sessions (those of the program's windows); returns the last
    StubAlarmServer.Session waitFor(int n) throws Exception {
	// Polls for up to 100 × 100 ms = 10 s, then asserts the count either way.
	for (int i = 0; i < 100 && server.sessions.size() != n; i++) Thread.sleep(100);
	assertEquals(n, server.sessions.size());
	return n == 0 ? null : (StubAlarmServer.Session) server.sessions.lastElement();
    }

    static Frame frame(Class c, String title) throws Exception {
	// Polls for up to 10 s. A null title matches any title, and null is returned on timeout.
	for (int t = 0; t < 100; t++, Thread.sleep(100)) {
	    Frame[] f = Frame.getFrames();
	    for (int i = 0; i < f.length; i++)
		if (c.isInstance(f[i]) && f[i].isShowing() && (title == null || title.equals(f[i].getTitle())))
		    return f[i];
	}
	return null;
    }

    static Vector categories(Container p) throws Exception {
	Vector v = new Vector();
	// Waits for the four category labels, but may return fewer after 10 s.
	for (int i = 0; i < 100 && (v = ActionsTest.all(p, ColorLabelCanvas.class, new Vector())).size() < 4; i++)
	    Thread.sleep(100);
	return v;
    }

    // The applet lays the categories out inside itself; a click opens a browser whose openURL goes
    // through the host's showDocument; closing the host stops the applet, which sends the exit.
    @Test(timeout = 60000)
    public void appletShowsCategoriesAndStopSendsTheExit() throws Exception {
	startServer(false);
	final Vector shown = new Vector();
	AlarmBrowser applet = new AlarmBrowser();
	AppletHost host = new AppletHost(applet, new URL("http://localhost/OvDocs/"), new String[] {
		"OVHost=localhost", "OVOvwSID=0:0", "OVTZoffset=0", "OVUser=operator",
		"OVListenerPort=" + server.getPort(0), "OVCommandPort=" + server.getPort(1) }) {
		// Records each document the applet asks the host to show, instead of opening it.
		public void showDocument(URL url, String target) {
		    shown.addElement(url + " " + target);
		}
	    };
	Vector cats = categories(applet);
	assertEquals(4, cats.size());
	assertEquals("operator", ArgumentStore.getUserName());
	ColorLabelCanvas c = (ColorLabelCanvas) cats.elementAt(1);
	assertEquals("Threshold Alarms", c.getLabel());
	c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false));
	// Two sessions: the applet's own and the new browser's.
	StubAlarmServer.Session s = waitFor(2);
	assertEquals("Threshold Alarms", s.category);
	EventBrowserFrame ebf = (EventBrowserFrame) frame(EventBrowserFrame.class, null);
	((AlarmCallback) ebf.applet).openURL("/OvCgi/help.html", "OvHelp");
	// The absolute path replaces /OvDocs/ on the document base's host.
	assertEquals("http://localhost/OvCgi/help.html OvHelp", shown.elementAt(0));

	// Closing the host stops the applet, whose exit drops every session.
	host.dispatchEvent(new WindowEvent(host, WindowEvent.WINDOW_CLOSING));
	waitFor(0);
    }

    // EventBrowser.main registers under the category, keeps the server's thread id and reads the
    // spec over HTTP.
    @Test(timeout = 60000)
    public void eventBrowserMainOpensABrowserForTheCategory() throws Exception {
	startServer(true);
	EventBrowser.main(new String[] { "localhost", "" + server.getPort(0), "Status Alarms" });
	StubAlarmServer.Session s = waitFor(1);
	assertEquals("Status Alarms", s.category);
	EventBrowserFrame ebf = (EventBrowserFrame) frame(EventBrowserFrame.class, null);
	assertNotNull(ebf);
	// The browser keeps the thread ID the server gave its session.
	assertEquals(s.thId, ebf.applet.thID);
	assertEquals("Status Alarms", ebf.applet.getCategoryString());
	// The first event type in the spec downloaded over HTTP has 9 fields.
	assertEquals(9, ((EventType) ebf.applet.getReadConfig().getEventList().elementAt(0)).getFieldCount());
	ebf.terminate();
	waitFor(0);
    }

    // ViewAlarmInfo.main shows the alarm's details and its correlated alarms.
    @Test(timeout = 60000)
    public void viewAlarmInfoMainShowsDetailsAndCorrelations() throws Exception {
	startServer(false);
	ViewAlarmInfo.main(new String[] { "a0001", "localhost", "" + server.getPort(1) });
	Frame f = frame(Frame.class, "Alarm Information");
	assertNotNull(f);
	Vector labels = ActionsTest.all(f, Label.class, new Vector()), texts = new Vector();
	for (int i = 0; i < labels.size(); i++) texts.addElement(((Label) labels.elementAt(i)).getText().trim());
	assertTrue(texts.contains("router1.example.com"));
	assertTrue(texts.contains("Critical"));
	EventTree tree = (EventTree) ActionsTest.all(f, EventTree.class, new Vector()).elementAt(0);
	assertEquals(2, ((JCOutlinerFolderNode) tree.getRootNode()).getChildren().size());
    }

    // TestRead prints the spec read over HTTP and over the command port (in a JVM of its own:
    // it ends with System.exit).
    @Test(timeout = 60000)
    public void testReadPrintsTheSpecBothWays() throws Exception {
	startServer(true);
	String[] how = { "cgi", "" + server.getPort(1) };
	for (int i = 0; i < 2; i++) {
	    // Runs with the same java and classpath as this JVM.
	    Process p = new ProcessBuilder(new String[] {
		    System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
		    "-cp", System.getProperty("java.class.path"), "hp.ov.jalarm.TestRead", how[i] })
		.redirectErrorStream(true).start();
	    BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
	    StringBuffer out = new StringBuffer();
	    // Reads all output before waitFor, so a full pipe cannot block the child.
	    for (String l; (l = in.readLine()) != null; ) out.append(l).append('\n');
	    assertEquals(0, p.waitFor());
	    assertTrue(out.toString(), out.indexOf("ID = c_red RGB = 255, 0, 0") > 0);
	    assertTrue(out.toString(), out.indexOf("ID = b_filt IMAGE = filter.gif ACTION = FILTERS") > 0);
	}
    }

    // auxMain sets the process up natively, then starts the category window and waits for its end.
    @Test(timeout = 60000)
    public void auxMainStartsTheCategoryWindow() throws Exception {
	startServer(false);
	// Cleared so that the acd used below is the one this auxMain sets.
	AlarmBrowser.acd = null;
	final int[] ret = { -1 };
	final String[] args = { "launcher", "localhost", "0:0", "admin", "stubs/images/", "0", "NULL",
				"0", "" + server.getPort(0), "" + server.getPort(1) };
	Thread t = new Thread() {
		public void run() {
		    ret[0] = AlarmBrowser.auxMain(args);
		}
	    };
	// A daemon thread cannot keep the JVM alive if auxMain never returns.
	t.setDaemon(true);
	t.start();
	Frame win = frame(Frame.class, "Alarm Categories");
	assertNotNull(win);
	assertEquals(4, categories(win).size());
	assertNotNull(System.getProperty("ov.execName"));
	// stopACD would end the JVM: its steps without the exit, once auxMain waits
	for (int i = 0; i < 100 && t.getState() != Thread.State.WAITING; i++) Thread.sleep(100);
	AlarmBrowser.acd.ac.stopThread();
	AlarmBrowser.acd.ac.join();
	waitFor(0);
	// auxMain's return value is taken from this.
	AlarmBrowser.acd.exitValue(0);
	t.join(10000);
	assertEquals(0, ret[0]);
    }
}
