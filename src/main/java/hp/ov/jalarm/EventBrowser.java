/*
 * Shows a paged alarm table fed by a server connection, in an AWT frame with a toolbar, menus, a
 * status summary and a filter dialog, all built from the ReadConfig event types. init lays out the
 * UI and starts run on a new thread. run sends the summary and filter requests, then reads
 * messages until a null or exit message arrives, passing each one to processCommand. A
 * RETURN_UI_EVENT_DATA header can allocate grid rows for every page, RETURN_UI_ONE_LINE messages
 * fill one page at a time, and scrolling queues more page numbers, which are sent one request at a
 * time. As a result, pageRequests, currentPageRequest, the EventCache and the busy counter are
 * shared between the reader thread and AWT listeners. User actions go back to the server as IPC
 * strings, or open URLs and AlarmAction classes.
 */
package hp.ov.jalarm;

import hp.ov.util.ImageButton;
import hp.ov.util.InfoDialog;
import hp.ov.util.ProgressDialog;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import jclass.table3.JCCellPosition;
import jclass.table3.JCCellRange;
import jclass.table3.JCScrollEvent;
import jclass.table3.JCScrollListener;
import jclass.table3.JCSelectEvent;
import jclass.table3.JCSelectListener;
import jclass.table3.JCSortEvent;
import jclass.table3.JCSortListener;
import jclass.table3.JCTraverseCellEvent;
import jclass.table3.JCTraverseCellListener;
import jclass.table3.Table;
import jclass.util.JCVector;

public class EventBrowser extends Applet
		implements JCScrollListener, JCSelectListener, JCSortListener, 
			   JCTraverseCellListener, AlarmCallback, Runnable {

	/**
	 * Message 81 from MsgHandler, falling back to the given pattern, which has two MessageFormat
	 * slots.
	 */
	protected static String scrollIndicatorText =
                        MsgHandler.getString(81,
				"Event {0} of {1}");

	public static String getScrollIndicatorText() {
		return scrollIndicatorText;
	}

	/**
	 * Text shown in the splash window while busyCursor is in effect.
	 */
	protected static String busyText =
                        MsgHandler.getString(82,
				"Please wait.\nLoading the requested data...");

	public static String getBusyText() {
		return busyText;
	}


	// Parsing state definitions
	final static int PARSE_FILTERID = 0;
	/**
	 * Together with PARSE_FILTERID, these are the mode arguments of parseFilter: they pick the
	 * filter ID, the operator run or the value part of one filter token.
	 */
	final static int PARSE_OPERATOR = 1;
	final static int PARSE_VALUE = 2;

	// User-Interface Constants
	final static int SORT_CODE_ASCENDING = 0;
	/**
	 * Sort order codes sent in REQUEST_SORT_FIELD messages; doSort sends SORT_CODE_ASCENDING for
	 * ascending order and SORT_CODE_DESCENDING otherwise.
	 */
	final static int SORT_CODE_DESCENDING = 1;

	/**
	 * A column sorted for the first time uses this order; clicking the same column again flips it.
	 */
	int defaultSortDirection = SORT_CODE_DESCENDING;
	/**
	 * Prefix of every page request; loadPage appends the one-based page number.
	 */
	String requestPagenoString = OvWWWipc.ipcToString(OvWWWipc.REQUEST_PAGENO);

	ReadConfig rc;
	/**
	 * Column widths, read from the first event data header only; the value being null is what
	 * triggers that read.
	 */
	FieldWidthInfo fieldInfo = null;
	/**
	 * true when running inside a Web browser applet (images and URLs go through catapp), false for
	 * a standalone Frame (URLs go to an external process).
	 */
	boolean browserFrame = true;
	/**
	 * When true, the next event data header rebuilds the whole grid; NOTIFY_NEW_CACHE sets it
	 * again, and readEventInfoHeader clears it once the rows are allocated.
	 */
	boolean createRows = true;
	int psiport;
	String hostname;
	/**
	 * Filter dialog; CLEARFILTERS replaces it with a freshly built one.
	 */
	DialogFrame fw;
	/**
	 * Frame given through setFrame; it must be set before init, which titles, fills and shows it.
	 */
	Frame ebwin = null;
	Applet catapp = null;
	/**
	 * Component passed to rc.lookupEnumImage when images are built: the applet in browser mode,
	 * the frame otherwise.
	 */
	Component container = null;
	MenuBar mb = null;
	/**
	 * Last filter message built by buildFilterCommand: REQUEST_UI_DATA, page size, attribute count
	 * and the PAD_CHAR-terminated attributes.
	 */
	String filterString = null;
	/**
	 * Extra REQUEST_FILTERLIST_ITEM messages, one per entry-list value, sent after filterString.
	 */
	Vector filterList = null;
	/**
	 * Set by buildFilterCommand when the new filter text or list differs from the previous build.
	 */
	boolean filters_changed = false;
	/**
	 * Per-page load state, created by each grid-rebuilding header from the page count and page
	 * size.
	 */
	EventCache ec = null;
	/**
	 * Line counters for the page being loaded: expected is the header's alarm count, and remaining
	 * counts down with each RETURN_UI_ONE_LINE row.
	 */
	int expectedEventCount = 0;
	int remainingEventCount = 0;
	MRMWConnection psic = null;
	/**
	 * Session ID returned by the server; it goes into run-action and sort requests and is passed
	 * to AlarmAction classes.
	 */
	String thID = null;
	/**
	 * Created by layoutEventGrid; with several event types, this holds the last grid built.
	 */
	EventGrid eventGrid = null;
	StatusTable statusGrid;		// a tabular area to hold summary information
	String sg_title = null;
	/**
	 * Grid column of the field whose isUUID is true, read by getUUID.
	 */
	int uuidColumnIndex;
	/**
	 * Rows of the page being loaded, collected by readEventLine and emptied once the page is
	 * written to the grid; distinct from the locals also named eventList, which hold rc's event
	 * types.
	 */
	Vector eventList = new Vector();
	/**
	 * Zero-based: the header's page number minus one.
	 */
	int currentPage;			// page currently being added
	String categoryString = null;
	String initialFilter;		// (not implemented)
	String lastSelectedUUID = null;

	/**
	 * Guarded by synchronizing on the vector itself; requestPages replaces its contents on each
	 * scroll.
	 */
	Vector pageRequests = null;	// a queue of requests for event data pages
	/**
	 * Non-null from loadPage until pageReceived; while it is set, new requests wait in
	 * pageRequests.
	 */
	Integer currentPageRequest = null;	// the page request in progress (if any)
	EGEffectsCache effectsCache = null;	// track row/grid selection & focus effects

	/**
	 * Set true when run enters its loop and false when the loop ends.
	 */
	boolean running = false;
	protected static final Cursor busyCursor = new Cursor(Cursor.WAIT_CURSOR);
	protected static final Cursor defaultCursor =
					new Cursor(Cursor.DEFAULT_CURSOR);

	protected SplashWindow splashText;
	protected static final boolean displaySplash = true;
	protected static final boolean freezeOnBusy = true;
	/**
	 * Nesting depth of busyCursor calls; only the 0-to-1 and 1-to-0 changes touch the cursor,
	 * splash and grid freeze.
	 */
	protected int busy = 0;

	/**
	 * Field separator of the IPC text (the BEL character), used as the tokenizer delimiter for
	 * fields that may contain spaces.
	 */
	public static final String PAD_CHAR = "\007";

	protected static boolean firstEvent = true;

	/**
	 * Starts busy feedback for one outstanding operation; each call is meant to be matched by
	 * unbusyCursor. Only when busy is 0 and a frame is set does it switch the frame and grid to
	 * the wait cursor, stop grid cursor tracking, freeze the grid and show the splash centred on
	 * it. readEventInfoHeader calls it before a fresh load, and loadPage calls it for each page
	 * request.
	 */
	protected void busyCursor() {
		Frame frame;

		if (0 == busy) {
			if (null != (frame = ebwin)) {
				frame.setCursor(busyCursor);
				eventGrid.setTrackCursor(false);
				eventGrid.setCursor(Frame.WAIT_CURSOR);
				Debug.println(Debug.INFORMATION, "STARTING BUSY CURSOR");
				if (freezeOnBusy) {
					eventGrid.freeze(true);
				}
				if (displaySplash) {
					// The splash window is created on first use and reused afterwards.
					Component comp = eventGrid;
					if (null == splashText && comp != null) {
						splashText = new SplashWindow("busyText", comp,
							getBusyText());
						splashText.setAlignment(SplashWindow.Center);
						splashText.setJustification(SplashWindow.Center);
					}

					// setOrigin takes coordinates relative to the splash window's frame, so the
					// grid's on-screen centre is converted. Example: a grid at screen (100,200)
					// sized 800x400 has its centre at (500,400); with the splash frame at (50,60),
					// the origin becomes (450,340).
					Graphics g = comp.getGraphics();

					if (g != null && comp != null) {
						Rectangle c = comp.getBounds();
						Point op = comp.getLocationOnScreen();
						if (null != c && null != op) {
							int x = (op.x + c.width / 2);
							int y = (op.y + c.height / 2);

							Point	sop;

							sop = splashText.getFrame().getLocationOnScreen();
							x -= sop.x;
							y -= sop.y;
							op = new Point(x, y);
							splashText.setOrigin(op);
							splashText.showIt();
						}
						g.dispose();
					}
				}
			}
		}
		// Counted even when no frame is set, so the count stays balanced with unbusyCursor.
		++busy;
		Debug.println(Debug.INFORMATION, "BUSY = " + busy);
	}

	/**
	 * Ends one busy operation. The count is clamped at 0, so an extra call leaves it at 0, and
	 * only the call that reaches 0 hides the splash, thaws the grid and restores both cursors.
	 */
	protected void unbusyCursor() {
		Frame frame;

		busy--;
		if (busy < 0) {
			busy = 0;
		}
		Debug.println(Debug.INFORMATION, "BUSY = " + busy);
		if (0 == busy) {
			Debug.println(Debug.INFORMATION, "STOPPING BUSY CURSOR");
			if (null != (frame = ebwin)) {
				if (displaySplash) {
					if (null != splashText &&
						splashText.isVisible()) {
						splashText.setVisible(false);
					}
				}
				if (freezeOnBusy) {
					eventGrid.freeze(false);
				}
				eventGrid.setCursor(Frame.DEFAULT_CURSOR);
				eventGrid.setTrackCursor(true);
				frame.setCursor(defaultCursor);
			}
		}
	}


	/**
	 * Public no-argument constructor, as an Applet subclass has; it sets no fields.
	 */
	public EventBrowser() {
	}

	/**
	 * Creates a new EventBrowser.
	 * @param hostname the host running the MSPI server
	 * @param psiport port to connect with the MSPI server on
	 * @param psic MRMWConnection to use for communicating with the MSPI server
	 * @param rc ReadConfig object to use to fetch event configuration data
	 * @param browserFrame whether EventBrowser is embedded in a Web browser
	 * (<b>true</b>), or running standalone in a Frame (<b>false</b>).
	 * @param categoryString EventBrowser's category string, used to fetch alarm events
	 * @param initialFilter a filter string to use instead of the alarm
         * category's default filter <em>(not currently implemented)</em>
	 */
	public EventBrowser(String hostname, int psiport,
			MRMWConnection psic, ReadConfig rc, boolean browserFrame,
			String thID, String categoryString,
				String initialFilter) {

		this.hostname = hostname;
		this.psiport = psiport;
		this.psic = psic;
		this.browserFrame = browserFrame;
		this.fieldInfo = null;
		this.rc = rc;
		// filterList must exist before buildFilterCommand, which reads its toString as the
		// previous state.
		this.filterList = new Vector();
		this.thID = thID;
		this.categoryString = categoryString;
		this.initialFilter = initialFilter;

		this.pageRequests = new Vector();
		this.currentPageRequest = null;
	}

	/**
	 * Standalone entry point: it expects host, port and category, and otherwise prints usage and
	 * exits with status 0.
	 */
	public static void main(String args[]) {
		String hostname = null;
		int psiport = 0;
		String category = null;
		ReadConfig rc;
		EventBrowserFrame elf = null;
		MRMWConnection psic = null;

		if (args.length == 3) {
			hostname = new String(args[0]);
			System.out.println("port = " + args[1]);
			psiport = Integer.parseInt(args[1]);
			category = args[2];
 		} else {
			System.out.println("Usage: EventBrowser <host> <port> \"category\"");
			System.exit(0);
		}

		try {
			psic = new MRMWConnection(hostname, psiport);
			// Registration message: version 0, a 0 field, the EVENTS keyword, the category and the
			// user name, joined with colons.
			psic.sendMessage(
				"0:0:EVENTS:"
				+ category
				+ ":" + ArgumentStore.getUserName());

			String msg = psic.getMessage();

			Debug.printMessageString(Debug.INFORMATION,
							 "<-* received: " + msg);
			StringTokenizer st =
				new StringTokenizer(msg, ":");
			// The reply's first token is the protocol version. Four fields are skipped, the fifth
			// is the threshold session id.
			int version = (new Integer(st.nextToken())).intValue();
			// An unrecognised version is only logged; parsing continues as for version 0.
			switch (version)
			{
				case 0:
					Debug.println(Debug.INFORMATION,
							"* using protocol version (" +
							version + ")");
					break;
				default:
					Debug.println(Debug.INFORMATION, "* The server is using an unrecognized protocol version: "
							+ version);
					break;
			}
			st.nextToken();
			st.nextToken();
			st.nextToken();
			st.nextToken();
			String th_id = st.nextToken();

			// EventBrowserFrame receives the connection, the config and th_id with browserFrame
			// false; the local reference is not kept.
			rc = new ReadConfig();
			if (rc != null) {
				elf = new EventBrowserFrame(category,
					psic, hostname, psiport,
					rc, false, null, th_id, null);
				elf = null;
			} else {
				Debug.println(Debug.ERROR, "ACL could not read configuration file.");
			}
		} catch (IOException ioe) {
			Debug.println(Debug.ERROR, "ACL MRMWConnection not established. " + ioe.toString());
		}
	}

	/**
	 * Builds the whole UI inside ebwin, then starts the reader thread. setFrame, and in browser
	 * mode setInitApplet, must come first, since ebwin is used at once and button images load
	 * through catapp or ebwin. A progress dialog steps from 10 to 100 as each area is laid out.
	 */
	public void init() {
		Debug.println(Debug.INFORMATION, "* EventBrowser Applet.init()");

		String newTitle;
		MessageFormat	fm;
		Object[] 		tArgs = new Object[1];

		// The window title is message 34 with the category in {0}; the progress text is message 46
		// with that title in {0}.
		fm = new MessageFormat(MsgHandler.getString(34, " {0} Browser"));
		tArgs[0] = new String(categoryString);
		newTitle = fm.format(tArgs);
		ebwin.setTitle(newTitle);

		String loadingStringFormat;
		String loadingString;
		loadingStringFormat = MsgHandler.getString(46, " Loading {0} ");
		fm.applyPattern(loadingStringFormat);
		tArgs[0] = new String(newTitle);
		loadingString = fm.format(tArgs);
		ProgressDialog pd = new ProgressDialog(loadingString);

		// Only the embedded browser gets the window listener that sends NOTIFY_UI_EXIT on close.
		if (browserFrame)
			ebwin.addWindowListener(new EBAdapter(this));
		ebwin.setBackground(SystemColor.control);

		ToolBarPanel p;
		Panel efcards, eventtable, status;

		p = new ToolBarPanel();
		efcards = new Panel();
		eventtable = new Panel();
		status = new Panel();

		pd.updateProgress(10);

		ebwin.setLayout(new BorderLayout());
		ebwin.add("North", p);
		ebwin.add("Center", eventtable);
		ebwin.add("South", status);
		pd.updateProgress(20);

		layoutButtons(p);	// layout the 'button' area
		TabPanel tp = layoutFilterGroups(efcards);
		// The filter widgets live in efcards inside the DialogFrame; FWAListener receives the tab
		// panel so Help can find the active filter group.
		fw = new DialogFrame(efcards, true, true, true, false, true, false);
		fw.setTitle(MsgHandler.getString(35, "Filter Alarms"));
		fw.setSize(610, 270);
		FWAListener fwl = new FWAListener(fw.getOKButton(),
				fw.getApplyButton(),
				fw.getCancelButton(),
				fw.getHelpButton(),
				tp);
		fw.addActionListeners(fwl);

		// An initial filter is only logged and does not affect the filters sent.
		if (initialFilter != null) {
			Debug.println(Debug.ERROR,
				"NOTIFY_NEW_CLIENT filter processing NOT implemented.\n");
			Debug.println(Debug.ERROR, "ignoring filter: "
				+ initialFilter);
		}

		pd.updateProgress(40);
		// layoutEventTable creates eventGrid and effectsCache, which the message and scroll
		// handlers rely on.
		layoutEventTable(eventtable);	// layout the event browser
		pd.updateProgress(60);
		layoutStatusGroups(status);	// layout the 'status' panel
		pd.updateProgress(80);
		mb = new MenuBar();
		ebwin.setMenuBar(mb);
		layoutMenuBar(mb);	// layout the menu bar
		pd.updateProgress(90);
		ebwin.setSize(1000, 630);
		ebwin.setVisible(true);

		Vector eventList = rc.getEventList();
		EventType et;
		Dimension d;

		// size the event grid to its preferred size
		for (int i = 0; i < eventList.size(); i++) {
			et = (EventType) eventList.elementAt(i);
			d = eventGrid.getPreferredSize();
			eventGrid.setBounds(0, 0, d.width, d.height);
		}
		ebwin.validate();	// the frame is already shown: lay the grid out in it again
		pd.updateProgress(100);
		pd.setVisible(false);

		// The message loop runs on its own thread, so processCommand and the grid changes it makes
		// run off the AWT event thread.
		Thread th = new Thread(this);

		th.start();
	}

	/**
	 * Sends the string form of the numeric IPC code; nothing is sent once run has cleared psic.
	 */
	protected void sendIpcMessage(int mspi_msg_id) {
		if (psic != null) psic.sendMessage(OvWWWipc.ipcToString(mspi_msg_id));
	}

	protected void sendMessage(String msg) {
		if (psic != null) psic.sendMessage(msg);
	}

	/**
	 * Sends the filter message and then each entry-list item message, in that order;
	 * buildFilterCommand must have filled filterString first.
	 */
	protected void sendFilterInfo() {
		if (psic == null) return;

		psic.sendMessage(filterString);
		for (int i = 0; i < filterList.size(); i++) {
			psic.sendMessage((String)(filterList.elementAt(i)));
		}
	}

	/**
	 * Handles the four filter dialog buttons, matching the event source by identity against the
	 * button objects given at construction.
	 */
	class FWAListener implements ActionListener
	{
		Object ok;
		Object apply;
		Object cancel;
		Object help;
		TabPanel tpan;

		public FWAListener(Object ok, Object apply, Object cancel, Object help, TabPanel tpan) {
			super();
			this.ok = ok;
			this.apply = apply;
			this.cancel = cancel;
			this.help = help;
			this.tpan = tpan;
		}

		public void actionPerformed(ActionEvent ae) {
			Object source = ae.getSource();

			// OK and Apply both rebuild the filter, and resend it only if it differs from the
			// previous build, marking the status footer as filtered; OK also hides the dialog.
			if (source == ok) {
				buildFilterCommand();
				if (filters_changed) {
					setStatusGridLabel(
						MsgHandler.getString(76,
								"(Filtered)"));
					sendFilterInfo();
				}
				fw.setVisible(false);
			}
			else if (source == apply) {
				buildFilterCommand();

				if (filters_changed) {
					setStatusGridLabel(
						MsgHandler.getString(76,
								"(Filtered)"));
					sendFilterInfo();
				}
			}
			else if (source == cancel) {
				fw.setVisible(false);
				parseFilterCommand(filterString, filterList);
			}
			else if (source == help) {
				int active_tab;
				String tab_id = null;

				// The active tab index is compared with each filter group's position within its
				// own event type. So with several types, the last type that has a group at that
				// index supplies the help topic, and tab_id stays null if none does.
				active_tab = tpan.getActiveTab();

				Vector eventList = rc.getEventList();
				EventType et = null;

				int i, j;
				// find the filter group of the active tab
				for (i = 0; i < eventList.size(); i++) {
					et = (EventType) eventList.elementAt(i);

					Vector filterGroupList = et.getFilterGroupList();
					FilterGroup fg = null;

					for (j = 0; j < filterGroupList.size(); j++) {
						fg =
							(FilterGroup) filterGroupList.elementAt(j);
						if (j == active_tab)
						tab_id = fg.getFilterGroupID();
					}
				}

				// The help page is a server-relative URL; in browser mode openURL resolves it
				// against the applet's document base.
				String helpUrl =
				"/OvCgi/OvWebHelp.exe?Content=cntref&Context=cxtref&Scope=scpref&Topic="
				+ tab_id;

				openURL(helpUrl);
				Debug.println(Debug.INFORMATION,
						"Open Help: " + helpUrl);
			}
		}
	}


	// Perform the specified action.

	class UAListener implements ActionListener
	{
		/**
		 * Forwards an action event to processAction with action_id, but only when its action
		 * command equals action_cmd (the button or menu item ID). This lets one listener attached
		 * to a menu skip events for other items.
		 */
		String action_cmd;
		String action_id;

		public UAListener(String action_cmd, String action_id) {
			super();
			this.action_cmd = action_cmd;
			this.action_id = action_id;
		}

		public void actionPerformed(ActionEvent ae) {
			String ac = ae.getActionCommand();
			if (ac.equals(action_cmd)) {
				Debug.println(Debug.INFORMATION, "* Action ID: " +
					action_id + " Action cmd: " + action_cmd);
				processAction(action_id);
			}
		}
	}


	/**
	 * Runs a command by ID. FILTERS, CLEARFILTERS, EXIT, ABOUT and GOTO are handled here; any
	 * other ID is looked up among the configured actions of every event type. Every matching
	 * ActionItem runs, not only the first, and an ID with no match is only logged.
	 */
	public void  processAction(String command) {

		if (command.equals("FILTERS")) {
			Debug.println(Debug.INFORMATION, "* open filter dialog");
			fw.setVisible(true);
			return;
		}
		else if (command.equals("CLEARFILTERS")) {
			Debug.println(Debug.INFORMATION, "* reset filters to initial state");
			setStatusGridLabel("");
			fw.setVisible(false);
			// Clearing rebuilds the filter widgets from configuration so they return to their
			// default values, then sends the rebuilt filter whether or not it changed.
			Panel efcards = new Panel();
			TabPanel	tp;
			tp = layoutFilterGroups(efcards);
			fw = new DialogFrame(efcards, true, true, true, false, true, false);
			FWAListener fwl = new FWAListener(fw.getOKButton(),
				fw.getApplyButton(),
				fw.getCancelButton(),
				fw.getHelpButton(),
				tp);
			fw.addActionListeners(fwl);

			// initialize filter dialog size/labels
			fw.setSize(610, 270);
			fw.setTitle(MsgHandler.getString(35, "Filter Alarms"));

			buildFilterCommand();
			sendFilterInfo();

			return;
		}
		else if (command.equals("EXIT")) {
			Debug.println(Debug.INFORMATION, "* EXIT requested.");
			// EXIT only notifies the server; the loop in run closes down when the exit message or
			// the end of the connection comes back.
			sendIpcMessage(OvWWWipc.NOTIFY_UI_EXIT);
			Debug.println(Debug.INFORMATION, "  +-- NOTIFY_UI_EXIT sent");
			return;
		}
		else if (command.equals("ABOUT")) {
			Debug.println(Debug.ERROR, "* open ABOUT dialog");
			String message =
				MsgHandler.getString(80,
				"OpenView NNM Release B.06.31" + "\n" +
				"Copyright(c) 1990-2002 "
					+ "Acme Systems Inc., All Rights Reserved." + "\n" +
				"Licensing Terms: /OvDocs/C/ReleaseNotes/" + "LICENSE.TXT"
                                );
			// The About text is message 80, with the built-in text as fallback.
			InfoDialog me = new InfoDialog(new Frame(),
				MsgHandler.getString(37, "About Alarm Browser"),
				message);
			me.setBackground(SystemColor.control);
			me.setVisible(true);
			return;
		}
		else if (command.equals("GOTO")) {
			Debug.println(Debug.ERROR, "* goto page dialog NOT constructed!");
			return;
		}


		Vector eventList = rc.getEventList();
		EventType et = null;
		int i, j;

		// search for the matching action in every event category
		for (i = 0; i < eventList.size(); i++) {
			et = (EventType) eventList.elementAt(i);

			Vector actionList = et.getActionList();
			ActionItem ai = null;

			for (j = 0; j < actionList.size(); j++) {
				ai = (ActionItem) actionList.elementAt(j);
				if ( ai.getActionID().equals(command) ) {
					// URL opens a page per selected row, JAVACLASS makes one AlarmAction for the
					// whole selection, JAVACLASSPERSELECTED makes one per selected row, and
					// COMMAND asks the server to run the action on the selected UUIDs; other types
					// are ignored.
					if (ai.getActionType()
						.equals("URL")) {
						spawnURL(ai);
					}
					else if (ai.getActionType()
						.equals(
						"JAVACLASS")) {
						spawnJavaClass(ai,
							true);
					}
					else if (ai.getActionType()
						.equals(
						"JAVACLASSPERSELECTED")) {
						spawnJavaClass(ai,
							false);
					}
					else if (ai.getActionType()
						.equals("COMMAND")) {
						spawnCommand(ai);
					}
				}
			}
		}
		Debug.println(Debug.INFORMATION, "* Action command: " + command);
	}

    // Wrapper method used for getting the local hostname
    public static String getLocalHost() {
        // Returns null when the name lookup fails.
        String hostname = null;
        try {
           InetAddress addr = InetAddress.getLocalHost();
           hostname = addr.getHostName();
           Debug.println(Debug.INFORMATION, "* getLocalHost() = " + hostname);
        }
        catch (UnknownHostException e) {
           Debug.println(Debug.ERROR, "Error: Could not get localhost - "+e);
        }
        return(hostname);
    }

	public String buildURL(ActionItem ai, int r) {
		String url = null;
		int start_index = 0;
		Vector fl = ai.getFieldIDs();
		String localHostname = EventBrowser.getLocalHost();

		if (ai.getActionString().equalsIgnoreCase("http")) {
			if (fl.size()==0) {
				url = "http://"+localHostname+"/?";
			} else {
				String fname = (String) fl.elementAt(0);
                                         String val = getFieldVal(r, fname);
				url = "http://"+val+"/?";
				start_index = 1;
			}
		} else if (ai.getActionString().equalsIgnoreCase("ftp")) {
			if (fl.size()==0) {
				url = "ftp://"+localHostname+"/?";
			} else {
				String fname = (String) fl.elementAt(0);
				String val = getFieldVal(r, fname);
				url = "ftp://"+val+"/?";
				start_index = 1;
			}
		} else if (ai.getActionString().equalsIgnoreCase("telnet")) {
			if (fl.size()==0) {
				url = "telnet://"+localHostname+"/?";
			} else {
				String fname = (String) fl.elementAt(0);
				String val = getFieldVal(r, fname);
				url = "telnet://"+val+"/?";
				start_index = 1;
			}
		} else {
			url = ai.getActionString() + "/?";
		}


		// The first query pair has no & before it; values are encoded by the one-argument
		// URLEncoder.encode, which uses the platform default charset, while field names are not
		// encoded.
		for (int j = start_index; j < fl.size(); j++) {
			String fname = ((String)fl.elementAt(j));
			if (j == start_index) {
				url = url + fname+"="+URLEncoder.encode(getFieldVal(r, fname));
			} else {
				url = url +  "&" + fname+"="+
					URLEncoder.encode(getFieldVal(r, fname));
			}
		}

		return url;
	}

	/**
	 * Without a selection, or without configured fields, the action string is opened as given;
	 * otherwise one URL is opened per selected row.
	 */
	public void spawnURL(ActionItem ai) {
		int[] selectedRows = eventGrid.getSelectedRows();

		if (selectedRows == null) {
			openURL(ai.getActionString());
			return;
		}

		if (ai.getFieldIDs().size() == 0) {
			openURL(ai.getActionString());
			return;
		}

		// construct per selected row URL's
		for (int i = 0; i < selectedRows.length; i++) {
			openURL(buildURL(ai, selectedRows[i]));
		}
	}

	public void openURL(String URL) {
		openURL(URL, "_blank");
	}

	/**
	 * A URL of the form address,target with exactly two comma-separated parts overrides the
	 * target; for example, "/a.html,_self" opens /a.html in _self, while a URL with more commas is
	 * used whole. In browser mode, the URL is resolved against the applet's document base and
	 * shown by the applet context. Standalone, it is passed to an external ovweb process, and
	 * target is not used.
	 */
	public void openURL(String URL, String target) {
		StringTokenizer st = new StringTokenizer(URL, ",");
		if (st.countTokens() == 2) {
			URL = st.nextToken();
			target = st.nextToken();
		}

		if (browserFrame == true) {
			try {
				URL url2 =	catapp.getDocumentBase();
				catapp.getAppletContext().showDocument(
					new URL(url2, URL), target);
			} catch (MalformedURLException e) {
				Debug.println(Debug.ERROR, "Error: malformed URL in spawnURL-"+e);
			}
		} else {
			try {
				Runtime.getRuntime().exec(new String[] { "ovweb", URL });
			} catch (IOException e) {
				Debug.println(Debug.ERROR, "Error: IO exception - "+e);
			}
		}
	}

	/**
	 * Returns the text in row r of the grid column that holds field fname. A spanned field takes
	 * two columns, and offset is raised before the match test, so the value is read from the
	 * second. For fields sev (spanned) and node, sev reads column 1 and node reads column 2.
	 * Returns null when no event type has the field.
	 */
	public String getFieldVal(int r, String fname) {
		Vector eventList = rc.getEventList();
		EventType et = null;
		int i, j;

		// search for appropriate event list
		for (i = 0; i < eventList.size(); i++) {
			et = (EventType) eventList.elementAt(i);
			Vector fieldList = et.getFieldList();
			FieldItem fi = null;
			int offset = 0;	// column offset applied to field IDs for spanned events
			for (j = 0; j < fieldList.size(); j++) {
				fi = (FieldItem) fieldList.elementAt(j);
				if (fi.isSpanned(rc)) {
					offset++;
				}
				if (fi.getFieldID().equals(fname)) {
					return eventGrid.getCellString(r, j+offset);
				}
			}
		}
		return null;
	}

	// Instantiate an AlarmAction interface and call its init() method

	public void spawnJavaClass(ActionItem ai, boolean allSelected) {
		// Loads the named class and calls init on new AlarmAction instances. With no selection, or
		// with allSelected, one instance gets {hostname, thID}. Otherwise each selected row gets
		// its own instance and its own array of hostname, thID and the configured field values;
		// for example, two rows with fields a and b give two arrays of four. Load and
		// instantiation failures are logged.
		try {
			Class actionClass;
			AlarmAction ah;

			// use the configured class name to instantiate the class
        		Debug.println(Debug.INFORMATION, "* running action: " + ai.getActionString());

			actionClass = Class.forName(ai.getActionString());
			int[] selectedRows = eventGrid.getSelectedRows();

			if (selectedRows == null || allSelected) {
				ah = (AlarmAction) actionClass.newInstance();
				String [] selectedEventFields = new String[2];
				selectedEventFields[0] = hostname;
				selectedEventFields[1] = thID;
				ah.init(selectedEventFields, this);
				return;
			}

			/* Collect the configured field values for each selected alarm */

			Vector fl = ai.getFieldIDs();
			String[][] selectedEventFields =
				new String[selectedRows.length][fl.size()+2];

			for (int i = 0; i < selectedRows.length; i++) {
				selectedEventFields[i][0] = hostname;
				selectedEventFields[i][1] = thID;
                	        for (int j = 0; j < fl.size(); j++) {
                	                String fname = ((String)fl.elementAt(j));
					selectedEventFields[i][j+2] =
						getFieldVal(selectedRows[i],fname);
				}
			}

			/* call action handler for each selection list */
			for (int i = 0; i < selectedRows.length; i++) {
				ah = (AlarmAction) actionClass.newInstance();
				ah.init(selectedEventFields[i], this);
			}

		} catch (ClassNotFoundException e) {
			Debug.println(Debug.ERROR, "Class not found Exception: " + e);
		} catch (InstantiationException e) {
			Debug.println(Debug.ERROR, "Instantiation Exception caught: " + e);
		} catch (IllegalAccessException e) {
			Debug.println(Debug.ERROR, "Illegal Access Exception caught: " + e);
		}
	}

	public int getEventCount() {
		return eventGrid.getNumRows();
	}

	/**
	 * Reads the UUID column chosen by layoutEventGrid.
	 */
	String getUUID(int r) {
		return(eventGrid.getCellString(r, uuidColumnIndex));
	}

	/* Build a list of all currently selected alarms */

	public String [] getSelectionList() {
		// Returns the UUIDs of the selected rows in the grid's selection order, or an empty array
		// when nothing is selected.
		int selectedRows[] = eventGrid.getSelectedRows();

		if (null == selectedRows) {
			String[] rv = { };
			return rv;
		}

		String[] rv = new String[selectedRows.length];

		for (int i = 0; i < selectedRows.length; i++) {
			rv[i] = getUUID(selectedRows[i]);
		}

		return rv;
	}

	// Build a list of all currently selected Field Values.

	public String [] getSelectionListFields(String fn) {
		// Value of field fn for each selected row, looked up through getFieldVal.
		int selectedRows[] = eventGrid.getSelectedRows();

		if (null == selectedRows) {
			String[] rv = { };
			return rv;
		}

		String[] rv = new String[selectedRows.length];

		for (int i = 0; i < selectedRows.length; i++) {
			rv[i] = new String(getFieldVal(selectedRows[i], fn));
		}
		return rv;
	}

	// Return our categoryString
	public String getCategoryString() {
		return categoryString;
	}

	// Return our ReadConfig object
	public ReadConfig getReadConfig() {
		return rc;
	}

	/**
	 * Asks the server to run a COMMAND action. The message is REQUEST_RUN_ACTION, thID, the action
	 * ID and then each selected UUID, space-separated, for example "<code> <thID> ping uuid1
	 * uuid2".
	 */
	public void spawnCommand(ActionItem ai) {
		StringBuffer cmd = new StringBuffer(ai.getActionID());
		String[] sl;

		sl = getSelectionList();

        	if (sl != null) {
			for (int i = 0; i < sl.length; i++) {
				cmd.append(" " + sl[i]);
			}
		}

		StringBuffer msg = new StringBuffer(
			OvWWWipc.ipcToString(OvWWWipc.REQUEST_RUN_ACTION) +
			" " + thID + " ");

		msg.append(cmd.toString());

		sendMessage(msg.toString());
		Debug.println(Debug.INFORMATION, "  +-- REQUEST_RUN_ACTION");
	}


	/**
	 * Closing the window only sends NOTIFY_UI_EXIT; the frame is disposed when run leaves its
	 * loop.
	 */
	static class EBAdapter extends WindowAdapter {
		private final EventBrowser owner;

		EBAdapter(EventBrowser owner) {this.owner = owner;}

		public void windowClosing(WindowEvent e) {
			Debug.println(Debug.INFORMATION, "** windowClosing Event");

			owner.sendIpcMessage(OvWWWipc.NOTIFY_UI_EXIT);
			Debug.println(Debug.INFORMATION,
					"  +-- NOTIFY_UI_EXIT");
		}
	}


	/** Set the frame to be associated with this EventBrowser.
	 * Only the first frame set is kept.
	 */
	public void setFrame(Frame f) {
		// In standalone mode, the frame also serves as the image container.
		if (ebwin == null) {
			ebwin = f;
			if (browserFrame == false) {
				container = ebwin;
			}
		} else {
			Debug.println(Debug.ERROR, "Error current frame not NULL, this should never happen!");
		}
	}

	/** Set the initial Web browser Applet for this EventBrowser.
	 * This must be called only for EventBrowsers embedded in a Web browsers.
	 */
	public void setInitApplet(Applet a) {
		// Browser mode uses the applet both for loading images and as the document base in
		// openURL.
		this.catapp = a;
		if (browserFrame == true) {
			container = this.catapp;
		}
	}

	public void start() {
		Debug.println(Debug.INFORMATION, "* EventBrowser Applet.start()");
	}

	/**
	 * Reader thread body, started by init. It sends the summary request and the initial filter,
	 * then handles messages until getMessage yields null or the NOTIFY_UI_EXIT string. It then
	 * hides the filter dialog, closes the connection, clears psic so later sends are skipped, and
	 * disposes the frame.
	 */
	public void run() {
		Thread.yield();

		// request summary data from the MSPI server to
		// dynamically update the event status display.
		sendIpcMessage(OvWWWipc.REQUEST_SUMM_DATA);
		Debug.println(Debug.INFORMATION, "  +-- REQUEST_SUMM_DATA");

		// initialize filter information
		buildFilterCommand();
		sendFilterInfo();

		Debug.println(Debug.INFORMATION, "** EventBrowser entering main run loop.");

		// loop until the connection ends or an exit message arrives
		String exitMessage =
			OvWWWipc.ipcToString(OvWWWipc.NOTIFY_UI_EXIT);
		boolean terminate = false;

		running = true;
		while  (terminate == false) {
			String msg;

			Thread.yield();
			msg = psic.getMessage();
			Debug.printMessageString(Debug.INFORMATION,
						 "<-* received: " + msg);
			// A null message is treated like exit, so an ended connection also closes the browser.
			if (msg == null || msg.equals(exitMessage) == true) {
				running = false;
				terminate = true;
				Debug.println(Debug.INFORMATION,
					"  +--MAIN EB NOTIFY_UI_EXIT");
				// We are about to exit
				Thread.yield();
				continue;
			}
			processCommand(msg);
		}

		// close down
		Debug.println(Debug.INFORMATION, "** EventBrowser closing dialogs & connection.");
		fw.setVisible(false);
		Thread.yield();
		(psic).closeConnection();
		psic = null;
		ebwin.dispose();
	}


	/**
	 * Dispatches one server message by its first whitespace-separated token, the numeric command
	 * code; getIntToken is given -1 as fallback, which lands in the default branch. Handlers that
	 * add or remove rows bracket the change with effectsCache.mark. They then read back any moved
	 * selection and current cell, which are reapplied after the switch.
	 */
	public void processCommand(String msg) {
		int cmd;
		StringTokenizer st = new StringTokenizer(msg);
		Vector selectedCells = null;
		JCCellPosition currentCell = null;

		cmd = OvWWWutil.getIntToken(st, null, -1);
		// Any other message arriving while a page still has rows outstanding is reported on
		// stdout; the page load carries on.
		if (cmd != OvWWWipc.RETURN_UI_ONE_LINE) {
			if ( remainingEventCount > 0) {
				System.out.println("ACK!  New data received while page data being fetched!");
			}
		}

		switch (cmd) {
			case OvWWWipc.RETURN_UI_EVENT_DATA:
				Debug.println(Debug.INFORMATION,
					"  +-- RETURN_UI_EVENT_DATA");
				readEventInfoHeader(st);
				break;
			case OvWWWipc.RETURN_UI_ONE_LINE:
				Debug.println(Debug.INFORMATION, "  +-- RETURN_UI_ONE_LINE");
				// On the first line of a page, a grid being rebuilt drops its saved effects;
				// otherwise the current selection and focus are marked so they can follow row
				// changes.
				if (expectedEventCount > 0 &&
					(expectedEventCount == remainingEventCount)) {
					if (createRows == true) {
						effectsCache.clear();
					} else {
						effectsCache.mark();
					}
				}
				readEventLine(st);
				// After the last line of a page is written into an existing grid, any moved
				// selection or current cell is picked up for restoring.
				if (remainingEventCount == 0 && createRows == false) {
					// event cache has been updated
					if (effectsCache.selectionsModified()) {
						selectedCells = effectsCache.getSelections();
					}
					if (effectsCache.currentCellModified()) {
						currentCell = effectsCache.getCurrentCell();
					}
					effectsCache.clear();
				}
				break;
			case OvWWWipc.RETURN_UI_SUMM_DATA:
				Debug.println(Debug.INFORMATION, "  +-- RETURN_UI_SUMM_DATA");
				updateStatusGroups(st);
				break;
			case OvWWWipc.NOTIFY_PSI_CLOSING:
				Debug.println(Debug.INFORMATION, "  +-- NOTIFY_PSI_CLOSING");

				ExitDialog d = new ExitDialog(
			 	MsgHandler.getString(68,
"'ovalarmsrv' has exited, the web alarm browser is no longer usable."),
				 true, 1);
				break;
			case OvWWWipc.NOTIFY_POPUP_MESSAGE:
				Debug.println(Debug.INFORMATION, "  +-- NOTIFY_POPUP_MESSAGE");

				// The popup text is split on PAD_CHAR: the first part is followed by a blank gap,
				// and each further part goes on its own line.
				StringBuffer messageBody = new StringBuffer(st.nextToken(PAD_CHAR));
				messageBody.append("\n \n");

				while (st.hasMoreTokens()) {
					messageBody.append("\n" + st.nextToken(PAD_CHAR));
				}

				InfoDialog me = new InfoDialog(new Frame(),
				MsgHandler.getString(38, "Popup Message"),
					messageBody.toString());
				me.setBackground(SystemColor.control);
				me.setVisible(true);
				break;
			case OvWWWipc.NOTIFY_EVENT_DELETED:
				Debug.println(Debug.INFORMATION, "  +-- NOTIFY_EVENT_DELETED");
				effectsCache.mark();
				readDeleteEvent(st);
				if (effectsCache.selectionsModified()) {
					selectedCells = effectsCache.getSelections();
				}

				if (effectsCache.currentCellModified()) {
					currentCell = effectsCache.getCurrentCell();
				}
				effectsCache.clear();
				break;
			case OvWWWipc.NOTIFY_EVENT_CHANGED:
				Debug.println(Debug.INFORMATION, "  +-- NOTIFY_EVENT_CHANGED");
				readChangeEvent(st);
				break;
			case OvWWWipc.NOTIFY_NEW_EVENT:
				Debug.println(Debug.INFORMATION, "  +-- NOTIFY_NEW_EVENT");
				// lastRow is taken before the insertion; if that row was on screen, the view
				// scrolls one row further. For example, with 50 rows and row 49 visible, row 50 is
				// shown once the new row is in.
				int lastRow = eventGrid.getNumRows() - 1;
				effectsCache.mark();
				readNewEventLine(st);
				if (effectsCache.selectionsModified()) {
					selectedCells = effectsCache.getSelections();
				}
				if (effectsCache.currentCellModified()) {
					currentCell = effectsCache.getCurrentCell();
				}
				effectsCache.clear();

				// keep up with new data if possible
				if (eventGrid.rowIsVisible(lastRow)) {
					eventGrid.makeRowVisible(lastRow + 1);
				}
				break;
			case OvWWWipc.NOTIFY_NEW_CACHE:
				Debug.println(Debug.INFORMATION, "  +-- NOTIFY_NEW_CACHE");
				// Discards saved effects and makes the next event data header rebuild the grid
				// from scratch.
				effectsCache.clear();
				createRows = true;
				break;
			case OvWWWipc.NOTIFY_BEEP:
				Debug.println(Debug.INFORMATION, "  +-- NOTIFY_BEEP");
				Toolkit tk = Toolkit.getDefaultToolkit();
				tk.beep();
				tk.beep();	//two tries
				System.out.println("Beep beep - "+PAD_CHAR+PAD_CHAR);
				break;
			case OvWWWipc.RETURN_LOADING_DB:
				Debug.println(Debug.INFORMATION, "  +-- RETURN_LOADING_DB");
				String message =  "'ovalarmsrv' is still loading the " +
					"event data. Please wait.";
				String realMessage = MsgHandler.getString(69, message);
				InfoDialog d2 = new InfoDialog(new Frame(),
					MsgHandler.getString(24, "Informational"),
					realMessage);
				d2.setBackground(SystemColor.control);
				d2.setVisible(true);
				break;
			case OvWWWipc.NOTIFY_DB_LOADED:
				// Repeats run's start-up requests once the server reports that its data is loaded.
				Debug.println(Debug.INFORMATION, "  +-- NOTIFY_DB_LOADED");
				// Initialize EventBrowser after DB loaded
				sendIpcMessage(OvWWWipc.REQUEST_SUMM_DATA);
				Debug.println(Debug.INFORMATION, "  +-- REQUEST_SUMM_DATA");
				buildFilterCommand();
				sendFilterInfo();
				break;
			default:
				Debug.println(Debug.ERROR, "Unknown command token in input string!");
				Debug.println(Debug.ERROR, "Ignoring message: ");
				Debug.printMessageString(Debug.ERROR, msg);
		}

		// restore the current cell and then the row selection (emptied when its rows were deleted)
		if (currentCell != null) {
			eventGrid.setCurrentCell(currentCell.row,
				currentCell.column, false);
		}
		if (selectedCells != null) {
			eventGrid.selectRows(selectedCells, false);
		}
	}

	// Update any information within the status groups.
	public void updateStatusGroups(StringTokenizer st) {
		// Fills the status tables from one tokenizer, so counts must arrive in the same group and
		// item order as the configuration; each group writes into statusGrid, the table
		// layoutStatusGroups built last. A remaining token count other than 1 is only logged.
		StatusGroup sg = null;
		int i;

		if (st.countTokens() != 1) {
			Debug.println(Debug.ERROR, "Error: no status message.");
		}

		Vector eventList = rc.getEventList();
		EventType et = null;

		// search for appropriate event list
		for (i = 0; i < eventList.size(); i++) {
			et = (EventType) eventList.elementAt(i);

			Vector statusGroupList = et.getStatusGroupList();
			for (int j = 0; j < statusGroupList.size(); j++) {
				sg = (StatusGroup) statusGroupList.elementAt(j);
				updateStatusTable(st, statusGrid, sg.getStatusItemList());
			}
		}
	}

	/**
	 * Rebuilds the contents in the two-columns-per-item layout of layoutStatusTable: the first
	 * count then a blank, then for each further item a blank then its count. For example, three
	 * items with counts 4, 0 and 7 give 4, "", "", 0, "", 7. Each count is the next
	 * PAD_CHAR-delimited token.
	 */
	public void updateStatusTable(StringTokenizer st, StatusTable gt, Vector statusItemList) {
		String blank = new String();
		if (statusItemList.size() == 0) {
			Debug.println(Debug.ERROR, "Error: no elements in status item list");
		}

		Vector sl = new Vector();
		sl.addElement(st.nextToken(PAD_CHAR));
		sl.addElement(blank);
		for (int i = 1; i < statusItemList.size(); ++i) {
			sl.addElement(blank);
			sl.addElement(st.nextToken(PAD_CHAR));
		}
		gt.setContents(sl);
		gt.redrawAll();
	}

	// Insert the event data into the event grid
	public void updateEventData(EventType et, Vector eventList, int baseRowIndex, boolean newEvent) {
		// Writes the rows in eventList to the grid starting at baseRowIndex, inserting them when
		// newEvent is true and overwriting existing rows otherwise. Enumeration fields are turned
		// into images through rc's colour and image lookups. Each row vector is cloned first, so
		// the element replacements do not touch the caller's vectors.
		Vector fieldList;
		int i, j;
		Vector newGrid;

		fieldList = et.getFieldList();

		// prevent repaint while adding rows to the grid
		eventGrid.freeze(true);
		newGrid = new Vector(eventList.size());

		for (i = 0; i < eventList.size(); i++) {
			int offset = 0; // initialize column offset for spanned fields
			int rowIndex = i + baseRowIndex;
			String text;

			// replace enumeration values with their images
			Vector evl = (Vector)((Vector)(eventList.elementAt(i))).clone();

			for (j = 0; j < fieldList.size(); j++) {
				FieldItem fi;

				fi = (FieldItem) fieldList.elementAt(j);

				if (fi.isSpanned(rc)) {
					offset++;
				}

				// The column index j+offset follows getFieldVal: a spanned field's text sits in
				// the second of its two columns.
				text = (String)evl.elementAt(j+offset);

				if (fi.isEnumeration()) {
					Color c;
					Image img;

					c = rc.lookupEnumColor(text);
					img = rc.lookupEnumImage(container,
								c, text);
					// With showText, the image goes into the column just before the text, so both
					// show; otherwise the image replaces the text. For example, a spanned sev
					// field at j=0 has its text in column 1 and its image in column 0.
					if (fi.showText()) {
						evl.setElementAt(img, (j + offset) - 1);
					} else {
						evl.setElementAt(img, j + offset);
					}
				}
			}
			newGrid.addElement(evl);
		}

		// add data to event grid
		if (newEvent) {
			eventGrid.addRows(baseRowIndex, newGrid);
		} else {
			eventGrid.setRows(baseRowIndex, newGrid);
		}

		// allow repaint to occur
		eventGrid.freeze(false);
		eventGrid.redrawAll();
	}

	// Gather information from the event buffer (st).
	public void readEventInfoHeader(StringTokenizer st) {
		// Reads an event data header: the alarm count of this page, the one-based page number, the
		// page count and, the first time only, the column width list. It sets the line counters
		// for readEventLine and, when createRows is set, reallocates the whole grid and the page
		// cache.
		Vector eventList = rc.getEventList();
		EventType et = null;
		int i;

		// search for appropriate event list
		for (i = 0; i < eventList.size(); i++) {
			et = (EventType) eventList.elementAt(i);
			int pageCount;
			int alarmCount;
			int currentPageNumber;

			// number of events in this page
			alarmCount = OvWWWutil.getIntToken(st, null, 0);
			if (alarmCount == 0) {
				Debug.println(Debug.WARNING, "WARNING: No Events Returned");
			}

			// extract current page number from event buffer
			currentPageNumber = OvWWWutil.getIntToken(st, null, 0);

			// extract page count from event buffer
			pageCount = OvWWWutil.getIntToken(st, null, 0);

			Debug.println(Debug.INFORMATION, "* expecting " + alarmCount
				+ " events, page " + currentPageNumber + " of " + pageCount);

			// read field widths once
			if (fieldInfo == null) {
				// readFieldInfo consumes the rest of the tokenizer, so it has to come after the
				// three counts.
				fieldInfo = readFieldInfo(st);
				setFieldWidths(eventGrid, fieldInfo, et.getFieldList());
			}

			// set cache load parameters
			remainingEventCount = alarmCount;
			expectedEventCount = alarmCount;
			currentPage = currentPageNumber - 1;

			if (createRows == true) {
				int nRows;

				Debug.println(Debug.INFORMATION,
					"* maxloadcount/events per page : " + et.getMaxLoadCount());
				// The total counts every page but this one as full: 3 pages of 100 with 40 in this
				// page give 240 rows.
				nRows = (pageCount - 1) * et.getMaxLoadCount() + alarmCount;
				// Busy feedback starts only when rows will follow; readEventLine ends it once the
				// page's last line arrives.
				if (nRows > 0)
				{
					Debug.println(Debug.INFORMATION,
						"BUSY(" + currentPage + " ON)!!");
					busyCursor();
				}

				// allocate event cache (tracks loaded pages)
				ec = new EventCache(pageCount,
						    et.getMaxLoadCount());

				// Set current page request
				currentPageRequest = new Integer(pageCount - 1);
				// currentPageRequest is set to the last page index; pageReceived marks it valid
				// and drops it from the queue when this page's lines are done.
				ec.getPage(currentPageRequest).setRequested();
				// allocate space in grid for event rows
				Debug.println(Debug.INFORMATION,
					"* total alarms in category  = " + nRows);

				int nFrozen = eventGrid.getFrozenCount();

				// The grid is emptied and refilled with nRows blank rows, then scrolled to the
				// last row.
				eventGrid.freezeLayout();
				eventGrid.deleteAllRows();
				eventGrid.addRows(nRows);
				eventGrid.freeze(false, 1 + nFrozen);
				eventGrid.makeRowVisible(nRows-1);
				createRows = false;
			}
		}
	}



	/**
	 * Reads name and width pairs separated by PAD_CHAR until the tokenizer is exhausted;
	 * getIntToken is given 10 as its fallback width.
	 */
	public FieldWidthInfo readFieldInfo(StringTokenizer st) {
		String name;
		int colWidth;
		FieldWidthInfo fi;

		if (st == null) return null;

		fi = new FieldWidthInfo();
		while (st != null && st.hasMoreTokens()) {
			name = st.nextToken(PAD_CHAR);
			colWidth = OvWWWutil.getIntToken(st, PAD_CHAR, 10);
			fi.setWidth(name, colWidth);
		}
		return fi;
	}

	/**
	 * Builds a width string in grid column order. A spanned field first gets an extra fixed 24p
	 * column, then each field gets its width in c units from fi, or 0 if hidden. For example, sev
	 * (spanned, 8), node (20) and a hidden uuid give "24p 8c 20c 0c ".
	 */
	public void setFieldWidths(EventGrid eg, FieldWidthInfo fi, Vector fieldList) {
		int width;
		StringBuffer cw = new StringBuffer();

		for (int i = 0; i < fieldList.size(); i ++) {
			FieldItem f = (FieldItem) fieldList.elementAt(i);

			if ( f.isSpanned(rc) == true)
				cw.append("24p ");

			width = f.isHidden() ? 0 : fi.getWidth(f.getFieldID());
			cw.append(width + "c ");
		}

		eg.setColumnWidths(cw.toString());

	}


	// Create database structure containing the data from the event buffer.
	public void readEventLine(StringTokenizer st) {
		// Parses one row from the rest of the message and buffers it in the eventList field. When
		// it is the page's last expected row, the buffered rows are written at currentPage times
		// the page size (page 2 with size 100 starts at row 200). Then busy feedback ends, the
		// buffer is cleared, and pageReceived starts the next queued page.
		Vector eventList = rc.getEventList();
		EventType et;
		Vector fieldList;

		// nextToken with an empty delimiter set returns the rest of the message as one token.
		String evline = st.nextToken("");
		// get number of event categories and extract first element
		int numEventTypes = eventList.size();
		// The first event type's field list is the one used to read the row, on every pass of the
		// loop below.
		et = (EventType) eventList.elementAt(0);
		fieldList = et.getFieldList();

		// extract data from event line
		Vector rl = OvWWWutil.parsePSIData(evline);
		// tokenIndex walks rl, which parsePSIData fills with alternating names and values,
		// consumed here in pairs.
		int tokenIndex = 0;	// index for stepping through fields in the PSI data vector

		for (int i = 0; i < numEventTypes; i++) {
			int numEventFields = fieldList.size();

			Vector fields = new Vector(numEventFields);
			Vector row;

			// Extract all name/value pairs from the PSI data vector
			for (int j = 0; j < numEventFields; j++) {
				String name;
				String value;

				// Retrieve the cookie or name field
				name = (String)(rl.elementAt(tokenIndex++));
				// The first name carries a leading word before the field name; the second
				// space-separated word is the one kept.
				if (j == 0)
				{
					// cookie requires special processing
					StringTokenizer cookieTokens = new StringTokenizer(name);
					cookieTokens.nextToken(" ");	// skip past cookie prefix
					name = cookieTokens.nextToken(" ");
				}
				fields.addElement(name);

				// Retrieve the field value
				value = (String)(rl.elementAt(tokenIndex++));
				fields.addElement(value);
			}

			// Create a field data vector (including spanned field entries)
			row = OvWWWutil.buildFieldDataVector(fields, fieldList, rc);

			this.eventList.addElement(row);

			remainingEventCount--;
			if (remainingEventCount == 0) {
				Debug.println(Debug.INFORMATION,"REL Expecting 0 more lines.");

				// update the cache and select the page
				DataPage newPage;

			newPage = ec.getPage(currentPage);
			newPage.setValid();
			updateEventData(et, this.eventList,
					currentPage*ec.getPageSize(),
					false);

				Debug.println(Debug.INFORMATION,
					"BUSY(" + newPage.getPageNumber() +
					" OFF)!!");
				unbusyCursor();
			this.eventList.removeAllElements();
				pageReceived(); // check if another page was queued up...
			} else {
				Debug.println(Debug.INFORMATION,"REL Expecting " + remainingEventCount + " more lines.");
			}
		}
	}


	// When an event is updated, the event information (st) will describe
	// what changed.
	public void readChangeEvent(StringTokenizer st) {
		int ix;
		String evline;

		// Overwrites the grid rows starting at ix with the event parsed from the rest of the
		// message; getIntToken is given 0 as fallback here, unlike the -1 used by delete and
		// insert.
		ix = OvWWWutil.getIntToken(st, null, 0);
		if (ix < 0) {
			Debug.println(Debug.INFORMATION, "* ERROR could not read CHANGE index from input stream");
			return;
		}

		evline = st.nextToken("");
		// initialize the row vector
		Vector row = new Vector();

		EventType et = OvWWWutil.parseEventData(evline, rc, row);

		updateEventData(et, row, ix, false);
	}


	// Delete an event from current Data Cache.
	public void readDeleteEvent(StringTokenizer st) {
		int ix;
		String uuid;

		// Removes grid row ix and informs the page cache and the effects cache of the deletion;
		// the UUID token is only logged. getIntToken's -1 fallback makes the check below drop the
		// message.
		ix = OvWWWutil.getIntToken(st, null, -1);
		if (ix < 0) {
			Debug.println(Debug.INFORMATION, "* ERROR could not read DELETE index from input stream");
			return;
		}
		uuid = st.nextToken(" ");

		Debug.println(Debug.INFORMATION, "* DELETING [" + ix + "] uuid = " + uuid);

		eventGrid.deleteRow(ix);

		int nRows = eventGrid.getNumRows();
		ec.eventDeleted(ix, nRows);
		effectsCache.rowDeleted(ix);
		Debug.println(Debug.INFORMATION, "* index of DELETED event: " + ix);
	}

	// Dump field item details
	private String fieldItemToString(FieldItem fi) {
		// Debug text built from the FieldItem's fields, read directly.
		StringBuffer rv = new StringBuffer();
		rv.append(" hidden=");
		rv.append(fi.hidden);
		rv.append(" typ=");
		rv.append(fi.field_type);
		rv.append(" id=");
		rv.append(fi.field_id);
		rv.append(" lbl=");
		rv.append(fi.field_label);
		rv.append(" color=");
		rv.append(fi.field_color);
		rv.append(" action=");
		rv.append(fi.field_action);
		rv.append(" show=");
		rv.append(fi.show_text);
		rv.append(" uuid=");
		rv.append(fi.uuid);
		return(rv.toString());
	}
	// Get one event from the message buffer and add it to the event grid.
	public void readNewEventLine(StringTokenizer st) {
		int ix;
		String evline;

		// Inserts the parsed event at ix, then informs the page cache, with the new row count, and
		// the effects cache of the insertion at ix.
		ix = OvWWWutil.getIntToken(st, null, -1);
		if (ix < 0) {
			Debug.println(Debug.INFORMATION, "* ERROR could not read NEW EVENT index from input stream");
			return;
		}
		evline = st.nextToken("");

		Vector newRow = new Vector();
		EventType et;

		et = OvWWWutil.parseEventData(evline, rc, newRow);
		updateEventData(et, newRow, ix, true);
		int nRows = eventGrid.getNumRows();
		ec.eventInserted(ix, nRows);
		effectsCache.rowInserted(ix);

		Debug.println(Debug.INFORMATION, "* index of ADDED event: " + ix);
	}

	/**
	 * On applet stop, notifies the server of exit while a connection remains; run does the actual
	 * close.
	 */
	public void stop() {
		Debug.println(Debug.INFORMATION, "* EventBrowser Applet.stop()");
		if (psic != null) {
			sendIpcMessage(OvWWWipc.NOTIFY_UI_EXIT);
			Debug.println(Debug.INFORMATION, "  +-- NOTIFY_UI_EXIT");
		}
	}

	public void destroy() {
		Debug.println(Debug.INFORMATION, "* EventBrowser Applet.destroy()");
	}

	/**
	 * Adds one image button per configured button of every event type; a click reaches
	 * processAction with the button's action ID through UAListener. Images load through catapp in
	 * browser mode or ebwin standalone, so those must be set first.
	 */
	public void layoutButtons(ToolBarPanel ebppan) {
		Vector eventList = rc.getEventList();
		EventType et = null;
		int i, j;

		// search for appropriate event category
		for (i = 0; i < eventList.size(); i++) {
			et = (EventType) eventList.elementAt(i);

			Vector buttonList = et.getButtonList();

			ButtonItem bi = null;

			for (j = 0; j < buttonList.size(); j++) {
				bi = (ButtonItem) buttonList.elementAt(j);

				// Is this button part of our init applet?
				if (browserFrame == true) {
					// button in	init web browser applet
					bi.initImage(catapp);
				} else {
					// button in standalone event browser
					bi.initImage(ebwin);
				}

				ImageButton imb = new ImageButton(
					bi.getImage(), bi.getButtonID());

				imb.addActionListener( new UAListener(
					bi.getButtonID(),
					bi.getActionID()) );

				ebppan.add(imb);
			}
		}
	}

	/**
	 * Fills menu from the menu list whose ID equals id. Matching lists are processed in order, and
	 * the search stops at the first non-matching list after a match. A nested MENU item recurses,
	 * with the item's label as the list ID to look up and its menu ID as the new Menu's title.
	 */
	public void layoutSubmenu(MenuGroup mg, Menu menu, String id) {
		MenuList ml = null;
		boolean searching = false;

		Vector menuList = mg.getMenuList();

		for (int i = 0; i < menuList.size(); i++) {
			ml = (MenuList) menuList.elementAt(i);

			if (ml.getMenuListID().equals(id)) {
				searching = true;

				MenuItems mi = null;
				Vector ml2 = ml.getMenuList();

				for (int j = 0; j < ml2.size(); j++) {
					mi = (MenuItems) ml2.elementAt(j);
					switch (mi.getMenuType()) {
					case MenuItems.ACTION: // menu item
						MenuItem item = new MenuItem(
							mi.getMenuID());

						// The listener is added to the menu rather than the item; UAListener's
						// action-command check selects this item's events by its ID, and the label
						// is what processAction receives.
						menu.addActionListener(
							new UAListener(
								mi.getMenuID(),
								mi.getMenuLabel()));
						menu.add(item);
						break;
					case MenuItems.SEPARATOR: // separator
						menu.addSeparator();
						break;
					case MenuItems.MENU: // sub menu
						Menu subMenu =
							new Menu(mi
								 .getMenuID());
						layoutSubmenu(mg,
							subMenu,
							mi
							.getMenuLabel());
						menu.add(subMenu);
						break;
					default:
						break;
					}
				}
			}
			else if (searching){
				return;
			}
		}
	}

	/**
	 * Each menu bar list of each menu group becomes a top-level menu titled by its ID, with items,
	 * separators and submenus built as in layoutSubmenu.
	 */
	public void layoutMenuBar(MenuBar mb) {
		Vector eventList = rc.getEventList();
		EventType et = null;
		int i, j;

		// search for appropriate event list
		for (i = 0; i < eventList.size(); i++) {
			et = (EventType) eventList.elementAt(i);

			Vector menuGroupList = et.getMenuGroupList();

			MenuGroup mg = null;

			for (j = 0; j < menuGroupList.size(); j++) {
				mg = (MenuGroup) menuGroupList.elementAt(j);

				Vector menuBarList = mg.getMenuBarList();
				MenuList ml = null;
				int k;

				for (k = 0; k < menuBarList.size(); k++) {
					ml = (MenuList) menuBarList.elementAt(k);

					Menu menu = new Menu(
						ml.getMenuListID());
					mb.add(menu);

					MenuItems mi = null;
					Vector ml2 = ml.getMenuList();

					for (int m = 0; m < ml2.size(); m++) {
						mi = (MenuItems) ml2.elementAt(m);
						switch (mi.getMenuType()) {
						case MenuItems.ACTION: // cmd button
							MenuItem item =
								new MenuItem(mi.getMenuID());

							menu.addActionListener(
								new UAListener(
									mi.getMenuID(),
									mi.getMenuLabel()));

							menu.add(item);
							break;
						case MenuItems.SEPARATOR: // separator
							menu.addSeparator();
							break;
						case MenuItems.MENU: // sub menu
							Menu subMenu =
								new Menu(mi.getMenuID());
							layoutSubmenu(mg,
								subMenu,
								mi.getMenuLabel());
							menu.add(subMenu);
							break;
						default:
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Builds a status table per status group into the centre of stpan; statusGrid and sg_title end
	 * up holding the last group's table and title, which setStatusGridLabel and updateStatusGroups
	 * use.
	 */
	public void layoutStatusGroups(Panel stpan) {
		Vector eventList = rc.getEventList();
		EventType et = null;
		int i, j;

		// search for appropriate event list
		for (i = 0; i < eventList.size(); i++) {
			et = (EventType) eventList.elementAt(i);

			Vector statusGroupList = et.getStatusGroupList();
			StatusGroup sg = null;

			stpan.setLayout(new BorderLayout());
			stpan.setBackground(SystemColor.control);

			for (j = 0; j < statusGroupList.size(); j++) {
				sg = (StatusGroup) statusGroupList.elementAt(j);
				sg_title = sg.getStatusGroupLabel();

				Vector statusItemList = sg.getStatusItemList();
				statusGrid = layoutStatusTable(statusItemList);
				statusGrid.setBackground(SystemColor.control);
				setStatusGridLabel("");
				stpan.add("Center", statusGrid);
			}
		}
	}

	/**
	 * sg_title is a MessageFormat pattern: {0} is the category, {1} the current date and {2} the
	 * label, such as "(Filtered)" after a changed filter or empty after a reset. The result
	 * becomes the table footer.
	 */
	public void setStatusGridLabel(String label) {
		String newLabel;
		MessageFormat fm;
		Object[] args = new Object[3];

		fm = new MessageFormat(sg_title);

		args[0] = new String(categoryString);
		args[1] = new Date();
		args[2] = new String(label);

		newLabel = fm.format(args);
		statusGrid.setFooter(newLabel);
	}

	/**
	 * Builds a table with two columns per status item. An item whose label has an enum colour gets
	 * a colour-box header spanning its pair (widths 15c 5c). An item with an image gets the image
	 * over the first column, the label over the second and header border settings (widths 26p
	 * 15c). Otherwise the plain label spans the pair. Every count starts at "0", in the same cell
	 * order updateStatusTable uses.
	 */
	public StatusTable layoutStatusTable(Vector statusItems) {
		String blank = new String();
		int numStatusEntries = statusItems.size();
		int numColumns = numStatusEntries * 2;
		StatusTable grid = new StatusTable(numColumns);
		String colWidts = "15c 5c ";
		String colWidth = "p 15c ";

		JCVector fvhdr = new JCVector();
		JCVector sfrcol = new JCVector();
		JCVector sfrcol2 = new JCVector();

		// border side masks for the image and label columns
		int leftBorder = 6;
		int rightBorder = 6;

		grid.freezeLayout();

		// The OR-ed border masks come to 7 and 14.
		leftBorder = (leftBorder | 1);
		rightBorder = rightBorder | 8;

		StringBuffer allColWidths = new StringBuffer();

		for (int i = 0; i < statusItems.size(); i++) {
			StatusItem si;
			ColorLabelCanvas ic;

			si = (StatusItem) statusItems.elementAt(i);

			String imgText = new String(si.getStatusLabel());

			Color c = rc.lookupEnumColor(imgText);

			if (c != null) {
				grid.addColumnLabelSpan(2 * i, 1);
				ic = new ColorLabelCanvas(imgText, c);
				ic.setLabelType(ColorLabelCanvas.BOX);
				ic.setColorRule(ColorLabelCanvas.COLOR_SYMBOL);
				fvhdr.addElement(ic);
				fvhdr.addElement(blank);
				allColWidths.append(colWidts);
			} else {
				Image img = rc.lookupEnumImage(container,c, imgText);

				if (img != null) {
					grid.setCellBorderSides(-998, 2 * i, leftBorder);
					grid.setCellBorderSides(-998,(2*i)+1,rightBorder);

					fvhdr.addElement(img);
					fvhdr.addElement(imgText);
					allColWidths.append("26" + colWidth);

				} else {
					// this column is neither color nor image
					grid.addColumnLabelSpan(2 * i, 1);
					fvhdr.addElement(imgText);
					fvhdr.addElement(blank);

					allColWidths.append(colWidts);
				}
			}
		}

		// apply colheadings and text widths
		grid.setColumnLabels(fvhdr);
		grid.setColumnWidths(allColWidths.toString());

		// apply formatting to first column (used for placing the status label)
		grid.addSpan(0, 0, 0, 1);
		grid.setAlignment(0, 0, 5);

		grid.addSpan(1, 0, 0, numColumns-1);

		// initial counts for each status entry
		String intText;

		intText = "0";

		JCVector items = new JCVector();

		items.addElement(intText);
		items.addElement(blank);

		for (int i = 1; i < numStatusEntries; i++) {
			items.addElement(blank);
			items.addElement(intText);
		}
		grid.setContents(items);
		grid.thawLayout();
		return grid;
	}

	/**
	 * Adds one tab per filter group of every event type, in order, so a tab's index is its group's
	 * position in that sequence.
	 */
	public TabPanel layoutFilterGroups(Panel fpan) {
		Vector eventList = rc.getEventList();
		EventType et = null;

		TabPanel tpan = new TabPanel();

		fpan.setLayout(new BorderLayout());
		fpan.add("Center", tpan);
		int i, j;
		FilterGroup fg;

		// search for appropriate event list
		for (i = 0; i < eventList.size(); i++) {
			et = (EventType) eventList.elementAt(i);

			Vector filterGroupList = et.getFilterGroupList();
			for (j = 0; j < filterGroupList.size(); j++) {
				fg = (FilterGroup) filterGroupList.elementAt(j);

				tpan.addPage(fg.getFilterGroupLabel(),
					layoutFilterTable(fg.getFilterItemList()));
			}
		}
		return tpan;
	}

	/**
	 * Lays out one grid row per filter item (gridy is the item index) and stores the created
	 * widget in the item with setFilterObj: TextField for ENTRY_BOX, Checkbox for SELECT_BOX,
	 * TimeDateEntry for dates, Choice for pull-downs and EntryList for entry lists.
	 * buildFilterCommand and parseFilterCommand cast getFilterObj back to these types.
	 */
	Panel layoutFilterTable(Vector filterItems) {
		FilterItem fi;
		GridBagLayout gl = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		Panel fpan = new Panel();

		fpan.setLayout(gl);

		for (int i = 0; i < filterItems.size(); i++) {
			fi = (FilterItem) filterItems.elementAt(i);

			if (fi.getObjType() == FilterItem.ENTRY_BOX) { // text
				c.gridwidth = 1;
				c.gridheight = 1;

				c.gridx = 1;
				c.gridy = i;
				c.anchor = GridBagConstraints.WEST;

				Component comp = new Label(fi.getFilterLabel());

				comp.setBackground(SystemColor.control);
				gl.setConstraints(comp, c);
				fpan.add(comp);

				c.gridx = 2;
				c.gridy = i;
				c.anchor = GridBagConstraints.CENTER;

				String text = lookupDefaultValue(
					fi.getFieldExpression());

				TextField tf = new TextField(text, 10);
				fi.setFilterObj(tf);

				gl.setConstraints(tf, c);
				fpan.add(tf);
			}

			if (fi.getObjType() == FilterItem.SELECT_BOX) { // boolean
				c.gridwidth = 1;
				c.gridheight = 1;

				c.gridx = 1;
				c.gridy = i;
				c.anchor = GridBagConstraints.CENTER;

				Checkbox cb = new Checkbox();

				// Checkboxes start checked, so by default every boolean filter value is included
				// in the filter.
				cb.setState(true);
				fi.setFilterObj(cb);

				gl.setConstraints(cb, c);
				fpan.add(cb);

				Color c2 = rc.lookupEnumColor(fi.getFilterLabel());
				if (c2 != null) {
					ColorLabelCanvas ic = new ColorLabelCanvas(
					fi.getFilterLabel(),
					c2);
					ic.setLabelType(ColorLabelCanvas.BOX);
					ic.setColorRule(ColorLabelCanvas.COLOR_SYMBOL);

					c.gridx = 2;
					c.gridy = i;
					c.anchor = GridBagConstraints.WEST;

					gl.setConstraints(ic, c);
					fpan.add(ic);
				} else {
					Label lb =
					    new Label(fi.getFilterLabel());

					c.gridx = 2;
					c.gridy = i;
					c.anchor = GridBagConstraints.WEST;

					gl.setConstraints(lb, c);
					fpan.add(lb);
				}
			}

			if (fi.getObjType() == FilterItem.ENTRY_DATE_BOX) { // time
				c.gridwidth = 1;
				c.gridheight = 1;

				c.gridx = 1;
				c.gridy = i;
				c.anchor = GridBagConstraints.CENTER;
				// The constraints object is shared, so once a date or entry-list item sets fill to
				// BOTH, it stays BOTH for all later items.
				c.fill = GridBagConstraints.BOTH;
				String text1 = lookupDefaultValue(fi.getFieldExpression());
				long t1 = 0;
				// The default is in seconds and Date takes milliseconds, so "3600" becomes
				// 3600000; a zero or unparsable default shows the current time.
				try {
					t1 = ((Long.parseLong(text1)) * 1000);
				} catch (NumberFormatException n) {
					Debug.println(Debug.ERROR,
						"Exception: "+n+" while converting: "
							+ text1);
				}
				Date date = t1 == 0 ? new Date() : new Date(t1);
				TimeDateEntry tde =
				    new TimeDateEntry(date, fi.getFilterLabel());

				fi.setFilterObj(tde);
				gl.setConstraints(tde.getTimeDateEntryPanel(), c);
				fpan.add(tde.getTimeDateEntryPanel());
			}

			if (fi.getObjType() == FilterItem.ENTRY_PULLDOWN_BOX) { // choice
				c.gridwidth = 1;
				c.gridheight = 1;

				c.gridx = 1;
				c.gridy = i;
				c.anchor = GridBagConstraints.CENTER;

				Choice choice = new Choice();

				Vector eList =
					lookupDefaultEntryList(fi
					.getFieldExpression());

				for (int k = 0; k < eList.size(); k++) {
					choice.add((String) eList.elementAt(k));
				}

				fi.setFilterObj(choice);

				gl.setConstraints(choice, c);
				fpan.add(choice);
			}

			if (fi.getObjType() == FilterItem.ENTRY_LIST_BOX) { // entry list
				c.gridwidth = 1;
				c.gridheight = 1;

				c.gridx = 1;
				c.gridy = i;
				c.anchor = GridBagConstraints.CENTER;
				c.fill = GridBagConstraints.BOTH;

				EntryList entry = new EntryList(fi.getFilterLabel());

				Vector eList =
					lookupDefaultEntryList(fi
					.getFieldExpression());

				String[] aList = new String[eList.size()];

				for (int k = 0; k < eList.size(); k++) {
					aList[k] = (String) eList.elementAt(k);
				}

				entry.setList(aList);
				fi.setFilterObj(entry);

				gl.setConstraints(entry.getEntryPanel(), c);
				fpan.add(entry.getEntryPanel());
			}
		}
		return fpan;
	}

	/**
	 * Returns the value of the first entry that getEntryList collects from fe, or an empty string
	 * when none is collected.
	 */
	public String lookupDefaultValue(FieldExpression fe) {
		int pos = 0;

		Vector new_list = new Vector();

		fe.getEntryList(fe, new_list);
		if (new_list.size() >= 1) {
			if (pos > new_list.size()) {
				return "";        // return something..
			}
			FieldExpression ep = (FieldExpression)
			new_list.elementAt(pos);

			return ep.get_value();      // pull a default val
		}
		return "";
	}

	/**
	 * Returns the entry list of the first collected entry, or null when none is collected.
	 */
	public Vector lookupDefaultEntryList(FieldExpression fe) {
		int pos = 0;
		Vector new_list = new Vector();

		fe.getEntryList(fe, new_list);
		if (new_list.size() >= 1) {
			if (pos > new_list.size()) {
				return null;
			}
			FieldExpression ep = (FieldExpression)
						new_list.elementAt(pos);
			return ep.get_entry_list();
		}
		return null;
	}

	/**
	 * Creates a grid per event type in the same cell of evpan; eventGrid ends up as the last one
	 * created.
	 */
	public void layoutEventTable(Panel evpan) {
		Vector eventList = rc.getEventList();
		EventType et = null;
		int i;

		GridBagLayout gl = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();

		evpan.setLayout(gl);

		// create an event grid for each event category
		for (i = 0; i < eventList.size(); i++) {
			et = (EventType) eventList.elementAt(i);

			layoutEventGrid(et, et.getMaxLoadCount());

			c.fill = GridBagConstraints.BOTH;
			c.weightx = 100.0;
			c.weighty = 100.0;
			c.gridx = 0;
			c.gridy = 0;
			c.gridwidth = 6;
			c.gridheight = 1;

			gl.setConstraints(eventGrid, c);
			evpan.add(eventGrid);
		}
	}

	public void scrollBegin(JCScrollEvent e) {
		int direction = e.getDirection();
		Table  source;
		Component scc;

		scc = e.getScrollbar().getComponent();
		source = (Table) (scc.getParent());
	}

	/**
	 * When a scroll ends in direction 1, loads the pages now on screen; the grid is found as the
	 * parent of the scrollbar's component, and other directions are ignored.
	 */
	public void scrollEnd(JCScrollEvent e) {
		int direction = e.getDirection();
		EventGrid source;
		Component scc;

		scc = e.getScrollbar().getComponent();
		source = (EventGrid) (scc.getParent());

		if (source == null || direction != 1) {
			return;
		}
		updateEventGridData(source);
	}

	/**
	 * Updates event data on current page(s) 
	 * @param eg The event grid to update
	 */
	protected void updateEventGridData(EventGrid eg) {
		// Requests every page touched by the visible rows, with page index = row / pageSize. With
		// top row 150, bottom row 230 and pages of 100, pages 1 and 2 are requested. requestPages
		// replaces any pages still queued from earlier scrolls.
		int nVisible;
		int	pageSize;
		int	firstPage, lastPage, topRow, lastRow;

		if (eg == null) {
			return;
		}

		if (eg.getNumRows() == 0) {
			return;
		}

		nVisible = eg.getVisibleRows();
		topRow = eg.getTopRow();
		lastRow = eg.getBottomRow();

		pageSize = ec.getPageSize();

		firstPage = topRow / pageSize;
		lastPage  = lastRow / pageSize;
		if (lastPage < firstPage) lastPage = firstPage;

		Debug.println(Debug.INFORMATION,
			 "  ** scroll row: loading pages " + firstPage + 
			 " to " + lastPage);
		Debug.println(Debug.INFORMATION,
			 "  ** scrollRow=" + topRow + " lastRow=" + lastRow + 
			 " nVisible=" + nVisible);

		// request every page that is visible
		Vector tv;

		tv = new Vector(lastPage - firstPage + 1);
		for (int i = firstPage; i <= lastPage; i++) {
			tv.addElement(new Integer(i));
		}

		requestPages(tv);

		Debug.println(Debug.INFORMATION, "  ** scroll row: " + topRow);
	}

	/**
	 * True when a selected range overlaps row across all columns or covers it in its row range.
	 */
	boolean isSelected(int row) {
		Vector v;
		int i;
		JCCellRange cr;

		v = eventGrid.getSelectedCells();

		if (v == null) {
			return false;
		}

		cr = new JCCellRange(row, 0, row, Integer.MAX_VALUE);

		for (i = 0; i < v.size(); i++) {
			JCCellRange t;
			t = (JCCellRange) v.elementAt(i);

			if (t.overlaps(cr)) {
				return true;
			} else if (t.inRowRange(row)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Maps the clicked column to a field ID, sends REQUEST_SORT_FIELD with the new order and
	 * updates the grid's sort indicator. A spanned field answers to both of its columns: for sev
	 * (spanned) and node, columns 0 and 1 select sev and column 2 selects node. col is then
	 * normalised to the field's first column, so the same-column test matches either click.
	 */
	protected void doSort(int targcol) {
		int col = targcol;
		String StringToken = null;

		Vector eventList = rc.getEventList();

		int i, k;

		for (i = 0; i < eventList.size(); i++) {
			Vector fieldList = ((EventType)eventList.elementAt(i)).getFieldList();

			FieldItem fi = null;
		       	int offset = 0;	// col offset for spanned fields

			for (k = 0; k < fieldList.size(); k++) {
				fi = (FieldItem) fieldList.elementAt(k);
				boolean spanned = fi.isSpanned(rc);

				if(k + offset == col ||
				   (spanned && (k + offset == (col - 1))) ) {
					StringToken = fi.getFieldID();
					col = (k + offset);
					break;
				} else if (spanned) {
					offset++;
				}
			}
		}

		// Saved selection and focus effects are dropped, since they refer to the row order before
		// the sort.
		effectsCache.clear();
		// send sort command
		StringBuffer cmd = new StringBuffer(
		OvWWWipc.ipcToString(OvWWWipc.REQUEST_SORT_FIELD) +
		" " + thID  + " ");

		// toggle the sort order, update the column labels
		boolean origAscending = eventGrid.getSortAscending();
		int origCol = eventGrid.getSortColumn();
		String origDirection = origAscending ?
				"ascending" : "descending";
		// A different column starts with defaultSortDirection; a first click on node sends "<code>
		// <thID> 1 node".
		int newSortCode = defaultSortDirection;
		boolean newAscending;

		if (origCol == col) {
			// same column clicked again: reverse the order
			newAscending = !origAscending;
			newSortCode = newAscending ?
				SORT_CODE_ASCENDING :
				SORT_CODE_DESCENDING;
		} else {
			newAscending = (newSortCode == SORT_CODE_ASCENDING);
		}

		String newDirection = newAscending ?
				"ascending" : "descending";

		// send the sort order code

		cmd.append(newSortCode);

		// update the colheading
		eventGrid.setSortColumn(col);
		eventGrid.setSortAscending(newAscending);

		cmd.append(" " + StringToken);
		sendMessage(cmd.toString());
		Debug.println(Debug.INFORMATION,
			"  +-- REQUEST_SORT_FIELD " +
				newDirection + " on " + StringToken);
	}

	/**
	 * Only state change 1 on row -1 is refused; all other select events are left as they are.
	 */
	public void selectBegin(JCSelectEvent e) {
		int row = e.getRow();
		int col = e.getColumn();

		Debug.println(Debug.INFORMATION, "  ** select row: " + row);

		if (e.getStateChange() == 1) {
			// disallow this selection on the row heading (row -1)
			if (row == -1) { 
				e.setAllowSelection(false);
				return;
			}
		} else if (e.getStateChange() == 2) {
		}
	}

	public void selectEnd(JCSelectEvent e) {
	}

	/**
	 * Only the first column of the sort event is used.
	 */
	public void sort(JCSortEvent e) {
		int[] cols = e.getColumns();

		doSort(cols[0]);
	}

	/**
	 * Adjusts traversal. A target beyond the last event row is clamped to it. For DOWN onto row 0,
	 * or UP from row 0, the column is kept; for RIGHT onto column 0, or LEFT from column 0, the
	 * row is kept. POINTER moves within range are left unchanged.
	 */
	public void traverseCell(JCTraverseCellEvent e) {
		int lastRow = getEventCount() - 1;
		int nextRow = e.getNextRow();
		int nextCol = e.getNextColumn();
		int row = e.getRow();
		int col = e.getColumn();
		String type = e.getParam();

		if (type == null) {
			type = "";
		}

		if (nextRow > lastRow) {
			e.setNextRow(lastRow);
		} else if (type.equals("POINTER")) {

		} else if ((nextRow == 0 && type.equals("DOWN"))
			|| (row == 0 && type.equals("UP"))) {
			e.setNextColumn(col);
		} else if ((nextCol == 0 && type.equals("RIGHT"))
			|| (col == 0 && type.equals("LEFT"))) {
			e.setNextRow(row);
		}
	}

	// Create and configure the event grid.
	public void layoutEventGrid(EventType et, int maxLines) {
		// Creates the grid and its effects cache, with one column per field plus an extra one per
		// spanned field. A spanned field's first column gets a span and alignment 4 and carries
		// the header label, while the following column takes alignment 3. A hidden field's column
		// gets zero pixel width. Last, this browser registers for the grid's scroll, select, sort
		// and traverse events.
		eventGrid = new EventGrid();
		effectsCache = new EGEffectsCache(eventGrid);
		eventGrid.freeze(true);

		int spannableFields = et.getSpannedFieldCount(rc);
		int requiredColumns = et.getFieldCount() + spannableFields;

		eventGrid.setNumColumns(requiredColumns);

		JCCellRange cr;
		FieldItem fi;
		Vector fieldList;
		int i;

		final int lastRow = Integer.MAX_VALUE;
		int offset = 0;
		int col;
		fieldList = et.getFieldList();

		for (i = 0; i < fieldList.size(); i++) {
			col = i + offset;
			eventGrid.setHeaderAlignment(col, 3);

			fi = (FieldItem) fieldList.elementAt(i);
			if (fi.isUUID()) {
				// uuidColumnIndex is the field's first column.
				uuidColumnIndex = col;
			}

			cr = new JCCellRange(0, col, lastRow, col);

			if (fi.isSpanned(rc)) {
				eventGrid.setColumnSpan(col, 1);
				eventGrid.setAlignment(cr, 4);
				offset++;

				// the remaining settings apply to the next column
				cr = new JCCellRange(0,col+1,lastRow,col+1);
			}

		eventGrid.setAlignment(cr, 3);
			eventGrid.setHeaderLabel(col, fi.getFieldLabel());

			if (fi.isHidden()) {
				eventGrid.setColumnPixelWidth(col, 0);
			}
		}
		eventGrid.addScrollListener(this);
		eventGrid.addSelectListener(this);
		eventGrid.addSortListener(this);
		eventGrid.addTraverseCellListener(this);
		eventGrid.freeze(false);
	}


	// When a new event page is received, the page is marked valid and
	// the next queued page (if any) is requested.
	protected void pageReceived() { 
		// update the page state
		if (currentPageRequest != null) {
			// Called by readEventLine after a page's last line. It marks the in-flight page valid
			// and clears currentPageRequest. Then, holding the queue's lock, it drops that page
			// from the queue and starts the next queued page.
			DataPage page = ec.getPage(currentPageRequest);
			page.setValid();
		}

		Integer request = currentPageRequest;

		currentPageRequest = null;

		// remove current page request from pending queue.
		// If more pages are waiting, then get next page
		synchronized(pageRequests) {
			if (request != null) {
				int index = pageRequests.indexOf(request);
				if (index != -1) {
					pageRequests.removeElement(request);
				}
			}

			if (!pageRequests.isEmpty()) {
				getNextQueuedPage();
			}
		}
	}

	// If no other page requests are active, then get the
	// next queued page.

	protected void getNextQueuedPage() {
		// Does nothing while a page is in flight, so at most one page request is outstanding;
		// otherwise it takes the head of the queue and passes it to getPage, which loads it only
		// if it is still invalid.
		Integer request = null;

		if (currentPageRequest != null) {
			return;
		}

		// check queued items for new page request
		synchronized(pageRequests) {
			if (!pageRequests.isEmpty()) {
				request = (Integer) pageRequests.firstElement();
				pageRequests.removeElementAt(0);
			}
		}

		// result will be non-null if there are queued requests
		if (request != null) {
			getPage(request);
		}
	}

	// Request the specified page if it is not yet loaded.
	public void getPage(int page) {
		// A page the cache does not have (getPage returns null), or one already valid, is ignored.
		Debug.println(Debug.INFORMATION, "* load page: " + page);

		DataPage dp = ec.getPage(page);
		Integer pageKey = new Integer(page);

		if (null == dp) return;

		if (pageNeedsLoad(dp)) {
			addPageRequest(dp, pageKey);
		}
	}

	/**
	 * Marks the page as in flight, starts busy feedback and sends the request; the server numbers
	 * pages from 1, so index 2 is sent as 3. readEventLine ends the busy state once all the page's
	 * lines have arrived.
	 */
	protected void loadPage(Integer pageRequest) {
		String req;

		currentPageRequest = pageRequest;
		int ppage = pageRequest.intValue();

		Debug.println(Debug.INFORMATION, "BUSY(" + ppage + " ON)!!");
		busyCursor();

		Debug.println(Debug.INFORMATION,
			"* page fault - requesting page: " + ppage);
		req = requestPagenoString +
			" " + (ppage+1);

		Debug.println(Debug.INFORMATION, "  +-- REQUEST_PAGENO " + (ppage + 1));
		sendMessage(req);
	}

	/**
	 * True only for an existing page not yet marked valid.
	 */
	protected boolean pageNeedsLoad(DataPage dp) {
		int pno;
		boolean load = false;

		if (null != dp && !dp.isPageValid()) {
			load = true;
		}

		pno = (dp == null) ? -1 : dp.getPageNumber();

		return load;
	}

	/**
	 * With a page in flight, an unqueued page goes to the head of the queue and a queued one stays
	 * where it is. Because requestPages adds pages in ascending order, the queue ends up highest
	 * page first: pages 1, 2 and 3 requested while another page loads give [3, 2, 1].
	 */
	protected void addPageRequest(DataPage dp, Integer index) {
		if (pageNeedsLoad(dp)) {
			int posn;
			int page;

			page = index.intValue();

			if (currentPageRequest != null) {
				posn = pageRequests.indexOf(index);
				if (0 == posn ) {
					;
				} else if (posn > 0) {
					;
				} else if (posn < 0)  {
					pageRequests.insertElementAt(index, 0);
				}
			} else {
				// This branch runs only when nothing is loading (getNextQueuedPage has just taken
				// the page off the queue), so the page is sent at once.
				loadPage(index);
				dp.setRequested();
			}
		}
	}

	/**
	 * Replaces the queue with the given pages under its lock. If nothing is in flight, the first
	 * page needing a load is sent at once and the rest are queued; for pages 1, 2 and 3 that sends
	 * 1 and leaves [3, 2].
	 */
	public void requestPages(Vector pageValues) {
		synchronized(pageRequests) {
			pageRequests.removeAllElements();

		  	for(int pi = 0, pe = pageValues.size(); pi < pe; pi++) {
				Integer page = (Integer) pageValues.elementAt(pi);
				int p = page.intValue();
				DataPage dp = ec.getPage(p);
				addPageRequest(dp, page);
			}
		}
	}

	/* Convert the current filter settings into an IPC format filter string */
	public void buildFilterCommand() {
		// Encodes the dialog widgets into filterString and filterList, ending each attribute with
		// PAD_CHAR. A checked box gives its ID, a text field gives ID=text (ID= when empty), and a
		// date gives ID, operator and time (ALL becomes >0). A pull-down gives ID=selection, and
		// an entry list gives ID=count, with one REQUEST_FILTERLIST_ITEM message per entry added
		// to filterList. Unchecked boxes are left out of both the string and the attribute count.
		String old_filterString = filterString;
		String old_filterList = filterList.toString();
		int nAttr = 0;
		StringBuffer sb = new StringBuffer();
		TextField tf;
		TimeDateEntry tde;
		Choice ch;
		EntryList el;

		filterList.removeAllElements();

		Vector eventList = rc.getEventList();
		EventType et = null;
		int i, j, k;

		// search for appropriate event list
		for (i = 0; i < eventList.size(); i++) {
			et = (EventType) eventList.elementAt(i);

			Vector filterGroupList = et.getFilterGroupList();
			FilterGroup fg = null;

			for (j = 0; j < filterGroupList.size(); j++) {
				fg = (FilterGroup) filterGroupList.elementAt(j);

				Vector filterItemList = fg.getFilterItemList();
				FilterItem fi = null;

				for (k = 0; k < filterItemList.size(); k++) {
					fi = (FilterItem) filterItemList.elementAt(k);

					switch (fi.getObjType()) {
					case FilterItem.SELECT_BOX: // boolean
						// only checked items are sent
						if(((Checkbox) fi.getFilterObj())
						.getState() == true) {
							sb.append(fi.getFilterID()+"\007");
							nAttr++;
						}
						break;

					case FilterItem.ENTRY_BOX: // text
						tf = (TextField) fi.getFilterObj();
						if (!tf.getText().equals("")) {
							sb.append(fi.getFilterID()+"=" +
							tf.getText() + "\007");
							nAttr++;
						} else {
							sb.append(fi.getFilterID()+"=" + "\007");
							nAttr++;
						}
						break;

					case FilterItem.ENTRY_DATE_BOX: // time
						sb.append(fi.getFilterID());
						tde = (TimeDateEntry) fi.getFilterObj();
						switch (tde.getCompareOp()) {
                                                        case TimeDateEntry.ALL:
                                                                sb.append(">0");
                                                                break;
                                                case TimeDateEntry.LT:
                                                        sb.append("<" +
                                                        tde.gettime_t());
                                                        break;
                                                case TimeDateEntry.LTE:
                                                        sb.append("<=" +
                                                        tde.gettime_t());
                                                        break;
                                                case TimeDateEntry.EQ:
                                                        sb.append("=" +
                                                        tde.gettime_t());
                                                        break;
                                                case TimeDateEntry.NE:
                                                        sb.append("!=" +
                                                        tde.gettime_t());
                                                        break;
                                                case TimeDateEntry.GTE:
                                                        sb.append(">=" +
                                                        tde.gettime_t());
                                                        break;
                                                case TimeDateEntry.GT:
                                                        sb.append(">" +
                                                        tde.gettime_t());
                                                        break;
                                                default:
							Debug.println(Debug.ERROR, "Error with comparison operator defaulting to ALL");
							sb.append(">0");
							break;
						}
						sb.append("\007");
						nAttr++;
						break;

					case FilterItem.ENTRY_PULLDOWN_BOX: // choice
						sb.append(fi.getFilterID()+"=");
						ch =  (Choice) fi.getFilterObj();
						sb.append(ch.getSelectedItem()+"\007");
						nAttr++;
						break;

					case FilterItem.ENTRY_LIST_BOX: // entry list
						sb.append(fi.getFilterID()+"=");
						el =  (EntryList) fi.getFilterObj();

						String[] aList = el.getList();
						sb.append(aList.length);

						for (int l=0; l < aList.length; l++) {
							filterList.addElement(
							OvWWWipc.
							ipcToString(OvWWWipc.REQUEST_FILTERLIST_ITEM)
							+" "+fi.getFilterID()
							+" "+aList[l]);
						}

						sb.append("\007");
						nAttr++;
						break;
					default:
						Debug.println(Debug.ERROR, "Error: unknown object type in buildFilterCommand().");
						break;
					}
				}
			}
			// The message is REQUEST_UI_DATA, the page size, the attribute count and the
			// attributes. For example, a checked box crit and node=abc with page size 100 give
			// "<code> 100 2 crit<PAD>node=abc<PAD>". It is rebuilt per event type from all the
			// attributes gathered so far.
			filterString =
				new StringBuffer(
				OvWWWipc.
				ipcToString(OvWWWipc.REQUEST_UI_DATA) + " " +
				et.getMaxLoadCount() + " " + nAttr + " " +
				sb.toString()).toString();

			// note whether the filters differ from the previous ones
			if (old_filterString != null &&
				old_filterList != null) {
				if(old_filterString.equals(filterString) &&
					old_filterList.
					equals(filterList.toString())
					== true) {
					Debug.println(Debug.INFORMATION, "* FILTERS UNchanged.");
					filters_changed = false;
				} else {
					Debug.println(Debug.INFORMATION, "* FILTERS changed.");
					filters_changed = true;
				}
			} else {
				// The first build has no previous filter to compare against and counts as
				// unchanged.
				filters_changed = false;
				Debug.println(Debug.INFORMATION, "* NO original filters.");
			}
		}
	}

	/**
	 * Splits one trimmed filter token into ID, operator run and value. s_op is the position of the
	 * first of = ! < >, and e_op the first non-operator character after it: for "sev>=5", s_op is
	 * 3 and e_op is 5, giving "sev", ">=" and "5". An empty operator or value comes back as null,
	 * and a token with no operator characters is all ID.
	 */
	public String parseFilter(String output, int mode) {
		int e_op = 0;
		int s_op = 0;

		output = output.trim();

		for (int i = 0; i < output.length(); i++) {
			if ((output.charAt(i) == '=') ||
				(output.charAt(i) == '!') ||
				(output.charAt(i) == '<') ||
				(output.charAt(i) == '>')) {
				s_op = i;
				break;
			}
		}

		if (s_op == 0) s_op = output.length();

		for (int i = s_op; i < output.length(); i++) {
			if ((output.charAt(i) != '=') &&
				(output.charAt(i) != '!') &&
				(output.charAt(i) != '<') &&
				(output.charAt(i) != '>')) {
				e_op = i;
				break;
			}
		}

		if (e_op == 0) e_op = output.length();

		switch (mode) {
		case PARSE_FILTERID:
			return output.substring(0, s_op);

		case PARSE_OPERATOR:
			String s = output.substring(s_op, e_op);
			if (s.length() == 0) {
				return null;
			} else {
				return output.substring(s_op, e_op);
			}

		case PARSE_VALUE:
			String val = output.substring(e_op, output.length());
			if (val.length() == 0) {
				return null;
			} else {
				return output.substring(e_op,
							output.length());
			}
		}

		Debug.println(Debug.ERROR, "Unknown portion value: " + mode);
		return output;
	}

	/**
	 * Sets the dialog widgets back to the state encoded in a filter message built by
	 * buildFilterCommand, with filterAttributes holding its entry-list messages. All checkboxes
	 * are first unchecked, because only checked ones appear in the message; then each attribute is
	 * matched by filter ID and applied to the widget.
	 */
	public void parseFilterCommand(String PSIfilterString,
					Vector filterAttributes) {

		StringTokenizer st = new StringTokenizer(PSIfilterString);

		st.nextToken();    //FILTER CMD
		st.nextToken();    //events/page
		int attributes = ((new Integer(st.nextToken())).intValue());

		// Clear filter equivalents
		Vector eventList = rc.getEventList();
		EventType et = null;
		int i, j, k;

		for (i = 0; i < eventList.size(); i++) {
			et = (EventType) eventList.elementAt(i);

			Vector filterGroupList = et.getFilterGroupList();
			FilterGroup fg = null;

			for (j = 0; j < filterGroupList.size(); j++) {
				fg = (FilterGroup) filterGroupList.elementAt(j);

				Vector filterItemList = fg.getFilterItemList();
				FilterItem fi = null;

				for (k = 0; k < filterItemList.size(); k++) {
					fi = (FilterItem) filterItemList.elementAt(k);

					switch (fi.getObjType()) {
					case FilterItem.SELECT_BOX: // boolean
						((Checkbox) fi.getFilterObj())
							.setState(false);
						break;
					default:
						Debug.println(Debug.INFORMATION, "* No processing to be done: " + fi.getFilterID());
						break;
					}
				}
			}
		}


		// Now set the filters that were persisted
		while (attributes-- > 0) {
			// Switching the delimiter to PAD_CHAR makes the first token include the space after
			// the count; parseFilter trims it off.
			String token = st.nextToken(PAD_CHAR);

			String fid = parseFilter(token, PARSE_FILTERID);

			Debug.println(Debug.INFORMATION, "* parsing filter ID = " + fid);

			for (i = 0; i < eventList.size(); i++) {
				et = (EventType) eventList.elementAt(i);

				Vector filterGroupList =
				    et.getFilterGroupList();
				FilterGroup fg = null;

				for (j = 0; j < filterGroupList.size(); j++) {
					fg = (FilterGroup)
					filterGroupList.elementAt(j);

					Vector filterItemList =
					    fg.getFilterItemList();

					FilterItem fi = null;

					for (k=0; k < filterItemList.size(); k++) {
						fi = (FilterItem)
						filterItemList.elementAt(k);
						if (fi.getFilterID()
							.equals(fid)) {
							switch(fi.getObjType()) {
							case FilterItem.ENTRY_BOX: // text
								TextField tf = (TextField) fi.getFilterObj();
								String val = parseFilter(token, PARSE_VALUE);
								if (val == null) {
									tf.setText("");
								} else {
									tf.setText(val);
								}
								break;
							case FilterItem.SELECT_BOX: // boolean
								((Checkbox) fi.getFilterObj())
									.setState(true);
								break;
							case FilterItem.ENTRY_DATE_BOX: // time
								TimeDateEntry tde =(TimeDateEntry) fi.getFilterObj();
								String op = parseFilter(token, PARSE_OPERATOR);
								String gt_t = parseFilter(token, PARSE_VALUE);
								if (op.equals(">")) {
									tde.setCompareOp(TimeDateEntry.GT);
								} else if (op.equals("<")) {
									tde.setCompareOp(TimeDateEntry.LT);
								} else if (op.equals("=")) {
									tde.setCompareOp(TimeDateEntry.EQ);
								} else if (op.equals("!=")) {
									tde.setCompareOp(TimeDateEntry.NE);
								} else if (op.equals(">=")) {
									tde.setCompareOp(TimeDateEntry.GTE);
								} else if (op.equals("<=")) {
									tde.setCompareOp(TimeDateEntry.LTE);
								}

								// A zero time with > is how buildFilterCommand writes the ALL
								// operator, so that combination maps back to ALL.
								if (!gt_t.equals("0")) {
						        	tde.settime_t(new Long(gt_t));
								} else {
                                                    		if (op.equals(">")) {
                                                        		tde.setCompareOp(TimeDateEntry.ALL);
                                                     		}
								}
								break;
							case FilterItem.ENTRY_PULLDOWN_BOX: // choice
								Choice ch = (Choice) fi.getFilterObj();
								String sel = parseFilter(token, PARSE_VALUE);
								if (sel != null) {
									ch.select(sel);
								}
								break;
							case FilterItem.ENTRY_LIST_BOX: // entry list
								EntryList el = (EntryList) fi.getFilterObj();
								// The list is rebuilt from every message in filterAttributes,
								// whatever its filter ID. Each message skips its command code and
								// filter ID, and the remaining text after its leading space
								// becomes one entry; for example, "<code> hosts alpha" gives
								// alpha.
								if (filterAttributes.size() > 0) {
									el.clearList();
									String [] nvpairs = new String[filterAttributes.size()];
									for (int l = 0; l < filterAttributes.size(); l++) {
										StringTokenizer fs = new StringTokenizer((String)filterAttributes.elementAt(l));
										fs.nextToken();
										fs.nextToken();
										nvpairs[l] = fs.nextToken(PAD_CHAR).substring(1);
									}
									el.setList(nvpairs);
								}
								break;
							default:
								break;
							}
							// only the first matching item in a group is set
							break;
						}
					}
				}
			}
		}
	}
}
