/*
 * Prompts for a file name under the agent's save directory and sends a save request that covers
 * only the entries returned by the callback's getSelectionList. init stores the host and the id
 * from argv, gets the directory over one connection with the "63"/"64" exchange, then builds and
 * shows a dialog whose listener handles Enter, OK, Cancel and Help. Enter and OK copy the text
 * into field_val and call sendCommandMessage. That method sends, on a new connection, a header
 * line carrying the selection count, then one "53" line per selected entry. Nothing is read back
 * after the save.
 */
package hp.ov.jalarm;

import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.StringTokenizer;

/**
 * hostname, th_id and acb are set only in init and are read later by the listener and
 * sendCommandMessage, so init has to run first.
 */
class SaveSelectedAction implements AlarmAction
{
    DialogFrame df = null;
    LabeledTextField ltf = null;
    String  hostname = null;
    String  th_id    = null;
    /**
     * Set from the text field right before each send and placed last on the "45" header line.
     */
    String  field_val = null;
    AlarmCallback acb;

    class OCHTFDListener implements ActionListener
    {
        Object ok;
        Object cancel;
        Object help;
        TextField tf;

        /**
         * Adds itself as the text field's listener so Enter triggers a send; init attaches the
         * same object to the OK, Cancel and Help buttons through df.addActionListeners.
         */
        public OCHTFDListener( TextField tf, Object ok, Object cancel, Object help )
        { 
            super(); 
            this.tf = tf;
            this.tf.addActionListener( this );
            this.ok = ok; 
            this.cancel = cancel; 
            this.help = help;
        }

        public void actionPerformed( ActionEvent  ae )
        {
            // Matching is by object identity with the constructor's arguments; any other source is
            // ignored.
            Object source = ae.getSource();

            // if an action on the Text Field
            if ( source == tf ) {
                Debug.println(Debug.INFORMATION, "SSA Text FIELD hit return:");
		field_val = tf.getText();
		sendCommandMessage();
                Debug.println(Debug.INFORMATION, "SSA <return> closing dialog.");
                df.setVisible( false );
            }
            // if an action on OK 
            else if ( source == ok ) {
                Debug.println(Debug.INFORMATION, "SSA Ok pressed:");
		// field_val must be filled before sendCommandMessage, which reads it when it builds the
		// header; an empty field leaves a trailing space on that line.
		field_val = tf.getText();
		sendCommandMessage();
                Debug.println(Debug.INFORMATION, "SSA Ok closing dialog.");
                df.setVisible( false );
            }
            // if an action on CANCEL 
            else if ( source == cancel ) {
                Debug.println(Debug.INFORMATION, "SSA Cancel pressed:");
                Debug.println(Debug.INFORMATION, "SSA Cancel closing dialog.");
                // Cancel hides the dialog without sending and leaves field_val unchanged.
                df.setVisible( false );
            }
            // if an action on HELP
            else if ( source == help ) {
                // Opens the help page through the callback and keeps the dialog on screen.
                acb.openURL("/OvCgi/OvWebHelp.exe?Content=cntref&Context=cxtref&Scope=scpref&Topic=AB_File_Menu","OvHelp");
                Debug.println(Debug.INFORMATION, "HELP pressed:");
            }
        }
    }

    public SaveSelectedAction() { }

    public void init( String[] argv, AlarmCallback acb )
    {
        Debug.println(Debug.INFORMATION, "SaveSelectedAction() starting...");

        // Logging comes first, so the argument list is recorded even when fewer than two entries
        // make argv[1] throw.
        printArgs( argv );
        hostname = argv[0];
        th_id = argv[1];
        this.acb = acb;

        Debug.println(Debug.INFORMATION, "SSA hostname = " + hostname );
        Debug.println(Debug.INFORMATION, "SSA thread_id = " + th_id );
        String categoryString = acb.getCategoryString();
        Debug.println(Debug.INFORMATION, "SSA category_val = " + categoryString );

        // Used in the prompt whenever the directory request below fails, since every exception
        // there is only logged.
        String save_dir = "/tmp"; // default save dir
        try
        {
            Connection con = new PSIConnection(hostname, ArgumentStore.getServicePort() );
            Debug.println(Debug.INFORMATION, "SSA Opened connection to [" + hostname +
                               ":<" + ArgumentStore.getServicePort() + ">]" );
            PrintWriter bos = con.getOutputStream();
            BufferedReader bir  = con.getInputStream();

            // request the save directory from the agent
            String line = "63";
            Debug.printMessageString(Debug.INFORMATION, "SSA REQUEST_SAVE_DIR sending: " + line );
            bos.println( line );

            // A null line from readLine makes the StringTokenizer constructor throw, and an empty
            // line makes nextToken throw; either way the catch keeps "/tmp".
            StringTokenizer st = new StringTokenizer(bir.readLine());
            String token = st.nextToken();
            // The second nextToken takes PAD_CHAR_S as its new delimiter set, so the directory
            // runs to the next PAD_CHAR_S character rather than the next blank; trim removes
            // blanks around it.
            if ( token.equals( "64" ) )
                save_dir = st.nextToken(OvWWWvars.PAD_CHAR_S).trim();
            else 
                Debug.println(Debug.ERROR, "SSA received improper response: '" + token + "'" );

            Debug.println(Debug.INFORMATION, "SSA Closing connection to [" + hostname +
                               ":<" + ArgumentStore.getServicePort() + ">]" );
            con.closeConnection();
        }
        catch ( Exception ioe ) { Debug.println( Debug.ERROR, "SSA Exception Message caught: " + ioe ); }

        String msg =  MsgHandler.getString(74, "Enter the filename to be saved\non the Network Management Server ( {0} )\nin the directory ( {1} )");
        // The host name from ArgumentStore fills {0} and the directory fills {1} of the prompt
        // pattern.
        Object[] messageArguments = {new String(ArgumentStore.getHostName()), save_dir};
        MessageFormat formatter = new MessageFormat(msg);
        String output = formatter.format(messageArguments);
        Debug.println(Debug.INFORMATION, "SSA Text Label: " + output);

        ltf = new LabeledTextField(output);

        df = new DialogFrame(ltf.getPanel(), true, false, true, false, true, false);

        // This handles the action events from the Text Field, the OK Button, 
        // the Cancel Button, and the HELP Button 
        OCHTFDListener ochtfdl = new OCHTFDListener(ltf.getTextField(), 
                                              df.getOKButton(),
                                              df.getCancelButton(),
                                              df.getHelpButton() );
        df.addActionListeners( ochtfdl );

        df.setSize( 500, 170 );

        // Same title scheme as for saving all, but with message key 51; category "Status" gives "
        // Save Selected in Status" with the default pattern.
        String msg_t =  MsgHandler.getString(51, " Save Selected in {0}");
        Object[] messageArguments_t = {new String(categoryString)};
        MessageFormat formatter_t = new MessageFormat(msg_t);
        String categoryString_t = formatter_t.format(messageArguments_t);

        df.setTitle( categoryString_t );
        Debug.println(Debug.INFORMATION, "SSA dialog title: " + categoryString_t );
        // Shown last, once the listener is in place.
        df.setVisible( true );
    }

    // Sends the save request for the selected alarms to the agent
    public void sendCommandMessage()
    {
        try
        {
            // Only IOException is caught, so any runtime exception raised while sending reaches
            // the calling listener.
            Connection con = new PSIConnection(hostname, ArgumentStore.getServicePort() );
            Debug.println(Debug.INFORMATION, "SSA Opened connection to [" + hostname +
                               ":<" + ArgumentStore.getServicePort() + ">]" );
            PrintWriter bos = con.getOutputStream();
            con.getInputStream();


            // Fetched at send time, not when the dialog opened, so it holds whatever the callback
            // returns when Enter or OK is used.
            String[] selection_list = acb.getSelectionList();

            // The header is "45", the id, the fixed "1", the selection count and the name; id 12,
            // two selections and name sel.txt give "45 12 1 2 sel.txt", and the count equals the
            // number of "53" lines the loop sends.
            String line = "45 "
                             + th_id + " 1 "
                             + selection_list.length + " "
                             + field_val;
            Debug.printMessageString(Debug.INFORMATION, "SSA REQUEST_SAVE sending: " + line );
            bos.println( line );

            // loop, sending one selection per line on the same connection
            for ( int i = 0; i < selection_list.length; i++ )
            {
                // Each entry is sent unchanged after "53 " on its own line, in list order; an
                // empty list sends a header with count 0 and no entry lines.
                line = "53 "
                          + selection_list[i];
                Debug.printMessageString(Debug.INFORMATION, "SSA RETURN_UI_ONE_SELECT sending: " + line );
                bos.println( line );
            }

            Debug.println(Debug.INFORMATION, "SSA Closing connection to [" + hostname +
                               ":<" + ArgumentStore.getServicePort() + ">]" );
            con.closeConnection();
        }
        catch ( IOException ioe ) { Debug.println( Debug.ERROR, "SSA Exception Message caught: " + ioe ); }
    }

    /**
     * Writes the argument count and each argument in quotes to the debug log.
     */
    public void printArgs(String argv[])
    {
        Debug.println( Debug.INFORMATION, "SSA argc = " + argv.length );
        for (int i = 0; i < argv.length; i++)
        {
            Debug.println( Debug.INFORMATION, "SSA argv[" + i + "] = '" + argv[i] + "'" );
        }
    }
}
