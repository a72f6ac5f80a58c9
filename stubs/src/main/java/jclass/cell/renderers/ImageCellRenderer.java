// Stand-in for the jclass image cell renderer (third-party, not available).
package jclass.cell.renderers;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;

import jclass.cell.CellInfo;
import jclass.cell.CellRenderer;

// Draws an image placed by the cell's alignment.
public class ImageCellRenderer implements CellRenderer {

    public void draw(Graphics gc, CellInfo info, Object o, boolean selected) {
	if (!(o instanceof Image))
	    return;
	Image img = (Image) o;
	Point p = StringCellRenderer.place(info, img.getWidth(null), img.getHeight(null));
	gc.drawImage(img, p.x, p.y, null);
    }
}
