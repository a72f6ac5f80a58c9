package hp.ov.util;

public class OvNative
{
	static {
		// Loads the "ov" library, not ovutil, for these two methods.
		new Native( "ov" );
	}
	
	/**
	 * natively get the ovw server name from ovwdb
	 */
	public synchronized static native String getOVServerName();

	/**
	 * natively get the extended topology busdomain from polling daemon, 
	 * this method returns the hostname (host.domain.company) of the host
	 * upon which the poller is running.
	 */
    public synchronized static native String getExtendedTopologyBusDomain();
	
}
