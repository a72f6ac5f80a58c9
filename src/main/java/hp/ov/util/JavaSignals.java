/*
 * Loads ovutil, exposing one boolean native call taking pid and signal.
 */
package hp.ov.util;

public class JavaSignals {
    static {
	new Native( "ovutil" );
    }
    public static native boolean sendSignalToProcess(int pid, int sigValue);
}
