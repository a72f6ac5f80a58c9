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
}
