// Stand-in for the jclass table's cell information (third-party, not available).
package jclass.table3;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;

import jclass.cell.CellInfo;

// A cell's font, colours, alignment and drawing area, taken from the table.
public class TableCellInfo implements CellInfo {

    protected Table table;
    protected int row;
    protected int column;

    public TableCellInfo(Table table, Clip clip, int row, int column) {
	this.table = table;
	this.row = row;
	this.column = column;
    }

    public Font getFont() {
	return table.getFont(row, column);
    }

    public Color getForeground() {
	return table.getForeground(row, column);
    }

    public Color getBackground() {
	return table.getBackground(row, column);
    }

    public int getAlignment() {
	return table.getAlignment(row, column);
    }

    public Rectangle getDrawingArea() {
	Rectangle b = table.cellBounds(row, column);
	int mw = table.cellBorderWidth + table.marginWidth;
	int mh = table.cellBorderWidth + table.marginHeight;
	return new Rectangle(mw, mh, b.width - 2 * mw, b.height - 2 * mh);
    }

    // Members only the bean property editors use

    public int getRow() {
	return row;
    }

    public int getColumn() {
	return column;
    }
}
