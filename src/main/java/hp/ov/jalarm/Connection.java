/*
 * Opens a TCP socket to a host and port and wraps its streams as UTF-8 text: a PrintWriter for
 * sending, an InputStreamReader for receiving, and a BufferedReader over that reader only when
 * built as buffered. Callers either read lines with getMessage, which reads the raw reader one
 * character at a time, or take the streams from the getters. closeConnection releases the streams
 * and the socket, and the name only prefixes log messages.
 */
package hp.ov.jalarm;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public class Connection
{

  protected Socket s              = null;
  protected PrintWriter sout      = null;
  /**
   * Stays null unless the connection was built as buffered, so callers of getInputStream must
   * allow for null.
   */
  protected BufferedReader sin        = null;
  protected InputStreamReader isr = null;
  protected String host           = null;
  protected int port;
  protected boolean buffered;
  protected String name;

  /**
   * Charset name given to both stream wrappers; Java accepts it as an alias of UTF-8.
   */
  public static final String UTF8 = "UTF8";

  Connection(String name, String hostname, int port, boolean buffered)
  throws IOException
  {
    if (name == null)
    {
      this.name = "Connection";
    }
    else
    {
      this.name = name;
    }

    this.buffered = buffered;

    // An empty host name means this machine; if the local name lookup fails, host stays null and
    // only the error is printed before the socket is opened.
    if (hostname.equals(""))
    {
      try {
            host = InetAddress.getLocalHost().getHostName();
          } catch (UnknownHostException e) {
            System.out.println(e.toString());
          }
    }
    else
    {
      host = hostname;
    }

    s = new Socket(host, port);

    OutputStreamWriter osw = new OutputStreamWriter( s.getOutputStream(), UTF8);
    // The second argument turns on autoflush, so each println is sent without an explicit flush.
    sout = new PrintWriter(osw, true);

    isr  = new InputStreamReader( s.getInputStream(), UTF8);
    sin  = (buffered) ? new BufferedReader(isr) : null;
  }

  // Reads one line (up to '\n' or '\r'); returns null at end of stream.
  public String getMessage()
  {
    boolean done       = false;
    char   Ca          = 0;
    int    c           = 0;
    StringBuffer sbuff = new StringBuffer(5120);
    String text        = null;

    try
    {
      while (done == false)
      {
        // Reads the unbuffered reader directly, so this method never takes text from the
        // BufferedReader.
        c = isr.read();
        if (c < 0)
        {
          done = true;
          text = null;
        }
        else if ((c == '\n') || (c=='\r'))
        {
          // Either terminator ends the line and is dropped, so a CR LF pair yields the text at CR
          // and an empty string on the next call.
          text = sbuff.toString();
          done = true;
        }
        else
        {
          Ca = (char)c;
          sbuff.append(Ca);
        }
      }
    }
    catch (IOException e)
    {
      Debug.println(Debug.ERROR, name + " getMessage caught: " + e);
      Debug.printMessageString(Debug.ERROR, name + " current string: " + sbuff.toString());
    }
    // Null at end of stream, with any partial text discarded, and also after an IOException.
    return text;
  }

  public PrintWriter getOutputStream()
  {
    return sout;
  }

  public BufferedReader getInputStream()
  {
    return sin;
  }

  public InputStreamReader getInputStreamReader()
  {
    return this.isr;
  }

  public void closeConnection()
  {
    try
    {
      // Only the buffered branch also closes the BufferedReader; in both branches an exception
      // from one close skips the closes after it.
      if (buffered)
      {
        sin.close();
        sout.close();
        isr.close();
        s.close();
      }
      else
      {
        isr.close();
        sout.close();
        s.close();
      }

    }
    catch (IOException e)
    {
        System.out.println(name + " closeConnection: " + e.toString());
    }
  }

}
