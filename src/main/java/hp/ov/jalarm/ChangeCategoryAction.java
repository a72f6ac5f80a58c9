package hp.ov.jalarm;

import java.awt.Checkbox;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.StringTokenizer;

public class ChangeCategoryAction implements AlarmAction {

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
        Debug.println(Debug.INFORMATION, "CCA Ok selected.");
        Checkbox cb = crd.getSelectedCheckbox();
        if (cb != null) 
        try {
          Connection conn = new PSIConnection(hostname,  ArgumentStore.getServicePort());
          Debug.println(Debug.INFORMATION, "CCA Opened connection to ["+hostname+":<"+ArgumentStore.getServicePort()+">]");
          PrintWriter out = conn.getOutputStream();
          conn.getInputStream();
          String msgstr = null;
          
          String[] selstr = acb.getSelectionList();

          msgstr = "46" + " " + th_id + " " + selstr.length + " " + cb.getLabel();
          Debug.println(Debug.INFORMATION, "CCA REQUEST_CAT_CHANGE Sending: " + msgstr);
          out.println(msgstr);
          
          for (int i = 0; i < selstr.length; i++) {
            msgstr = "53" + " " + selstr[i];
            Debug.println(Debug.INFORMATION, "CCA RETURN_UI_ONE_SELECT Sending: " + msgstr);
            out.println(msgstr);
          }
          Debug.println(Debug.INFORMATION, "CCA Closing connection to ["+hostname+":<"+ArgumentStore.getServicePort()+">]");
          conn.closeConnection();
        } catch (IOException ioe) {
          Debug.println(Debug.ERROR, "CCA 'ok' Exception Message caught: "+ioe);
        }
        else 
          Debug.println(Debug.INFORMATION, "CCA No category selected.");
        Debug.println(Debug.INFORMATION, "CCA closing dialog.");
        df.setVisible(false);
        df.dispose();
      } else
      if (source == cancel) {
        Debug.println(Debug.INFORMATION, "CCA cancel selected closing dialog.");
        df.setVisible(false);
        df.dispose();
      } else
      if (source == help) {
        acb.openURL("/OvCgi/OvWebHelp.exe?Content=cntref&Context=cxtref&Scope=scpref&Topic=Change_Category", "OvHelp");
        Debug.println(Debug.INFORMATION, "CCA help selected.");
      }
    }
  }

  private String getFormattedDialogString() {
      String fds = "";
      String msgstr = "";
      try {
        Connection conn = new PSIConnection(hostname,  ArgumentStore.getServicePort());
        Debug.println(Debug.INFORMATION, "CCA Opened connection to ["+hostname+":<"+ArgumentStore.getServicePort()+">]");
        PrintWriter out = conn.getOutputStream();
        BufferedReader in = conn.getInputStream();
        String reply = null;
        msgstr = "51";
        Debug.println(Debug.INFORMATION, "CCA REQUEST_CATEGORY_LIST Sending: " + msgstr);
        out.println(msgstr); 
        int category_count = 0;
        String catdesc = "";
        
        int i = 0;
        reply = in.readLine();
        Debug.printMessageString(Debug.INFORMATION, "CCA Received: " + reply);
        StringTokenizer mmsg = new StringTokenizer(reply);
        if (mmsg.nextToken().equals("52")) { 
          category_count = Integer.parseInt(mmsg.nextToken());
          Debug.println(Debug.INFORMATION, "CCA RETURN_CATEGORY_LIST count = " + category_count);
          for (i = 0; i < category_count; i++) {
            reply = in.readLine();
            Debug.printMessageString(Debug.INFORMATION, "CCA Received [" + i + "] : " + reply);
            mmsg = new StringTokenizer(reply); 
            if (mmsg.nextToken().equals("59")) { 
              catdesc = mmsg.nextToken();
              while (mmsg.hasMoreTokens())
                catdesc = catdesc + " " + mmsg.nextToken();
              Debug.println(Debug.INFORMATION, "CCA RETURN_ONE_CATEGORY = " + catdesc);
            } else
              Debug.println(Debug.ERROR, "Error: CCA expecting RETURN_ONE_CATEGORY.");
            // entries are separated by BEL characters
            fds = fds + catdesc + "\u0007" + "0" + "\u0007";
          }
        } else
          Debug.println(Debug.ERROR, "Error: CCA expecting RETURN_CATEGORY_LIST.");
          Debug.println(Debug.INFORMATION, "CCA Closing connection to ["+hostname+":<"+ArgumentStore.getServicePort()+">]");
          conn.closeConnection();
          Debug.printMessageString(Debug.INFORMATION, "CCA fds=" + fds);
        } catch (Exception ioe) {
          Debug.println(Debug.ERROR, "CCA getFormattedDialogString() Exception Message caught: "+ioe);
        }
      return(fds);
  }

  public void init(String[] args, AlarmCallback acb) {
    Debug.println(Debug.INFORMATION, "ChangeCategoryAction() starting...");
    Debug.println(Debug.INFORMATION, "CCA argc = " + args.length);
    for (int j = 0; j < args.length; j++)
      Debug.println(Debug.INFORMATION, "CCA argv[" + j + "] = " + args[j]);
    hostname = args[0];
    th_id = args[1];
    this.acb = acb;

    Debug.println(Debug.INFORMATION, "CCA host = " +args[0]);
    Debug.println(Debug.INFORMATION, "CCA thread_id = " + args[1] );
    String category_value = acb.getCategoryString();  // alarm category  
    Debug.println(Debug.INFORMATION, "CCA category_value = " + category_value );
    crd = new CreateRadioDialog(getFormattedDialogString());
    df = new DialogFrame(crd.getRadioDialogPanel(), true, false, true, false, true, false);
    df.addActionListeners(
      new OCHDListener(
      df.getOKButton(),
      df.getCancelButton(),
      df.getHelpButton()));
    df.setSize(350,250);
    String fmt = MsgHandler.getString(7, "Change Category from {0}");
    Object[] arguments = { new String(category_value)};
    String title = new MessageFormat(fmt).format(arguments);
    df.setTitle(title);
    Debug.println(Debug.INFORMATION, "CCA Setting title to:"+title);
    df.setVisible(true);
  }

}
