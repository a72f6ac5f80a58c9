// Stand-in for the table library's interface of data sources whose cells can be changed (third-party,
// not available).
package jclass.table3;

public interface EditableTableData extends TableData {

    public void setTableDataItem(Object value, int row, int column);
}
