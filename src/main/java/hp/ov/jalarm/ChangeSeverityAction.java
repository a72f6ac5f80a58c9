package hp.ov.jalarm;

import java.awt.Checkbox;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.StringTokenizer;

public class ChangeSeverityAction implements AlarmAction {

  DialogFrame df = null;
  CreateRadioDialog crd = null;
  String hostname = null;
  String th_id = null;
  AlarmCallback acb = null;
  

  class OCHDListener implements ActionListener {
    Object ok, cancel, help;

    public OCHDListener(Object ok, Object cancel, Object help) {
      this.ok = ok;
      this.cancel = cancel;
      this.help = help;
    }

    public void actionPerformed(ActionEvent evt) {
      Object source = evt.getSource();

      if (source == ok) {
        Debug.println(Debug.INFORMATION, "CSA Ok selected.");
        // Get the selected button.
        Checkbox cb = crd.getSelectedCheckbox();
        if (cb != null) {
          Debug.println(Debug.INFORMATION, "CSA Opening connection to ["+hostname+":<"+ArgumentStore.getServicePort()+">]");
          try {
            Connection conn = new PSIConnection(hostname,  ArgumentStore.getServicePort());
            PrintWriter out = conn.getOutputStream();
            conn.getInputStream();
            String msgstr = null;

            String[] selstr = acb.getSelectionList();

            msgstr = "47" + " " + th_id + " " + selstr.length + " " + cb.getLabel();
            Debug.println(Debug.INFORMATION, "CSA REQUEST_SEV_CHANGE Sending: "+msgstr);
            out.println(msgstr);

            for (int i = 0; i < selstr.length; i++) {
              msgstr = "53" + " " + selstr[i];
              Debug.println(Debug.INFORMATION, "CSA RETURN_UI_ONE_SELECT Sending: "+msgstr);
              out.println(msgstr);
            }
            Debug.println(Debug.INFORMATION, "CSA Closing connection to ["+hostname+":<"+ArgumentStore.getServicePort()+">]");
            conn.closeConnection();
          } catch (IOException ioe) {
            Debug.println(Debug.ERROR, "CSA actionPerformed Exception Message caught: "+ioe);
          }
        }
        else
          Debug.println(Debug.INFORMATION, "CSA No Severity selected.");
        Debug.println(Debug.INFORMATION, "CSA closing dialog.");
        df.setVisible(false);
        df.dispose();
      } else
      if (source == cancel) {
        Debug.println(Debug.INFORMATION, "CSA cancel selected closing dialog.");
        df.setVisible(false);
        df.dispose();
      } else if (source == help) {
        acb.openURL("/OvCgi/OvWebHelp.exe?Content=cntref&Context=cxtref&Scope=scpref&Topic=Change_Severity", "OvHelp");
        Debug.println(Debug.INFORMATION, "CSA help selected.");
      }
    }
  } 

  private String getFormattedDialogString() {
    String fds="";
    String msgstr = "";
    try {
      Connection conn = new PSIConnection(hostname,  ArgumentStore.getServicePort());
      Debug.println(Debug.INFORMATION, "CSA Opened connection to ["+hostname+":<"+ArgumentStore.getServicePort()+">]");
      PrintWriter out = conn.getOutputStream();
      BufferedReader in = conn.getInputStream();
      String reply = null;
      msgstr = "55";
      Debug.println(Debug.INFORMATION, "CSA REQUEST_SEVERITIES Sending: "+msgstr);
      out.println(msgstr);
      int sevcnt = 0;
      String sevstr = "";
      reply = in.readLine();
      Debug.printMessageString(Debug.INFORMATION, "CSA Received: "+reply);
      StringTokenizer mmsg = new StringTokenizer(reply); 
      if (mmsg.nextToken().equals("56")) { 
        sevcnt = Integer.parseInt(mmsg.nextToken());
        Debug.println(Debug.INFORMATION, "CSA RETURN_SEVERITIES count = " + sevcnt);
        int i = 0; 
        for (i = 0; i < sevcnt; i++) {
          reply = in.readLine();
          Debug.printMessageString(Debug.INFORMATION, "CSA Received [" + i + "] :"+reply);
          mmsg = new StringTokenizer(reply); 
          if (mmsg.nextToken().equals("58")) { 
            sevstr = mmsg.nextToken();
            Debug.println(Debug.INFORMATION, "CSA RETURN_ONE_SEVERITY returned: "+sevstr);
            // entries are separated by BEL characters
            fds = fds + sevstr + "\u0007" + "0" + "\u0007";
          } else
            Debug.println(Debug.ERROR, "Error: CSA expecting RETURN_ONE_SEVERITY.");
        }
      } else
        Debug.println(Debug.ERROR, "Error: CSA expecting RETURN_SEVERITIES.");
      Debug.println(Debug.INFORMATION, "CSA Closing connection to ["+hostname+":<"+ArgumentStore.getServicePort()+">]");
      conn.closeConnection();
      Debug.printMessageString(Debug.INFORMATION, "CSA fds="+fds);
    } catch (Exception ioe) {
      Debug.println(Debug.ERROR, "CSA getFormattedDialogString() exception caught: "+ioe);
    }
    return(fds);
  }

  public void init(String[] args, AlarmCallback acb) {
    Debug.println(Debug.INFORMATION, "ChangeSeverityAction() starting...");
    Debug.println(Debug.INFORMATION, "CSA argc = " + args.length);
    for (int j = 0; j < args.length; j++)
      Debug.println(Debug.INFORMATION, "CSA argv[" + j + "] = " + args[j]);
    hostname = args[0];
    th_id = args[1];
    this.acb = acb;
    Debug.println(Debug.INFORMATION, "CSA host = "+args[0]);
    Debug.println(Debug.INFORMATION, "CSA thread_id = " + args[1] );
    String category_value = acb.getCategoryString();
    Debug.println(Debug.INFORMATION, "CSA category_value = "+category_value );
    crd = new CreateRadioDialog(getFormattedDialogString());
    df = new DialogFrame(crd.getRadioDialogPanel(), true, false, true, false, true, false);
    df.addActionListeners(
      new OCHDListener(
      df.getOKButton(),
      df.getCancelButton(),
      df.getHelpButton()));
    df.setSize(350,250);
    String fmt = MsgHandler.getString(8, "Change Severity in Category {0}");
    Object[] arguments = { new String(category_value)};
    String title = new MessageFormat(fmt).format(arguments);
    df.setTitle(title);
    Debug.println(Debug.INFORMATION, "CSA Setting title to: "+title);
    df.setVisible(true);
  }
}
