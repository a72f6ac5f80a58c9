package hp.ov.jalarm;

import java.awt.Checkbox;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.StringTokenizer;

public class AdditionalAction implements AlarmAction
{

  // A dialog containing all the Additional Action stuff.
  DialogFrame df = null;

  // A radiobuttons used in the dialog frame.
  CreateRadioDialog crd = null;

  // A list of additional action strings
  List loa = null;

  String hostname = null;
  String th_id = null;
  
  AlarmCallback acb = null;

  class OACDHDListener implements ActionListener {
    Object ok = null, apply=null;
    Object cancel = null, describe = null, help = null;

    public OACDHDListener(Object okobj, Object applyobj, Object cancelobj,
                                        Object describeobj, Object helpobj) {
      ok = okobj;
      apply = applyobj;
      cancel = cancelobj;
      describe = describeobj;
      help = helpobj;
    }

    public void actionPerformed(ActionEvent evt) {
      Object thisobject = evt.getSource();
      
      if (thisobject == ok) {
        Checkbox select = crd.getSelectedCheckbox();
        Debug.println(Debug.INFORMATION,"Ok pressed select:" + select.getLabel());
        // Get the selected items in the list.
        String target[] = loa.getSelectedItems();
        if (target.length != 0) {

          Connection conn;
          PrintWriter outstream;
          try {
            conn = new PSIConnection(hostname,
                            ArgumentStore.getServicePort());
            outstream = conn.getOutputStream();
            conn.getInputStream();

            String reply;
            if (select.getLabel().equals
                                  (MsgHandler.getString(1, "Selected Alarms"))) {
              String sa[] = acb.getSelectionList();
              for (int i = 0; i < target.length; i++) {
                reply = "54 1 " + sa.length + " " + target[i];
                outstream.println(reply);
                for (int j = 0; j < sa.length; j++) {
                  outstream.println("53 " + sa[j]);
                }
              }
            } else {
            // else the reply is code 54 is an action applied to all alarms
              for (int i = 0; i < target.length; i++) {
                outstream.println("54 0 0 " + target[i]);
              }
            }
            conn.closeConnection();
          } catch (IOException e) {
            Debug.println(Debug.ERROR,"AdditionalAction 'Ok' Exception Message caught: " + e);
          }
        }
        df.setVisible(false);
        df.dispose();
      } else if (thisobject == apply) {
        Checkbox select = crd.getSelectedCheckbox();
        Debug.println(Debug.INFORMATION,"Apply pressed select: " + select.getLabel());
        // Get the selected items in the list.
        String target[] = loa.getSelectedItems();
        Connection conn;
        PrintWriter outstream;

        try {
          conn = new PSIConnection(hostname,
                          ArgumentStore.getServicePort());
          outstream = conn.getOutputStream();
          conn.getInputStream();

          String reply;
          if (select.getLabel().equals
              (MsgHandler.getString(1, "Selected Alarms"))) {

            String sa[] = acb.getSelectionList();
            for (int i = 0; i < target.length; i++) {
              reply = "54 1 " + sa.length + " " + target[i];
              outstream.println(reply);
              for (int j = 0; j < sa.length; j++) {
                outstream.println("53 " + sa[j]);
              }
            }
          } else {
          // else the reply is code 54 is an action applied to all alarms
            for (int i = 0; i < target.length; i++) {
              outstream.println("54 0 0 " + target[i]);
            }
          }
          conn.closeConnection();
        } catch (IOException e) {
          Debug.println(Debug.ERROR,"AdditionalAction 'apply' Exception Message caught: " + e);
        }
      } else if (thisobject == cancel) {
        Debug.println(Debug.INFORMATION,"Cancel pressed.");
        df.setVisible(false);
        df.dispose();
      } else if (thisobject == describe) {
        Debug.println(Debug.INFORMATION,"Describe pressed - no description available.");
      } else if (thisobject == help) {
        Debug.println(Debug.INFORMATION,"HELP pressed.");
      }
    }
  }

  public void layoutAADialog() {

    GridBagLayout gb = new GridBagLayout();
    GridBagConstraints gc = null;

    Container c = new Panel();

    c.setLayout(gb);

    // Set up the parameter Label
    Label ll = new Label(MsgHandler.getString(2, "Scope of Action:"));
    gc = new GridBagConstraints();
    gc.gridx = 1; gc.gridy = 1;
    gc.weightx = 1.0; gc.weighty = 1.0;
    gc.fill = GridBagConstraints.NONE;
    gc.anchor = GridBagConstraints.WEST;
    gc.insets = new Insets(0,0,0,0);
    gb.setConstraints(ll,gc);
    c.add(ll);

    // Create a Panel containing radiobuttons.
    String label1 = MsgHandler.getString(1, "Selected Alarms");

    String label2 = MsgHandler.getString(3, "All Alarms in Browser");

    String rs = label1 + "\u00071\u0007" + label2 + "\u00070";

    crd = new CreateRadioDialog(rs);

    gc = new GridBagConstraints();
    gc.gridx = 1; gc.gridy = 2;
    gc.weightx = 1.0; gc.weighty = 1.0;
    gc.fill = GridBagConstraints.NONE;
    gc.anchor = GridBagConstraints.WEST;
    gc.insets = new Insets(0,0,0,0);
    gb.setConstraints(crd.getRadioDialogPanel(), gc);
    c.add(crd.getRadioDialogPanel());

    // Set up the parameter Label
    Label ll2 = new Label(MsgHandler.getString(4, "Action:"));
    gc = new GridBagConstraints();
    gc.gridx = 1; gc.gridy = 3;
    gc.weightx = 1.0; gc.weighty = 1.0;
    gc.fill = GridBagConstraints.NONE;
    gc.anchor = GridBagConstraints.WEST;
    gc.insets = new Insets(0,0,0,0);
    gb.setConstraints(ll2,gc);
    c.add(ll2);

    loa = new List(11,false);

    gc = new GridBagConstraints();

    gc.gridx = 1; gc.gridy = 4;
    gc.weightx = 1.0; gc.weighty = 1.0;
    gc.fill = GridBagConstraints.BOTH;
    gc.anchor = GridBagConstraints.WEST;
    gc.insets = new Insets(0,0,0,0);
    gb.setConstraints(loa,gc);
    c.add(loa);

    df = new DialogFrame(c,true,true,true,true,true,false);
  }

  public void buildAdditionalActionList() {

    Connection conn;
    PrintWriter outstream;   // get commands from the remote process

    BufferedReader instream; // receive results from the remote process
    try {
      conn = new PSIConnection(hostname, ArgumentStore.getServicePort());
      outstream = conn.getOutputStream();
      instream = conn.getInputStream();

      String reply = ""; // string buffer for reply recieved from server
      String tok = "";             // token variable for processing reply

      StringTokenizer st;   // String tokenizer for processing server replies
      String action_name = "";
      int num_actions = 0;

      // 48: request the configured actions
      outstream.println("48");
      reply = instream.readLine();
      st = new StringTokenizer(reply);
      tok = st.nextToken();
      // 49: RETURN_CONF_ACTIONS, followed by the number of actions
      if (tok.equals("49")) {
        tok = st.nextToken();
        num_actions = Integer.parseInt(tok);
        for (int i = 0; i < num_actions; i++) {
          reply = instream.readLine();
          st = new StringTokenizer(reply);
          tok = st.nextToken();
          // 50: RETURN_CONF_ONE_ACTION
          if (tok.equals("50")) {
            tok = st.nextToken("\u0007");
            action_name = tok;
          } else {
            Debug.println(Debug.ERROR,
              "Error: expecting RETURN_CONF_ONE_ACTION.");
          }
          loa.addItem(action_name);
        }
      } else {
        Debug.println(Debug.ERROR,
          "Error: expecting RETURN_CONF_ACTIONS.");
      }

      conn.closeConnection();
    } catch (Exception e) {
      Debug.println(Debug.ERROR,
        "AA buildAdditionalActionList() Exception Message caught: " + e);
    }

  }

  public void init(String s[], AlarmCallback acbi) {

    hostname = s[0];
    th_id = s[1];
    acb = acbi;
    String scopeString = acbi.getCategoryString();

    layoutAADialog();
    buildAdditionalActionList();

    df.addActionListeners(new OACDHDListener(df.getOKButton(), 
      df.getApplyButton(), df.getCancelButton(), df.getDescribeButton(), 
      df.getHelpButton()));
    df.setSize(500, 450);
    String message = MsgHandler.getString(5, "Additional Actions on {0}");
    Object args[] = new Object[] { new String(scopeString) };
    MessageFormat mf = new MessageFormat(message);
    String answer = mf.format(args);
    df.setTitle(answer);
    df.setVisible(true);

  }
}
