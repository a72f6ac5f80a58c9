/*
 * Starts the alarm category browser either as a standalone program (main or auxMain) or as an
 * applet (init). Each entry point fills the shared static fields with host, session id, user,
 * path, time zone offset and the two ports, then builds an ArgumentStore. After that,
 * connectToServer opens an MRMWConnection, sends a CATEGORIES request and stores th_id from the
 * reply. An AlarmCategoryDialog is created only when that connection succeeds, and stop forwards
 * to it. The ArgumentStore is built before connectToServer, which reads the listener port and user
 * name through ArgumentStore's static getters.
 */
package hp.ov.jalarm;

import hp.ov.session.NoSessionException;
import hp.ov.session.Session;
import hp.ov.util.SetupExecNative;

import java.applet.Applet;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.StringTokenizer;

public class AlarmBrowser extends Applet  {

    /**
     * Shared by every entry point; stop uses it and skips the call when no dialog was created.
     */
    static AlarmCategoryDialog acd = null;

    // connection variables:

    static String myhost = null;  // host name running MRMW
    static String mysid = null;   // OVW session id
    /**
     * Stays null until connectToServer parses the server's reply, and it is then handed to
     * AlarmCategoryDialog.
     */
    static String th_id = null;   // threshold session id

    static int myport = 0;   // port on MRMW

    static ArgumentStore as = null; // ArgumentStore object...

    static String myuser = null;           // OVW user
    static String mypath = null; // $OV_WWW path
    static int mytzoffset = 0; // time zone offset
    static int listenerPort = 0;
    static int servicePort = 0;

    public static void main(String[] args) {

        // Exactly nine arguments are required; any other count prints the usage text and exits
        // with status 0.
        if (args.length != 9) {
            System.out.println
            ("Usage jalarm.jar: AlarmBrowser " +
                    "<host> " +
                    "<session_id> " +
                    "<user> " +
                    "<$OV_WWW bitmap path> " +
                    "<debug_level> " +
                    "<debug_file> " +
                    "<timezone offset> " +
                    "<listener_port> " +
                    "<command_port>");
            System.exit(0);
        }
        // A non-numeric debug level makes new Integer throw NumberFormatException, and main does
        // not catch it.
        int level = (new Integer(args[4])).intValue();
        // The literal argument "NULL" means no debug file, and null is passed to Debug.init.
        if (args[5].equals("NULL")) {
            Debug.init(level,null);
        } else {
            Debug.init(level,args[5]);
        }
        Debug.println(Debug.INFORMATION,"* host = " + args[0]); myhost = args[0];
        Debug.println(Debug.INFORMATION,"* session_id = " + args[1]); mysid = args[1];
        Debug.println(Debug.INFORMATION,"* user = " + args[2]); myuser = args[2];
        Debug.println(Debug.INFORMATION,"* OV_WWW path = " + args[3]); mypath = args[3];
        Debug.println(Debug.INFORMATION,"* TZ offset = " + args[6]);
        mytzoffset = (new Integer(args[6])).intValue();
        Debug.println(Debug.INFORMATION,"* OVListenerPort = " + args[7]);
        listenerPort = (new Integer(args[7])).intValue();
        Debug.println(Debug.INFORMATION,"* OVCommandPort = " + args[8]);
        servicePort = (new Integer(args[8])).intValue();
        Debug.println(Debug.INFORMATION,"*************************\n\n");
        // First thing is to create an ArgumentStore object.
        as = new ArgumentStore(myhost,mysid, myuser, mypath, false, 
                               mytzoffset, listenerPort, servicePort);

        // A null result means the connection failed, and connectToServer has already shown an
        // ExitDialog.
        MRMWConnection conn = connectToServer();
        if (conn != null) {
            acd = new AlarmCategoryDialog(conn,myhost,servicePort,false,null,mysid,
                                          th_id);
        } else {
            Debug.println(Debug.ERROR,"** Could not connectToServer()");
        }
    }

    /**
     * Does the same as main, but the arguments are shifted by one. args[0] is used only by the
     * SetupExecNative call, and args[1] to args[9] match main's args[0] to args[8]. It returns the
     * dialog's exit value, or 0 when no connection was made.
     */
    public static int auxMain(String[] args) {

        SetupExecNative.setupExecutable("OvnnmAlarmBrowser", args);

        // Ten arguments are required even though the usage text lists nine, because args[0] is not
        // among them.
        if (args.length != 10) {
            System.out.println
            ("Usage jalarm.jar: AlarmBrowser " +
                    "<host> " +
                    "<ovw_session_id> " +
                    "<user> " +
                    "<$OV_WWW bitmap path> " +
                    "<debug_level> " +
                    "<debug_file> " +
                    "<timezone offset> " +
                    "<listener_port> " +
                    "<command_port>");
            System.exit(0);
        }
        int level = (new Integer(args[5])).intValue();
        if (args[6].equals("NULL")) {
            Debug.init(level,null);
        } else {
            Debug.init(level,args[6]);
        }
        Debug.println(Debug.INFORMATION,"* host = " + args[1]); myhost = args[1];
        Debug.println(Debug.INFORMATION,"* session_id = " + args[2]); mysid = args[2];
        Debug.println(Debug.INFORMATION,"* user = " + args[3]); myuser = args[3];
        Debug.println(Debug.INFORMATION,"* OV_WWW path = " + args[4]); mypath = args[4];
        Debug.println(Debug.INFORMATION,"* TZ offset = " + args[7]);
        mytzoffset = (new Integer(args[7])).intValue();
        Debug.println(Debug.INFORMATION,"* OVListenerPort = " + args[8]);
        listenerPort = (new Integer(args[8])).intValue();
        Debug.println(Debug.INFORMATION,"* OVCommandPort = " + args[9]);
        servicePort = (new Integer(args[9])).intValue();
        Debug.println(Debug.INFORMATION,"*************************\n\n");
        // First thing is to create an ArgumentStore object.
        as = new ArgumentStore(myhost,mysid, myuser, mypath, false, 
                               mytzoffset, listenerPort, servicePort);

        MRMWConnection conn = connectToServer();
        if (conn != null) {
            acd = new AlarmCategoryDialog(conn,myhost,servicePort,false,null,mysid,
                                          th_id);
            // exitValue is read only after the AlarmCategoryDialog constructor has returned.
            return acd.exitValue();
        } else {
            Debug.println(Debug.ERROR,"** Could not connectToServer()");
            return 0;
        }

    }

    public void start() {
        Debug.println(Debug.INFORMATION,"AlarmBrowser Applet.start()");
    }

    /**
     * Applet path: settings come from applet parameters rather than arguments, and the
     * ArgumentStore is built with true where main and auxMain pass false.
     */
    public void init() {

        Debug.println(Debug.INFORMATION,"AlarmBrowser Applet.init()");
        String listenerParam = null;
        String commandParam = null;

	// With no OVDebugLevel the level is Debug.ERROR; a non-numeric value falls back to
	// Debug.INFORMATION and logs the bad value.
	String optionValue = getParameter("OVDebugLevel");
	if (optionValue != null) {
	    try {
		Debug.init(new Integer(optionValue),null);
	    } catch (NumberFormatException e) {
		Debug.init(Debug.INFORMATION,null);
		Debug.println(Debug.ERROR,"AlarmBrowser.init() exception : " + e);
		Debug.println(Debug.ERROR,"Bad DebugLevel '" + optionValue + "' defaulting to level '2'");
	    }
	} else {
	    Debug.init(Debug.ERROR,null);
	}

	Session mySession = null;
	try {
	    mySession = new Session(this);
	} catch (NoSessionException e) {
	    mySession = null;
	    Debug.println(Debug.WARNING,"Warning: No session found using default locale.");
	}

	String v = (System.getProperty("java.vendor"));
	if ((v != null) && (v.indexOf("Symantec") != -1)) {
	    System.out.println("Visual Cafe environment detected...");
	}

	// With no OVHost the host that served the applet code is used.
	myhost = getParameter("OVHost");
	if (myhost == null) {
	    myhost = getCodeBase().getHost();
	}
	Debug.println(Debug.INFORMATION,"* host = " + myhost);

	mysid = getParameter("OVOvwSID");
	// A missing OVOvwSID defaults to "0:0".
	if (mysid == null) { mysid = "0:0"; }
	Debug.println(Debug.INFORMATION,"* ovw_sid = " + mysid);

	// OVTZoffset has no default; a missing or non-numeric value makes new Integer throw
	// NumberFormatException out of init.
	mytzoffset = new Integer(getParameter("OVTZoffset")).intValue();
	Debug.println(Debug.INFORMATION,"* TZ offset = " + mytzoffset);

	// A missing parameter leaves listenerPort at its current static value; a non-numeric one falls
	// back to ArgumentStore.getListenerPort().
	listenerParam = getParameter("OVListenerPort");
	if (listenerParam != null) {
	    try {
		listenerPort = (new Integer(listenerParam)).intValue();
	    } catch (NumberFormatException e) {
		Debug.println(Debug.ERROR,"AlarmBrowser.init() exception : " + e);
		listenerPort = ArgumentStore.getListenerPort();
	    }
	}
	Debug.println(Debug.INFORMATION,"* OVListenerPort = " + listenerPort);

	// Handled the same way as the listener port, with ArgumentStore.getServicePort() as the
	// fallback.
	commandParam = getParameter("OVCommandPort");
	if (commandParam != null) {
	    try {
		servicePort = (new Integer(commandParam)).intValue();
	    } catch (NumberFormatException e) {
		Debug.println(Debug.ERROR,"AlarmBrowser.init() exception : " + e);
		servicePort = ArgumentStore.getServicePort();
	    }
	}
	Debug.println(Debug.INFORMATION,"* OVCommandPort = " + servicePort);
	Debug.println(Debug.INFORMATION,"*************************\n\n");

	// "nobody" is used unless a Session exists and reports a non-null user. The path is always the
	// string "null" here.
	myuser = "nobody";
	mypath = "null";
	if (mySession != null) {
	    if (mySession.getUser() == null) {
		as = new ArgumentStore(myhost,mysid, myuser, mypath, true, 
				       mytzoffset, listenerPort, servicePort);
	    } else {
		as = new ArgumentStore(myhost,mysid, mySession.getUser(), mypath, true,
				       mytzoffset, listenerPort, servicePort);
	    }
	} else {
	    as = new ArgumentStore(myhost,mysid, myuser, mypath, true, 
				   mytzoffset, listenerPort, servicePort);
	}
	
	MRMWConnection conn = connectToServer();
	if (conn != null) {
	    acd = new AlarmCategoryDialog(conn,myhost,servicePort,true,this,mysid,
					  th_id);
	} else {
	    Debug.println(Debug.ERROR,"** Could not connectToServer()");
	}
    }

    public void destroy() {
        Debug.println(Debug.INFORMATION,"AlarmBrowser Applet.destroy()");
    }

    /**
     * Connects to the listener port and sends "<sid>:CATEGORIES:<user>", then reads one
     * colon-separated reply. The first field is the protocol version; only 0 is recognized, but
     * any other value is just logged and parsing goes on. On IOException it shows an ExitDialog
     * naming the host and returns null.
     */
    private static MRMWConnection connectToServer() {
        int protoVersion = 0;
        MRMWConnection conn = null;
        try {
            conn = new MRMWConnection(myhost,ArgumentStore.getListenerPort());
            Debug.println(Debug.INFORMATION,"* connected to: <" + myhost + ":" +
                          ArgumentStore.getListenerPort() + ">");
        } catch (IOException e) {
            String message = MsgHandler.getString(42, "Cannot connect to alarm server on {0}. Please check that it is running.");
            Object args[] = new Object[] { myhost };
            MessageFormat mf = new MessageFormat(message);
            String answer = mf.format(args);
            new ExitDialog(answer, true, -1);
            Debug.println(Debug.ERROR,"connectToServer() MRMW Exception caught: " + e);
            return null;
        }

        conn.sendMessage(mysid + ":" + "CATEGORIES" + ":" +
                         ArgumentStore.getUserName());

        String buf = conn.getMessage();
        Debug.println(Debug.INFORMATION,"<-* received: " + buf);

        StringTokenizer st = new StringTokenizer(buf,":");
        // A non-numeric first field throws NumberFormatException, and a reply with fewer than six
        // fields makes nextToken throw NoSuchElementException; neither is caught here.
        protoVersion = (new Integer(st.nextToken())).intValue();
        switch (protoVersion) {
          case 0:
              Debug.println(Debug.INFORMATION,"* using protocol version (" + protoVersion + ")");
              break;
          default:
              Debug.println(Debug.INFORMATION,"* The server is using an unrecognized protocol version: " + protoVersion);
              break;
        }
        // skip four fields, the fifth is the threshold session id
        st.nextToken();
        st.nextToken();
        st.nextToken();
        st.nextToken();
        // For example, the reply "0:a:b:c:d:77" gives protocol version 0 and th_id "77"; any
        // fields after the sixth are ignored.
        th_id = st.nextToken();

        return conn;
    }

    /**
     * Asks the dialog to stop, if one was created; the other lifecycle methods only log.
     */
    public void stop() {
        Debug.println(Debug.INFORMATION,"AlarmBrowser applet.stop()");
        if (acd != null) {
            acd.stopACD();
        }
    }
}
