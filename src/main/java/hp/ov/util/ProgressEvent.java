package hp.ov.util;

import java.util.EventObject;

/**
 * A progress update: the percentage done, 0 to 100.
 */
public class ProgressEvent extends EventObject {

    protected int progress;

    public ProgressEvent( Object source, int progress ) {
	super( source );
	// Stored as given; the 0 to 100 range is not checked here.
	this.progress = progress;
    }

    public int getProgress() {
	return progress;
    }
}
