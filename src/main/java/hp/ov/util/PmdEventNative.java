package hp.ov.util;

/**
 * This class provides native Java support for the native, OVsnmpXxxx C-based calls.
 * These C-based calls allow for asynchronous receipt of PMD-generated events.
 */

public final class PmdEventNative
{
    /**
     * All event state below is static, so there is a single event stream per JVM.
     */
    static
	{
	    new Native( "ovutil" );
	}

    /**
     * This method activates reception of the specific HP PMD event,
     * in addition to the OpenView event receiver. The <code>eventName</code>
     * parameter identifies the HP PMD event that is to be activated.
     * The <code>userPass</code> argument is used to provide root/
     * Administrator level privelege to the method if necessary.
     * <p>
     * @param eventName The fully-qualified name of the Java event class 
     * 					that is to be received.
     * <p>
     * @param userPass The user and password must be passed in for purposes
     * 				   of setting up proper permissions on a Windows platform.
     * 				   This argument is ignored on non-Windows platforms. This
     * 				   argument is of the form <code>user:password</code>.
     * <p>
     * @return boolean Indicating <code>true</code> in the event of success or
     * 				  <code>false</code> if an error occurs. In the event that
     * 				  an error does occur, <code>getErrMsg()</code> will return
     * 				  the respective error message.
     * <p>
     * @see PmdEvent
     */
    public synchronized native static boolean OVsnmpEventOpen( String eventName, String userPass );

    /**
     * This method deactivates reception of any HP events, in addition to the
     * OpenView event receiver.<p> It is very important that this method be called at 
     * program exit if <code>OVsnmpEventOpen</code> has been called or
     * the socket that was created along with the thread that is created
     * could result in file descriptor exhaustion.
     *
     * @return boolean Indicating <code>true</code> in the event of success or
     * 				  <code>false</code> if an error occurs. In the event that
     * 				  an error does occur, <code>getErrMsg()</code> will return
     * 				  the respective error message.
     * <p>
     * @see PmdEvent
     */
    public synchronized native static boolean OVsnmpClose();

     /**
     * Blocks until a received event is available on the HP PMD socket.
     * This method should be called by the PMD receive handler thread since it
     * will block any/all socket activity.
     *
     * @return boolean Indicating <code>true</code> in the event of HP PMD activity or
     * 				  <code>false</code> if an error occurs or if no activity has occurred
     * 				  since <code>OVsnmpRecv()</code> was previously called.
     * <p>
     * @see PmdEvent
     */
    public native static boolean OVsnmpBlockUntilRecvReady();

    /**
     *	This method is called by the PMD receive handler thread when the <code>OVsnmpBlockUntilRecvReady()</code>
     *	method returns to actually decode the received event and package up the particulars
     *	into a <i>C-native, Java</i> event ready to be (synchronously) dispatched to interested listeners
     *
     * @return boolean Indicating <code>true</code> in the event of successful receipt of a
     * 				  PMD event or <code>false</code> upon receipt of an event which is not
     *				  identified or otherwise accounted for.
     * <p>
     * @see PmdEvent
     */
    public synchronized native static boolean OVsnmpRecv();

	/** 	
	 * @returns The specific HP PMD event type
	 */	
    public static int getSpecificHPevent() { return specificHPevent; };

	/** 	
	 * @returns Indicating the originating OV Object Database daemon ID
	 */	
    public static int getEventSrcOvwId() { return eventSrcOvwId; };

	/** 	
	 * @returns Indicating the originating time, in UNIX epochal seconds, of the PMD event
	 */	
    public static int getEventSentTimeEpocSecs() { return eventSentTimeEpocSecs; };

	/** 	
	 * @returns Indicating the PMD event source address
	 */	
    public static String getEventSrc() { return eventSrc; };

	/** 	
	 * @returns String containing any variable binding VB4 data
	 */	
    public static String getEventExtraDataVB4() { return eventExtraDataVB4; };

	/** 	
	 * @returns String containing any variable binding VB5 data
	 */	
    public static String getEventExtraDataVB5() { return eventExtraDataVB5; };

	/** 	
	 * @returns String containing certain specific HP PMD error message(s)
	 */	
    public static String getErrMsg() { return errMsg; };

    /**
     * Instances are never needed because every member is static.
     */
    private PmdEventNative()   // definition to prevent construction
	{
	};


	// instantiate class data

    private static int specificHPevent = 0;
    /**
     * These fields are only read here; they hold the most recent event and are overwritten by each
     * OVsnmpRecv, so read them before the next receive. The getters are not synchronized, so read
     * them from the thread that called OVsnmpRecv.
     */
    private static int eventSrcOvwId = 0;
    private static int eventSentTimeEpocSecs = 0;
    private static String eventSrc = null;
    private static String eventExtraDataVB4 = null;
    private static String eventExtraDataVB5 = null;
	private static String errMsg = null;

};//PmdEventNative
