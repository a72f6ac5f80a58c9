package hp.ov.jalarm;

import java.io.IOException;
import java.io.PrintWriter;

class AcknowledgeSelectedAction implements AlarmAction
{
    public void init(String[] args, AlarmCallback callMeBack)
    {
	String out;
	Debug.println(2, "AcknowledgeSelectedAction() starting...");

	Debug.println(2, "ASA argc = " + args.length);
	for (int i = 0; i < args.length; i++) {
	    Debug.println(2, "ASA argv[" + i + "] = " + args[i]);
	}
	try {
	    Connection conn = new PSIConnection(args[0],
					ArgumentStore.getServicePort());
	    Debug.println(2, "ASA Opened connection to [" + args[0] + ": <"
			     + ArgumentStore.getServicePort() + ">]");
	    PrintWriter output = conn.getOutputStream();
	    // Each argument from index 2 on is sent as its own message 36 over the single connection.
	    // With no such arguments, nothing is sent.
	    for (int i = 2; i < args.length; i++) {
	        out = "36 " + args[1] + " " + args[i];
	        Debug.println(2, "ASA Sending: " + out);
	        output.println(out);
	    }
	    Debug.println(2, "ASA Closing connection to [" + args[0] + ": <"
			     + ArgumentStore.getServicePort() + ">]");
	    conn.closeConnection();
	}
	catch (IOException e)
	{
	       Debug.println(0, "ASA Exception Message caught: " + e);
	}
	Debug.println(2, "AcknowledgeSelectedAction() stopping.");
    }
}
