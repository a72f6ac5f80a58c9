/*
 * Loads a native library named by the caller, using System.loadLibrary or an absolute-path
 * System.load depending on os.name; any load failure is printed to stderr and rethrown as
 * UnsatisfiedLinkError.
 */
package hp.ov.util;

public class Native {

    public Native( String libname ) throws UnsatisfiedLinkError
	{
	    String os = System.getProperty( "os.name" );

	    // Exact matches only; other Windows names take the fixed-path branch.
	    if ( os.equals("Windows NT") || os.equals("Windows 2000") )
		{
		try
		    {
			System.loadLibrary( libname );
		    }
		catch( Throwable t )
		    {
			String str = "Got an Error trying to System.loadLibrary("+
			    libname+") on " + os +
			    " version:"+ System.getProperty( "os.version" ) + ": " + t;
			System.err.println( "\n" + str + "\n" );
			throw new UnsatisfiedLinkError( str );
		    }
		}
	    else
		{
		// For example, "ovutil" maps to "libovutil.so" on Linux.
		String ovutilPath = "/opt/OV/lib/" + System.mapLibraryName(libname);
		try
		    {

			System.load( ovutilPath );
		    }
		catch( Throwable t )
		    {
			String str = "Got an exception trying to System.load("+
			    ovutilPath + ") on " + os +
			    " version:"+ System.getProperty( "os.version" ) + ": " + t;
			System.err.println( "\n" + str + "\n" );
			throw new UnsatisfiedLinkError( str );
		    }
		}
	}
} // Native
