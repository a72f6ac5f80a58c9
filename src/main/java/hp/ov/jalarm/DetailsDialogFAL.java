/*
 * Closes the details frame, or opens its help, when a button action or the window's close box
 * fires. "Ok" and the window close box both hide and dispose the frame. "Help" opens the help page
 * through the callback, or shows a notice when there is no callback.
 */
package hp.ov.jalarm;

import hp.ov.util.InfoDialog;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

class DetailsDialogFAL implements
        ActionListener,
        WindowListener {
    Object close;
    Object help;
    Frame frame = null;
    
    AlarmCallback alarmCallback = null;

    public DetailsDialogFAL(Frame frame, Object close, Object help,
            AlarmCallback callback) {
        this.close = close;
        this.help = help;
        this.frame = frame;
        this.alarmCallback = callback;
    }

    //Invoked when an action occurs.
    public void actionPerformed(ActionEvent e) {
        // Matches on the exact action-command strings, so buttons must send "Ok" and "Help".
        if ((e.getActionCommand()).equals("Ok")) {
            this.frame.setVisible(false);
            this.frame.dispose();
        }
        if ((e.getActionCommand()).equals("Help")) {
            // With no callback there is nothing to open URLs, so an informational dialog reports
            // the failure on a new Frame.
            if (alarmCallback == null) {
                Debug.println(Debug.INFORMATION, "Details dialog action listener, no available URL launcher.");

                String helpMessage = MsgHandler.getString(23, "Could not open the Help web page.");

                new InfoDialog(new Frame(), MsgHandler.getString(24, "Informational"), helpMessage).show();
            } else {
                // "OvHelp" names the target window.
                alarmCallback.openURL (
                        "/OvCgi/OvWebHelp.exe?Content=cntref&Context=cxtref&Scope=scpref&Topic=Alarm_Details",
                        "OvHelp");
            }
        }
    }

    public void windowActivated(WindowEvent e) {
    }

    public void windowClosed(WindowEvent e) {
    }

    /**
     * Behaves the same as "Ok".
     */
    public void windowClosing(WindowEvent e) {
        this.frame.setVisible(false);
        this.frame.dispose();
    }

    public void windowDeactivated(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowOpened(WindowEvent e) {
    }
}
