/*
 * Splits its text at newlines once, at construction, and draws the lines top to bottom inside a
 * MARGIN-pixel margin. Its preferred and minimum size fit the widest line and at least maxlines
 * rows.
 */
package hp.ov.util;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A label that draws its text one line for each newline.
 */
public class MultiLineLabel extends Canvas {

    static final int MARGIN = 10;

    protected Vector lines = new Vector();
    protected int maxlines;

    public MultiLineLabel( String text ) {
	this( text, 1 );
    }

    /**
     * @param maxlines the fewest lines the label makes room for
     */
    public MultiLineLabel( String text, int maxlines ) {
	this.maxlines = maxlines;
	// Newlines come back as tokens so empty lines survive: "a\n\nb" gives "a", "", "b", and "\na"
	// gives "", "a". A trailing newline adds no line.
	StringTokenizer st = new StringTokenizer( text, "\n", true );
	String last = "\n";
	while ( st.hasMoreTokens() ) {
	    String s = st.nextToken();
	    if ( !s.equals( "\n" ) ) {
		lines.addElement( s );
	    } else if ( last.equals( "\n" ) ) {
		lines.addElement( "" );
	    }
	    last = s;
	}
    }

    public Dimension getPreferredSize() {
	FontMetrics fm = getFontMetrics( getFont() );
	int width = 0;
	for ( int i = 0; i < lines.size(); i++ ) {
	    width = Math.max( width, fm.stringWidth( (String)lines.elementAt(i) ) );
	}
	// Room is kept for at least maxlines rows: one line with maxlines 3 still reserves three font
	// heights.
	int rows = Math.max( lines.size(), maxlines );
	return new Dimension( width + 2 * MARGIN, rows * fm.getHeight() + 2 * MARGIN );
    }

    public Dimension getMinimumSize() {
	return getPreferredSize();
    }

    public void paint( Graphics g ) {
	FontMetrics fm = g.getFontMetrics();
	// The first baseline sits one font ascent below the top margin.
	int y = MARGIN + fm.getAscent();
	for ( int i = 0; i < lines.size(); i++ ) {
	    g.drawString( (String)lines.elementAt(i), MARGIN, y );
	    y += fm.getHeight();
	}
    }
}
