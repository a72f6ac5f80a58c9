package hp.ov.util;

/**
 * This class is the native implementation of the <code>Spmd</code> class
 */

public class SpmdNative extends Spmd {
    static
    {
	// Loads ovutil so the native Spmd methods link before any instance is built.
	new Native( "ovutil" );
    }
	       
    /**
     * The constructor for the SpmdNative
     * @param app the client of the process manager
     * @param demandTDoms boolean flag passed on to <code>Spmd</code>
     */
    public SpmdNative (SpmdClient app, String cachePath,
		       ThreadGroup threadGroup, boolean demandTDoms) {
	// All setup is delegated to Spmd; the native methods supply the daemon interaction.
	super (app, cachePath, threadGroup, demandTDoms);
    }

    /**
     * The native Spmd interface that provides the basic environment to register with
     * the HP PMD <code>spmd</code> daemon that is assumed to be already running
     * @param processId The actual process identifier of the current application
     * @return Returns an integral 0 value on success and <int>-1</int> on failure
     * @see Spmd
     */
    public native int initialize(String processId);

    /**
     * The native Spmd interface that further refines the registration with
     * the HP PMD <code>spmd</code>.
     * @param flag Indicate whether or not to denote the state of the app's watchdog
     * thread started flag
     * @param fileName The name of the executable, if any, with which this Java-based
     * client has registered
     * @see Spmd
     */
    public native int initializeComplete( int flag, String fileName);

    /**
     * The native Spmd interface to
     * acknowledge a pause request back to the process manager
     * @param flag The processing status with <code>true</code> indicating success
     * and <code>false</code> failure.
     */    
    public native int acknowledgePauseRequest(boolean flag);

    /**
     * Dispatches pending messages from the process manager.
     */
    public native int dispatchMessages ();

    /**
     * The native Spmd disconnection mechanism that closes the socket connection
     * to the OV Service Process Manager.
     * @param processName The name of the process that is terminating
     * @return Returns an integral 0 value on success and <int>-1</int> on failure
     */    

    public native int disconnect(String processName);
}
