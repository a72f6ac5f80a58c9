/*
 * Prompts for a printer name and sends one print request line carrying it to the server. init
 * stores the host and thread id from args, builds a dialog with a labeled text field and OK,
 * Cancel and Help buttons, wires an OCHTFDListener to them and shows the dialog. Return in the
 * field or OK copies the text into field_val, sends the line over a new PSIConnection and hides
 * the dialog. Cancel only hides it, and Help opens a help page. init must run before any event,
 * since the listener uses the fields it sets.
 */
package hp.ov.jalarm;

import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;

// ------------------------------------------------------------------------
//
// Class: PrintAllAction
//
// ------------------------------------------------------------------------

class PrintAllAction implements AlarmAction {

	// to be filled in by init()
	DialogFrame df=null;
	LabeledTextField ltf=null;
	/**
	 * Taken from args[0] and args[1] in init and used in every request.
	 */
	String hostname=null, th_id=null;

	AlarmCallback acb;

	/**
	 * Written by the listener just before each sendCommandMessage call, which reads it.
	 */
	String field_val=null;

	// add action listeners for all user-interactive components
	// TextField: listen for actionPerformed
	class OCHTFDListener implements ActionListener {
		Object ok, cancel, help;
		TextField tf;

		/**
		 * Only the text field is registered here; the button objects are kept just for identity
		 * comparison in actionPerformed.
		 */
		public OCHTFDListener(TextField tf, Object ok, Object cancel, Object help) {

			this.tf = tf;
			tf.addActionListener(this);
			this.ok = ok;
			this.cancel = cancel;
			this.help = help;
			}

		/**
		 * Sources are matched by reference, so ok, cancel and help must be the very objects that
		 * fire the events.
		 */
		public void actionPerformed(ActionEvent e) {
			Object source = e.getSource();
			if (source == tf) {
				Debug.println(Debug.INFORMATION, "PAA Text FIELD hit return:");
				field_val = tf.getText();
				sendCommandMessage();
				Debug.println(Debug.INFORMATION, "PAA <return> closing dialog.");
	
				// The dialog hides even when the send failed, because sendCommandMessage logs the
				// IOException instead of throwing it.
				df.setVisible(false);
			} else if (source == ok) {
				Debug.println(Debug.INFORMATION, "PAA Ok pressed:");
				field_val = tf.getText();
				sendCommandMessage();
				Debug.println(Debug.INFORMATION, "PAA Ok closing dialog.");
	
				df.setVisible(false);
			} else if (source == cancel) {
				Debug.println(Debug.INFORMATION, "PAA Cancel pressed:");
				Debug.println(Debug.INFORMATION, "PAA Cancel closing dialog.");
				df.setVisible(false);
			} else if (source == help) {

				// Help leaves the dialog open.
				acb.openURL(
					"/OvCgi/OvWebHelp.exe?Content=cntref&Context=cxtref&Scope=scpref&Topic=AB_File_Menu",
					"OvHelp");

				Debug.println(Debug.INFORMATION, "HELP pressed:");
			}
		}
	}


	/**
	 * args needs at least two entries, a host name and a thread id; fewer throw
	 * ArrayIndexOutOfBoundsException after printArgs has logged them.
	 */
	public void init (String [] args, AlarmCallback alarm_callback){

		Debug.println(Debug.INFORMATION, "PrintAllAction() starting...");		
		printArgs(args);
		hostname = args[0];		// args[0] - RegistHostname
		acb = alarm_callback;   // init
		th_id = args[1];        // args[1] - thread ID

		Debug.println(Debug.INFORMATION, "PAA hostname = " + hostname);
		Debug.println(Debug.INFORMATION, "PAA thread_id = " + th_id);

		String category_val = acb.getCategoryString();
		Debug.println(Debug.INFORMATION, "PAA category_val = " + category_val);

		// Uses message 43 with a built-in default. {0} is filled with the host name from
		// ArgumentStore, not with args[0].
		String Text_label = MessageFormat.format(
			MsgHandler.getString(43, // PrintAllAction - Dlg Text Field Label
				" Enter the name of a printer attached to the Network Management Server ( {0} )"),
			new Object[] {new String(ArgumentStore.getHostName())});
                     
		Debug.println(Debug.INFORMATION, "PAA Text Label: " + Text_label);
		
		ltf = new LabeledTextField(Text_label);

		df = new DialogFrame(ltf.getPanel(), true, false, true, false, true, false);

		// for OCH actionlisteners hookups

		df.addActionListeners(new OCHTFDListener(ltf.getTextField(),
                            df.getOKButton(),
                            df.getCancelButton(),
                            df.getHelpButton())
                            );

		df.setSize(900, 150);
		String Title_lbl = MessageFormat.format(
			MsgHandler.getString(44, // PrintAllAction - Dialog Title 
				" Print All in {0}"),		
			new Object [] {new String(category_val)});

		df.setTitle(Title_lbl);
                     
		Debug.println(Debug.INFORMATION, "PAA dialog title: " + Title_lbl);

		// Shown last, after the listener is attached and the title set.
		df.setVisible(true);
	}
	


	/**
	 * Opens a fresh connection per request to the host from init on the service port, writes one
	 * line and closes the connection. With th_id "7" and printer "lp1" the line is "25 7 0 0 lp1";
	 * an empty field leaves a trailing space.
	 */
	public void sendCommandMessage() {
		// get a connection 
		PrintWriter out;
		try {
			Connection cc = new PSIConnection(hostname, ArgumentStore.getServicePort());
			Debug.println(Debug.INFORMATION, "PAA Opened connection to [" + hostname+":<" + ArgumentStore.getServicePort() + ">]");
			
			out = cc.getOutputStream();
			cc.getInputStream();
			// REQUEST_PRINT
			String output = "25 " + th_id + " 0 0 " + field_val;
			Debug.printMessageString(Debug.INFORMATION, "PAA REQUEST_PRINT sending: " + output);
			out.println(output);

			Debug.println(Debug.INFORMATION, "PAA Closing connection to [" + hostname+ ":<" + ArgumentStore.getServicePort() + ">]");
			cc.closeConnection();

		} catch(IOException e) {  //in case something goes wrong
			// Failures are only logged, and the caller gets no signal.
			Debug.println(Debug.ERROR, "PAA Exception Message caught: " + e);	
		}

	}
		

	public void printArgs(String[] args) {
		Debug.println(Debug.INFORMATION, "PAA argc = "  + args.length);
		for(int i=0;i<args.length;i++) {
			Debug.println(Debug.INFORMATION, "PAA argv[" + i + "] = '" + args[i] + "'");
		}
	}
}
