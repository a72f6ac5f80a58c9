package hp.ov.util;

import java.awt.Button;
import java.awt.Frame;

public class ChoiceDialog extends GeneralCloseDialog {

    /**
     * The Cancel button for the dialog.
     */
	protected Button cancel;

    /**
     * Creates a new Dialog.
     *
     * @param parent   The parent Frame.
     * @param title    The title of the Dialog.
     * @param prompt   The prompt displayed to the user.
     * @param button1  The first button.
     * @param button2  The second button.
     */
	
    public ChoiceDialog( Frame parent, String title, String prompt,
			 Button button1, Button button2 ) {
		// Each button is added in turn, so button1 and button2 come before Cancel; only Cancel is
		// registered as a close button.
		super( parent, title, new MultiLineLabel( prompt ) );

		// add the first button
		addButton( button1 );

		// add the second button
		addButton( button2 );

		// add the cancel button to the list
		cancel = new Button( MsgHandler.getString( 1, "Cancel" ) );
		// Cancel is always last and its label falls back to "Cancel" when no translation is found.
		addButton( cancel );

		// watches the cancel button for close even
		watchCloseButton( cancel );

		// pack the frame
		pack();
    }
}
