package hp.ov.jalarm;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Panel;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;
import java.util.Vector;

import jclass.bwt.JCOutlinerFolderNode;
import jclass.bwt.JCOutlinerNode;

/**
 * Fetches the events that contribute to one event (by uuid) from the PSI service and lays them out
 * as an outliner tree.
 */
public class ReadContrib extends Applet {
    protected String  dduuid        = null;
    protected String  ddhostname    = null;
    protected int     ddport        = 0;
    protected ReadConfig rc         = null;
    protected Panel   ddpanel       = null;
    protected FieldWidthInfo fieldInfo  = null;

    // constructor required for Applet
    public ReadContrib() {
    }


    /**
     * new_info is not stored here; fieldInfo stays null until setFieldWidths or getFieldWidths
     * sets it.
     */
    protected ReadContrib(String uuid, String hostname, int port, ReadConfig new_rc, FieldWidthInfo new_info) {
        rc = new_rc;
	dduuid = uuid;
	ddhostname = hostname;
        ddport = port;
    }

    public ReadContrib(ReadConfig new_rc, FieldWidthInfo new_info, String new_uuid, String ipcHostName, int port) {
	this(new_uuid, ipcHostName, port, new_rc, new_info);

	// Builds the panel during construction, so the network round trip happens here; a failed
	// connection leaves ddpanel null.
	ddpanel = buildContribEventsTable();
    }


    public Panel getPanel() {
	return ddpanel;
    }


    public void setFieldWidths(FieldWidthInfo defaultFieldWidths) {
	fieldInfo = defaultFieldWidths;
    }


    /**
     * Width 0 hides a column. "default" covers field ids that are not listed here.
     */
    protected void getFieldWidths() {
	if (fieldInfo == null)  {
	    fieldInfo = new FieldWidthInfo();
	    fieldInfo.setWidth("fld_ack", 5);
	    fieldInfo.setWidth("fld_cor", 5);
	    fieldInfo.setWidth("fld_corr", 5);
	    fieldInfo.setWidth("fld_sev", 12);
	    fieldInfo.setWidth("fld_date", 30);
	    fieldInfo.setWidth("fld_src", 25);
	    fieldInfo.setWidth("fld_desc", 60);
	    fieldInfo.setWidth("fld_num", 0);		// hidden
	    fieldInfo.setWidth("fld_catg", 0);		// hidden (by default)
	    fieldInfo.setWidth("fld_timet", 0);		// hidden
	    fieldInfo.setWidth("default", 10);
	}
    }


    /**
     *  buildContribEventsTable()
     *
     */
    public EventTree buildContribEventsTable() {

        Connection conn = null;
	PrintWriter out = null;
        BufferedReader in = null;
	Vector contribList = new Vector();	/* contributing events */

        Debug.println (2, "ReadContrib Opening connection to ["+ddhostname+":<"
		       +ddport + ">]");
        conn = OvWWWutil.connectPSI(ddhostname, ddport, false, null);
	if (conn == null) {
	    return null;
        }
	out = conn.getOutputStream();
	in = conn.getInputStream();

        String REQUEST_STR = OvWWWipc.ipcToString(OvWWWipc.REQUEST_CONTRIB_EVENTS);
        String REPLY_STR = OvWWWipc.ipcToString(OvWWWipc.RETURN_CONTRIB_EVENTS);

        // Ask for the contributing events of a specific event (uuid) from PSI interface 
        String detailsCmd = REQUEST_STR; 
        // The request line is "<request code> 0 <uuid>".
        String detailsData = "0 ";
        String detailsMsg = null;
        String detailsReply;
        detailsMsg = detailsCmd + ' ' + detailsData + dduuid;
        Debug.printMessageString(Debug.INFORMATION, "RC Sending REQUEST_CONTRIB_EVENTS :" + detailsMsg);

        out.println( detailsMsg );

        try {
            // There should be a formal protocol here! Read the response. 
            detailsReply = in.readLine();
            Debug.printMessageString(Debug.INFORMATION, "RC Received :" + detailsReply);

	    StringTokenizer  tok = new StringTokenizer(detailsReply);
	    // A missing or empty reply line throws, and no tree is built.
	    String reply_cmd = tok.nextToken();

	    if (reply_cmd.equals(REPLY_STR)) {

		int numberOfContributes = Integer.parseInt(tok.nextToken());
		Debug.println(Debug.INFORMATION, "RC Expect count = " + numberOfContributes);
		// Reads the announced count of lines, or those that arrive before the end of stream.
		for (int i = 0; i < numberOfContributes; i++) { 
		    String line = in.readLine(); 
		    Debug.printMessageString(Debug.INFORMATION, i+") RC Received :" + line); 
		    if (line == null) break;
		    contribList.addElement(line);
		}
	    } else {
		Debug.println(Debug.ERROR, "Error: unexpected command '"+reply_cmd+"' "+
			      "returned.");
	    }

            Debug.println(Debug.INFORMATION, "ReadContrib Closing connection to ["+ddhostname+":<"
			  +ddport+">]");
            // Closed only on the normal path. After an IOException the connection is left open.
            conn.closeConnection();
        } catch (Exception e) {
            Debug.println(Debug.ERROR, "Exception message caught: " + e);
	    return null;
        }

	return layoutTree(contribList);
    }


    protected int getColumnWidth(String fid) {
	if (fieldInfo == null) getFieldWidths();
	return fieldInfo.getWidth(fid);
    }


    /**
     *  return a Panel containing the contributing events for the event
     */

    public EventTree layoutTree(Vector contribList) {
	EventTree tree = null;
        //
        // Assign an event type to each event for presentation purpose
        //
        Vector m_event_list = rc.getEventList();         // array of EventType
        // The tree is laid out for the first event type, the one parseEventData reads the events
        // with. An empty event list returns null.
        for(int i=0; i<m_event_list.size() && tree == null; i++) {
	    EventType et = (EventType)m_event_list.elementAt(i);

	    int numberNormalFields = et.getFieldCount();		// how many fields
	    int numberOfColumns = numberNormalFields +
		et.getSpannedFieldCount(rc); // how many columns in the table
		
	    // add one extra column for the tree
	    tree = new EventTree(numberOfColumns+1);

	    //
	    //  set column ids
	    //
	    int field_no = 0;

	    String[] columnIDs = new String[numberOfColumns+1];
	    columnIDs[field_no] = null;					// tree
	    int [] defaultColumnWidths = new int[numberOfColumns+1];
	    // VARIABLE marks the tree column to take the remaining width.
	    defaultColumnWidths[field_no] = EventTree.VARIABLE;		// tree column uses all remaining width

	    int[] spanned_cols = new int[numberOfColumns+1];
	    for (int ii = 0; ii < numberOfColumns+1; ii++) spanned_cols[ii] = 0;

	    int offset = 1;
	    int extra_width = 2;		// +/- 2 pixels for left and right
	    int margin_width = 10;		// +/- 5 pixels for left and right
	    for (int k = 0; k < numberNormalFields; k++) {
		tree.setColumnRightMargin(k, margin_width);		// add margin
		field_no = k + offset;	// # of fields (+1 for tree)

		FieldItem fi = (FieldItem)et.getFieldList().elementAt(k);
		// A spanned field takes two columns. The first is a 24 + 2*2 = 28 wide slot marked in
		// spanned_cols, and the following columns shift by one through offset.
		if (fi.isSpanned(rc)) {
		    defaultColumnWidths[field_no] = 24 + 2 * extra_width;
		    spanned_cols[field_no] = 1;		// note column width must be bigger
		    offset++;				// need another column !
		    columnIDs[k+offset] = null;		// that second column
		    spanned_cols[k+offset] = 0;		// not itself spanned
		}
		columnIDs[field_no]  = fi.getFieldLabel();

		int col_width = getColumnWidth(fi.getFieldID());
		if (fi.isHidden()) col_width = 0;
		// Positive widths are stored negated and 0 stays 0, so each spanned field's width goes to
		// its second column.
		defaultColumnWidths[k+offset] = (col_width>0 ? -col_width:col_width);
	    }

	    tree.setColumnWidths(defaultColumnWidths, spanned_cols);
	    tree.setColumnLabels( columnIDs );

	    populateTree(tree, et.getFieldList(), contribList);
	}

	return(tree);
    }


    //
    class TreeRowDef {
	int  level;
	boolean expands;
	boolean isExpanded;
	JCOutlinerNode node;
    }


    /**
     *  Part two - layout the table by populating the JCTable
     */
    public void populateTree(EventTree tree, Vector FieldItems, Vector list) {
	if (tree == null) 	return;
	if (FieldItems == null) 	return;
	if (list == null) 	return;

	if (list.size() < 1) return;

	int nrows = list.size();
	int i;
	TreeRowDef row_defs[] = new TreeRowDef[nrows];

	Vector table_data = new Vector(nrows);	// holds rows

	// first fill in basic row information:  level
	for (i=0; i<nrows; i++) {
	    row_defs[i] = new TreeRowDef();
	    String line = (String)list.elementAt(i);

	    StringTokenizer tok = new StringTokenizer(line);
	    // Each line starts with an ipc code and a level, then the event data. Every line gets its
	    // fields row, so table_data stays in line with row_defs; a line with a negative level
	    // is taken as level 0.
	    tok.nextToken(" ");					// ipc code
	    int level = OvWWWutil.getIntToken(tok, " ", -1);	// level

	    Vector fields = buildFieldVector(tok.nextToken(""), rc, FieldItems);
	    if (fields.size() > 0)
		table_data.addElement(fields);

	    if (level >= 0) {
		row_defs[i].level = level;
		row_defs[i].expands = false;
		// Only the first row starts expanded.
		row_defs[i].isExpanded = (i == 0);
		row_defs[i].node = null;
	    }
	}

	// build a simple tree.  An expandable node is one whose next
	//   level is lower than this node's.
	for (i=0; i<(nrows-1); i++) {
	    // A row is a folder when the next row is deeper; the last row never is.
	    row_defs[i].expands = (row_defs[i+1].level > row_defs[i].level);
	}

	if(false) {		// do we print the tree?
	    for (i=0; i<nrows; i++) {
		StringBuffer row = new StringBuffer();
		row.append("PT: "+i+" level="+row_defs[i].level+
			   " folder="+row_defs[i].expands+
			   " open="+row_defs[i].isExpanded);
		System.out.println(row.toString());
	    }
	}


	//  get all row data from table 
	Frame f = new Frame();
	f.addNotify();		// the enum dots are drawn into images, which needs a displayable frame
	JCOutlinerNode rootNode = null;		// top of tree
	for (i=0; i<nrows; i++) {
	    Vector fields = (Vector)table_data.elementAt(i);

	    /**
	     *  adjust fields, replacing local identifies with appropriate data,
	     *  eg. Enum fields identifies with Images 
	     */
	    int pos = 1;
	    for (int j=0; j<FieldItems.size(); j++) {
		FieldItem fi = (FieldItem)FieldItems.elementAt(j);

		if (fi.isSpanned(rc)) pos++;

		// The field index is offset by the leading prefix element plus one for each spanned field
		// seen so far.
		String field_value = (String)fields.elementAt(j+pos);
		if (fi.isEnumeration()) {
		    Color c = rc.lookupEnumColor(field_value);
		    Image dot = rc.lookupEnumImage(f, c, field_value);

		    int fpos = pos+j;
		    // With showText the image replaces the slot before the text rather than the text
		    // itself.
		    if (fi.showText()) fpos--;

		    fields.setElementAt(dot, fpos);
		}
	    }

	    JCOutlinerFolderNode folderNode = null;
	    // The parent is the nearest earlier folder row at a shallower level.
	    for (int l=i-1; l>=0; l--) {
		if (row_defs[l].expands && row_defs[l].level < row_defs[i].level) {
		    folderNode = (JCOutlinerFolderNode)row_defs[l].node;
		    break;
		}
	    }

	    JCOutlinerNode node;
	    if (row_defs[i].expands) {
		JCOutlinerFolderNode newFolder;
		if (folderNode != null) {
		    newFolder = new JCOutlinerFolderNode(fields, folderNode);
		} else { 
		    newFolder = new JCOutlinerFolderNode(fields, null);
		}
		// FOLDER_OPEN opens the folder and FOLDER_CLOSED closes it.
		newFolder.setState( row_defs[i].isExpanded ? EventTree.FOLDER_OPEN : EventTree.FOLDER_CLOSED );	// open : closed
		node = newFolder;
	    } else {
		if (folderNode != null) {
		    node = new JCOutlinerNode(fields, folderNode);
		} else { 
		    node = new JCOutlinerNode(fields);
		}
	    }
	    row_defs[i].node = node;
	    row_defs[i].node.setUserData( new Integer( i ) );
	    // Row 0 is taken as the root, so the first line must be the top event.
	    if (i == 0) rootNode = row_defs[i].node;

	    if (folderNode != null) folderNode.addNode(row_defs[i].node);
	}
	f.dispose();

	tree.setRootNode(rootNode);
    }


    /**
     *  build fields list from a line of Message Data
     */
    public Vector buildFieldVector(String list, ReadConfig rc, Vector FieldItems) {
	String prefix = "";			// none!
	Vector EventDetails = new Vector();

	OvWWWutil.parseEventData(list, rc, EventDetails);
	if (EventDetails.size() > 1) {
	    System.out.println("RC.buildFieldVector(): unexpected extra events ("+EventDetails.size()+")");
	}

	// there should only be one object in vector
	Vector fields = (Vector)EventDetails.elementAt(0);
	if (fields != null) {
	    fields.insertElementAt(prefix, 0);
	}
	return fields;
    }


}   /* end of class ReadContrib */
