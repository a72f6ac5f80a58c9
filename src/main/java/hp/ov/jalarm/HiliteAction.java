package hp.ov.jalarm;

import java.io.IOException;
import java.io.PrintWriter;

/** 
* An implementation of {@link AlarmAction}
* to highlight list of NMs from the Alarms
* Browser.  The parameters are:
* <OL>
* <LI>node to connect to</LI>
* <LI>hiliteFlag</LI>
* <LI>NM node name 1</LI>
* <LI>NM node name 2</LI>
* <LI>etc...</LI>
* </OL>
*/
class HiliteAction
implements AlarmAction
{

    /**
     * Sends a hilite request for each given node name.
     */
    public void init(String[] argv, AlarmCallback alarmCallback)
    {

        Debug.println(Debug.INFORMATION, 
                       "HiliteAction() starting...");
        Debug.println(Debug.INFORMATION,
                       "HA argc = " + argv.length);
        for(int i = 0; i < argv.length; i++)
            Debug.println(Debug.INFORMATION,
                           "HA argv[" + i + "] = " + argv[i]);

        /* open a connection to the PSI port on the node */
        Connection psi;
        try
            {
                // *note: NM node is 1st of str argv's
                psi = new PSIConnection(argv[0],
						 ArgumentStore.getServicePort());
                Debug.println(Debug.INFORMATION, 
				       "HA Opened connection to [" + argv[0] + ":<" +
                ArgumentStore.getServicePort() + ">]");

                PrintWriter psiStream = psi.getOutputStream();

                //REQUEST_OVW_HILITE = 39
                String hiliteReqest = "39";
                // *note: hilite flag value (2nd of str argv's)
                // for remaining str argv's
                for(int i = 2; i < argv.length; i++)
                    {
                        String nmHilitRqst = hiliteReqest + " " + argv[1] + " " + argv[i];
                        Debug.println(Debug.INFORMATION,
						 "HA Sending REQUEST_OVW_HILITE: " + nmHilitRqst);
                        psiStream.println(nmHilitRqst);
                    }
                
                Debug.println(Debug.INFORMATION,
				   "HA Closing connection to [" + argv[0] +
        ":<" + ArgumentStore.getServicePort() + ">]");
                // Skipped if a write throws, since the close is not in a finally block.
                psi.closeConnection();
            }
        catch (IOException e)
            {
                Debug.println(Debug.ERROR,
        "HiliteAction Exception Message caught: " + e);
            }

        Debug.println(Debug.INFORMATION, 
                       "HiliteAction() stopping.");

    }
}
