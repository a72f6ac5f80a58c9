/*
 * Asks the agent on the host given in argv for its save directory, then shows a dialog where the
 * user types a file name for saving all alarms of the current category. init stores the host and
 * the id from argv, sends the "63" request on one short connection and reads the "64" reply, then
 * builds the prompt and title with MessageFormat and shows the DialogFrame. The inner listener
 * handles Enter in the text field or OK by copying the text into field_val and calling
 * sendCommandMessage, which opens a second connection and sends the save line. Cancel only hides
 * the dialog, and Help opens a page through the callback.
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
 * The listener and sendCommandMessage read hostname, th_id and acb, which only init sets, so init
 * must run before any dialog event can arrive.
 */
class SaveAllAction implements AlarmAction
{
    DialogFrame df = null;
    LabeledTextField ltf = null;
    String  hostname = null;
    String  th_id    = null;
    /**
     * Holds the text field contents at the moment of Enter or OK; sendCommandMessage appends it as
     * the last part of the save line, so it must be set before that call.
     */
    String  field_val = null;
    AlarmCallback acb;

    // my private UI event Handler inner class for OK/Cancel/Help Button 
    // and Text Field
    class OCHTFDListener implements ActionListener
    {
        Object ok;
        Object cancel;
        Object help;
        TextField tf;

        /**
         * Registers itself on the text field here, so Enter in the field reaches actionPerformed;
         * the three buttons are wired separately through df.addActionListeners in init.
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
            // The source is compared by reference against the objects given to the constructor,
            // and an event from any other source does nothing.
            Object source = ae.getSource();

            // if an action on the Text Field
            if ( source == tf ) {
                Debug.println(Debug.INFORMATION, "SAA Text FIELD hit return:");
		// The text is read just before the send so the request carries what is typed now; with an
		// empty field the line ends in a bare space after "0 0".
		field_val = tf.getText();
		sendCommandMessage();
                Debug.println(Debug.INFORMATION, "SAA <return> closing dialog.");
                // Just close the dialog window
                df.setVisible( false );
            }
            // if an action on OK 
            else if ( source == ok ) {
                Debug.println(Debug.INFORMATION, "SAA Ok pressed:");
		field_val = tf.getText();
		sendCommandMessage();
                Debug.println(Debug.INFORMATION, "SAA Ok closing dialog.");
                // Just close the dialog window
                df.setVisible( false );
            }
            // if an action on CANCEL 
            else if ( source == cancel ) {
                Debug.println(Debug.INFORMATION, "SAA Cancel pressed:");
                // Just close the dialog window
                df.setVisible( false );
                Debug.println(Debug.INFORMATION, "SAA Cancel closing dialog.");
            }
            // if an action on HELP
            else if ( source == help ) {
                // Help leaves the dialog open and sends nothing; the page opens through the
                // callback in a named window.
                acb.openURL("/OvCgi/OvWebHelp.exe?Content=cntref&Context=cxtref&Scope=scpref&Topic=AB_File_Menu","OvHelp");
                Debug.println(Debug.INFORMATION, "HELP pressed.");
            }
        }
    }

    public SaveAllAction() { }

    public void init( String[] argv, AlarmCallback acb )
    {
        Debug.println(Debug.INFORMATION, "SaveAllAction() starting...");

        // Arguments are logged before indexing, so a call with fewer than two entries still shows
        // in the log before argv[1] throws ArrayIndexOutOfBoundsException.
        printArgs( argv );
        hostname = argv[0];
        th_id = argv[1];
        this.acb = acb;

        Debug.println(Debug.INFORMATION, "SAA hostname = " + hostname );
        Debug.println(Debug.INFORMATION, "SAA thread_id = " + th_id );
        String categoryString = acb.getCategoryString();
        Debug.println(Debug.INFORMATION, "SAA category_val = " + categoryString );



        // Stays "/tmp" if the connection, the request or the reply fails, because the catch below
        // only logs the exception.
        String save_dir = "/tmp"; // default save dir

        try
        {
            Connection con = new PSIConnection(hostname, ArgumentStore.getServicePort() );
            Debug.println(Debug.INFORMATION, "SAA Opened connection to [" + hostname +
                                ":<" + ArgumentStore.getServicePort() + ">]" );
            PrintWriter bos = con.getOutputStream();
            BufferedReader bir  = con.getInputStream();

            // request the save directory from the agent
            String line = "63";
            Debug.printMessageString(Debug.INFORMATION, "SAA REQUEST_SAVE_DIR sending: " + line );
            bos.println( line );

            // A null reply makes the StringTokenizer constructor throw, and an empty line makes
            // nextToken throw; both go to the catch and keep the default directory.
            StringTokenizer st = new StringTokenizer(bir.readLine());
            String token = st.nextToken();
            // After the "64" token, nextToken with PAD_CHAR_S switches the tokenizer's delimiter
            // set and returns the rest of the line up to the next PAD_CHAR_S character instead of
            // the next blank; trim drops any blank left after "64".
            if ( token.equals( "64" ) )
                save_dir = st.nextToken(OvWWWvars.PAD_CHAR_S).trim();
            else 
                Debug.println(Debug.ERROR, "SAA received improper response: '" + token + "'" );


            Debug.println(Debug.INFORMATION, "SAA Closing connection to [" + hostname +
                                ":<" + ArgumentStore.getServicePort() + ">]" );
            con.closeConnection();
        }
        catch ( Exception ioe ) { Debug.println( Debug.ERROR, "SAA Exception Message caught: " + ioe ); }

        String msg =  MsgHandler.getString(74, "Enter the filename to be saved\non the Network Management Server ( {0} )\nin the directory ( {1} )");
        // With the default pattern, {0} takes the host name from ArgumentStore and {1} takes
        // save_dir, so a failed request shows /tmp on the prompt's third line.
        Object[] messageArguments = {new String(ArgumentStore.getHostName()), save_dir};
        MessageFormat formatter = new MessageFormat(msg);
        String output = formatter.format(messageArguments);
        Debug.println(Debug.INFORMATION, "SAA Text Label: " + output);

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

        String msg_t =  MsgHandler.getString(50, " Save All in {0}");
        Object[] messageArguments_t = {new String(categoryString)};
        MessageFormat formatter_t = new MessageFormat(msg_t);
        // The callback's category string fills {0} of the title pattern; with the default pattern
        // a category "Status" gives " Save All in Status".
        String categoryString_t = formatter_t.format(messageArguments_t);

        df.setTitle( categoryString_t );
        Debug.println(Debug.INFORMATION, "SAA dialog title: " + categoryString_t );
        // Shown only after the listener is attached, so no button or Enter event can come before
        // its handler exists.
        df.setVisible( true );
    }

    // Sends the save request for all alarms to the agent
    public void sendCommandMessage()
    {
        // Only IOException is caught here, so a runtime exception from the connection classes
        // passes up to the listener that called this method.
        try
        {
            Connection con = new PSIConnection(hostname, ArgumentStore.getServicePort() );
            Debug.println(Debug.INFORMATION, "SAA Opened connection to [" + hostname +
                              ":<" + ArgumentStore.getServicePort() + ">]" );
            PrintWriter bos = con.getOutputStream();
            con.getInputStream();

            // The save line is "45", the id from argv[1], the fixed fields "0 0" and the typed
            // name, separated by single spaces; id 12 and name alarms.txt give "45 12 0 0
            // alarms.txt". No reply is read.
            String line = "45 "
                             + th_id + " 0 0 "
                             + field_val;
            Debug.printMessageString(Debug.INFORMATION, "SAA REQUEST_SAVE sending: " + line );
            bos.println( line );


            Debug.println(Debug.INFORMATION, "SAA Closing connection to [" + hostname +
                                ":<" + ArgumentStore.getServicePort() + ">]" );
            con.closeConnection();
        }
        catch ( IOException ioe ) { Debug.println( Debug.ERROR, "SAA Exception Message caught: " + ioe ); }
    }

    /**
     * Logs the count and each argument in quotes, so leading or trailing blanks in an argument
     * show in the log.
     */
    public void printArgs(String argv[])
    {
        Debug.println( Debug.INFORMATION, "SAA argc = " + argv.length );
        for (int i = 0; i < argv.length; i++)
        {
            Debug.println( Debug.INFORMATION, "SAA argv[" + i + "] = '" + argv[i] + "'" );
        }
    }
}
