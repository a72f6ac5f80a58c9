/*
 * Sends acknowledge requests for chosen items over one connection. args[0] names the host, args[1]
 * goes into every line, and each entry from args[2] on yields its own line. The connection is
 * opened once before the loop and closed after it. An IOException is logged and stops any further
 * sending.
 */
package hp.ov.jalarm;

import java.io.IOException;
import java.io.PrintWriter;

class AcknowledgeSelectedAction implements AlarmAction
{
    public void init(String[] args, AlarmCallback callMeBack)
    {
	String out;
	Debug.println(Debug.INFORMATION, "AcknowledgeSelectedAction() starting...");

	Debug.println(Debug.INFORMATION, "ASA argc = " + args.length);
	for (int i = 0; i < args.length; i++) {
	    Debug.println(Debug.INFORMATION, "ASA argv[" + i + "] = " + args[i]);
	}
	try {
	    Connection conn = new PSIConnection(args[0],
					ArgumentStore.getServicePort());
	    Debug.println(Debug.INFORMATION, "ASA Opened connection to [" + args[0] + ": <"
			     + ArgumentStore.getServicePort() + ">]");
	    PrintWriter output = conn.getOutputStream();
	    // With exactly two args no line is written, but the connection is still opened and closed.
	    for (int i = 2; i < args.length; i++) {
	        out = "36 " + args[1] + " " + args[i];
	        Debug.println(Debug.INFORMATION, "ASA Sending: " + out);
	        output.println(out);
	    }
	    Debug.println(Debug.INFORMATION, "ASA Closing connection to [" + args[0] + ": <"
			     + ArgumentStore.getServicePort() + ">]");
	    conn.closeConnection();
	}
	catch (IOException e)
	{
	       Debug.println(Debug.ERROR, "ASA Exception Message caught: " + e);
	}
	Debug.println(Debug.INFORMATION, "AcknowledgeSelectedAction() stopping.");
    }
}
