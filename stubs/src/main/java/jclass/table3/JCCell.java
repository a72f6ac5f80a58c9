// Stand-in for the jclass table's cell geometry helper (third-party, not available).
package jclass.table3;

import java.awt.Rectangle;

class JCCell {

    // The bounds of the cell (or of its span) in the coordinates of the clip that shows it
    static Rectangle getBounds(Table table, Clip clip, int row, int column, Rectangle out) {
	out.setBounds(table.cellBounds(row, column));
	return out;
    }
}
