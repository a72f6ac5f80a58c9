// Stand-in for the jclass table's selection helpers (third-party, not available).
package jclass.table3;

// They keep table.selected_cells. A column of -1 or -998 stands for whole rows, a row of -1 or -998
// for whole columns.
class Select {

    static boolean isSelected(Table table, int row, int column) {
	for (int i = 0; i < table.selected_cells.size(); i++)
	    if (((JCCellRange) table.selected_cells.elementAt(i)).inside(row, column))
		return true;
	return false;
    }

    static void deselectAll(Table table) {
	table.selected_cells.removeAllElements();
	table.afterCellSelected();
    }

    static void createSelectedRange(Table table, int row, int column) {
	JCCellRange r = new JCCellRange();
	set(table, r, row, column, true);
	table.selected_cells.addElement(r);
	DrawRange.draw(table, r);
	table.afterCellSelected();
    }

    // Moves the far corner of the newest range
    static void setSelectedRange(Table table, int row, int column) {
	if (table.selected_cells.size() == 0) {
	    createSelectedRange(table, row, column);
	    return;
	}
	set(table, (JCCellRange) table.selected_cells.lastElement(), row, column, false);
	table.afterCellSelected();
    }

    private static void set(Table table, JCCellRange r, int row, int column, boolean start) {
	boolean wholeRow = (column == -1 || column == -998);
	boolean wholeColumn = (row == -1 || row == -998);
	if (!table.selectIncludeLabels) {
	    row = Math.max(row, 0);
	    column = Math.max(column, 0);
	}
	int end_row = wholeColumn ? Integer.MAX_VALUE : row;
	int end_column = wholeRow ? Integer.MAX_VALUE : column;
	if (start)
	    r.reshape(wholeColumn ? 0 : row, wholeRow ? 0 : column, end_row, end_column);
	else {
	    r.end_row = end_row;
	    r.end_column = end_column;
	}
    }

    // End of a selection gesture
    static void cleanup(Table table) {
	table.afterCellSelected();
    }

    static boolean getSelectedRange(Table table, int index, JCCellRange out) {
	if (index < 0 || index >= table.selected_cells.size())
	    return false;
	out.reshape((JCCellRange) table.selected_cells.elementAt(index));
	return true;
    }
}
