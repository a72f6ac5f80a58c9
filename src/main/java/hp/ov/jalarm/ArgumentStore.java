/*
 * Holds start-up settings in static fields so any class can read them through the static getters;
 * constructing an instance overwrites them for all readers. The shorter constructor leaves the
 * code base null, and the ports keep 2345 and 2346 until a constructor runs.
 */
package hp.ov.jalarm;

import java.net.URL;

class	ArgumentStore {
	static	final	int CONNECTION_PORT=2345;
	static	final	int SERVICE_PORT=2346;

	static	String	hostname=null;
	static	String	session_id=null;
	static	String	username=null;
	static	String	bitmappath=null;
	static	boolean	isapplet=false;
	static	int	tzoffset=0;
	static	int	listenerPort=CONNECTION_PORT;
	static	int	servicePort=SERVICE_PORT;
	static 	URL	codebase=null;

	public	ArgumentStore(String hostname, String session_id,
		String username, String bitmappath, boolean isapplet,
		int tzoffset, int listenerPort, int servicePort) {
		this(hostname, session_id, username, null, bitmappath,
			 isapplet, tzoffset, listenerPort, servicePort);
	}

	public	ArgumentStore(String hostname, String session_id,
		String username, URL codebase, String bitmappath,
		boolean isapplet, int tzoffset, int listenerPort,
		int servicePort)  {
		this.hostname=hostname;
		this.session_id=session_id;
		this.username=username;
		this.codebase=codebase;
		this.bitmappath=bitmappath;
		this.isapplet=isapplet;
		this.tzoffset=tzoffset;
		this.listenerPort=listenerPort;
		this.servicePort=servicePort;
	}

	public	static	String getHostName() {return hostname;}
	public	static	String getUserName() {return username;}
	public	static	String getSessionID() {return session_id;}
	public 	static  URL getCodeBase() {return codebase;}
	public	static	String getBitmapPath() {return bitmappath;}
	public	static	boolean	isApplet() {return isapplet;}
	public	static	int	getTZoffset() {return tzoffset;}
	/**
	 * Converts tzoffset, read as hours times 100 plus minutes, to milliseconds. For example, 530
	 * gives (5*3600 + 30*60) * 1000 = 19800000, and -530 gives -19800000 because Java division and
	 * remainder keep the sign.
	 */
	public 	static	int	getTZseconds() {
		return ( ((tzoffset/100)*3600 + (tzoffset%100)*60) * 1000 );
	}
	public	static	int	getListenerPort() {return listenerPort;}
	public	static	int	getServicePort() {return servicePort;}
}
