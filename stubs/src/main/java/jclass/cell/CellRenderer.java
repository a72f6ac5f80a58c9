// Stand-in for the jclass cell renderer interface (third-party, not available).
package jclass.cell;

import java.awt.Graphics;

// Draws one cell value.
public interface CellRenderer {

    // gc has its origin at the cell's corner and is clipped to the cell
    public void draw(Graphics gc, CellInfo info, Object o, boolean selected);
}
