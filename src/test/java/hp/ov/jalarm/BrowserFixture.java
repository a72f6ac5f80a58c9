package hp.ov.jalarm;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The program as AlarmBrowser joins it, against the alarm server stand-in on free loopback
 * ports: the Alarm Categories window, and alarm browsers opened the way a click on a category
 * opens them. close() ends it all without System.exit.
 */
public class BrowserFixture {
    public StubAlarmServer server;
    public AlarmCategoryDialog acd;
    public String host = "localhost";
    public String thId;
    ServerSocket silent;

    public BrowserFixture() throws Exception {
	server = new StubAlarmServer("stubs/server/jalarm.spec", "stubs/server/alarms.dat");
	server.start(0, 0, 0);
	Debug.init(0, null);
	new ArgumentStore(host, "0:0", "admin", "stubs/images/", false, 0,
			  server.getPort(0), server.getPort(1));
	// as AlarmBrowser.connectToServer: register, take the threshold session id
	MRMWConnection conn = new MRMWConnection(host, ArgumentStore.getListenerPort());
	// The sixth colon-separated field of the reply is the threshold session id.
	conn.sendMessage("0:0:CATEGORIES:" + ArgumentStore.getUserName());
	StringTokenizer st = new StringTokenizer(conn.getMessage(), ":");
	for (int i = 0; i < 5; i++) st.nextToken();
	thId = st.nextToken();
	acd = new AlarmCategoryDialog(conn, host, ArgumentStore.getServicePort(), false, null, "0:0", thId);
    }

    public AlarmCategoryList list() {
	return acd.ac;
    }

    // a click on the category's label: the browser opens and its rows load
    public EventBrowser open(String category) throws Exception {
	// Counted before the click so that waitLoaded waits for the new browser at index n.
	int n = list().eblist.size();
	waitCategory(category);
	list().actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, category));
	return waitLoaded(n);
    }

    // the n-th browser of the category window, once its rows are loaded
    public EventBrowser waitLoaded(int n) throws Exception {
	// One 10 s deadline covers both waits below.
	long end = System.currentTimeMillis() + 10000;
	while (list().eblist.size() <= n) waitFor(end);
	EventBrowser eb = ((EventBrowserFrame) list().eblist.elementAt(n)).applet;
	// Loaded means the cache exists, no events remain to come, and no page request runs or is
	// queued.
	while (eb.ec == null || eb.remainingEventCount != 0 || eb.currentPageRequest != null
	       || !eb.pageRequests.isEmpty()) waitFor(end);
	sync();
	return eb;
    }

    public static EventGrid grid(EventBrowser eb) {
	return eb.eventGrid;
    }

    // the service port the program reads goes to a server on a free loopback port that closes
    // each connection unanswered, until close()
    public void silenceServicePort() throws Exception {
	// Loopback only, backlog 5; each accepted connection is closed at once, so the client reads
	// end-of-stream.
	final ServerSocket ss = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
	Thread t = new Thread() {
	    public void run() {
		try {
		    for (;;) ss.accept().close();
		} catch (IOException e) {
		}
	    }
	};
	t.setDaemon(true);
	t.start();
	silent = ss;
	// Set directly; close() puts back server.getPort(1).
	ArgumentStore.servicePort = ss.getLocalPort();
    }

    static void waitFor(long end) throws Exception {
	if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
	Thread.sleep(50);
    }

    // lets the browser's reader thread and the event queue catch up
    public static void sync() throws Exception {
	// The sleep lets the reader thread deliver; invokeAndWait then returns only after the events
	// queued so far have run.
	Thread.sleep(300);
	EventQueue.invokeAndWait(new Runnable() { public void run() {} });
    }

    public void close() throws Exception {
	// Browsers are terminated and the list thread stopped before the server goes, then the list
	// thread gets up to 5 s to end.
	for (int i = 0; i < list().eblist.size(); i++)
	    ((EventBrowserFrame) list().eblist.elementAt(i)).terminate();
	list().stopThread();
	if (silent != null) {
	    silent.close();
	    ArgumentStore.servicePort = server.getPort(1);
	}
	server.stop();
	list().join(5000);
	disposeFrames();
    }

    // the windows go on the event thread; the test does not wait on them for long
    public static void disposeFrames() throws Exception {
	final Frame[] frames = Frame.getFrames();
	final Object done = new Object();
	// The lock is held before invokeLater, so notifyAll cannot run before wait starts; the wait
	// gives up after 10 s.
	synchronized (done) {
	    EventQueue.invokeLater(new Runnable() { public void run() {
		for (int i = 0; i < frames.length; i++) frames[i].dispose();
		synchronized (done) { done.notifyAll(); }
	    } });
	    done.wait(10000);
	}
    }

    // the category window holds the category (its list comes from the server after the start)
    public void waitCategory(String category) throws Exception {
	long end = System.currentTimeMillis() + 10000;
	for (;;) {
	    // Cloned because the list thread rebuilds cvl while this loop scans it.
	    Vector cvl = (Vector) list().cvl.clone();
	    for (int i = 0; i < cvl.size(); i++)
		if (((AlarmCategory) cvl.elementAt(i)).getLabelString().equals(category)) return;
	    waitFor(end);
	}
    }
}
