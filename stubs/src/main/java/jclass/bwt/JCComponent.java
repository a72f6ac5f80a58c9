// Stand-in for the jclass widget base class (third-party, not available).
package jclass.bwt;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * A canvas with a border style and a focus highlight; the outliner's column header labels are
 * JCComponents with a text.
 */
public class JCComponent extends Canvas {

    protected String text = null;		// drawn at the left when not null
    protected int borderStyle = 0;		// 0 no border, any other value a raised edge
    protected int highlightThickness = 1;	// width of the focus rectangle around the border

    public JCComponent() {
	addFocusListener(new FocusAdapter() {
	    public void focusGained(FocusEvent e) { repaint(); }
	    public void focusLost(FocusEvent e) { repaint(); }
	});
    }

    JCComponent(String text) {
	this();
	this.text = text;
    }

    public void setBorderStyle(int style) {
	borderStyle = style;
	repaint();
    }

    public void setHighlightThickness(int thickness) {
	highlightThickness = thickness;
	repaint();
    }

    // room taken by the focus rectangle and the border on each side
    protected int edge() {
	return highlightThickness + (borderStyle != 0 ? 2 : 0);
    }

    FontMetrics metrics() {
	Font f = getFont();
	return getFontMetrics(f != null ? f : new Font("Dialog", Font.PLAIN, 12));
    }

    public Dimension getPreferredSize() {
	FontMetrics fm = metrics();
	int w = (text != null) ? fm.stringWidth(text) + 6 : 0;
	return new Dimension(w + 2 * edge(), fm.getHeight() + 2 + 2 * edge());
    }

    public void paint(Graphics g) {
	Dimension d = getSize();
	int h = highlightThickness;
	if (hasFocus()) {
	    g.setColor(getForeground());
	    for (int i = 0; i < h; i++) g.drawRect(i, i, d.width - 1 - 2 * i, d.height - 1 - 2 * i);
	}
	if (borderStyle != 0) {
	    g.setColor(getBackground());
	    g.draw3DRect(h, h, d.width - 1 - 2 * h, d.height - 1 - 2 * h, true);
	    g.draw3DRect(h + 1, h + 1, d.width - 3 - 2 * h, d.height - 3 - 2 * h, true);
	}
	if (text != null) {
	    FontMetrics fm = g.getFontMetrics();
	    g.setColor(getForeground());
	    g.drawString(text, edge() + 3, (d.height + fm.getAscent() - fm.getDescent()) / 2);
	}
    }
}
