package hp.ov.util;

import java.util.EventListener;

/**
 * Told of each progress update of a ProgressDialog.
 */
public interface ProgressListener extends EventListener {

    /**
     * Called once for each update, with its percentage in e.
     */
    public void progressUpdate( ProgressEvent e );
}
