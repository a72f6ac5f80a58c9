// Stand-in for the jclass table's editable vector data source (third-party, not available).
package jclass.table3;

import java.util.Vector;

import jclass.util.JCVector;

// A vector data source whose size, cells, labels and rows can be changed; every change is told to the
// listeners.
public class EditableVectorDataSource extends VectorDataSource {

    public EditableVectorDataSource() {
    }

    // A source of startRow rows and startColumn columns. The label path and the names for zero and
    // blank values, which no caller in this program sets, are not used.
    public EditableVectorDataSource(int startRow, int startColumn, String labelPath,
				    String zeroName, String blankName) {
	setNumRows(startRow);
	setNumColumns(startColumn);
    }

    public void setNumRows(int n) {
	n = Math.max(n, 0);
	while (cells.size() < n)
	    cells.addElement(new JCVector());
	cells.setSize(n);
	rows = n;
	fire(TableDataEvent.RESET, 0, n);
    }

    public void setNumColumns(int n) {
	columns = Math.max(n, 0);
	fire(TableDataEvent.RESET, 0, rows);
    }

    public void setTableDataItem(Object value, int row, int column) {
	setCell(row, column, value);
    }

    public void setColumnLabel(int column, Object label) {
	if (column < 0)
	    return;
	if (columnLabels.size() <= column)
	    columnLabels.setSize(column + 1);
	columnLabels.setElementAt(label, column);
	fire(TableDataEvent.CHANGE_LABEL, -1, 1);
    }

    // Empties every cell; the size stays
    public void clearCells() {
	for (int i = 0; i < cells.size(); i++)
	    cells.setElementAt(new JCVector(), i);
	fire(TableDataEvent.RESET, 0, rows);
    }

    // Inserts a row of values before atRow. The row label is not kept (no row labels are shown) and
    // the last flag, whose meaning the callers do not show, is not used.
    public boolean addRow(int atRow, Object rowLabel, Vector values, boolean unused) {
	if (atRow < 0 || atRow > rows)
	    return false;
	cells.insertElementAt(values == null ? new JCVector() : new JCVector(values), atRow);
	rows++;
	fire(TableDataEvent.ADD_ROW, atRow, 1);
	return true;
    }

    // Removes count rows from start; the last flag is not used (see addRow)
    public boolean deleteRows(int start, int count, boolean unused) {
	if (start < 0 || count <= 0 || start + count > rows)
	    return false;
	for (int i = 0; i < count; i++)
	    cells.removeElementAt(start);
	rows -= count;
	fire(TableDataEvent.REMOVE_ROW, start, count);
	return true;
    }
}
