package hp.ov.util;

/**
 *  Native class for replacement  native internal C/C++ System.out.println
      direct print to stdout was not from the Java VM stdout, so characters may not be correctly converted
**/
public class ConvertCharsetNative
{
    /**
     * The library is loaded once, when the class is initialized; a load failure surfaces as
     * UnsatisfiedLinkError on first use of the class.
     */
    static
        {
            new Native( "ovutil" );
        }

  /**
   * Native java method for C/C++ replacement System.out.println.
   * Direct call to the Java VM stdout.
   * @param line The String of data to be printed
   */
  public synchronized static void printStdout( String line )
    {
    // Stream selector 1 means stdout and 2 means stderr, the only two values these wrappers pass.
    print( 1, line );
    }

  /**
   * Native java method for C/C++ replacement System.err.println. Direct call
   * to the Java VM stderr.
   * @param line The String of data to be printed.
   */
  public synchronized static void printStderr( String line )
    {
    print( 2, line );
    }

  /**
   * Internal native java method For C/C++ replacement System.out.println
   * @param stream 1 OR 2 System.out.println OR System.err.println stream
   * @param line The String of data to be printed.
   */
  private synchronized  native static void print( int stream, String line );

} // ConvertCharsetNative
