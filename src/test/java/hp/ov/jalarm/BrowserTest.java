package hp.ov.jalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import hp.ov.util.ImageButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The two windows of the program, as AlarmBrowser joins them, against the alarm server stand-in:
 * one test per job of the category window and of the alarm browser.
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

    static long soon() {
	return System.currentTimeMillis() + 10000;
    }

    // the menu item with this label, chosen as AWT does: its action goes up to the menu's listeners
    static void menu(EventBrowser eb, String label) {
	MenuBar mb = eb.mb;
	Vector menus = new Vector();
	for (int i = 0; i < mb.getMenuCount(); i++) menus.addElement(mb.getMenu(i));
	for (int i = 0; i < menus.size(); i++) {
	    Menu m = (Menu) menus.elementAt(i);
	    for (int j = 0; j < m.getItemCount(); j++) {
		MenuItem it = m.getItem(j);
		if (it instanceof Menu) menus.addElement(it);
		else if (label.equals(it.getLabel())) {
		    it.dispatchEvent(new ActionEvent(it, ActionEvent.ACTION_PERFORMED, it.getActionCommand()));
		    return;
		}
	    }
	}
	throw new AssertionError("no menu item " + label);
    }

    static void press(Button b) {
	b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
    }

    static void mouse(Component c, int id, int x, int y, int mods) {
	// Click count 1, not a popup trigger.
	c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), mods, x, y, 1, false));
    }

    static void click(Component c, int x, int y, int mods) {
	mouse(c, MouseEvent.MOUSE_PRESSED, x, y, InputEvent.BUTTON1_MASK | mods);
	mouse(c, MouseEvent.MOUSE_RELEASED, x, y, InputEvent.BUTTON1_MASK | mods);
    }

    // a click in the middle of a row of the grid's cell clip, at the left of its Source column
    static void clickRow(EventGrid g, int row, int mods) {
	Component cells = g.getComponent(1);
	// Grid positions less the scrollbar values give clip coordinates: 5 px into column 4, 3 px
	// below the row's top.
	click(cells, g.columnPosition(4) + 5 - g.getHorizSB().getValue(),
	      g.rowPosition(row) - g.getVertSB().getValue() + 3, mods);
    }

    static Window shown(String title) {
	Window[] w = Window.getWindows();
	for (int i = 0; i < w.length; i++)
	    if (w[i].isVisible() && w[i] instanceof java.awt.Frame && title.equals(((java.awt.Frame) w[i]).getTitle())
		|| w[i].isVisible() && w[i] instanceof java.awt.Dialog && title.equals(((java.awt.Dialog) w[i]).getTitle()))
		return w[i];
	return null;
    }

    // waits until the ovweb stand-in was asked to open the address
    static void opened(String url) throws Exception {
	// OVWEB_LOG names the file where each address asked for is logged as "open <url>" and a
	// newline.
	java.io.File log = new java.io.File(System.getenv("OVWEB_LOG"));
	long end = soon();
	while (!log.exists() || new String(java.nio.file.Files.readAllBytes(log.toPath())).indexOf("open " + url + "\n") < 0)
	    BrowserFixture.waitFor(end);
    }

    // null while the list thread rebuilds the categories
    static String colour(AlarmCategoryList l, int i) {
	// The index may vanish between size checks and the read while cvl is rebuilt.
	try {
	    return ((AlarmCategory) l.cvl.elementAt(i)).color_string;
	} catch (ArrayIndexOutOfBoundsException e) {
	    return null;
	}
    }

    // J1: the category window is sized and shown also when its count query goes unanswered
    @Test(timeout = 30000)
    public void theCategoryWindowShowsWhenItsCountQueryGoesUnanswered() throws Exception {
	fx.silenceServicePort();
	AlarmCategoryDialog acd = new AlarmCategoryDialog(new MRMWConnection(fx.host, ArgumentStore.getListenerPort()),
							  fx.host, fx.server.getPort(1), false, null, "0:0", fx.thId);
	assertTrue(acd.win.isVisible());
	// 180 px high even though no count came back.
	assertEquals(180, acd.win.getHeight());
    }

    // J1: the categories with their worst severity's colour, followed live
    @Test(timeout = 30000)
    public void categoriesShowTheirSeverityColoursLive() throws Exception {
	AlarmCategoryList l = fx.list();
	long end = soon();
	while (l.cvl.size() < 4) BrowserFixture.waitFor(end);
	BrowserFixture.sync();
	assertEquals(4, l.p.getComponentCount());
	assertEquals("Error Alarms", ((AlarmCategory) l.cvl.elementAt(0)).getLabelString());
	assertEquals("c_red", colour(l, 0));
	assertEquals("c_yellow", colour(l, 2));
	assertEquals("c_green", colour(l, 3));		// normal.gif: no alarms
	// A Major alarm in the fourth category turns it from green to orange.
	fx.server.command("new fld_sev=Major|fld_catg=Application Alarms|fld_src=app1|fld_desc=Queue full");
	while (!"c_orange".equals(colour(l, 3))) BrowserFixture.waitFor(end);
    }

    // J2, J6, J12: a click on a category opens its browser; the last page loads, the status bar counts
    @Test(timeout = 30000)
    public void aClickOnACategoryOpensItsBrowserWithTheAlarmsLoaded() throws Exception {
	long end = soon();
	while (fx.list().cvl.size() < 4) BrowserFixture.waitFor(end);
	BrowserFixture.sync();
	Component label = fx.list().p.getComponent(0);
	// MOUSE_CLICKED on the label is what opens the browser; it is the first, index 0.
	mouse(label, MouseEvent.MOUSE_CLICKED, 5, 5, InputEvent.BUTTON1_MASK);
	EventBrowser eb = fx.waitLoaded(0);
	EventGrid g = BrowserFixture.grid(eb);
	assertEquals("Error Alarms Browser", eb.ebwin.getTitle().trim());
	assertEquals(120, g.getNumRows());
	// Newest rows come first, so row 119 is the oldest; column 4 is Source.
	assertEquals("router1.example.com", g.getCellString(119, 4));
	assertTrue(g.getColumnPixelWidth(5) > 0);
	// Width 0 keeps the HIDDEN fields out of view.
	for (int c = 6; c <= 8; c++) assertEquals(0, g.getColumnPixelWidth(c));	// the HIDDEN fields
	assertEquals(g.getParent().getWidth(), g.getWidth());
	assertEquals("21", eb.statusGrid.getCellString(0, 0).trim());
	assertEquals("Error Alarms alarms", eb.statusGrid.getCellString(1, 0).trim());
    }

    // J6: new, changed and deleted rows and the server's notices arrive live
    @Test(timeout = 30000)
    public void rowsAndNoticesArriveLive() throws Exception {
	EventBrowser eb = fx.open("Error Alarms");
	EventGrid g = BrowserFixture.grid(eb);
	long end = soon();
	fx.server.command("new fld_sev=Critical|fld_catg=Error Alarms|fld_src=nodeX|fld_desc=Link down");
	while (g.getNumRows() != 121) BrowserFixture.waitFor(end);
	BrowserFixture.sync();
	assertEquals("nodeX", g.getCellString(0, 4));		// newest first
	assertEquals("22", eb.statusGrid.getCellString(0, 0).trim());

	// acknowledged from the toolbar: the row changes in place
	int row = 120;
	assertEquals("No", g.getCellString(row, 0));
	clickRow(g, row, 0);
	// The ack button is the first component of the window's first container.
	ImageButton ack = (ImageButton) ((java.awt.Container) eb.ebwin.getComponent(0)).getComponent(0);
	click(ack, 3, 3, 0);
	while (!"Yes".equals(g.dataSource.getTableDataItem(row, 0))) BrowserFixture.waitFor(end);

	fx.server.command("popup Maintenance|router1 reboots");
	fx.server.command("loading");
	while (shown("Popup Message") == null || shown("Informational") == null) BrowserFixture.waitFor(end);
	PrintStream out = System.out;
	ByteArrayOutputStream buf = new ByteArrayOutputStream();
	// An autoflushing stream catches the beep output; finally restores System.out for later tests.
	System.setOut(new PrintStream(buf, true));
	try {
	    fx.server.command("beep");
	    while (buf.toString().indexOf("Beep beep") < 0) BrowserFixture.waitFor(end);
	} finally {
	    System.setOut(out);
	}
	fx.server.command("loaded");				// the browser asks for its alarms again
	// The sync lets the reload start first; otherwise waitLoaded could pass on the state before
	// it.
	BrowserFixture.sync();
	fx.waitLoaded(0);
	assertEquals(121, g.getNumRows());
    }

    // J7: the bubble beside the scrollbar while the slider is held; the rows in view are paged in
    @Test(timeout = 30000)
    public void scrollingShowsTheBubbleAndPagesInTheRowsInView() throws Exception {
	EventBrowser eb = fx.open("Error Alarms");
	EventGrid g = BrowserFixture.grid(eb);
	EGSB sb = g.vertSB;
	// Only the last page loads at open, so page 0 is still invalid.
	assertFalse(eb.ec.getPage(0).isPageValid());
	assertNull(eb.getFieldVal(0, "fld_src"));		// a row not loaded yet has no value
	// The height less one width and 5 px puts the press just above the lower arrow.
	int y = sb.getHeight() - sb.getWidth() - 5;		// on the slider, at the bottom
	mouse(sb, MouseEvent.MOUSE_PRESSED, 5, y, InputEvent.BUTTON1_MASK);
	assertTrue(sb.scrollBubble.isVisible());
	assertTrue(sb.getBubbleText().startsWith("Event "));
	assertTrue(sb.getBubbleText().endsWith(" of 120"));
	sb.setValue(0);
	// Released near the top, after the value was moved to 0.
	mouse(sb, MouseEvent.MOUSE_RELEASED, 5, sb.getWidth() + 5, InputEvent.BUTTON1_MASK);
	assertFalse(sb.scrollBubble.isVisible());
	long end = soon();
	while (!eb.ec.getPage(0).isPageValid()) BrowserFixture.waitFor(end);
	fx.waitLoaded(0);
	assertEquals(0, g.getTopRow());
	assertTrue(g.getCellString(0, 4).length() > 0);
    }

    // J7: pages asked for while another one loads are loaded one after the other
    @Test(timeout = 30000)
    public void pagesQueuedWhileOneLoadsAreAllLoaded() throws Exception {
	// 120 plus 81 is 201 alarms: four pages of 50 and one of 1.
	for (int i = 0; i < 81; i++)
	    fx.server.command("new fld_sev=Minor|fld_catg=Error Alarms|fld_src=nodeY|fld_desc=Link down");
	final EventBrowser eb = fx.open("Error Alarms");	// 201 alarms in 5 pages
	assertFalse(eb.ec.getPage(2).isPageValid());
	// Run on the event thread as scrolling would; the second request comes while page 0 is still
	// loading.
	EventQueue.invokeAndWait(new Runnable() { public void run() {
	    Vector v = new Vector();
	    v.addElement(new Integer(0));
	    eb.requestPages(v);					// page 0 loads
	    v.setElementAt(new Integer(1), 0);
	    v.addElement(new Integer(2));
	    eb.requestPages(v);					// pages 1 and 2 wait for it
	} });
	long end = soon();
	while (!eb.ec.getPage(1).isPageValid() || !eb.ec.getPage(2).isPageValid()) BrowserFixture.waitFor(end);
    }

    // J8, J9, J10: rows selected by mouse and keys; a label click sorts, a second reverses; keys move the cell
    @Test(timeout = 30000)
    public void selectSortResizeAndMoveAround() throws Exception {
	EventBrowser eb = fx.open("Error Alarms");
	EventGrid g = BrowserFixture.grid(eb);
	clickRow(g, 117, 0);
	clickRow(g, 118, InputEvent.SHIFT_MASK);
	Component cells = g.getComponent(1);
	cells.dispatchEvent(new KeyEvent(cells, KeyEvent.KEY_PRESSED, 0, InputEvent.SHIFT_MASK, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED));
	// Rows 117 and 118 clicked, then Shift-Down adds 119, whose uuid is a0001.
	String[] uuids = eb.getSelectionList();
	assertEquals(3, uuids.length);
	assertEquals("a0001", uuids[2]);
	// Three steps from 117 would pass 119, the last row.
	for (int i = 0; i < 3; i++)				// from 117
	    cells.dispatchEvent(new KeyEvent(cells, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED));
	assertEquals(119, g.getCurrentCell().row);		// stops at the last alarm

	Component labels = g.getComponent(0);
	// x is the border between columns 4 and 5; dragging it 30 px right widens column 4 by 30.
	int w = g.getColumnPixelWidth(4), x = g.columnPosition(5) - g.getHorizSB().getValue();
	mouse(labels, MouseEvent.MOUSE_PRESSED, x, 5, InputEvent.BUTTON1_MASK);
	mouse(labels, MouseEvent.MOUSE_DRAGGED, x + 30, 5, InputEvent.BUTTON1_MASK);
	mouse(labels, MouseEvent.MOUSE_RELEASED, x + 30, 5, InputEvent.BUTTON1_MASK);
	assertEquals(w + 30, g.getColumnPixelWidth(4));

	long end = soon();
	// 20 px left of the border lies in column 4's label.
	click(labels, x - 20, 5, 0);				// Source, descending first
	while (!"node1.example.com".equals(g.dataSource.getTableDataItem(119, 4))) BrowserFixture.waitFor(end);
	// The first sort's reload finishes before the second click.
	fx.waitLoaded(0);
	click(labels, x - 20, 5, 0);
	while (!"web1.example.com".equals(g.dataSource.getTableDataItem(119, 4))) BrowserFixture.waitFor(end);
    }

    /**
     * Searches every filter group of the first event type; null if no item has the id.
     */
    static FilterItem filter(EventBrowser eb, String id) {
	Vector groups = ((EventType) eb.rc.getEventList().elementAt(0)).getFilterGroupList();
	for (int i = 0; i < groups.size(); i++) {
	    Vector items = ((FilterGroup) groups.elementAt(i)).getFilterItemList();
	    for (int j = 0; j < items.size(); j++)
		if (((FilterItem) items.elementAt(j)).getFilterID().equals(id)) return (FilterItem) items.elementAt(j);
	}
	return null;
    }

    // J13, J14, J16: every widget kind of the Filter Alarms dialog, Apply, Cancel, OK; Reset filters; About
    @Test(timeout = 30000)
    public void filterDialogResetAndAbout() throws Exception {
	EventBrowser eb = fx.open("Error Alarms");
	EventGrid g = BrowserFixture.grid(eb);
	menu(eb, "Filters...");
	assertTrue(eb.fw.isVisible());
	((Checkbox) filter(eb, "f_crit").getFilterObj()).setState(false);
	((TextField) filter(eb, "f_src").getFilterObj()).setText("node1");
	((TimeDateEntry) filter(eb, "f_time").getFilterObj()).setCompareOp(TimeDateEntry.LT);	// before now
	((Choice) filter(eb, "f_ack").getFilterObj()).select("No");
	((EntryList) filter(eb, "f_nodes").getFilterObj()).setList(new String[] { "node1.example.com" });
	press(eb.fw.getApplyButton());
	// Apply leaves the dialog open.
	assertTrue(eb.fw.isVisible());
	long end = soon();
	while (g.getNumRows() == 120) BrowserFixture.waitFor(end);
	fx.waitLoaded(0);
	// "(Filtered)" follows the category name, so its index is above 0.
	assertTrue(eb.statusGrid.getCellString(1, 0).indexOf("(Filtered)") > 0);
	assertTrue(g.getNumRows() > 0);
	for (int r = 0; r < g.getNumRows(); r++) {
	    assertEquals("node1.example.com", g.getCellString(r, 4));
	    assertEquals("No", g.getCellString(r, 0));
	    // Column 2 holds the severity, and Critical was unchecked.
	    assertFalse("Critical".equals(g.getCellString(r, 2)));
	}

	// Cancel puts back what was sent; OK sends and hides
	((TextField) filter(eb, "f_src").getFilterObj()).setText("zzz");
	press(eb.fw.getCancelButton());
	assertFalse(eb.fw.isVisible());
	// Cancel restores the values last sent with Apply.
	assertEquals("node1", ((TextField) filter(eb, "f_src").getFilterObj()).getText());
	assertEquals("node1.example.com", ((EntryList) filter(eb, "f_nodes").getFilterObj()).getList()[0]);
	menu(eb, "Filters...");
	((TextField) filter(eb, "f_src").getFilterObj()).setText("zzz");
	press(eb.fw.getOKButton());
	assertFalse(eb.fw.isVisible());
	while (g.getNumRows() != 0) BrowserFixture.waitFor(end);

	menu(eb, "Reset filters");
	while (g.getNumRows() != 120) BrowserFixture.waitFor(end);
	fx.waitLoaded(0);
	assertEquals("Error Alarms alarms", eb.statusGrid.getCellString(1, 0).trim());

	menu(eb, "About");
	assertTrue(shown("About Alarm Browser") != null);
	press(eb.fw.getHelpButton());				// the shown tab's help page
	// Help for the tab shown goes out as this address.
	opened("/OvCgi/OvWebHelp.exe?Content=cntref&Context=cxtref&Scope=scpref&Topic=fg_sev");
    }

    // J7, J13: after a filter the browser shows its last rows; those in view are paged in; no old selection stays
    @Test(timeout = 30000)
    public void aFilteredListPagesInTheRowsInView() throws Exception {
	EventBrowser eb = fx.open("Error Alarms");
	EventGrid g = BrowserFixture.grid(eb);
	clickRow(g, 119, 0);
	menu(eb, "Filters...");
	((TextField) filter(eb, "f_src").getFilterObj()).setText("node1");	// 60 alarms, 2 pages
	press(eb.fw.getOKButton());
	long end = soon();
	while (g.getNumRows() != 60) BrowserFixture.waitFor(end);
	// Rows 0..49 are page 0, so a top row under 50 puts part of page 0 in view and it must be
	// paged in.
	assertTrue(g.getTopRow() < 50);
	while (!eb.ec.getPage(0).isPageValid()) BrowserFixture.waitFor(end);
	fx.waitLoaded(0);
	assertTrue(g.getCellString(g.getTopRow(), 4).startsWith("node1"));
	// The row selected before the filter stays unselected.
	assertEquals(0, eb.getSelectionList().length);
    }

    // J18: a COMMAND action from the menu goes to the server with the selected alarm; a URL action opens its address
    @Test(timeout = 30000)
    public void commandAndUrlActionsFromTheMenus() throws Exception {
	EventBrowser eb = fx.open("Error Alarms");
	EventGrid g = BrowserFixture.grid(eb);
	clickRow(g, 119, 0);
	PrintStream out = System.out;
	ByteArrayOutputStream buf = new ByteArrayOutputStream();
	System.setOut(new PrintStream(buf, true));
	try {
	    menu(eb, "Ping (server)");
	    long end = soon();
	    while (buf.toString().indexOf("stub: COMMAND") < 0) BrowserFixture.waitFor(end);
	} finally {
	    System.setOut(out);
	}
	// The printed line names the action, its command, the thread id and the selected alarm's uuid.
	assertTrue(buf.toString().indexOf("COMMAND action a_ping (ping) from " + eb.thID + " for a0001") >= 0);
	menu(eb, "Web page of source");
	// The URL action's address is built from the selected alarm's source.
	opened("http://router1.example.com/?");
    }

    // J3, J4: the server opens a browser by itself; its closing notice ends the category list and the browsers
    @Test(timeout = 30000)
    public void serverOpensABrowserAndItsClosingNoticeEndsAll() throws Exception {
	// The server asks for a browser by itself: a category and a field with its value.
	fx.server.command("open Threshold Alarms|fld_src db1.example.com");
	EventBrowser eb = fx.waitLoaded(0);
	assertEquals("Threshold Alarms", eb.getCategoryString());
	assertEquals(3, BrowserFixture.grid(eb).getNumRows());
	fx.server.command("quit");
	fx.list().join(10000);
	assertFalse(fx.list().isAlive());
	long end = soon();
	while (eb.ebwin.isDisplayable()) BrowserFixture.waitFor(end);
	assertTrue(shown("Exiting") != null);
    }

    // J5, J15: Close sends the exit notice and the browser's window goes; the category list ends on its own
    @Test(timeout = 30000)
    public void closingSendsTheExitNotice() throws Exception {
	EventBrowser eb = fx.open("Error Alarms");
	menu(eb, "Close");
	long end = soon();
	while (eb.ebwin.isDisplayable()) BrowserFixture.waitFor(end);
	// Close drops the browser's connection.
	assertTrue(eb.psic == null);
	// the category window's close box runs stopACD: the list thread sends the notice and ends
	// (then System.exit, not called here)
	fx.list().stopThread();
	fx.list().join(10000);
	assertFalse(fx.list().isAlive());
	assertTrue(fx.list().psic == null);
    }
}
