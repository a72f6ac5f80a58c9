package hp.ov.util;

import java.awt.Button;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Example of ChoiceDialog (nothing in the program opens one): shows the dialog with the title,
 * prompt and two buttons named on the command line, prints the label of each of those buttons
 * pressed (the dialog stays open) and ends when Cancel or the close box closes the dialog.
 *   java -cp target/jalarm-1.0.jar hp.ov.util.ChoiceExample <title> <prompt> <button1> <button2>
 */
public class ChoiceExample implements ActionListener {

    public static void main( String[] args ) {
	if ( args.length < 4 ) {
	    System.err.println( "usage: ChoiceExample <title> <prompt> <button1> <button2>" );
	    System.exit( 2 );
	}
	ChoiceExample example = new ChoiceExample();
	Button button1 = new Button( args[2] );
	Button button2 = new Button( args[3] );
	button1.addActionListener( example );
	button2.addActionListener( example );
	ChoiceDialog d = new ChoiceDialog( new Frame(), args[0], args[1], button1, button2 );
	d.addWindowListener( new WindowAdapter() {
	    public void windowClosed( WindowEvent e ) {
		System.exit( 0 );
	    }
	} );
	d.setVisible( true );
    }

    public void actionPerformed( ActionEvent e ) {
	System.out.println( "pressed: " + e.getActionCommand() );
    }
}
