/*
 * Loads the ovwww library through Native, then declares synchronized static native string lookups;
 * four take a web location string and one takes no argument.
 */
package hp.ov.util;

public class OvWWWNative
{
  static
    {
      new Native( "ovwww" );
    }

  public synchronized static native String getServer_OVgetLocale();

  public synchronized static native String OvWwwGetOSLocByWebLoc(String webLocation);
  public synchronized static native String OvWwwGetCharsetByWebLoc(String webLocation);
  public synchronized static native String OvWwwGetJavaLocByWebLoc(String webLocation);
  public synchronized static native String OvWwwGetJavaCodesetByWebLoc(String webLocation);
}
