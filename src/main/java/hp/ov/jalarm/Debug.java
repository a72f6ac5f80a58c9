/*
 * Process-wide debug output with a level threshold: init sets the level and can route output to a
 * file. Each print call passes a message level and writes only when that level is no higher than
 * the configured one, so ERROR shows only errors and VERBOSE shows all four. Output goes to the
 * file once it has opened and to standard output otherwise. The print methods are synchronized on
 * the class, so messages from several threads do not interleave.
 */
package hp.ov.jalarm;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

////////////////////////////////////////////////////////////////////////
//
//  Class for handling the debug level
//
////////////////////////////////////////////////////////////////////////
public class Debug
{
  public static final int ERROR = 0;
  public static final int WARNING = 1;
  public static final int INFORMATION = 2;
  public static final int VERBOSE = 3;

  /**
   * Starts at ERROR, so only error messages appear before init.
   */
  private static int _debug = 0;
  private static boolean _toFile = false;
  private static PrintWriter _outFile;

  public static void init(int level, String fileName)
  {
    _debug = level;
    if (fileName != null)
    {
      try
      {
        // false truncates an existing file.
        FileOutputStream fos =  new FileOutputStream( fileName, false );
        _outFile  = new PrintWriter( fos );
        _toFile = true;
      }
      catch (IOException ioe)
      {
        System.out.println("Could not open log file");
        _toFile = false;
      }
    }
  }

  /**
   * Print a stack trace when debugging is on and the condition fails
   * @param cond Boolean value
   */
  public static final void assert_(boolean cond)
  {
    // Assertions report only above ERROR level; a failure prints a stack trace and execution
    // continues.
    if (_debug != ERROR)
    {
      if (!cond)
      {
        (new Throwable("Assertion failed")).printStackTrace();
      }
    }
  }

  public static final synchronized void println(int debug, String message)
  {
    if (_debug >= debug)
    {
      if (_toFile)
      {
        _outFile.println(message);
        // Flushing after each message keeps the file current even if the process stops.
        _outFile.flush();
      }
      else
        System.out.println(message);
    }
  }

  public static final synchronized void print(int debug, String message)
  {
    if (_debug >= debug)
    {
      if (_toFile)
      {
        _outFile.print(message);
        _outFile.flush();
      }
      else
        System.out.print(message);
    }
  }

  public static final synchronized void printMessageString(int debug, String message)
  {
    if ((_debug >= debug) && (message != null))
    {
      // Null messages print nothing; others pass through OvWWWutil.replacePadChars before
      // printing.
      message = OvWWWutil.replacePadChars(message);
      if (_toFile)
      {
        _outFile.println(message);
        _outFile.flush();
      }
      else
        System.out.println(message);
    }
  }
}
