/*
 * Drives each browser action end to end. Every action is started with processAction on the AWT
 * event thread, and its effect is then checked in the grid, in the server's stored alarms, in the
 * files written, or on standard output. Helpers find a showing window by its title and walk its
 * component tree for buttons, checkboxes, text fields and labels, then fire their events as a user
 * would. Waits poll against a ten-second deadline through BrowserFixture.waitFor. setUp opens the
 * Status Alarms browser, and tearDown closes it and resets the static showDialog switches.
 */
package hp.ov.jalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import hp.ov.util.MultiLineLabel;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each action as the alarm browser starts it: processAction with the action id of the server
 * stand-in's spec, the browser as the callback, against the stand-in's Status Alarms
 * (rows 0, 1, 2: a0126, a0125, a0124).
 */
public class ActionsTest {
    BrowserFixture fx;
    EventBrowser eb;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
	fx = new BrowserFixture();
	fx.waitCategory("Status Alarms");
	eb = fx.open("Status Alarms");
    }

    @After
    public void tearDown() throws Exception {
	fx.close();
	// These switches are static, so a test that turns one off would otherwise leave its dialog
	// hidden for every test after it.
	DeleteSelectedAction.showDialog = DeleteAllAction.showDialog = StartExplorerAction.showDialog = true;
    }

    void act(final String id) throws Exception {
	// invokeAndWait returns once the action has run on the event thread; work it starts elsewhere
	// may still be pending, hence the await helpers.
	EventQueue.invokeAndWait(new Runnable() { public void run() { eb.processAction(id); } });
    }

    void press(final Component c) throws Exception {
	EventQueue.invokeAndWait(new Runnable() { public void run() {
	    // A button sends its action command; a text field sends its text, as pressing Enter in it
	    // does.
	    c.dispatchEvent(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, (c instanceof Button)
		? ((Button) c).getActionCommand() : ((TextField) c).getText())); } });
	BrowserFixture.sync();
    }

    static void untick(Checkbox cb) {
	// setState does not notify item listeners, so the DESELECTED event is dispatched by hand for
	// the dialog to see the change.
	cb.setState(false);
	cb.dispatchEvent(new ItemEvent(cb, ItemEvent.ITEM_STATE_CHANGED, cb, ItemEvent.DESELECTED));
    }

    // the showing window with this title
    static Window window(String title) throws Exception {
	BrowserFixture.sync();
	Window[] w = Window.getWindows();
	// Only showing windows count and titles are trimmed, so a hidden or disposed window with the
	// same title left over from an earlier step is passed over.
	for (int i = 0; i < w.length; i++) {
	    String t = (w[i] instanceof Frame) ? ((Frame) w[i]).getTitle()
		: ((w[i] instanceof Dialog) ? ((Dialog) w[i]).getTitle() : null);
	    if (w[i].isShowing() && t != null && title.equals(t.trim())) return w[i];
	}
	throw new AssertionError("no window " + title);
    }

    // the components of class k in c, in order
    static Vector all(Container c, Class k, Vector found) {
	// Pre-order, depth first: a container is listed before the components inside it.
	for (int i = 0; i < c.getComponentCount(); i++) {
	    Component x = c.getComponent(i);
	    if (k.isInstance(x)) found.addElement(x);
	    if (x instanceof Container) all((Container) x, k, found);
	}
	return found;
    }

    static Component find(Container c, Class k) {
	// Throws ArrayIndexOutOfBoundsException when no component of class k is present.
	return (Component) all(c, k, new Vector()).elementAt(0);
    }

    static Button button(Container c, String label) {
	Vector v = all(c, Button.class, new Vector());
	for (int i = 0; i < v.size(); i++)
	    if (((Button) v.elementAt(i)).getLabel().equals(label)) return (Button) v.elementAt(i);
	throw new AssertionError("no button " + label);
    }

    static Checkbox checkbox(Container c, String label) {
	Vector v = all(c, Checkbox.class, new Vector());
	for (int i = 0; i < v.size(); i++)
	    if (((Checkbox) v.elementAt(i)).getLabel().trim().equals(label)) return (Checkbox) v.elementAt(i);
	throw new AssertionError("no checkbox " + label);
    }

    static String text(MultiLineLabel l) throws Exception {
	// The label only draws its text, so its private lines are read by reflection. Each line is
	// joined with a trailing '\n', and the indexOf > 0 checks rely on some text coming before the
	// match.
	Field f = MultiLineLabel.class.getDeclaredField("lines");
	f.setAccessible(true);
	StringBuffer sb = new StringBuffer();
	Vector v = (Vector) f.get(l);
	for (int i = 0; i < v.size(); i++) sb.append(v.elementAt(i)).append('\n');
	return sb.toString();
    }

    String field(int r, String fid) {
	try {
	    // A row past the grid's count reads as null, and so does a NullPointerException raised
	    // while the row is reloaded, so awaitField just keeps polling.
	    return (r < BrowserFixture.grid(eb).getNumRows()) ? eb.getFieldVal(r, fid) : null;
	} catch (NullPointerException e) {
	    return null;					// the row is being loaded again
	}
    }

    void awaitField(int r, String fid, String v) throws Exception {
	long end = System.currentTimeMillis() + 10000;
	while (!v.equals(field(r, fid))) BrowserFixture.waitFor(end);
    }

    void awaitRows(int n) throws Exception {
	long end = System.currentTimeMillis() + 10000;
	while (BrowserFixture.grid(eb).getNumRows() != n) BrowserFixture.waitFor(end);
	BrowserFixture.sync();
    }

    static int awaitLines(File f, int n) throws Exception {
	// The file may not exist yet or may be partly written, so this polls until it has at least n
	// lines. It then returns the count read afresh, which callers compare with n exactly.
	long end = System.currentTimeMillis() + 10000;
	while (!f.exists() || StubAlarmServer.readFile(f.getPath()).split("\n").length < n) BrowserFixture.waitFor(end);
	return StubAlarmServer.readFile(f.getPath()).split("\n").length;
    }

    static void awaitOutput(ByteArrayOutputStream out, String s) throws Exception {
	long end = System.currentTimeMillis() + 10000;
	while (out.toString().indexOf(s) < 0) BrowserFixture.waitFor(end);
    }

    /**
     * Reads the server's own field table for the uuid, so the check does not depend on the browser
     * refreshing its rows.
     */
    String stored(String uuid, String fid) {
	return (String) ((java.util.Hashtable) fx.server.byUuid.get(uuid)).get(fid);
    }

    @Test(timeout = 60000)
    public void acknowledgeAndUnacknowledgeTheSelectedOrAllAlarms() throws Exception {
	// Rows 0 and 2 are a0126 and a0124; row 1, a0125, is left unselected for the unacknowledge
	// step later.
	BrowserFixture.grid(eb).selectRows(new int[] { 0, 2 }, false);
	act("a_ack");
	awaitField(0, "fld_ack", "Yes");
	awaitField(2, "fld_ack", "Yes");
	assertEquals("Yes", stored("a0124", "fld_ack"));
	// The "all" actions change every row whatever the selection.
	act("a_unackall");
	for (int r = 0; r < 3; r++) awaitField(r, "fld_ack", "No");
	act("a_ackall");
	for (int r = 0; r < 3; r++) awaitField(r, "fld_ack", "Yes");
	// Only a0125 is selected, so after unacknowledging it a0126 must still read Yes on the server.
	// This shows the action is limited to the selection.
	BrowserFixture.grid(eb).selectRow(1, false);
	act("a_unack");
	awaitField(1, "fld_ack", "No");
	assertEquals("No", stored("a0125", "fld_ack"));
	assertEquals("Yes", stored("a0126", "fld_ack"));
    }

    @Test(timeout = 60000)
    public void deleteAsksUntilTheBoxIsClearedAndDeleteAllEmptiesTheBrowser() throws Exception {
	BrowserFixture.grid(eb).selectRow(2, false);
	act("a_del");
	Window d = window("Delete Alarms?");
	String t = text((MultiLineLabel) find(d, MultiLineLabel.class));
	// Checks that the message counts the one selected alarm and names the admin command line.
	assertTrue(t, t.indexOf("delete 1 alarms") > 0 && t.indexOf("'ovalarmadm [-saveState") > 0);
	// Unticking the box makes the next delete skip the dialog, as the second delete below shows.
	untick(checkbox(d, "Show this dialog again this session."));
	press(button(d, "OK"));
	awaitRows(2);
	assertNull(fx.server.byUuid.get("a0124"));
	assertFalse(d.isShowing());
	assertNull(BrowserFixture.grid(eb).getSelectedRows());	// the deleted row is no longer selected

	BrowserFixture.grid(eb).selectRow(0, false);
	act("a_del");						// no dialog this time
	awaitRows(1);
	assertNull(fx.server.byUuid.get("a0126"));

	// Delete-all keeps its own switch, which is still on, so its dialog appears and counts the one
	// remaining alarm.
	act("a_delall");					// its own dialog, still shown
	d = window("Delete Alarms?");
	assertTrue(text((MultiLineLabel) find(d, MultiLineLabel.class)).indexOf("delete 1 alarms") > 0);
	press(button(d, "OK"));
	awaitRows(0);
	// The server must end with exactly 123 alarms: emptying the browser removes its own alarms and
	// no more.
	assertEquals(123, fx.server.alarms.size());
    }

    @Test(timeout = 60000)
    public void changeSeverityAndCategoryFromTheServersLists() throws Exception {
	BrowserFixture.grid(eb).selectRow(1, false);
	act("a_sev");
	Window d = window("Change Severity in Category Status Alarms");
	// The six severities are the choices the server lists for the dialog.
	assertEquals(6, all(d, Checkbox.class, new Vector()).size());
	checkbox(d, "Major").setState(true);
	press(button(d, "OK"));
	awaitField(1, "fld_sev", "Major");
	// isDisplayable false means the dialog was disposed, not merely hidden.
	assertFalse(d.isDisplayable());

	act("a_cat");
	d = window("Change Category from Status Alarms");
	assertEquals(4, all(d, Checkbox.class, new Vector()).size());
	checkbox(d, "Threshold Alarms").setState(true);
	press(button(d, "OK"));
	// Moving a0125 to another category takes it out of this browser, leaving two rows.
	awaitRows(2);
	assertEquals("Threshold Alarms", stored("a0125", "fld_catg"));
    }

    @Test(timeout = 60000)
    public void printAndSaveAllOrTheSelectedAlarmsOnTheServer() throws Exception {
	// The save folder's name has a space in it, so paths with spaces are exercised.
	File spool = tmp.newFolder("spool"), saves = tmp.newFolder("saves Go");
	fx.server.spoolDir = spool.getPath();
	fx.server.saveDir = saves.getPath();

	act("a_printall");
	Window d = window("Print All in Status Alarms");
	TextField tf = (TextField) find(d, TextField.class);
	tf.setText("lp1");
	press(tf);						// Enter is OK
	// The output has one line more than the alarms it covers: 4 for all three alarms, 2 for the
	// one selected.
	assertEquals(4, awaitLines(new File(spool, "lp1.prn"), 4));
	assertFalse(d.isShowing());

	BrowserFixture.grid(eb).selectRow(0, false);
	act("a_printsel");
	d = window("Print Selected in Status Alarms");
	((TextField) find(d, TextField.class)).setText("lp2");
	press(button(d, "OK"));
	assertEquals(2, awaitLines(new File(spool, "lp2.prn"), 2));

	act("a_saveall");
	d = window("Save All in Status Alarms");
	String t = text((MultiLineLabel) find(d, MultiLineLabel.class));
	// The dialog names the save directory the server reported.
	assertTrue(t, t.indexOf("in the directory ( " + saves.getPath() + " )") > 0);
	((TextField) find(d, TextField.class)).setText("all.txt");
	press(button(d, "OK"));
	assertEquals(4, awaitLines(new File(saves, "all.txt"), 4));

	act("a_savesel");
	d = window("Save Selected in Status Alarms");
	((TextField) find(d, TextField.class)).setText("sel.txt");
	press(button(d, "OK"));
	assertEquals(2, awaitLines(new File(saves, "sel.txt"), 2));
	// Row 0 is a0126, so the selected-only save must contain it.
	assertTrue(StubAlarmServer.readFile(new File(saves, "sel.txt").getPath()).indexOf("a0126") > 0);
    }

    // The actions that ask the server for their choices first still open their dialogs when it
    // closes the query unanswered: the save dialogs name the default directory.
    @Test(timeout = 60000)
    public void dialogsOpenWithTheirDefaultsWhenTheServerDoesNotAnswer() throws Exception {
	// The server now closes queries unanswered. The save dialog falls back to /tmp, and the
	// additional-actions list opens empty.
	fx.silenceServicePort();
	act("a_saveall");
	Window d = window("Save All in Status Alarms");
	assertTrue(text((MultiLineLabel) find(d, MultiLineLabel.class)).indexOf("in the directory ( /tmp )") > 0);
	BrowserFixture.grid(eb).selectRow(0, false);
	act("a_savesel");
	window("Save Selected in Status Alarms");
	act("a_sev");
	window("Change Severity in Category Status Alarms");
	act("a_cat");
	window("Change Category from Status Alarms");
	act("a_addl");
	assertEquals(0, ((List) find(window("Additional Actions on Status Alarms"), List.class)).getItemCount());
    }

    @Test(timeout = 60000)
    public void additionalActionsAndHiliteReachTheServer() throws Exception {
	PrintStream old = System.out;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	// The server reports these requests on System.out. The stream is captured with autoflush and
	// restored in finally, even when an assertion fails.
	System.setOut(new PrintStream(out, true));
	try {
	    BrowserFixture.grid(eb).selectRow(0, false);
	    act("a_addl");
	    Window d = window("Additional Actions on Status Alarms");
	    List l = (List) find(d, List.class);
	    assertEquals(3, l.getItemCount());
	    // Apply runs the chosen entry for the selected alarm and leaves the dialog open. OK with
	    // the all-alarms box ticked runs for the whole browser and then disposes the dialog.
	    l.select(1);
	    press(button(d, "Apply"));
	    awaitOutput(out, "additional action 'Page the operator' for [a0126]");
	    assertTrue(d.isShowing());
	    checkbox(d, "All Alarms in Browser").setState(true);
	    l.select(0);
	    press(button(d, "OK"));
	    awaitOutput(out, "additional action 'Restart SNMP agent' for all alarms in the browser");
	    assertFalse(d.isDisplayable());

	    act("a_hilite");
	    // The hilite request carries the browser's thread id as its session.
	    awaitOutput(out, "hilite host9.example.com (session " + eb.thID + ")");
	} finally {
	    System.setOut(old);
	}
    }

    @Test(timeout = 60000)
    public void alarmInformationShowsDetailsAndCorrelationsOfTheSelectedAlarm() throws Exception {
	BrowserFixture.grid(eb).selectRow(0, false);
	act("a_details");
	Window d = window("Alarm Information");
	assertNotNull(find(d, EventTree.class));
	Vector labels = all(d, Label.class, new Vector());
	// The source host must appear as one of the dialog's labels.
	boolean source = false;
	for (int i = 0; i < labels.size(); i++)
	    source |= ((Label) labels.elementAt(i)).getText().trim().equals("host9.example.com");
	assertTrue(source);
	press(button(d, "Close"));
	assertFalse(d.isDisplayable());

	// With nothing selected, the details action opens an "Informational" window instead; it is
	// disposed here so it does not stay open.
	BrowserFixture.grid(eb).clearSelectedCells();
	act("a_details");
	window("Informational").dispose();
    }

    @Test(timeout = 60000)
    public void showOnMapAsksForTheMapUntilTheBoxIsClearedAndTestActionSaysHello() throws Exception {
	BrowserFixture.grid(eb).selectRow(0, false);
	act("a_explore");
	// The map dialog has a blank title, and window matches it on the trimmed, empty string.
	Window d = window("");
	assertEquals("default", ((TextField) find(d, TextField.class)).getText());
	untick(checkbox(d, "Show this dialog again this session."));
	press(button(d, "OK"));
	assertFalse(d.isShowing());
	// The chosen map is kept in a static field, so the next show-on-map runs without asking.
	assertEquals("default", StartExplorerAction.field_val);
	act("a_explore");					// the same map, without asking

	act("a_test");
	Window f = window("");
	assertEquals("Hello World", ((Label) find(f, Label.class)).getText());
	// Closing the frame through its window event must dispose it.
	f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
	assertFalse(f.isDisplayable());
    }
}
