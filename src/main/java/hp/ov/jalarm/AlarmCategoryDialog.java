/*
 * Builds the category panel, either inside the given applet or in a new frame at the top right of
 * the screen, and starts an AlarmCategoryList thread that fills that panel. For a frame, it opens
 * a short service-port connection, sends request 51 and sizes the frame from the category count in
 * a 52 reply. Closing the frame runs stopACD, which hides the frame, stops and joins the list
 * thread, wakes any caller blocked in exitValue() and, outside an applet, ends the JVM.
 */
package hp.ov.jalarm;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;

/**
*
*	Shows the alarm categories of the Java AlarmBrowser, either
*	inside the applet or in a frame of its own.
*/

class	AlarmCategoryDialog	{


	AlarmCategoryList ac;

	Frame win=null;
        Panel p=null;

	String th_id=null;
	/**
	 * Pixel height given to one category row when the frame height is computed.
	 */
	static final  int CHAR_HEIGHT=31;

	/**
	 * Value handed from exitValue(int) to callers blocked in exitValue(); guarded by this object's
	 * monitor.
	 */
	int	exit_value=0;

	/**
	 * Shuts down in a fixed order. The join waits for the list thread's run loop to end, which
	 * closes its server connection and terminates the browser frames it opened. Only after that
	 * are waiters released and, for a standalone run, the process ended.
	 */
	public	void stopACD() {
		if (win!=null) win.setVisible(false);
		ac.stopThread();
		// wait for the thread to finish...
		try {
			ac.join();
		} catch (InterruptedException e) {
			System.out.println(
			   "Interrupt occured: "+e);
		}
		exitValue(0);
		if (!ArgumentStore.isApplet()) {
			// applets do not use the system exit call.
			Debug.println(Debug.INFORMATION,
				"ACD System.exit() being called.");
			System.exit(0);
		}
	}

	/**
	 * Blocks on this object's monitor until exitValue(int) calls notifyAll, then returns the
	 * stored value; an interrupt ends the wait early and returns whatever value is stored at that
	 * moment.
	 */
	public synchronized int exitValue() {
		try {
			wait();
		} catch (InterruptedException e) {
			System.out.println(
			"Error: AlarmCategoryDialog wait() interrupted.");
		}
		return(exit_value);
	}

	/**
	 * Stores the value and wakes every thread waiting in exitValue().
	 */
	public synchronized void exitValue(int exitv) {
		exit_value = exitv;
		notifyAll();
	}


	/**
	 * Routes the frame's close button to stopACD on the dialog it was built with.
	 */
	static	class  ACAdapter extends WindowAdapter {
		private final AlarmCategoryDialog dialog;
		ACAdapter(AlarmCategoryDialog dialog) {
			this.dialog=dialog;
		}

		public	void	windowClosing(WindowEvent e) {
			dialog.stopACD();
		}
	}


public	AlarmCategoryDialog(MRMWConnection psic_conn, String host, 
		int servicePort, boolean isapplet, Applet sappl, 
		String ovwsid, String th_id)	{

	this.th_id=th_id;

       	p = new Panel();

       	FlowLayout layout = new FlowLayout(FlowLayout.LEFT,5,5);
	Color	color = SystemColor.window;

	// In the applet case the panel takes the parent's background when there is one, otherwise the
	// applet's own; no frame is created, so win stays null.
	if (isapplet)	{
		sappl.setLayout(layout);
		sappl.add("West",p);
		if (sappl.getParent()!= null) {
			Color color2 = (sappl.getParent()).getBackground();
			if (color2 != null) {
				color = color2;
			}
			sappl.setBackground(color);
		} else {
			color = sappl.getBackground();
		}
		p.setBackground(color);
	} else {
		win = new Frame(MsgHandler.getString(6,
			"Alarm Categories"));
		win.setLayout(layout);
                win.add("West",p);
		win.setBackground(color);
		p.setBackground(color);
		win.addWindowListener( new ACAdapter(this) );
		Image bitmap= Toolkit.getDefaultToolkit().getImage(
			ArgumentStore.getBitmapPath()+"minor.gif");
		if (bitmap != null) {
			win.setIconImage(bitmap);
		}
	}

	// create the alarm category list thread
	ac = new AlarmCategoryList(psic_conn,host,servicePort,
		isapplet, sappl, ovwsid, p);
	// The list thread starts before the frame is sized and shown, so it may already be filling p.
	ac.start();

	// If it is not an applet, set the window properties
	if (!isapplet && win != null)	{
		int x,y,wid;
		// Defaults are a 250-pixel-wide, 180-pixel-high frame at the top right corner; only the
		// height is changed by the server reply.
		int hgt=180;
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		x=d.width - 250;
		y=0;
		wid=250;
		try {
			String message;
			StringTokenizer nt;
			Debug.println(Debug.INFORMATION,
				"** Attempting to determine category window size.\n");

			// A separate short-lived connection to the service port, closed again below, used only
			// to count categories.
			Connection psi= new PSIConnection(host,
				 ArgumentStore.getServicePort());
			Debug.println(Debug.INFORMATION,
				"ACD connect: <"+host+":"+
				ArgumentStore.getServicePort()
				+">");

			PrintWriter os = psi.getOutputStream();
			BufferedReader is = psi.getInputStream();

			os.println("51");
			Debug.println(Debug.INFORMATION,
		 		"*-> sending: 51");
			Debug.println(Debug.INFORMATION,
		   		"  +-- REQUEST_CATEGORY_LIST");

			message = is.readLine();
			nt = new StringTokenizer(message);

			String cmd = nt.nextToken();
			if (cmd.equals("52"))     {
				String str;
				int num_cats =0;
				str = nt.nextToken();
				num_cats = Integer.parseInt(str);
				// one row per category plus one extra row
				if (num_cats > 0) {
					// For example, 4 categories give (1 + 4) * 31 = 155 pixels. A reply that is
					// not 52, or none at all, keeps the height at 180.
					hgt =  (1 + num_cats) * CHAR_HEIGHT;
				}
			}
			Debug.println(Debug.INFORMATION,
			   "ACD closing: <"+host+":"+
			   ArgumentStore.getServicePort()+">");
			psi.closeConnection();
		} catch (Exception e) {
			// Any failure here, including a malformed reply, is only logged, and the frame is
			// still shown with whatever height was reached.
			Debug.println(Debug.ERROR,
			   "ACD Exception caught: "+e);
		}
		win.setBounds(x,y,wid,hgt);
		win.setVisible(true);
	}
   }
}
