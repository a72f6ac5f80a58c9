// Stand-in for the jclass table's cell resize event (third-party, not available).
package jclass.table3;

import java.util.EventObject;

// Stage 1 begins, 2 ends; -999 as a new size means unchanged; a listener clears doit to refuse.
public class JCResizeCellEvent extends EventObject {

    public int stage;
    public int row;
    public int column;
    public boolean doit = true;
    public int new_row_height;
    public int new_column_width;

    // The action and current sizes are not asked for again
    public JCResizeCellEvent(Table source, int stage, int row, int column, String action,
			     int width, int height) {
	super(source);
	this.stage = stage;
	this.row = row;
	this.column = column;
	new_row_height = height;
	new_column_width = width;
    }

    // Members only the bean property editors use

    public int getRow() {
	return row;
    }

    public int getColumn() {
	return column;
    }

    public int getNewRowHeight() {
	return new_row_height;
    }

    public int getNewColumnWidth() {
	return new_column_width;
    }

    public void setAllowResize(boolean b) {
	doit = b;
    }
}
