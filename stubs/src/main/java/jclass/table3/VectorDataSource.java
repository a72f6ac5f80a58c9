// Stand-in for the jclass table's vector data source (third-party, not available).
package jclass.table3;

import java.util.Vector;

import jclass.util.JCVector;

// Rows of cell values and a row of column labels, kept in vectors.
public class VectorDataSource implements TableData {

    protected int rows;
    protected int columns;
    protected JCVector cells = new JCVector();		// of JCVector rows
    protected JCVector columnLabels = new JCVector();
    protected Vector listeners = new Vector();

    public int getNumRows() {
	return rows;
    }

    public int getNumColumns() {
	return columns;
    }

    public Object getTableDataItem(int row, int column) {
	if (row < 0 || row >= cells.size())
	    return null;
	Vector r = (Vector) cells.elementAt(row);
	return (column >= 0 && column < r.size()) ? r.elementAt(column) : null;
    }

    public Object getTableColumnLabel(int column) {
	return (column >= 0 && column < columnLabels.size()) ? columnLabels.elementAt(column) : null;
    }

    public void addTableDataListener(TableDataListener l) {
	if (!listeners.contains(l))
	    listeners.addElement(l);
    }

    public void removeTableDataListener(TableDataListener l) {
	listeners.removeElement(l);
    }

    protected void fire(int command, int row, int count) {
	TableDataEvent e = new TableDataEvent(this, command, row, count);
	Vector v = (Vector) listeners.clone();
	for (int i = 0; i < v.size(); i++)
	    ((TableDataListener) v.elementAt(i)).dataChanged(e);
    }

    // Members only the bean property editors use

    protected JCVector rowLabels = new JCVector();

    public Object getTableRowLabel(int row) {
	return (row >= 0 && row < rowLabels.size()) ? rowLabels.elementAt(row) : null;
    }

    public JCVector getRowLabels() {
	return rowLabels;
    }

    public JCVector getColumnLabels() {
	return columnLabels;
    }

    public void setCell(int row, int column, Object value) {
	if (row < 0 || row >= rows || column < 0)
	    return;
	Vector r = (Vector) cells.elementAt(row);
	if (r.size() <= column)
	    r.setSize(column + 1);
	r.setElementAt(value, column);
	fire(TableDataEvent.CHANGE_VALUE, row, 1);
    }

    // The labels are given as a vector, or else as text with sep between them. The last flag, whose
    // meaning the callers do not show, is not used.
    public void setRowLabels(Vector labels, String text, char sep, boolean unused) {
	rowLabels = toLabels(labels, text, sep);
	fire(TableDataEvent.CHANGE_LABEL, -1, rows);
    }

    public void setColumnLabels(Vector labels, String text, char sep, boolean unused) {
	columnLabels = toLabels(labels, text, sep);
	fire(TableDataEvent.CHANGE_LABEL, -1, columns);
    }

    private static JCVector toLabels(Vector labels, String text, char sep) {
	if (labels != null)
	    return new JCVector(labels);
	return (text.length() == 0) ? new JCVector() : JCTblConverter.toVector(text, sep);
    }
}
