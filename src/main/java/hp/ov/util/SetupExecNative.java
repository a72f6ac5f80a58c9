package hp.ov.util;

/**
 * Has only static members; first use loads the native library.
 */
public class SetupExecNative
{
    static {
	// Loads ovutil on class initialization so setupExecutable can link.
	new Native( "ovutil" );
    }

    /**
     * natively set up the process as the named platform executable,
     * with the arguments it was started with
     */
    public static native void setupExecutable( String execName, String[] args );
}
