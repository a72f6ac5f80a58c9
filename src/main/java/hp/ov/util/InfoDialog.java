package hp.ov.util;

import java.awt.Button;
import java.awt.Frame;

public class InfoDialog extends GeneralCloseDialog {

    /**
     * The button to close the Dialog.
     */
    protected Button button = new Button( MsgHandler.getString( 2, "OK" ) );

    /**
     * Creates a new Dialog with the specified
     * text and having OK button.
     *
     * @param parent    The parent Frame.
     * @param title     The title of the Dialog.
     * @param prompt    The prompt displayed to the user.
     * @param maxlines  The line setting passed to the label.
     */
	
    public InfoDialog( Frame parent, String title, String prompt, int maxlines ) {
		// The label gets maxlines; the OK button is registered to close the dialog and then added.
		super( parent, title, new MultiLineLabel( prompt, maxlines ) );
		watchCloseButton( button );
		addButton( button );
    }
    
    public InfoDialog( Frame parent, String title, String prompt ) {
		// Defaults maxlines to 1.
		this( parent, title, prompt, 1);
    }
    
}
