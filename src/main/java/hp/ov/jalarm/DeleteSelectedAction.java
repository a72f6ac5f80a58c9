/*
 * Asks the user to confirm deleting the alarms selected in the browser and, once confirmed, sends
 * one line per selected alarm to the alarm server, each over its own connection to hostname and
 * the ArgumentStore service port. init keeps the host, the id and the callback's selection list in
 * fields, builds the dialog with the selection count, and either shows it or, when the static
 * showDialog flag is false, sends the lines at once. The inner listener sends them on OK. On OK or
 * Cancel it stores the dialog's check box state in showDialog, which then governs every later init
 * of this class in the same JVM.
 */
package hp.ov.jalarm;

import hp.ov.util.MultiLineLabel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;

class DeleteSelectedAction implements AlarmAction {
    
    /**
     * Replaced on each init; the listener hides it and reads its check box.
     */
    DialogFrame dialogFrame = null; 
    
    /**
     * Static and shared by all instances; true at start, so the first init always asks, and later
     * set from the check box at each OK or Cancel.
     */
    static boolean showDialog = true;
    
    String hostname = null;
    String th_id = null;
    /**
     * Filled in init and read later by the listener, so the alarms sent are those selected when
     * the dialog opened, not when OK is pressed.
     */
    String[] select_list;
    
    /** 
     * init
     * calling the function with the following parameters will post a 
     * confirmation dialog to the user.
     * If the user clicks OK, the selected alarms will be deleted.
     */
    public void init(String[] args, AlarmCallback callback) {
                
        Debug.println(Debug.INFORMATION, "*** DeleteSelectedAction() starting...");
        // args needs at least two entries or this throws ArrayIndexOutOfBoundsException; entries
        // past the second are only logged below.
        hostname = args[0];
        th_id    = args[1];

        Debug.println(Debug.INFORMATION,"*** DSA argc = " + args.length);
        for(int i=0;i < args.length;i++ ) {
            Debug.println(Debug.INFORMATION,"*** DSA argv[" + i + "] = " + args[i]);
        }

        select_list = callback.getSelectionList();
        
        String title   = MsgHandler.getString(72, " Delete Alarms?");
        String template = MsgHandler.getString(73, " You have selected Delete->Selected Alarms.\n" +
                    "  This action will delete {0} alarms from the Alarm Browser.\n" +
                    " These alarms can only be recovered via the ''ovalarmadm [-saveState | -restoreState]'' command.\n" +
                    " If you have not saved a statefile then you will be unable to recover these alarms. \n" +
                    "\n Do you really want to delete these alarms?");
        // The count is the selection length. An empty list shows 0 and sends nothing if confirmed,
        // because the loops never run. A null list throws NullPointerException here before any
        // dialog exists.
        Object[] args2 = { new Integer(select_list.length) };
        MessageFormat mf = new MessageFormat(template);
        String message = mf.format(args2);
        MultiLineLabel body = new MultiLineLabel(message);
        
        dialogFrame = new DialogFrame(body, true, false, true, false, false, true);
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
                    // One connection per alarm. An IOException ends the whole loop, so with 5
                    // selected and a failure on the third, the first two lines have gone out and
                    // the rest are never sent.
                    for (int i = 0; i < select_list.length; i++) {
                        hp.ov.jalarm.Connection c = new hp.ov.jalarm.PSIConnection(hostname, ArgumentStore.getServicePort());
                        Debug.println(Debug.INFORMATION,"*** DSA connected to <" + hostname + ":"
                                + ArgumentStore.getServicePort() + ">");
                        PrintWriter out = c.getOutputStream();
                        // Fields are joined by single spaces, e.g. th_id "7" and entry "1234" give
                        // "35 7 1234".
                        String Msg_out = "35 " + th_id + " " + select_list[i];
                        Debug.println(Debug.INFORMATION,"*** DSA Sending +-> " + Msg_out);
                        out.println(Msg_out);			
                        Debug.println(Debug.INFORMATION,"*** DSA Closing connection to <" + hostname  + ":"
                                + ArgumentStore.getServicePort() + ">");
                        c.closeConnection();
                        }
        	} catch (IOException ioe) {
                    Debug.println(Debug.ERROR,"*** DSA Exception Message caught: " + ioe);
        	}
        }
    }
    
    /**
     * A separate inner class from the one of the same name in DeleteAllAction; it reads
     * select_list, hostname and th_id from the enclosing instance.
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
                Debug.println(Debug.INFORMATION,"*** DSA Ok pressed.");
                // ask the server to delete each selected alarm
        	try
        	{
                    // Same per-alarm loop as the no-dialog branch of init. The dialog is hidden
                    // only after every line is sent or the loop stops on an IOException.
                    for (int i = 0; i < select_list.length; i++) {
                        hp.ov.jalarm.Connection c = new hp.ov.jalarm.PSIConnection(hostname, ArgumentStore.getServicePort());
                        Debug.println(Debug.INFORMATION,"*** DSA connected to <" + hostname + ":" 
                                + ArgumentStore.getServicePort() + ">");
                        PrintWriter out = c.getOutputStream();
                        String Msg_out = "35 " + th_id + " " + select_list[i];
                        Debug.println(Debug.INFORMATION,"*** DSA Sending +-> " + Msg_out);
                        out.println(Msg_out);			
                        Debug.println(Debug.INFORMATION,"*** DSA Closing connection to <" + hostname  + ":"
                                + ArgumentStore.getServicePort() + ">");
                        c.closeConnection();
                        }
        	} catch (IOException ioe) {
                    Debug.println(Debug.ERROR,"*** DSA Exception Message caught: " + ioe);
        	}
                
                // Taken after sending and before hiding, so this dialog's check box decides
                // whether the next init shows the dialog.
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
