/*
 * Declares static native methods that each return a path string. The static block loads the ovutil
 * library first, so a load failure surfaces on first use of the class.
 */
package hp.ov.util;

/**
 *  Native access to the OpenView installation paths.
 **/

public class JavaPathInfo
{
    static
    {
        // The instance is discarded; only the constructor's library-loading side effect matters.
        new Native("ovutil");
    }

    public static native String getMainPath();

    public static native String getPrivLogPath();

    public static native String getShareLogPath();

    public static native String getJrePath();

    public static native String getClassPath();

    public static native String getCompleteClassPath();

    public static native String getBinPath();

    public static native String getShareConfPath();

    public static native String getHtdocsPath();

    public static native String getEtcShareWWW();

    public static native String getDbPath();

}
