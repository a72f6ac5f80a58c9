/*
 * Un-acknowledges chosen alarms by writing one request line per alarm id, argv[2] onward, to host
 * argv[0] over a single connection, repeating argv[1] in every line; an IOException is only
 * logged.
 */
package hp.ov.jalarm;

import java.io.IOException;
import java.io.PrintWriter;

class UnAcknowledgeSelectedAction implements AlarmAction {

    /**
     * Un-acknowledges the selected alarms of the category.
     */
    public void init(String argv[], AlarmCallback ac) {
        Debug.println(Debug.INFORMATION, "UnAcknowledgeSelectedAction() starting...");
	Debug.println(Debug.INFORMATION, "UaSA argc = " + argv.length);
	for(int i = 0; i < argv.length; i++)
	  Debug.println(Debug.INFORMATION, "UaSA argv[" + i + "] = " + argv[i]);	
       
        try {
            Connection SrvConn = new PSIConnection(argv[0], ArgumentStore.getServicePort());
            Debug.println(Debug.INFORMATION, "UaSA Opened connection to [" + argv[0] + ":<" + ArgumentStore.getServicePort() + ">]");
            PrintWriter dataOutputStream = SrvConn.getOutputStream();
            
            // Example: {host, cat, a, b} sends "44 cat a" then "44 cat b"; with only two entries
            // the connection opens and closes with nothing sent.
            for (int i = 2; i < argv.length; i++) {
                String controlString = "44 " + argv[1] + " " +  argv[i]; // 44 is the un-acknowledge request
                Debug.println(Debug.INFORMATION, "UaSA Sending: "+controlString);
                dataOutputStream.println(controlString);
            }                

            Debug.println(Debug.INFORMATION,"UaSA Closing connection to [" + argv[0] + ":<" + ArgumentStore.getServicePort() + ">]");

            SrvConn.closeConnection();
        } catch (IOException ex) {
            Debug.println(Debug.ERROR,"UaSA Exception Message caught: " + ex);
        }

        Debug.println(Debug.INFORMATION, "UnAcknowledgeSelectedAction() stopping.");
    }

}
