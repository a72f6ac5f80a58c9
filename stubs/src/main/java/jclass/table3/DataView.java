// Stand-in for the jclass table's data view, the type of Table.dataView (third-party, not available).
package jclass.table3;

import java.util.Enumeration;
import java.util.Hashtable;

import jclass.cell.CellEditor;
import jclass.cell.CellRenderer;

// Cell values as the table shows them, and the renderers and editors registered for their classes.
class DataView {

    Table table;
    Hashtable editors = new Hashtable();	// Class -> CellEditor
    Hashtable renderers = new Hashtable();	// Class -> CellRenderer

    DataView(Table table) {
	this.table = table;
    }

    // Row -1 is the column label row
    Object getCellData(int row, int column) {
	TableData ds = table.dataSource;
	if (ds == null || column < 0 || column >= table.columns || row >= table.rows)
	    return null;
	return (row == -1) ? ds.getTableColumnLabel(column) : ds.getTableDataItem(row, column);
    }

    // Values of this data source can be changed
    boolean getEditable() {
	return table.dataSource instanceof EditableVectorDataSource;
    }

    // The editor for the class of the cell's value (an empty cell takes the String editor)
    CellEditor getCellEditor(int row, int column) {
	Object v = getCellData(row, column);
	return (CellEditor) lookup(editors, v == null ? "" : v);
    }

    CellRenderer getCellRenderer(Object v) {
	return (CellRenderer) lookup(renderers, v);
    }

    // The entry for the value's class, else for a class the value is an instance of
    static Object lookup(Hashtable h, Object v) {
	Object o = h.get(v.getClass());
	for (Enumeration e = h.keys(); o == null && e.hasMoreElements();) {
	    Class c = (Class) e.nextElement();
	    if (c.isInstance(v))
		o = h.get(c);
	}
	return o;
    }
}
