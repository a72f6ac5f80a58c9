// Stand-in for the jclass table's data source interface (third-party, not available).
package jclass.table3;

// Cell values and column labels, and listeners told of changes.
public interface TableData {

    public int getNumRows();

    public int getNumColumns();

    public Object getTableDataItem(int row, int column);

    public Object getTableColumnLabel(int column);

    public void addTableDataListener(TableDataListener l);

    public void removeTableDataListener(TableDataListener l);
}
