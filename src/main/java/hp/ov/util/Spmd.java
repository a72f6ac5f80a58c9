package hp.ov.util;

/**
 * Registration of a Java client with the OV service process manager;
 * SpmdNative supplies the daemon interaction.
 */
public abstract class Spmd {

    protected SpmdClient app;
    protected String cachePath;
    protected ThreadGroup threadGroup;
    protected boolean demandTDoms;

    /**
     * Only stores the settings; subclasses do the registration in the abstract calls, each
     * returning an int.
     */
    protected Spmd( SpmdClient app, String cachePath,
		    ThreadGroup threadGroup, boolean demandTDoms ) {
	this.app = app;
	this.cachePath = cachePath;
	this.threadGroup = threadGroup;
	this.demandTDoms = demandTDoms;
    }

    public abstract int initialize( String processId );

    public abstract int initializeComplete( int flag, String fileName );

    public abstract int acknowledgePauseRequest( boolean flag );

    public abstract int dispatchMessages();

    public abstract int disconnect( String processName );
}
