// Stand-in for the jclass table's sort request (third-party, not available).
package jclass.table3;

import java.util.EventObject;

// The columns whose label was clicked.
public class JCSortEvent extends EventObject {

    protected int[] columns;

    // The third argument, null from every caller, is not kept
    public JCSortEvent(Table source, int[] columns, Object unused) {
	super(source);
	this.columns = columns;
    }

    public int[] getColumns() {
	return columns;
    }
}
