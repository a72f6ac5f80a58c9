// Stand-in for the jclass string cell renderer (third-party, not available).
package jclass.cell.renderers;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;

import jclass.cell.CellInfo;
import jclass.cell.CellRenderer;

// Draws the text of a value with the cell's font, colour and alignment.
public class StringCellRenderer implements CellRenderer {

    public void draw(Graphics gc, CellInfo info, Object o, boolean selected) {
	if (o == null)
	    return;
	String s = o.toString();
	gc.setFont(info.getFont());
	gc.setColor(selected ? SystemColor.textHighlightText : info.getForeground());
	FontMetrics fm = gc.getFontMetrics();
	Point p = place(info, fm.stringWidth(s), fm.getHeight());
	gc.drawString(s, p.x, p.y + fm.getAscent());
    }

    // Top left corner of a w by h item placed in the drawing area by the cell's alignment
    static Point place(CellInfo info, int w, int h) {
	Rectangle a = info.getDrawingArea();
	int align = info.getAlignment();
	int x = a.x + (a.width - w) * (align % 3) / 2;
	int y = a.y + (a.height - h) * (align / 3) / 2;
	return new Point(x, y);
    }
}
