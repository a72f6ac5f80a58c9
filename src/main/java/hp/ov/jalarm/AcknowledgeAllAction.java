/*
 * Sends one acknowledge-all request by opening a PSIConnection to the host in args[0] on the
 * ArgumentStore service port, writing a single line and closing the connection. Any IOException is
 * logged rather than thrown.
 */
package hp.ov.jalarm;

import java.io.IOException;
import java.io.PrintWriter;

class AcknowledgeAllAction implements AlarmAction
{
    public void init(String[] args, AlarmCallback callMeBack)
    {
	Debug.println(Debug.INFORMATION, "AcknowledgeAllAction() starting...");
	try {

	    Connection conn = new PSIConnection(args[0],
					   ArgumentStore.getServicePort());

	    Debug.println(Debug.INFORMATION, "AAA Opened connection to [" + args[0] + ":<"
			     + ArgumentStore.getServicePort() + ">]");
	    PrintWriter output = conn.getOutputStream();
	    // The line is 36, then args[1], then 0. args needs at least two entries, or this line
	    // throws an uncaught index exception.
	    String out = "36 " + args[1] + " 0";
	    Debug.println(Debug.INFORMATION, "AAA Sending : " + out);
	    output.println(out);
	    Debug.println(Debug.INFORMATION, "AAA Closing Connection to [" + args[0] + ":<"
			     + ArgumentStore.getServicePort() + ">]");
	    conn.closeConnection();
	}
	catch (IOException e) {
	    Debug.println(Debug.ERROR, "AAA Exception Message caught: " + e);
        }
        Debug.println(Debug.INFORMATION, "AcknowledgeAllAction() stopping.");
    }
}
