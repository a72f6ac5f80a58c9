/*
 * Sends one un-acknowledge request for argv[1] to the alarm server at host argv[0] on the service
 * port, then closes the connection; an IOException is only logged.
 */
package hp.ov.jalarm;

import java.io.IOException;
import java.io.PrintWriter;

class UnAcknowledgeAllAction implements AlarmAction {

    /**
     * Un-acknowledges all alarms in the category.
     */
    public void init(String argv[], AlarmCallback ac) {
        Debug.println(Debug.INFORMATION, "UnAcknowledgeAllAction() starting...");

        try {
            // argv needs at least two entries; fewer throws ArrayIndexOutOfBoundsException, which
            // the catch below does not handle.
            Connection SrvConn = new PSIConnection(argv[0], ArgumentStore.getServicePort());
	    Debug.println(Debug.INFORMATION, "UaAA Opened connection to [" + argv[0] + ":<" + ArgumentStore.getServicePort() + ">]");
            PrintWriter dataOutputStream = SrvConn.getOutputStream();

            // The third field is 0 here, where the selected-alarm variant puts an alarm id.
            String controlString = "44 " + argv[1] + " 0"; // 44 is the un-acknowledge request

            Debug.println(Debug.INFORMATION, "UaAA Sending: " + controlString);

            dataOutputStream.println(controlString);

	    Debug.println(Debug.INFORMATION, "UaAA Closing connection to [" + argv[0] + ":<" + ArgumentStore.getServicePort() + ">]");
            SrvConn.closeConnection();
        } catch (IOException ex) {
            Debug.println(Debug.ERROR, "UaAA Exception message caught: " + ex);
        }
        Debug.println(Debug.INFORMATION, "UnAcknowledgeAllAction() stopping.");
    }
}
