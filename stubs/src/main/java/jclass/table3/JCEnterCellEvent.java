// Stand-in for the jclass table's enter-cell event (third-party, not available).
package jclass.table3;

import java.util.EventObject;

// The cell that became current.
public class JCEnterCellEvent extends EventObject {

    public int row;
    public int column;

    // The type and action are not asked for again
    public JCEnterCellEvent(Table source, int type, int row, int column, String action) {
	super(source);
	this.row = row;
	this.column = column;
    }
}
