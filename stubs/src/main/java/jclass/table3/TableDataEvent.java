// Stand-in for the jclass table's data change event (third-party, not available).
package jclass.table3;

import java.util.EventObject;

// What changed, from which row, and how many rows.
public class TableDataEvent extends EventObject {

    // commands
    public static final int CHANGE_VALUE = 0;
    public static final int CHANGE_LABEL = 1;
    public static final int ADD_ROW = 2;
    public static final int REMOVE_ROW = 3;
    public static final int RESET = 4;

    protected int command;
    protected int row;
    protected int count;

    public TableDataEvent(Object source, int command, int row, int count) {
	super(source);
	this.command = command;
	this.row = row;
	this.count = count;
    }

    public int getCommand() {
	return command;
    }

    public int getRow() {
	return row;
    }

    public int getCount() {
	return count;
    }
}
