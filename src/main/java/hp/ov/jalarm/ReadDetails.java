package hp.ov.jalarm;

import java.awt.Panel;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;

/**
 *  Class to handle the communication with the underlying
 *  psi daemon.  
 *
 */
class ReadDetails {
    /**
     * Field ids as sent in the "34 <id> <data>" reply lines; setField dispatches on them.
     */
    static final int EVENT_NAME = 0;
    static final int SEVERITY = 1;
    static final int SOURCES = 2;
    static final int EVENT_ID = 3;
    static final int EVENT_IDN = 4;
    static final int GENERIC_TNN = 5;
    static final int SPECIFIC_TN = 6;
    static final int SPECIFIC_TH = 7;
    static final int ENTERPRISE_ID = 8;
    static final int ENTERPRISE_IDN = 9;
    static final int OVW_OBJ_ID = 10;
    static final int EVENT_DESC = 11;
    static final int EVENT_UUID = 12;		// Unique Event ID
    static final int EVENT_CATEGORY = 13;

    DetailsDialog dd = null;

    /**
     *  creates a socket and connects to the PSI demon, requests the details
     *  of the event given by 'uuid' and reads one line per detail field.
     *
     */
    public ReadDetails(String uuid, String ipcHostName, int ipcPort) {
	try {
	    Connection conn = null;
	    conn = new PSIConnection(ipcHostName, ipcPort);

	    // At this point a valid connected socket has been created ...
	    Debug.println(Debug.INFORMATION, "ReadDetails Opened connection to ["+ipcHostName+":<" + 
			  ipcPort + ">]");

	    PrintWriter out = conn.getOutputStream();
	    BufferedReader in = conn.getInputStream();

	    // Create the details dialog that is used to display the received data. 
	    dd = new DetailsDialog();

	    // Now perform the request for event details and process the reply.
	    String detailsCmd = "33 "; 
	    String detailsData = "0 ";
	    String detailsMsg = detailsCmd + detailsData + uuid;
	    Debug.println(Debug.INFORMATION, "ReadDetails sending REQUEST_DETAILS :" + detailsMsg);
	    out.println( detailsMsg );
	    String field;
	    int field_id;

	    // There should be a formal protocol here! Read in the 14 fields 
	    // of data corresponding to this event ID. 
	    for (int i = 0; i < 14; i++) { 
		field = in.readLine(); 
		Debug.printMessageString(Debug.INFORMATION, "ReadDetails received: " + field);
		StringTokenizer tok = new StringTokenizer(field);

		// We assume that all lines begin with ip or ipc code.
		String code_str = tok.nextToken(); 
		if (code_str.equals("34")) {
		    field_id = Integer.parseInt( tok.nextToken() ); 
		    // Takes the rest of the line, so the text keeps its leading space.
		    field = tok.nextToken("\n");
		    setField( field_id, field ); 
		} else {
	            Debug.println(Debug.ERROR, "Error: unknown code - "+code_str);
		}
	    }

	    Debug.println (2, "ReadDetails Closing connection to ["+ipcHostName+":<" +ipcPort+">]");
	    conn.closeConnection();

	} catch (Exception e) {
	    Debug.println(Debug.ERROR, "ReadDetails Exception Message caught: " + e);
	}
    }


    /**
     *  Detail Dialog is a Panel that needs to be added to another container.
     */
    public Panel getPanel() {
	// null if the constructor failed before creating the dialog
	return (dd == null) ? null : dd.getPanel();
    }


    /**
     *  the given listener is ignored
     */
    public void setActionListener(ActionListener al) {
    }


    /**
     *  args represent the field ID and its associated data.  Some, the simple
     *  fields, go directly to the dialog for display.  The others require
     *  parsing.
     *
     */
    public void setField(int field_id,  String args) {
	Debug.println(Debug.INFORMATION, "setField field_id="+field_id+"");

	switch (field_id) {
	case EVENT_NAME: 
	    Debug.println(Debug.INFORMATION, "EVENT_NAME="+args+"");
	    dd.setEventName (args);
	    break;

	case SEVERITY: 
	    Debug.println(Debug.INFORMATION, "SEVERITY="+args+"");
	    dd.setSeverity (args);
	    break;

	case SOURCES: 
	    Debug.println(Debug.INFORMATION, "SOURCES="+args+"");
	    dd.setSources (args);
	    break;

	case EVENT_ID: 
	    Debug.println(Debug.INFORMATION, "EVENT_ID="+args+"");
	    dd.setEventID (args);
	    break;

	case EVENT_IDN: 
	    Debug.println(Debug.INFORMATION, "EVENT_IDN="+args+"");
	    dd.setEventIDNumeric (args);
	    break;

	case GENERIC_TNN: 
	    Debug.println(Debug.INFORMATION, "GENERIC_TNN="+args+"");
	    dd.setGenericTrapNameNumber (args);
	    break;

	case SPECIFIC_TN: 
	    Debug.println(Debug.INFORMATION, "SPECIFIC_TN="+args+"");
	    dd.setSpecificTrapNumber (args);
	    break;

	case SPECIFIC_TH: 
	    Debug.println(Debug.INFORMATION, "SPECIFIC_TH="+args+"");
	    dd.setSpecificTrapHex (args);
	    break;

	case ENTERPRISE_ID: 
	    Debug.println(Debug.INFORMATION, "ENTERPRISE_ID="+args+"");
	    dd.setEnterpriseID (args);
	    break;

	case ENTERPRISE_IDN: 
	    Debug.println(Debug.INFORMATION, "ENTERPRISE_IDN="+args+"");
	    dd.setEnterpriseIDNumeric (args);
	    break;

	case OVW_OBJ_ID: 
	    Debug.println(Debug.INFORMATION, "OVW_OBJ_ID="+args+"");
	    dd.setOvwObjID (args);
	    break;

	case EVENT_DESC: 
	    Debug.printMessageString(Debug.INFORMATION, "EVENT_DESC="+args+"");
	    StringBuffer sb = new StringBuffer(args.trim());
	    for (int i = 0; i < sb.length(); i++) {
		char c = sb.charAt(i);
		// Character 7 in the reply stands for a line break inside the description.
		if (c == (char)7) {			// newline translation
		    sb.setCharAt(i, '\n');
		}
	    }
	    dd.setEventDescription (new String(sb));
	    break;

	case EVENT_UUID:
	    Debug.println(Debug.INFORMATION, "EVENT_UUID="+args+"");
	    dd.setEventUUID(args);
	    break;

	case EVENT_CATEGORY: 
	    Debug.println(Debug.INFORMATION, "EVENT_CATEGORY="+args+"");
	    dd.setEventCategory (args);
	    break;

        default:
	    /* Should not be getting here, but just in case ... */
	    Debug.println(Debug.ERROR, "ReadDetails.setField() - Unknown field_id: " + field_id + 
			  " ignoring field: " + args);

	}

    }

}
