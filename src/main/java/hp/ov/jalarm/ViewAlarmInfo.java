/*
 * Shows one alarm's details and correlations as two tabs in a dialog. main runs standalone: it
 * asks the server for configuration with REQUEST_SPECDATA, reads the reply into a ReadConfig, then
 * builds the tabs from a uuid, host and port. init is the in-application action; it reuses the
 * callback's ReadConfig and the service port and opens one dialog per alarm id from argv[2]
 * onward.
 */
package hp.ov.jalarm;

import hp.ov.util.InfoDialog;

import java.awt.Button;
import java.awt.Frame;
import java.awt.SystemColor;
import java.io.BufferedReader;
import java.io.PrintWriter;

import jclass.bwt.JCTabManager;

class ViewAlarmInfo implements AlarmAction {

    /**
     * main - runs ViewAlarmInfo as a stand-alone java application;
     * expects the arguments uuid, host and port.
     */
    public static void main(String argv[]) {

        String uuid  = null; 
        String nodeID =  null;
        int port  = 0; 
        Debug.init(Debug.ERROR, null);
        // Anything but exactly three arguments prints usage and exits with status 0; a non-numeric
        // port makes parseInt throw NumberFormatException.
        if (argv.length == 3) {
            uuid = new String(argv[0]);
            Debug.println(Debug.INFORMATION, "uuid = " + argv[0]);
            nodeID =  new String(argv[1]);
            Debug.println(Debug.INFORMATION, "host = " + argv[1]);
            port = Integer.parseInt(argv[2]);
            Debug.println(Debug.INFORMATION, "port = " + argv[2]);
        } else {
            System.out.println("Usage: ViewAlarmInfo <uuid> <host> <port>");
            System.exit(0);
        }

        Debug.println(Debug.INFORMATION, "building details panel...");
        ReadDetails alms = new ReadDetails(uuid, nodeID, port);

        Connection SrvConn = null;
        SrvConn = OvWWWutil.connectPSI(nodeID, port, true,"Error: could not establish a connection with '" + 
                                       nodeID + "'. Make sure that 'ovalarmsrv' is running on that system.");

	Debug.println(Debug.INFORMATION, "ViewAlarmInfo Opened connection to [" + nodeID + ":<" + port + ">]");

        // get output & input streams
        
        PrintWriter dataOutputStream = SrvConn.getOutputStream();
        BufferedReader dataInputStream = SrvConn.getInputStream();
        
        // request the configuration data
        
        String controlString = OvWWWipc.ipcToString(OvWWWipc.REQUEST_SPECDATA);
        Debug.println(Debug.INFORMATION, "Sending REQUEST_SPECDATA: " +  controlString);
        dataOutputStream.println(controlString);
        
        // -- read the reply
        ReadConfig rc1 = new ReadConfig(dataInputStream);

        SrvConn.closeConnection();
	Debug.println(Debug.INFORMATION, "ViewAlarmInfo Closing connection to [" + nodeID + ":<" + port + ">]");


        Debug.println(Debug.INFORMATION, "ViewAlarmInfo building contrib panel...");

        // Correlations are built from the configuration just read, with the same null second
        // argument as the init path.
        ReadContrib contribs = new ReadContrib(rc1, null, uuid, nodeID, port);

        JCTabManager tabs = new TabPanel();
        tabs.addPage( MsgHandler.getString(63,"Details"), alms.getPanel());
        tabs.addPage( MsgHandler.getString(64,"Correlations"),contribs.getPanel());
        DialogFrame detailsDialog = new DialogFrame(tabs, true, false, false, false, true, false);

        Button detailsDialog_OK = new Button(MsgHandler.getString(65,"Close"));
        detailsDialog_OK.setActionCommand("Ok");

        detailsDialog.setOKButton(detailsDialog_OK);

        detailsDialog.setSize(780,830);
        // Passes null for the callback because standalone mode has no AlarmCallback.
        detailsDialog.addActionListeners(new DetailsDialogFAL(detailsDialog, detailsDialog.getOKButton(), detailsDialog.getHelpButton(),null));
        detailsDialog.setTitle(MsgHandler.getString(66,"Alarm Information"));

        detailsDialog.setBackground(SystemColor.control);
	Debug.println(Debug.INFORMATION,"ViewAlarmInfo dialog being raised.");

        detailsDialog.setVisible(true);
    }

    /**
     * View Alarm Handler
     * Display message details in a popup window.
     */
    public void init(String argv[], AlarmCallback ac) {
        Debug.println(Debug.INFORMATION,"ViewAlarmInfoAction starting...");
        Debug.println(Debug.INFORMATION,"VAIA argc = " + argv.length);
        
        // Two or fewer arguments mean no alarm id was given, so an informational dialog appears
        // and the loop below runs zero times.
        if (argv.length <= 2) {
            String  noTrapSelectedText = MsgHandler.getString(67,"No message has been selected therefore no details will be displayed.");
            InfoDialog id = new InfoDialog( new Frame(), MsgHandler.getString(24,"Informational"), noTrapSelectedText);
            id.show();
        }

	for(int i = 0; i < argv.length; i++)
	    Debug.println(Debug.INFORMATION,"VAIA argv[" + i + "] = '" + argv[i]+ "'");

        for(int i=2; i<argv.length ; i++){

            Debug.println(Debug.INFORMATION,"VAIA building details panel...");
            // argv[0] is the server host and argv[i] the alarm id; argv[1] is only logged in this
            // method.
            ReadDetails alms = new ReadDetails(argv[i], argv[0], ArgumentStore.getServicePort());
            Debug.println(Debug.INFORMATION,"VAIA building contrib panel...");
            ReadContrib contribs = new ReadContrib(ac.getReadConfig(), null, argv[i], argv[0], ArgumentStore.getServicePort());

            JCTabManager tabs = new TabPanel();
            tabs.addPage( MsgHandler.getString(63,"Details"), alms.getPanel());
            tabs.addPage( MsgHandler.getString(64,"Correlations"),contribs.getPanel());

            DialogFrame detailsDialog = new DialogFrame(tabs, true, false, false, false, true, false);

            Button detailsDialog_OK = new Button(MsgHandler.getString(65,"Close"));
            detailsDialog_OK.setActionCommand("Ok");
            
            detailsDialog.setOKButton(detailsDialog_OK);
            
            // Narrower than the standalone dialog's 780; validate lays out the tabs before the
            // dialog is shown.
            detailsDialog.setSize(700,830);
            detailsDialog.validate();
            // Passes the callback ac to the listener, where main passes null.
            detailsDialog.addActionListeners(new DetailsDialogFAL(detailsDialog, detailsDialog.getOKButton(), detailsDialog.getHelpButton(), ac));
            detailsDialog.setTitle(MsgHandler.getString(66,"Alarm Information"));
            
            detailsDialog.setBackground(SystemColor.control);
	    Debug.println(Debug.INFORMATION,"ViewAlarmInfoAction dialog being raised.");
            
            detailsDialog.setVisible(true);
        }
    }

}
