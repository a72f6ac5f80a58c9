// Stand-in for the jclass table's selection event (third-party, not available).
package jclass.table3;

import java.util.EventObject;

// Type 1 is sent to selectBegin and 2 to selectEnd; state_change 1 selects, 2 deselects; a listener
// clears doit to refuse.
public class JCSelectEvent extends EventObject {

    public int row;
    public int column;
    public boolean doit = true;
    public int stage;
    public int type;
    public int state_change;

    // The action, time, modifiers and click count are not asked for again
    public JCSelectEvent(Table source, int type, int row, int column, String action,
			 long when, int modifiers, int clickCount) {
	super(source);
	this.type = type;
	this.row = row;
	this.column = column;
    }

    public int getRow() {
	return row;
    }

    public int getColumn() {
	return column;
    }

    public int getStateChange() {
	return state_change;
    }

    public void setAllowSelection(boolean allow) {
	doit = allow;
    }
}
