// Stand-in for the jclass library's rich string (third-party, not available).
package jclass.util;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.util.Vector;

/**
 * Strings and images drawn one after the other on a line, HORIZ_SPACE giving a small gap.
 */
public class JCString {

    // an item that draws as a gap of SPACE pixels
    public static final Object HORIZ_SPACE = new Object() {
	public String toString() { return " "; }
    };
    static final int SPACE = 4;

    protected Vector items = new Vector();

    public JCString() {
    }

    public void add(Object item) {
	items.addElement(item);
    }

    public String toString() {
	StringBuffer sb = new StringBuffer();
	for (int i = 0; i < items.size(); i++) {
	    if (!(items.elementAt(i) instanceof Image))
		sb.append(items.elementAt(i));
	}
	return sb.toString();
    }

    /**
     * Width of one value as it is drawn: a String, an Image, a JCString, or any other object by its
     * text. The outliner measures its cells with this.
     */
    public static int getWidth(Object v, FontMetrics fm, ImageObserver obs) {
	if (v == null) return 0;
	if (v == HORIZ_SPACE) return SPACE;
	if (v instanceof Image) return Math.max(0, ((Image) v).getWidth(obs));
	if (v instanceof JCString) {
	    int w = 0;
	    Vector it = ((JCString) v).items;
	    for (int i = 0; i < it.size(); i++) w += getWidth(it.elementAt(i), fm, obs);
	    return w;
	}
	return fm.stringWidth(v.toString());
    }

    public static int getHeight(Object v, FontMetrics fm, ImageObserver obs) {
	if (v == null || v == HORIZ_SPACE) return 0;
	if (v instanceof Image) return Math.max(0, ((Image) v).getHeight(obs));
	if (v instanceof JCString) {
	    int h = 0;
	    Vector it = ((JCString) v).items;
	    for (int i = 0; i < it.size(); i++) h = Math.max(h, getHeight(it.elementAt(i), fm, obs));
	    return h;
	}
	return fm.getHeight();
    }

    /**
     * Draws v at x, centred in the band of height h that starts at y, in g's font and colour;
     * returns the width drawn.
     */
    public static int draw(Graphics g, Object v, int x, int y, int h, ImageObserver obs) {
	FontMetrics fm = g.getFontMetrics();
	if (v instanceof Image) {
	    g.drawImage((Image) v, x, y + (h - getHeight(v, fm, obs)) / 2, obs);
	} else if (v instanceof JCString) {
	    int xx = x;
	    Vector it = ((JCString) v).items;
	    for (int i = 0; i < it.size(); i++) xx += draw(g, it.elementAt(i), xx, y, h, obs);
	} else if (v != null && v != HORIZ_SPACE) {
	    g.drawString(v.toString(), x, y + (h + fm.getAscent() - fm.getDescent()) / 2);
	}
	return getWidth(v, fm, obs);
    }
}
