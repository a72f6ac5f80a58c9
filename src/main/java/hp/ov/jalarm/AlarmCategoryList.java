/*
 * Runs as a thread that reads messages from the alarm server connection it is given and keeps a
 * panel of clickable category labels in step with them. run() first fetches the configuration over
 * the service port and asks for category info, then loops. A category status message rebuilds the
 * list and redraws the panel. A new-client message with a count of filter items starts collecting
 * a filter, and each filter item message adds to it until the count reaches zero and a browser is
 * launched. Clicking a label also launches a browser. When the loop ends, the connection is closed
 * and every browser frame it opened is terminated.
 */
package hp.ov.jalarm;

import java.applet.Applet;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.StringTokenizer;
import java.util.Vector;

class	AlarmCategoryList extends Thread implements ActionListener	{
	/**
	 * AlarmCategory entries currently shown, in panel row order.
	 */
	Vector cvl;
	String host;
	int port;
	Panel p; 
	/**
	 * Ends the run loop once true; set by stopThread, by a shutdown message, or when the
	 * configuration cannot be read.
	 */
	boolean done;
	String ovwsid;
	/**
	 * Last category status message applied; an identical repeat is skipped instead of rebuilding
	 * the panel.
	 */
	String last_cl = new String();
	boolean	browserFrame;
	/**
	 * EventBrowserFrame objects opened by launchBrowser, terminated when run ends.
	 */
	Vector	eblist;
	Applet sappl = null;
	MRMWConnection psic = null; // used to listen to the Server

	/**
	 * Filter items still expected before the pending browser for cat is launched; filter holds
	 * that count followed by the type and value pairs received so far.
	 */
	int numFilterItems;
	String cat;
	String filter;

	/**
	 * Opens a new listener-port connection and registers it as session:EVENTS:category:user. It
	 * then reads the server's colon-separated reply. The first field is the protocol version,
	 * where only 0 is recognised and others are just logged. The next four fields are skipped, and
	 * the sixth is the id passed to the new frame. The configuration is fetched again for every
	 * browser, and I/O failures are only logged.
	 */
	private void launchBrowser(String category, String filter) {

		try {
			MRMWConnection conn=
				new MRMWConnection(host,
				ArgumentStore.getListenerPort());

			String register=ovwsid+":EVENTS:"+category+":"
						+ArgumentStore.getUserName();
			conn.sendMessage(register);
			String serverVer = conn.getMessage();
			Debug.printMessageString(Debug.INFORMATION,
				"<-* received: "+serverVer); 

			StringTokenizer nt= new StringTokenizer(serverVer,
						":");
			int protocol = (new Integer(nt.nextToken())).intValue();
			switch (protocol) {
				case 0:
					Debug.println(Debug.INFORMATION,
					   "* using protocol version ("+
					   protocol+")");
					break;
				default:
					Debug.println(Debug.INFORMATION,
					   "* The server is using an " +
					   "unrecognized protocol version: " +
					   protocol);
					break;
			}

			nt.nextToken();
			nt.nextToken();
			nt.nextToken();
			nt.nextToken();

			String th_id = nt.nextToken();

			ReadConfig rc= getReadConfig();
			if (rc!= null) {
				EventBrowserFrame ef= new
					EventBrowserFrame(
					category,conn,host,0,
					rc, browserFrame, sappl,
					th_id,
					filter);

				// Recorded so run can terminate it at shutdown.
				eblist.addElement(ef);
				rc=null;
			} else {
				Debug.println(Debug.ERROR,
					"ACL could not read configuration file.");
			}

		} catch (IOException e) {
			Debug.println(Debug.ERROR,
				"ACL MRMWConnection not established. "+
				e.toString());
		}

	}

	/**
	 * Compares the action command with each label and launches an unfiltered browser (null filter)
	 * for every match, since the loop does not stop at the first.
	 */
	public	void	actionPerformed(ActionEvent e) {

		for (int i=0;i<cvl.size();i++) {
			if ((((AlarmCategory)cvl.
			   elementAt(i)).getLabelString()).
			   equals(e.getActionCommand())) {

				Debug.println(Debug.INFORMATION,
				   "* category selected: "+
				   e.getActionCommand());
				launchBrowser(
					e.getActionCommand(),
					null);
			}
		}
	}

public	AlarmCategoryList(MRMWConnection psic_conn, String host,
   	int servicePort, boolean isapplet, 
	Applet sappl, String ovwsid, Panel p_get) 	{
	psic=psic_conn;
	this.host = host;
	port = servicePort;
	cvl =  new Vector();
	done = false;

	browserFrame = isapplet;
	this.sappl = sappl;

	this.ovwsid = ovwsid;
	this.p=p_get;

	eblist = new Vector();
  }


/**
 * Puts each category's label in its own GridBagLayout row, anchored west, and registers this
 * object as its action listener. It then revalidates the panel's parent so the new rows are laid
 * out.
 */
public	void	drawCategories(Panel mypanel) {


        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        int row;

	mypanel.setLayout(gridbag);

        for (row=0; row < cvl.size(); row++) {

		c.gridx=0; c.gridy=row;
		c.anchor=GridBagConstraints.WEST;
		AlarmCategory at = (AlarmCategory)(cvl.elementAt(row));

		gridbag.setConstraints(at.getColorLabelCanvas(), c);
		at.getColorLabelCanvas().addActionListener(this);
		mypanel.add(at.getColorLabelCanvas());
		at.getColorLabelCanvas().invalidate();
		
	}

	mypanel.invalidate();
	mypanel.getParent().validate();


}

public	void	printCategories(PrintStream f) {

	int i;
	for (i=0; i< cvl.size(); i++)	{
		((AlarmCategory)(cvl.elementAt(i))).printAlarmCategory(f);

	}

}

/**
 * Opens a service-port connection, sends the spec-data request and lets ReadConfig parse the reply
 * from the input stream before closing; returns null if any I/O fails.
 */
public ReadConfig	getReadConfig(){
	BufferedReader is;
	PrintWriter os;
	ReadConfig rc=null;
	Connection psi=null;
	try {
		Debug.println(Debug.INFORMATION,
			"*-> Opening Connection to service port: <"+
			host+":"+ArgumentStore.
			getServicePort()+">");

		psi= new PSIConnection(host,ArgumentStore.getServicePort());
		os= psi.getOutputStream();
		is= psi.getInputStream();
		
		String spec_request="";
		spec_request=OvWWWipc.ipcToString(OvWWWipc.REQUEST_SPECDATA);
		Debug.println(Debug.INFORMATION,
		   "*-> sending specfile request: "+spec_request);
		os.println(spec_request);
		rc = new ReadConfig(is);
		
		Debug.println(Debug.INFORMATION,
			"<-* received specfile");
		psi.closeConnection();
		psi=null;
		Debug.println(Debug.INFORMATION,
			"*-> Closing Connection to service port.");

	} catch (IOException e) {
		Debug.println(Debug.ERROR,
			"ACL Could not read configuration files from service port. "+e);
		rc=null;
	}
 	return rc;
}

public	void	run() {

  ReadConfig rc = getReadConfig(); 

  // Without a configuration the loop never runs, though the category request below is still sent.
  if (rc==null) done=true;

  psic.sendMessage(OvWWWipc.ipcToString(OvWWWipc.REQUEST_CATEGORY_INFO));
  Debug.println(Debug.INFORMATION,
    "  +- "+OvWWWipc.getName(OvWWWipc.REQUEST_CATEGORY_INFO));

  String shutdownIpcMessage=OvWWWipc.ipcToString(OvWWWipc.NOTIFY_PSI_CLOSING);
  String returnStatusIpcMessage=OvWWWipc.ipcToString(OvWWWipc.RETURN_CATEGORY_STATUS);

  String uiNotify=OvWWWipc.ipcToString(OvWWWipc.NOTIFY_NEW_CLIENT);
  String filterRequest=OvWWWipc.ipcToString(OvWWWipc.REQUEST_FILTERLIST_ITEM);

  while(!done) {

    // Blocks until the server sends a message; a null message ends the loop through the final else
    // branch.
    String s= psic.getMessage();
    Debug.printMessageString(Debug.INFORMATION, 
		"<--* ACL received: "+s);
    // done is checked again because stopThread may have set it while getMessage was blocked.
    if (!done && s != null) {

      StringTokenizer nt = new StringTokenizer(s);
      String cmd = nt.nextToken();

      if (cmd.equals(shutdownIpcMessage)) {
	done=true;
	Debug.println(Debug.INFORMATION, 
		"   +- NOTIFY_PSI_CLOSING - shutting down.");
	new ExitDialog(MsgHandler.getString(68,
		"'ovalarmsrv' has exited, the web alarm browser is no longer usable."), false, 0);
	break;

      } else if (cmd.equals(returnStatusIpcMessage) && !last_cl.equals(s))     {

        Debug.println(Debug.INFORMATION, 
		"   +- RETURN_CATEGORY_STATUS - received new list");
	// The message is the command, a count, then count pairs of label and color, each field ended
	// by the BEL character. For example, count 2 yields label1, color1, label2, color2; a leading
	// space, as left after the count, is dropped from a label.
	last_cl = new String(s);

	// Old entries and labels are cleared before the new list is drawn.
	cvl.removeAllElements();
	p.removeAll();

	String str = nt.nextToken();
	int count = Integer.parseInt(str);

	if (count >0) {
		// Gather AlarmCategoryList:
		int i;
		for (i=0; i< count; i++) {
			String label = nt.nextToken("\007");
			if (label.charAt(0) == ' ') {
				label = (label.substring(1));
			}
			String color = nt.nextToken("\007");
			// rc is non-null here because a null configuration sets done before the loop starts.
			AlarmCategory a = 
				new AlarmCategory(label,color,
					rc.getColorList());
        		cvl.addElement(a);
		} // end for

	}
	drawCategories(p);
    } else if (cmd.equals(uiNotify)) {
	Debug.println(Debug.INFORMATION,
		"   +- NOTIFY_NEW_CLIENT received.");
	// A new-client message carries the number of filter items to follow, then the category name.
	numFilterItems=Integer.parseInt(nt.nextToken());
	cat=nt.nextToken("\007").trim();	// without the space left over from the count token
  
	// filter starts as the item count; for example, a count of 2 followed by items (A, B) and (C,
	// D) gives "2 A B C D".
	filter = ""+numFilterItems;

	// With no items the browser opens at once; otherwise launching waits for the filter item
	// messages.
	if (numFilterItems == 0) {
  		Debug.println(Debug.INFORMATION,
		"Launching "+cat+" browser with filter="+filter);
  		launchBrowser(cat,filter);
	}

	
    } else if (cmd.equals(filterRequest)) {
	Debug.println(Debug.INFORMATION,
		"   +- REQUEST_FILTERLIST_ITEM received.");
	String type=nt.nextToken();
	String value=nt.nextToken();
	filter=filter + " " + type + " "+value;
	// Counts down toward the launch, one filter item message at a time.
	numFilterItems--;

	// No more filter items to wait for into this thread...
	if (numFilterItems == 0) {
  		Debug.println(Debug.INFORMATION,
		"Launching "+cat+" browser with filter="+filter);
  		launchBrowser(cat,filter);
	}

	
    } else {
	Debug.println(Debug.INFORMATION,
           "* Categories did not change.");
      }
    } else {
	break;
    }
  }

  Debug.println(Debug.INFORMATION,
      "ACL closing: <"+host+":"+port+">");
  // Clearing psic makes a later stopThread skip sending its exit message.
  psic.closeConnection();
  psic=null;


  for (int i=0; i<eblist.size(); i++) {
	((EventBrowserFrame)(eblist.elementAt(i))).terminate();
  }

  Debug.println(Debug.INFORMATION,
	"ACL exit now.");
}


/**
 * Called from another thread. It sets done and tells the server the UI is exiting, and the run
 * loop sees done once its blocking read returns.
 */
public	void	stopThread() {
	Debug.println(Debug.INFORMATION,
		"AlarmCategoryList.stopThread() - sending NOTIFY_UI_EXIT!");

	done=true;
	if (psic != null) {
		psic.sendMessage(OvWWWipc.ipcToString(OvWWWipc.NOTIFY_UI_EXIT));
	}
}

} // end class AlarmCategoryList
