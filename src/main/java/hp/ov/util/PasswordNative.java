package hp.ov.util;

public class PasswordNative
{
  static
    {
      // These methods fill results into the passed String arrays, so callers must pass arrays with
      // at least one slot.
      Native utils = new Native( "ovutil" );
    }

  /**
   *  Starts installing a license.  This function inputs a license
   *  key string and installs the license in the HP OpenView license registry.
   *
   *  @param licString        the license to be installed.  The error is
   *                          returned in this string.
   *  @param snmpEnabledStr   Points to a string containing TRUE or FALSE.
   *  @return   Returns <code>true</code> upon success.  Prints error upon fail.
   */
  public native static boolean _OVinstallLic( String licString, String[] snmpEnabledStr );

  /**
   * Returns the stored password
   *
   * @returns    the umVal - the located password
   *             true upon success, false upon failure
   */
  public native static boolean _OVlicRequestPassword(String[] umVal );

  /**
   * Returns the current computed password.
   *
   * @returns    pVal - the was password
   *             true upon success, false upon failure
   */
  public native static boolean _OVlicCurrentPassword( String[] pVal, String[] umVal );

  /**
   * Gets a registry string.
   */
  public native static String _OVGetRegistryStringHKEY_LOCAL_MACHINE( String keyName, String valName );

  /**
   * Returns the string associated with ovaddr
   */
  public native static String _OVGetOvaddr();

  /**
   * Returns the license version.
   */
  public native static String _OVGetLicVersion();

  /**
   * Returns true if PASSWD3 type license includes Extended Topology,
   * otherwise returns false.
   */
  public native static boolean isExtendedTopologyEnabled();

} // PasswordNative
