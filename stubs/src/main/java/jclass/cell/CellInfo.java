// Stand-in for the jclass cell information interface (third-party, not available).
package jclass.cell;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;

// How a cell is to be drawn or edited.
public interface CellInfo {

    public Font getFont();

    public Color getForeground();

    public Color getBackground();

    // 0..8: top, middle, bottom rows of left, center, right
    public int getAlignment();

    // The part of the cell inside its border and margins, relative to the cell
    public Rectangle getDrawingArea();
}
