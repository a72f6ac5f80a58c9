package hp.ov.jalarm;

import java.io.IOException;

/**
* A connection that sends messages as lines of text
* terminated by a newline.
*/
public class MRMWConnection
extends Connection
{

    MRMWConnection(String host, int port)
	throws IOException
    {
	// The literal is the connection's name; the last flag is passed to Connection.
	super("MRMW", host, port, false);
    }

    /**
    * Send this String down the output stream of the socket.  Make sure to
    * add a newline.
    *
    * @param str String to send.
    *
    */
    public synchronized void sendMessage(String str)
    {
	Debug.printMessageString(Debug.INFORMATION, "*-> sending: " + str);
	// println supplies the newline terminator that each message needs; synchronized keeps
	// concurrent senders from interleaving lines.
	sout.println(str);
    }

}
