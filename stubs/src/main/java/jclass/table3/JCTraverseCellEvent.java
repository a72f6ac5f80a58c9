// Stand-in for the jclass table's traversal event (third-party, not available).
package jclass.table3;

import java.util.EventObject;

// The move from the current cell to the next; listeners may change the next cell.
public class JCTraverseCellEvent extends EventObject {

    public int row;
    public int column;
    public int next_row;
    public int next_column;
    protected String param;

    public JCTraverseCellEvent(Table source, int row, int column, int next_row, int next_column, String param) {
	super(source);
	this.row = row;
	this.column = column;
	this.next_row = next_row;
	this.next_column = next_column;
	this.param = param;
    }

    public int getRow() {
	return row;
    }

    public int getColumn() {
	return column;
    }

    public int getNextRow() {
	return next_row;
    }

    public int getNextColumn() {
	return next_column;
    }

    public void setNextRow(int r) {
	next_row = r;
    }

    public void setNextColumn(int c) {
	next_column = c;
    }

    // The action that moved: POINTER, UP, DOWN, LEFT, RIGHT, PAGEUP, ...
    public String getParam() {
	return param;
    }
}
