/*
 * Runs the program's connection, spec, details and action classes against an in-process
 * StubAlarmServer built from a spec file and an alarm data file. Each test gets a fresh server in
 * startServer and loses it in stopServer. Browser tests register through register(), send a filter
 * built by filter(), then read replies in the order the server sends them.
 */
package hp.ov.jalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.net.ServerSocket;
import java.util.StringTokenizer;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The program's own connection, spec, details and action classes against the alarm server
 * stand-in, started in-process on free loopback ports.
 */
public class AlarmServerTest {
    StubAlarmServer server;
    String host = "localhost";

    @Before
    public void startServer() throws Exception {
	server = new StubAlarmServer("stubs/server/jalarm.spec", "stubs/server/alarms.dat");
	// Zeros let the stub choose its ports; the tests read them back with getPort(0), getPort(1)
	// and getPort(2).
	server.start(0, 0, 0);
	// The instance is discarded: its constructor stores the host, user and the listener and
	// service ports that the program's classes read back through ArgumentStore.
	new ArgumentStore(host, "0:0", "admin", "stubs/images/", false, 0,
			  server.getPort(0), server.getPort(1));
    }

    @After
    public void stopServer() {
	server.stop();
    }

    // registers a browser for the category as AlarmCategoryList does; returns its thread id
    String register(MRMWConnection c, String category) throws Exception {
	// A reply that never comes fails the read after 5 seconds instead of hanging until the test's
	// timeout.
	c.s.setSoTimeout(5000);
	c.sendMessage("0:0:EVENTS:" + category + ":admin");
	StringTokenizer st = new StringTokenizer(c.getMessage(), ":");
	// The reply is colon-separated; its first token must be 0, the next four are skipped and the
	// sixth is the thread id.
	assertEquals(0, Integer.parseInt(st.nextToken()));
	for (int i = 0; i < 4; i++) st.nextToken();
	return st.nextToken();
    }

    // the filter message of the Filter dialog with every severity checked
    static String filter(String ack) {
	// Fields after the header are separated by \007 characters; filter("No") ends in
	// f_ack=No\007f_nodes=0\007.
	return "1 50 9 f_crit\007f_maj\007f_min\007f_warn\007f_norm\007f_src=\007f_time>0\007f_ack="
	    + ack + "\007f_nodes=0\007";
    }

    @Test(timeout = 20000)
    public void specComesOverTheCommandPortAndOverHttp() throws Exception {
	Connection c = new PSIConnection(host, server.getPort(1));
	c.getOutputStream().println("41");
	ReadConfig rc = new ReadConfig(c.getInputStream());
	c.closeConnection();
	EventType et = (EventType) rc.getEventList().elementAt(0);
	assertEquals(50, et.getMaxLoadCount());
	assertEquals(9, et.getFieldCount());
	assertEquals(19, et.getActionList().size());

	// The same spec is read over HTTP from the stub's third port.
	ReadConfig web = new ReadConfig("127.0.0.1:" + server.getPort(2));
	assertEquals(3, ((EventType) web.getEventList().elementAt(0)).getButtonList().size());
    }

    @Test(timeout = 20000)
    public void readDetailsFillsTheDialogFromTheFourteenLines() throws Exception {
	ReadDetails rd = new ReadDetails("a0001", host, server.getPort(1));
	assertEquals("Critical", rd.dd.severityField.getText().trim());
	assertEquals("router1.example.com", rd.dd.sourcesField.getText().trim());
	assertEquals("Error Alarms", rd.dd.eventCategoryField.getText().trim());
	ServerSocket ss = new ServerSocket(0);			// a port where no one listens
	ss.close();
	// Connecting to the closed port fails, and ReadDetails then has no panel.
	assertNull(new ReadDetails("a0001", host, ss.getLocalPort()).getPanel());
    }

    @Test(timeout = 20000)
    public void aLoadSendsTheLastPageAndAPageRequestAnEarlierOne() throws Exception {
	MRMWConnection c = new MRMWConnection(host, server.getPort(0));
	register(c, "Error Alarms");
	c.sendMessage(filter("All"));
	// After "32" the load sends a header, 20 rows numbered 100 to 119, and a line starting "4 ".
	assertEquals("32", c.getMessage());
	assertTrue(c.getMessage().startsWith("2 20 3 3 "));
	for (int i = 0; i < 20; i++) assertTrue(c.getMessage().startsWith("3 " + (100 + i) + " fld_ack"));
	assertTrue(c.getMessage().startsWith("4 "));
	// A page request for page 1 gets its own header, starting "2 50 1 3 ".
	c.sendMessage("24 1");
	assertTrue(c.getMessage().startsWith("2 50 1 3 "));
	c.closeConnection();
    }

    @Test(timeout = 20000)
    public void acknowledgingRemovesTheAlarmFromAnUnacknowledgedView() throws Exception {
	MRMWConnection c = new MRMWConnection(host, server.getPort(0));
	String thId = register(c, "Threshold Alarms");
	c.sendMessage(filter("No"));
	assertEquals("32", c.getMessage());
	assertTrue(c.getMessage().startsWith("2 2 1 1 "));
	Vector row = OvWWWutil.parsePSIData(c.getMessage());
	// The line after the row is read only to reach the "4 " line.
	c.getMessage();
	String uuid = (String) row.elementAt(15);		// value of fld_uuid, the 8th field
	assertEquals("4 0\0071\0070\0070\0071", c.getMessage());

	// Acknowledging through the action makes the server push a "29 0 <uuid>" notice to the
	// registered browser, and the last count of the "4" line drops from 1 to 0.
	new AcknowledgeSelectedAction().init(new String[] { host, thId, uuid }, null);
	assertEquals("29 0 " + uuid, c.getMessage());
	assertEquals("4 0\0071\0070\0070\0070", c.getMessage());
	c.closeConnection();
    }
}
