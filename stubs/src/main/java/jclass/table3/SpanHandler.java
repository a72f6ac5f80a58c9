// Stand-in for the jclass table's span list, the type of Table.span (third-party, not available).
package jclass.table3;

import java.util.Vector;

// Ranges of cells drawn as one, with the value of their first cell. A range that runs to
// Integer.MAX_VALUE rows or columns is kept in the list but not drawn merged: taken as one cell it
// would hide all but its first value.
class SpanHandler {

    Vector span_list = new Vector();

    void setSpans(Vector v) {
	span_list = new Vector();
	for (int i = 0; v != null && i < v.size(); i++) {
	    JCCellRange r = (JCCellRange) v.elementAt(i);
	    span_list.addElement(new JCCellRange(Math.min(r.start_row, r.end_row), Math.min(r.start_column, r.end_column),
						 Math.max(r.start_row, r.end_row), Math.max(r.start_column, r.end_column)));
	}
    }

    // The span holding the cell, or null
    JCCellRange get(int row, int column) {
	for (int i = 0; i < span_list.size(); i++) {
	    JCCellRange r = (JCCellRange) span_list.elementAt(i);
	    if (r.end_row != Integer.MAX_VALUE && r.end_column != Integer.MAX_VALUE && r.inside(row, column))
		return r;
	}
	return null;
    }

    // Puts the span's first cell in anchor; -999 when the cell is in no span
    int find(int row, int column, JCCellPosition anchor) {
	JCCellRange r = get(row, column);
	if (r == null)
	    return -999;
	anchor.row = r.start_row;
	anchor.column = r.start_column;
	return span_list.indexOf(r);
    }

    // Puts the span in range (and its first cell in anchor, when given); -999 when in no span
    int find(int row, int column, JCCellRange range, JCCellPosition anchor) {
	JCCellRange r = get(row, column);
	if (r == null)
	    return -999;
	range.reshape(r);
	if (anchor != null)
	    find(row, column, anchor);
	return span_list.indexOf(r);
    }
}
