package hp.ov.session;

/**
 * Thrown when the page that holds the applet has no session.
 */
public class NoSessionException extends Exception {

    public NoSessionException() {
	super();
    }

    /**
     * msg becomes the detail message that getMessage returns.
     */
    public NoSessionException(String msg) {
	super(msg);
    }
}
