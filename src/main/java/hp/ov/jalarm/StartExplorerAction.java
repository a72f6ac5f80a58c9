/*
 * Opens a network-map view for the first node of the current alarm selection, after asking which
 * map to use. init reads the selected source fields and, when there are none, shows an
 * informational dialog and stops. Otherwise it builds a dialog with a text field and attaches an
 * SEAListener, which on Return or OK builds the jovw.exe URL, opens it through the callback,
 * stores the map name and the checkbox state in static fields, and closes the dialog. These
 * statics outlive each instance, so when the stored checkbox state is false, later calls skip the
 * dialog and reuse the last map.
 */
package hp.ov.jalarm;

import hp.ov.util.InfoDialog;

import java.awt.Frame;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URLEncoder;

class StartExplorerAction
implements AlarmAction {

    static String field_val=null;
    DialogFrame df=null;
    LabeledTextField ltf=null;
    String[] hostList;
    AlarmCallback acb;
    static boolean showDialog = true;

    class SEAListener implements ActionListener {
        Object ok=null;
        TextField tf=null;
        
        public SEAListener(TextField tf, Object ok) {
            this.tf=tf;
            // The listener registers itself on the text field, so Return there reaches
            // actionPerformed; the OK button is wired by the caller through addActionListeners.
            this.tf.addActionListener(this);
            this.ok=ok;
        }
        
        public void actionPerformed(ActionEvent ae) {
        
            Object src=ae.getSource();
            String loc = "";
            
            if (src == tf) {
                Debug.println( Debug.INFORMATION, "*** SEA Text FIELD hit return:");
                field_val=tf.getText();
                // Example: map "default" and node "node1" give
                // /OvCgi/jovw.exe?MapName=default&ObjectName=node1; URLEncoder turns spaces into
                // '+' and escapes reserved characters.
                loc="/OvCgi/jovw.exe?MapName="+URLEncoder.encode(field_val)+
                    "&ObjectName="+URLEncoder.encode(hostList[0]);
                Debug.println( Debug.INFORMATION, "*** SEA openURL: " + loc );
                acb.openURL(loc, "OvWwwNetworkPresenter");
                Debug.println( Debug.INFORMATION, "*** SEA <return> closing dialog.");
                // The stored checkbox state decides whether the next init shows the dialog.
                showDialog = df.getCheckBoxState();
                df.setVisible(false);
            }

            if (src == ok) {
                Debug.println( Debug.INFORMATION, "*** SEA Ok pressed:");
                field_val=tf.getText();
                loc="/OvCgi/jovw.exe?MapName="+URLEncoder.encode(field_val)+
                    "&ObjectName="+URLEncoder.encode(hostList[0]);
                Debug.println( Debug.INFORMATION, "*** SEA openURL: " + loc );
                acb.openURL(loc, "OvWwwNetworkPresenter");
                Debug.println( Debug.INFORMATION, "*** SEA Ok closing dialog.");
                showDialog = df.getCheckBoxState();
                df.setVisible(false);
            }
        }
    }
    
    public void init(String args[], AlarmCallback acb){

        String loc = null;

        Debug.println(Debug.INFORMATION, "*** StartExplorerAction() starting.");
        this.acb = acb;
        // Only hostList[0] is used below, so just the first selected node is shown.
        hostList = acb.getSelectionListFields("fld_src");

        if ( hostList.length < 1 ) {
            String message = MsgHandler.getString(52, "No message has been selected, no nodes will be highlighted.");
            InfoDialog id = new InfoDialog( (new Frame()), MsgHandler.getString(24, "Informational"), message);
            id.show();
            return;
        }

        // Make one visible instance of a LabeledTextField
        String prompt = MsgHandler.getString(77, " Enter the map on which to show the selected node:");
        ltf = new LabeledTextField(prompt, "default");
        // The dialog and its listener are built even when the dialog won't be shown.
        df = new DialogFrame(ltf.getPanel(), true, false, false, false, false, true);
        df.addActionListeners(new SEAListener(ltf.getTextField(), df.getOKButton()));

        if ( showDialog == true ) {
            df.setSize(450, 150);
            df.setVisible(true);
        } 
        else {
            // reuse the map entered last time
            loc="/OvCgi/jovw.exe?MapName="+URLEncoder.encode(field_val)+
                    "&ObjectName="+URLEncoder.encode(hostList[0]);
            // field_val still holds the map from an earlier dialog, because it is static.
            Debug.println( Debug.INFORMATION, "*** SEA openURL: " + loc );
            Debug.println( Debug.INFORMATION, "*** SEA using map: " + field_val );
            acb.openURL(loc, "OvWwwNetworkPresenter");
            Debug.println( Debug.INFORMATION, "*** SEA stopping.");
        }

    }

}
