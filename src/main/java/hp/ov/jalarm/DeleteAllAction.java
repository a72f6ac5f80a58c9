/*
 * Asks the user to confirm deleting every alarm and, once confirmed, opens a connection to the
 * alarm server at hostname and the ArgumentStore service port, sends the single line "35 <th_id>
 * 0", then closes it. init stores the host and id from args, builds the dialog and either shows it
 * or, when the static showDialog flag is false, sends the line at once without asking. The inner
 * listener sends the same line on OK. On OK or Cancel it copies the dialog's check box state into
 * showDialog, so that choice governs every later init of this class in the same JVM.
 */
package hp.ov.jalarm;

import hp.ov.util.MultiLineLabel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;

class DeleteAllAction implements AlarmAction {
    
    /**
     * Built anew by each init call; the listener reads its check box and hides it, so it must be
     * set before any button event arrives.
     */
    DialogFrame dialogFrame = null; 
    
    /**
     * Static, so one value is shared by all instances; it starts true, so the first init always
     * shows the dialog, and afterwards it holds what the check box reported at the last OK or
     * Cancel.
     */
    static boolean showDialog = true;
    
    String hostname = null;
    String th_id = null;
    
    /** 
     * init
     * calling the function with the following parameters will post a 
     * confirmation dialog to the user.
     * If the user clicks OK, all alarms will be deleted.
     */
    public void init(String[] args, AlarmCallback callback) {
        Debug.println(Debug.INFORMATION, "*** DeleteAllAction() starting...");
        // args must hold at least two entries, the host first and then the id placed in the
        // outgoing line; fewer throws ArrayIndexOutOfBoundsException before any dialog is built.
        hostname = args[0];
        th_id = args[1];
        String title   = MsgHandler.getString(72, " Delete Alarms?");
        String template = MsgHandler.getString(79, " You have selected Delete->All Alarms.\n" +
                    "  This action will delete {0} alarms from the Alarm Browser.\n" +
                    " These alarms can only be recovered via the ''ovalarmadm [-saveState | -restoreState]'' command.\n" +
                    " If you have not saved a statefile then you will be unable to recover these alarms. \n" +
                    "\n Do you really want to delete these alarms?");
        // The count is taken from the callback when init runs, and MessageFormat formats it with
        // locale grouping, so 1234 events show as "1,234" in an English locale.
        Object[] args2 = { new Integer(callback.getEventCount()) };
        // MessageFormat treats single quotes as escapes, so the quotes around the ovalarmadm
        // command are doubled in the template.
        MessageFormat mf = new MessageFormat(template);
        String message = mf.format(args2);
        
        MultiLineLabel body = new MultiLineLabel(message);
        
        dialogFrame = new DialogFrame(body, true, false, true, false, false, true);
        // The listener is attached before the frame is shown, and it tells the buttons apart by
        // comparing the event source by reference against these two objects.
        dialogFrame.addActionListeners(new DAAListener(dialogFrame.getOKButton(),
                dialogFrame.getCancelButton()));
        dialogFrame.setTitle(title);
        if (showDialog) {
            // the user has not turned off the dialog
            dialogFrame.setSize(800,200);
            dialogFrame.setVisible(true);
        } else {
            // the user has asserted the 'do not ask again' property
                    try
                    {
        		// A fresh connection carries just this one line and is closed right after; an
        		// IOException from connecting, writing or closing is only logged, and init returns
        		// normally.
        		hp.ov.jalarm.Connection c = new hp.ov.jalarm.PSIConnection(hostname, ArgumentStore.getServicePort());
                        Debug.println(Debug.INFORMATION,"*** DAA connected to <" + hostname +":" + ArgumentStore.getServicePort() + ">]");
        		PrintWriter out = c.getOutputStream();
        		String Msg_out = "35 " + th_id + " 0";
        		Debug.println(Debug.INFORMATION,"*** DAA Sending +-> " + Msg_out);
        		out.println(Msg_out);			
                        Debug.println(Debug.INFORMATION,"*** DAA Closing connection to <" + hostname  + ":"
                                    + ArgumentStore.getServicePort() + ">");
        		c.closeConnection();
        	} catch (IOException ioe) {
                    Debug.println(Debug.ERROR,"*** DAA Exception Message Caught: " + ioe);
        	}
        }
    }
    
    /**
     * Reads hostname and th_id from the enclosing instance, so init must have filled them before a
     * button can be pressed; events from any other source fall through both tests and do nothing.
     */
    class DAAListener implements ActionListener {
        Object ok;
        Object cancel;
        
        
        public DAAListener(Object ok, Object cancel) {
            this.ok = ok;
            this.cancel = cancel;
        }
        
        public void actionPerformed(ActionEvent evt) {
            Object source = evt.getSource();
            if (source == ok) {
                Debug.println(Debug.INFORMATION,"*** DAA Ok pressed.");
                // ask the server to delete all alarms
        	try
        	{
                    hp.ov.jalarm.Connection c = new hp.ov.jalarm.PSIConnection(hostname, ArgumentStore.getServicePort());
                    Debug.println(Debug.INFORMATION,"*** DAA connected to <" + hostname +":" + ArgumentStore.getServicePort() + ">]");
                    PrintWriter out = c.getOutputStream();
                    String Msg_out = "35 " + th_id + " 0";
                    Debug.println(Debug.INFORMATION,"*** DAA Sending +-> " + Msg_out);
                    out.println(Msg_out);			
                    Debug.println(Debug.INFORMATION,"*** DAA Closing connection to <" + hostname  + ":"
                                + ArgumentStore.getServicePort() + ">");
        	    c.closeConnection();
        	} catch (IOException ioe) {
                    Debug.println(Debug.ERROR,"*** DAA Exception Message Caught: " + ioe);
        	}
                
                // Read after the send and before hiding, so the state left in this dialog decides
                // whether the next init asks again or sends at once.
                showDialog = dialogFrame.getCheckBoxState();
                dialogFrame.setVisible(false);
            }
            if (source == cancel) {
                Debug.println(Debug.INFORMATION,"*** DAA Cancel pressed.");
                showDialog = dialogFrame.getCheckBoxState();
                dialogFrame.setVisible(false);
            }
        }
    }
}
