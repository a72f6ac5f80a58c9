/*
 * Prompts for a printer name and sends a print request for the items currently selected in the
 * alarm view. init reads the host and thread id from args, builds the dialog, attaches an
 * OCHTFDListener and shows it. Return in the field or OK stores the text in field_val and calls
 * sendCommandMessage. That method sends a header line with the selection count, followed by one
 * line per selected item, all on one new PSIConnection, and then the dialog hides. Cancel only
 * hides the dialog, and Help opens a help page without closing it.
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
// Class: PrintSelectedAction
//
// ------------------------------------------------------------------------

class PrintSelectedAction implements AlarmAction {

	// to be filled in by init()
	DialogFrame df=null;
	LabeledTextField ltf=null;
	/**
	 * Taken from args[0] and args[1] in init and used in every request.
	 */
	String hostname=null, th_id=null;

	AlarmCallback acb;

	/**
	 * Set by the listener immediately before each send.
	 */
	String field_val=null;

	// add action listeners for all user-interactive components
	// TextField: listen for actionPerformed
	class OCHTFDListener implements ActionListener {
		Object ok, cancel, help;
		TextField tf;

		/**
		 * Only the text field is registered here; ok, cancel and help are kept for reference
		 * comparison against event sources.
		 */
		public OCHTFDListener(TextField tf, Object ok, Object cancel, Object help) {

			this.tf = tf;
			tf.addActionListener(this);
			this.ok = ok;
			this.cancel = cancel;
			this.help = help;
			}

		public void actionPerformed(ActionEvent e) {
			Object source = e.getSource();
			if (source == tf) {
				Debug.println(Debug.INFORMATION, "PSA Text FIELD hit return:");
				field_val = tf.getText();
				sendCommandMessage();
				Debug.println(Debug.INFORMATION, "PSA <return> closing dialog.");
	
				// Hides after the send whether or not it succeeded, since send errors are logged,
				// not thrown.
				df.setVisible(false);
			} else if (source == ok) {
				Debug.println(Debug.INFORMATION, "PSA Ok pressed:");
				field_val = tf.getText();
				sendCommandMessage();
				Debug.println(Debug.INFORMATION, "PSA Ok closing dialog.");
	
				df.setVisible(false);
			} else if (source == cancel) {
				Debug.println(Debug.INFORMATION, "PSA Cancel pressed:");
				Debug.println(Debug.INFORMATION, "PSA Cancel closing dialog.");
				df.setVisible(false);
			} else if (source == help) {

				acb.openURL(
					"/OvCgi/OvWebHelp.exe?Content=cntref&Context=cxtref&Scope=scpref&Topic=AB_File_Menu",
					"OvHelp");

				Debug.println(Debug.INFORMATION, "HELP pressed:");
			}
		}
	}


	/**
	 * args must hold at least a host name and a thread id, or indexing throws after printArgs has
	 * logged them.
	 */
	public void init (String [] args, AlarmCallback alarm_callback) {

		Debug.println(Debug.INFORMATION, "PrintSelectedAction() starting...");		
		printArgs(args);
		hostname = args[0];		// args[0] - RegistHostname
		acb = alarm_callback;   // init
		th_id = args[1];        // args[1] - thread ID

		Debug.println(Debug.INFORMATION, "PSA hostname = " + hostname);
		Debug.println(Debug.INFORMATION, "PSA thread_id = " + th_id);

		String category_val = acb.getCategoryString();
		Debug.println(Debug.INFORMATION, "PSA category_val = " + category_val);

		String Text_label = MessageFormat.format(
			MsgHandler.getString(43, // PrintSelectedAction - Dlg Text Field Label
				" Enter the name of a printer attached to the Network Management Server ( {0} )"),
			new Object[] {new String(ArgumentStore.getHostName())});
                     
		Debug.println(Debug.INFORMATION, "PSA Text Label: " + Text_label);

		ltf = new LabeledTextField(Text_label);

		df = new DialogFrame(ltf.getPanel(), true, false, true, false, true, false);

		// for OCH actionlisteners hookups

		df.addActionListeners(new OCHTFDListener(ltf.getTextField(),
                            df.getOKButton(),
                            df.getCancelButton(),
                            df.getHelpButton())
                            );

		df.setSize(900, 150);
		// The title uses message 45 and the category string from the callback.
		String Title_lbl = MessageFormat.format(
			MsgHandler.getString(45, // PrintSelectedAction - Dialog Title 
				" Print Selected in {0}"),		
			new Object [] {new String(category_val)});

		df.setTitle(Title_lbl);
                     
		Debug.println(Debug.INFORMATION, "PSA dialog title: " + Title_lbl);

		// Shown only after the listener and title are in place.
		df.setVisible(true);
	}
	


	/**
	 * All lines go over one connection, which is closed after the last item line is written.
	 */
	public void sendCommandMessage() {
		// get a connection 
		PrintWriter out;
			try {
			Connection cc = new PSIConnection(hostname, ArgumentStore.getServicePort());
			Debug.println(Debug.INFORMATION, "PSA Opened connection to [" + hostname+":<" + ArgumentStore.getServicePort() + ">]");
			
			out = cc.getOutputStream();
			cc.getInputStream();

			// send REQUEST_PRINT to VCS
			String[] list = acb.getSelectionList();
			// With th_id "7", selected items "a" and "b" and printer "lp1", the lines sent are "25
			// 7 1 2 lp1", "53 a" and "53 b". The count in the header equals the number of item
			// lines that follow.
			String msgOut = "25 " + th_id + " 1 " + list.length + " " + field_val;
			Debug.printMessageString(Debug.INFORMATION, "PSA REQUEST_PRINT sending: " + msgOut); 
			out.println(msgOut);

			// send the selected items
			for(int i=0;i<list.length;i++) {				
				// RETURN_UI_ONE_SELECT (with data) to VCS
				msgOut = "53 " + list[i];

				Debug.printMessageString(Debug.INFORMATION, "PSA RETURN_UI_ONE_SELECT sending: " + msgOut);
				out.println(msgOut);

			}	

			Debug.println(Debug.INFORMATION, "PSA Closing connection to [" + hostname+ ":<" + ArgumentStore.getServicePort() + ">]");
			cc.closeConnection();

		} catch(IOException e) {  //in case something goes wrong
			// Only logged; no request state is kept for a retry.
			Debug.println(Debug.ERROR, "PrintSelectedAction Exception Message caught: " + e);	
			return;
		}

	}



	public void printArgs(String[] args) {
		Debug.println(Debug.INFORMATION, "PSA argc = "  + args.length);
		for(int i=0;i<args.length;i++) {
			Debug.println(Debug.INFORMATION, "PSA argv[" + i + "] = '" + args[i] + "'");
		}
	}
}
