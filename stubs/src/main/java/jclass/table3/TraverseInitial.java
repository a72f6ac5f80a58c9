// Stand-in for the jclass table's base traversal (third-party, not available).
package jclass.table3;

// Makes a cell current, closing the editor of the cell left and scrolling the new one into view.
class TraverseInitial {

    static boolean traverse(Table table, int row, int column, boolean unused, String action) {
	if (!table.isTraverseAllowed(row, column))
	    return false;
	if (row == table.edit_row && column == table.edit_column)
	    return true;
	if (table.editHandler.editor != null)
	    table.editHandler.cancel();
	int old_row = table.edit_row;
	int old_column = table.edit_column;
	table.edit_row = row;
	table.edit_column = column;
	table.makeVisible(row, column);
	table.paint(old_row, old_column);
	table.paint(row, column);
	return true;
    }
}
