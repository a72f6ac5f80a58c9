package hp.ov.jalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import jclass.bwt.JCOutlinerFolderNode;
import jclass.bwt.JCOutlinerNode;
import jclass.util.JCString;

import org.junit.Test;

public class ReadContribTest {

    /**
     * The number before the field lines, 4 here, matches the field lines that follow.
     */
    static final String SPEC = "2 c_red 0 red c_green 0 green\n"
	+ "1 severity 2 Critical COLOR c_red Normal COLOR c_green\n"
	+ "1 alarms 50 NULL NULL 4\n"
	+ " NOTHIDDEN enum:severity fld_sev \"Severity\" NULL NULL SHOWTEXT NOTUUID\n"
	+ " NOTHIDDEN string fld_src \"Source\" NULL NULL NOSHOWTEXT NOTUUID\n"
	+ " NOTHIDDEN string fld_desc \"Message\" NULL NULL NOSHOWTEXT NOTUUID\n"
	+ " HIDDEN string fld_uuid \"UUID\" NULL NULL NOSHOWTEXT UUID\n"
	+ "0 0 0 0 0 0\n";

    // the same with a second event type after the first
    static final String SPEC2 = SPEC.replaceFirst("\n1 alarms", "\n2 alarms")
	+ "other 50 NULL NULL 1\n NOTHIDDEN string fld_x \"Other\" NULL NULL NOSHOWTEXT NOTUUID\n0 0 0 0 0 0\n";

    // the alarm a, its children b (with child c) and d
    static final String[] ROWS = { "0 a Critical", "1 b Normal", "2 c Normal", "1 d Critical" };

    /**
     * Set by the server thread. It is read only after the join, which makes the write visible.
     */
    String request = null;

    EventTree fetchTree() throws Exception {
	return fetchTree(SPEC, ROWS, ROWS.length);
    }

    // One reply to request 22 from a local server: the count, then the rows (none at all if count < 0).
    EventTree fetchTree(String spec, final String[] rows, final int count) throws Exception {
	// Port 0 takes any free port on loopback only. The accept timeout keeps the server thread from
	// waiting forever when no client connects.
	final ServerSocket ss = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
	ss.setSoTimeout(10000);
	Thread server = new Thread() {
	    public void run() {
		try {
		    Socket s = ss.accept();
		    // Only the first request line is kept.
		    request = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF8")).readLine();
		    // Autoflush makes each println go out without an explicit flush.
		    PrintWriter out = new PrintWriter(new OutputStreamWriter(s.getOutputStream(), "UTF8"), true);
		    // The count may be larger than the rows sent, which imitates a reply cut short.
		    if (count >= 0) out.println("23 " + count);
		    for (int i = 0; i < rows.length; i++) {
			String[] r = rows[i].split(" ");
			// Row format: "23 <level>", then fld_sev BEL value BEL and so on for each field. The
			// row's name serves as its source, description and UUID.
			out.println("23 " + r[0] + " fld_sev\007" + r[2] + "\007fld_src\007node_" + r[1]
				    + "\007fld_desc\007event " + r[1] + "\007fld_uuid\007" + r[1]);
		    }
		    s.close();
		} catch (Exception e) {
		    e.printStackTrace();
		}
	    }
	};
	server.start();
	try {
	    ReadConfig rc = new ReadConfig(new BufferedReader(new StringReader(spec)));
	    ReadContrib contrib = new ReadContrib(rc, null, "a", ss.getInetAddress().getHostAddress(), ss.getLocalPort());
	    // This is null when the reply had no count line.
	    return (EventTree) contrib.getPanel();
	} finally {
	    // The join comes before the close, so the server's request has been read when this
	    // returns.
	    server.join(10000);
	    ss.close();
	}
    }

    /**
     * Column 3 of a row's label holds its fld_src value.
     */
    static String source(JCOutlinerNode n) {
	return (String) ((Vector) n.getLabel()).elementAt(3);
    }

    // Rows go under the nearest shallower row before them, each once; only the root starts open,
    // and the severity dot and text share one spanned cell.
    @Test(timeout = 30000)
    public void buildsCorrelationTree() throws Exception {
	EventTree tree = fetchTree();
	// Request 22 carries the alarm ID given to ReadContrib.
	assertEquals("22 0 a", request);
	JCOutlinerFolderNode root = (JCOutlinerFolderNode) tree.getRootNode();
	assertEquals("node_a", source(root));
	assertEquals(EventTree.FOLDER_OPEN, root.getState());
	assertTrue(((Vector) root.getLabel()).elementAt(1) instanceof JCString);
	Vector kids = root.getChildren();
	assertEquals(2, kids.size());
	JCOutlinerFolderNode b = (JCOutlinerFolderNode) kids.elementAt(0);
	assertEquals("node_b", source(b));
	assertEquals(EventTree.FOLDER_CLOSED, b.getState());
	assertEquals(1, b.getChildren().size());
	assertEquals("node_c", source((JCOutlinerNode) b.getChildren().elementAt(0)));
	assertEquals("node_d", source((JCOutlinerNode) kids.elementAt(1)));
    }

    // With a second event type in the spec the tree keeps the first type's layout, the one the
    // rows are read with.
    @Test(timeout = 30000)
    public void aSecondEventTypeKeepsTheFirstTypesLayout() throws Exception {
	EventTree tree = fetchTree(SPEC2, ROWS, ROWS.length);
	// The column count follows the first type with its four fields, not the second with one.
	assertEquals(6, tree.getNumColumns());
	JCOutlinerFolderNode root = (JCOutlinerFolderNode) tree.getRootNode();
	assertEquals("node_a", source(root));
	assertTrue(((Vector) root.getLabel()).elementAt(1) instanceof JCString);
    }

    // No reply gives no tree; a reply cut short gives the rows that came; a row whose level is not
    // a number is taken as level 0 and leaves the rows after it in place.
    @Test(timeout = 30000)
    public void shortOrBadRepliesKeepTheRowsInLine() throws Exception {
	assertNull(fetchTree(SPEC, new String[0], -1));
	// A count of 6 with only 4 rows sent still gives the tree of those 4.
	JCOutlinerFolderNode root = (JCOutlinerFolderNode) fetchTree(SPEC, ROWS, 6).getRootNode();
	assertEquals(2, root.getChildren().size());
	// d's unreadable level makes it level 0, so it does not join the root's children.
	root = (JCOutlinerFolderNode) fetchTree(SPEC, new String[] { "0 a Critical", "1 b Normal", "x d Normal" }, 3).getRootNode();
	assertEquals("node_b", source((JCOutlinerNode) root.getChildren().elementAt(0)));
	assertEquals(1, root.getChildren().size());
    }

    // A click on the root folder's box closes it, a second one opens it again.
    @Test(timeout = 30000)
    public void clickOpensAndClosesFolder() throws Exception {
	EventTree tree = fetchTree();
	Frame f = new Frame();
	try {
	    f.add("Center", tree);
	    f.pack();
	    f.setVisible(true);
	    JCOutlinerFolderNode root = (JCOutlinerFolderNode) tree.getRootNode();
	    Component c = tree.getOutliner();
	    // (4,4) lands on the root's folder box. Each press toggles it.
	    c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, 4, 4, 1, false));
	    assertEquals(EventTree.FOLDER_CLOSED, root.getState());
	    c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, 4, 4, 1, false));
	    assertEquals(EventTree.FOLDER_OPEN, root.getState());
	} finally {
	    f.dispose();
	}
    }
}
