/*
 * Shows an image inside a 3D border that looks sunken while the mouse is held on it. When a press
 * ends with a release inside its bounds, it sends one ACTION_PERFORMED event, carrying its
 * command, to each listener. Listeners are kept in a Vector that is changed only under the
 * button's lock. sendEvent works on a copy of that Vector, so a listener that adds or removes
 * listeners while being called does not upset the current round.
 */
package hp.ov.util;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

/**
 * A toolbar button that shows an image and sends its action command
 * to its ActionListeners when it is clicked.
 */
public class ImageButton extends Canvas implements MouseListener {

    /**
     * Pixels between the image and each edge of the button; the image is drawn at (BORDER,
     * BORDER).
     */
    static final int BORDER = 2;
    /**
     * Side length used in place of the image's size while that size is unknown or there is no
     * image.
     */
    static final int EMPTY = 16;

    protected Image image;
    protected String command;
    protected boolean pressed = false;
    protected Vector listeners = new Vector();

    public ImageButton( Image image, String actionCommand ) {
	this.image = image;
	command = actionCommand;
	addMouseListener( this );
    }

    public synchronized void addActionListener( ActionListener l ) {
	listeners.addElement( l );
    }

    public synchronized void removeActionListener( ActionListener l ) {
	listeners.removeElement( l );
    }

    public Dimension getPreferredSize() {
	// Image.getWidth and getHeight return -1 until the size is known, so a loading image sizes
	// like a missing one: 16 plus 2 * 2 gives 20 by 20.
	int w = (image == null) ? -1 : image.getWidth( this );
	int h = (image == null) ? -1 : image.getHeight( this );
	if ( w <= 0 || h <= 0 ) {
	    w = EMPTY;
	    h = EMPTY;
	}
	return new Dimension( w + 2 * BORDER, h + 2 * BORDER );
    }

    public void paint( Graphics g ) {
	Dimension d = getSize();
	if ( image != null ) {
	    g.drawImage( image, BORDER, BORDER, this );
	}
	g.setColor( Color.lightGray );
	// Drawn raised while not pressed and sunken while pressed.
	g.draw3DRect( 0, 0, d.width - 1, d.height - 1, !pressed );
    }

    public void mousePressed( MouseEvent e ) {
	pressed = true;
	repaint();
    }

    public void mouseReleased( MouseEvent e ) {
	// pressed is read before it is cleared, so only a release that follows a press here, and lands
	// inside the bounds, fires; dragging off the button before release cancels the click.
	boolean inside = pressed && contains( e.getX(), e.getY() );
	pressed = false;
	repaint();
	if ( inside ) {
	    sendEvent();
	}
    }

    public void mouseClicked( MouseEvent e ) { }
    public void mouseEntered( MouseEvent e ) { }
    public void mouseExited( MouseEvent e ) { }

    protected void sendEvent() {
	Vector l;
	synchronized ( this ) {
	    // The copy is taken under the same lock as add and remove, then iterated without holding
	    // it.
	    l = (Vector)listeners.clone();
	}
	ActionEvent ae = new ActionEvent( this, ActionEvent.ACTION_PERFORMED, command );
	for ( int i = 0; i < l.size(); i++ ) {
	    ((ActionListener)l.elementAt(i)).actionPerformed( ae );
	}
    }
}
