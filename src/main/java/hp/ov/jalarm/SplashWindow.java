/*
 * Draws a bordered, multi-line text box as a panel laid over a Frame and placed relative to an
 * origin point. Text arrives as a Vector of lines split on newlines. Each setter for text, max
 * text, insets, alignment, justification or origin sets windowNeedsUpdate and calls updateWindow,
 * which measures the text with the panel's Graphics, sizes and places the panel, then repaints.
 * While no Graphics is available the flag stays set, so setVisible or paint finish the layout
 * later. setVisible inserts the panel into the Frame on show and removes it on hide, swapping the
 * Frame's layout manager for a null one while the panel is inserted.
 */
package hp.ov.jalarm;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.util.Vector;

class SplashWindow extends Panel {

    // ---------------------------------------------------------------------
    //                   data members
    // ---------------------------------------------------------------------
    protected boolean inserted = false;

    // ------ text alignment codes used as parameter constants
    public static final char         Newline = '\n';
    public static final String      NewlineStr = "\n";
    public static final int            DefaultMargin = 3;

    public static final int            Right  = 0;
    public static final int            Center = 1;
    public static final int            Left   = 2;

    /**
     * Shared by every SplashWindow, so setInsets on one instance changes the margins of all of
     * them; getInsets creates the 3-pixel default lazily.
     */
    protected static Insets insets = null;

    // ------ Parent objects which we need to keep track of
    protected Frame              frame;
    /**
     * Holds the Frame's layout from before insertion so removeFromFrame can restore it.
     */
    protected LayoutManager      originalLayout;

    // ------ internal instance data
    String           label;             // label of this SplashWindow
    Vector           stringVector;      // the String Strings to display (each String is one line)
    /**
     * When set, sizing measures these lines instead of the displayed ones, so the box can be sized
     * for the widest expected text while it shows shorter text.
     */
    Vector           maxStringVector;   // the MAX String Strings to display (to lay out the 
                                        // window to the specified max stringwidth)
    int              alignment;         // where to place the text relative to the origin: Right, Left or Center.
    int              justify;           // how to justify the text: Right, Left or Center.

    boolean          windowNeedsUpdate; // When true causes the window to be resized when it is displayed,
                                        // and to be painted when it is displayed
    Rectangle        bounds;            // The location and size of the SplashWindow
    /**
     * Counter for generated labels: unnamed windows get "unknown0", "unknown1", and so on.
     */
    static int splashCount = 0;
    

    // ---------------------------------------------------------------------
    //                   constructors
    // ---------------------------------------------------------------------

    SplashWindow(String label, Component frameOrDescendant, Vector parsedStrings) {
        super();
        this.frame   = getFrame(frameOrDescendant);
        this.label   = label;
        this.stringVector = parsedStrings;
        this.maxStringVector = null;
        // By default the origin marks the right edge, so the box extends to the left of it, and
        // lines are left-justified inside the box.
        this.alignment    = Right;
        this.justify      = Left;
        this.bounds       = new Rectangle();

        setBackground(SystemColor.window);
        setForeground(SystemColor.windowText);
        windowNeedsUpdate = true;
    }

    SplashWindow(Component frameOrDescendant, Vector parsedStrings) {
        this("unknown"+(splashCount++), frameOrDescendant, parsedStrings);
    }

    SplashWindow(String label, Component frameOrDescendant, String data) {
	this(label, frameOrDescendant, Vectorizer.parseData(data, NewlineStr, false));
    }

    SplashWindow(Component frameOrDescendant, String data) {
	this(frameOrDescendant, Vectorizer.parseData(data, NewlineStr, false));
    }

    // ---------------------------------------------------------------------
    //                   public/protected methods
    // ---------------------------------------------------------------------

    public Frame getFrame() { return frame; }

    protected void insertInFrame() {
	originalLayout = frame.getLayout();
	// A null layout stops the Frame from repositioning the panel, and index 0 puts it first in the
	// Frame's component order, which AWT paints above its siblings.
	frame.setLayout(null);
	frame.add(this, 0);
	inserted = true;
    }

    protected void removeFromFrame() {
	inserted = false;
	frame.remove(this);
	if (originalLayout != null) {
	    frame.setLayout(originalLayout);
	}
    }

    // ---------------------------------------------------------------------

    public void setText(String data) {
	// instantiate a Vector containing the data parsed into Strings using Newline
	Vector parsedStrings = Vectorizer.parseData(data, NewlineStr, false);
	// Check the data against current data 
	boolean newData = !(stringVector.equals(parsedStrings));
	// Rebuilds only when the parsed lines differ (Vector.equals compares element by element) or an
	// earlier update is still pending.
	if (windowNeedsUpdate || newData) {
	    if (newData) stringVector = parsedStrings;
	    windowNeedsUpdate = true;
	    updateWindow();
	}
    }

    // ---------------------------------------------------------------------

    public void setMaxText(String data) {
	// instantiate a Vector containing the data parsed into Strings using Newline
	Vector parsedStrings = Vectorizer.parseData(data, NewlineStr, false);
	// the max text is always taken as new data
	boolean newData = true;
	if (windowNeedsUpdate || newData) {
	    // Replaces only the sizing lines; the displayed lines stay as they are.
	    if (newData) maxStringVector = parsedStrings;
	    windowNeedsUpdate = true;
	    updateWindow();
	}
    }

    // ---------------------------------------------------------------------

    public Insets getInsets() {
	if (insets == null) insets = new Insets(DefaultMargin, DefaultMargin, DefaultMargin, DefaultMargin);
	return insets;
    }

    // ---------------------------------------------------------------------

    public void setInsets(Insets insets) {
	// The null check comes before the field-by-field comparison, so the comparison is reached only
	// when shared insets already exist.
	if (windowNeedsUpdate || SplashWindow.insets == null ||
	    insets.left   != SplashWindow.insets.left ||
	    insets.right  != SplashWindow.insets.right ||
	    insets.top    != SplashWindow.insets.top ||
	    insets.bottom != SplashWindow.insets.bottom) {
	    SplashWindow.insets = insets;
	    windowNeedsUpdate = true;
	    updateWindow();
	}
    }

    // ---------------------------------------------------------------------

    protected Dimension calcWindowSize(Graphics g, Vector strings) {
	Dimension result = new Dimension();
	// Without a Graphics or font metrics the result stays 0 by 0.
	if (g != null) {
	    FontMetrics fm = g.getFontMetrics();
	    if (fm != null) {
		Insets insets = getInsets();
		int fontHeight = fm.getHeight();
		Vector tvec = (maxStringVector == null) ? strings : maxStringVector;
		for (int i=0; i<tvec.size(); i++) {
		    int  lineWidth = fm.stringWidth((String)tvec.elementAt(i));
		    result.width = Math.max(result.width, lineWidth);
		    result.height += fontHeight;
		}
		result.height += insets.top + insets.bottom;
		result.width += insets.left + insets.right;
	    }
	}
	return result;
    }

    // ---------------------------------------------------------------------

    protected void updateWindow() {
	if (!windowNeedsUpdate) {
	    return;
	}

	// getGraphics yields null until the panel is displayable; returning here leaves
	// windowNeedsUpdate true, so a later paint or setVisible repeats the work.
	Graphics g = getGraphics();
	if (g == null) {
	    return;
	}

	Dimension size = calcWindowSize(g, stringVector);
	int xOff = 0;

	// bounds.x holds the origin, not the left edge, and this offset converts it. With a width of
	// 120, Right gives x-120, Center gives x-60 and Left gives x.
	if (alignment != Left) {
	    if (alignment == Right) {
		xOff = -size.width;
	    } else if (alignment == Center) {
		xOff = -size.width/2;
	    }
	}
	// if size has changed, adjust the bounds
	if (bounds.width != size.width || bounds.height != size.height) {
	    bounds.setSize(size.width, size.height);
	}

	// position the window
	setBounds(new Rectangle(bounds.x+xOff, bounds.y, size.width, size.height));
	repaint();
	windowNeedsUpdate = false;
	// The context was needed only for font metrics.
	g.dispose();
    }

    // ---------------------------------------------------------------------

    public void setAlignment(int newAlignment) {
	// Skips the relayout when nothing changed and nothing is pending; otherwise it marks the
	// window and lays it out again.
	if (alignment != newAlignment || windowNeedsUpdate) {
	    alignment = newAlignment;
	    windowNeedsUpdate = true;
	    updateWindow();
	}
    }

    // ---------------------------------------------------------------------

    public void setJustification(int newJustify) {
	if (justify != newJustify || windowNeedsUpdate) {
	    justify = newJustify;
	    windowNeedsUpdate = true;
	    updateWindow();
	}
    }

    // ---------------------------------------------------------------------

    public void setOrigin(Point location) {
	if (bounds.x != location.x || bounds.y != location.y || windowNeedsUpdate) {
	    bounds.setLocation(location);
	    windowNeedsUpdate = true;
	    updateWindow();
	}
    }

    // ---------------------------------------------------------------------

    public Dimension getPreferredSize() {
	// Returns 0 by 0 before the panel is displayable, because getGraphics is null then.
	return calcWindowSize(getGraphics(), stringVector);
    }

    // ---------------------------------------------------------------------

    public void paint(Graphics g) {
	if (windowNeedsUpdate) {
	    updateWindow();
	}
	Dimension size = getSize();
	FontMetrics fm = g.getFontMetrics();

	Color oldColor = g.getColor();
	g.setColor(SystemColor.controlShadow);
	// draw a border around the bounds of this container
	g.draw3DRect(0, 0, size.width-1, size.height-1, true);
	g.draw3DRect(1, 1, size.width-3, size.height-3, true);
	g.setColor(oldColor);

	// loop: draw each line of text
	Insets insets = getInsets();
	int ascent = fm.getAscent();
	int x;
	// The first baseline sits one ascent below the top inset.
	int y = insets.top + ascent;
	int lineHeight = fm.getHeight();
	for (int i=0; i<stringVector.size(); i++) {
	    String line = (String)stringVector.elementAt(i);
	    // Null or empty lines draw nothing but still use a line height, so blank lines keep their
	    // vertical gap.
	    if (line != null && line.length() > 0) {
		x = insets.left;
		if (justify != Left) {
		    int strwidth = fm.stringWidth(line);
		    if (justify == Right) {
			// Example: width 100, right inset 3 and a 40 px string give x 57 for Right; Center
			// gives 30 and ignores the insets.
			x = size.width - insets.right - strwidth;
		    } else if (justify == Center) {
			x = (size.width - strwidth)/2;
		    }
		}
		g.drawString(line, x, y);
	    }
	    y += lineHeight;
	}
    }

    // ---------------------------------------------------------------------

    public void setVisible(boolean visible) {
	// Hiding an inserted panel takes it out of the Frame and restores the layout; hiding one that
	// isn't inserted goes through the else branch, which skips insertion.
	if (!visible && inserted) {
	    removeFromFrame();
	    super.setVisible(visible);
	} else {
	    if (visible && !inserted) {
		// Inserting first gives the panel a parent, so the updateWindow call below can obtain a
		// Graphics and size the panel before it shows.
		insertInFrame();
	    }
	
	    if (windowNeedsUpdate) {
		updateWindow();
	    }
	
	    super.setVisible(visible);
	}
    }

    public void hideWindow() { setVisible(false); }
    public void showIt() { setVisible(true); }

    static Frame getFrame(Component frameOrDescendant) {
	Frame result = ((frameOrDescendant instanceof Frame) ? (Frame)frameOrDescendant : null);
	if (result == null) {
	    Component next = frameOrDescendant;
	    // The loop doesn't stop at the first Frame, so the outermost Frame ancestor wins; with
	    // none, null is returned.
	    while ((next=next.getParent()) != null) {
		if (next instanceof Frame)
		    result = (Frame)next;
	    }
	}
	return result;
    }
}
