/*
 * Shows a message window with an Ok button and, when asked, ends the application once the user
 * confirms. The constructor builds and displays the frame straight away. actionPerformed hides the
 * frame on Ok and calls System.exit with the stored code only when the exit flag was set and
 * ArgumentStore reports no applet.
 */
package hp.ov.jalarm;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExitDialog implements ActionListener{
	
	boolean exitflag = false;
	int exitcode = 0;
	Frame df = null;

	public ExitDialog(String msg, boolean e_flag, int ecode) {
		exitflag = e_flag;
		exitcode = ecode;
		df = new Frame(MsgHandler.getString(40, "Exiting"));
		Container p = new Panel();
		p.setLayout(new BorderLayout()); 
	 	p.add("Center", new Label(msg));

		Button ok_b = new Button(MsgHandler.getString(41, "Ok"));
	    // The command is set to the fixed string Ok so that the check in actionPerformed does not
	    // depend on the translated button label.
	    ok_b.setActionCommand("Ok");
		ok_b.addActionListener(this);
		p.add("South", ok_b);


		df.add("South", p);
		df.pack();
		df.setVisible(true);	
	}

	public void actionPerformed(ActionEvent e) {
    	if (e.getActionCommand().equals("Ok")) {
	    	if(exitflag == false) {
		    	df.setVisible(false);
	    	}
	    	else {
		    	df.setVisible(false);
		    	//If we are running as an application
		    	if(ArgumentStore.isApplet() == false) {
					Debug.println(Debug.INFORMATION, "System.exit() being called.");
			    	System.exit(exitcode);
		    	}
	    	}
    	}

	}
}
