package hp.ov.util;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A non-modal dialog with a body above a row of buttons. It closes from
 * its window's close box and from each button that it watches.
 */
public class GeneralCloseDialog extends Dialog implements ActionListener {

    protected Panel buttons = new Panel( new FlowLayout( FlowLayout.CENTER ) );

    public GeneralCloseDialog( Frame parent, String title, Component body ) {
	// false makes the dialog non-modal, so showing it does not block the caller.
	super( parent, title, false );
	setLayout( new BorderLayout() );
	add( "Center", body );
	add( "South", buttons );
	addWindowListener( new WindowAdapter() {
	    public void windowClosing( WindowEvent e ) {
		close();
	    }
	} );
	// Packed so the dialog takes the size of its body and button row.
	pack();
    }

    // Buttons are laid out in the order they are added
    public void addButton( Button b ) {
	buttons.add( b );
	// Packed again so the dialog grows to fit the new button.
	pack();
    }

    // Pressing b closes the dialog
    public void watchCloseButton( Button b ) {
	// Adding a button does not make it close the dialog; only watched buttons do.
	b.addActionListener( this );
    }

    public void actionPerformed( ActionEvent e ) {
	close();
    }

    protected void close() {
	setVisible( false );
	dispose();
    }
}
