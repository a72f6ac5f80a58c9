// Stand-in for the table library's data source value (third-party, not available): either a table of
// rows x columns with row labels and column labels ("a|b|c") and cells ("(00|01)(10|11)", a row in
// each parentheses; the word null is an empty cell), or the name of a data file (BeanFileDataSource).
package jclass.table3;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Vector;

import jclass.util.JCVector;

public class DataWrapper {

    boolean table;
    int rows, columns;
    String rowLabels, columnLabels, cells;	// cells holds the file name when not a table

    public DataWrapper(boolean table, int rows, int columns, String rowLabels, String columnLabels,
		       String cells) {
	this.table = table;
	this.rows = rows;
	this.columns = columns;
	this.rowLabels = rowLabels;
	this.columnLabels = columnLabels;
	this.cells = cells;
    }

    // The text form: the constructor's arguments, or just a file name
    public DataWrapper(String text) {
	Vector args = JCTblConverter.toArgs(text);
	String kind = JCTblConverter.arg(args, 0);
	table = kind.equals("true");
	if (!table && !kind.equals("false")) {
	    cells = text.trim();
	    rowLabels = columnLabels = "";
	    return;
	}
	rows = JCTblConverter.toInt(JCTblConverter.arg(args, 1));
	columns = JCTblConverter.toInt(JCTblConverter.arg(args, 2));
	rowLabels = JCTblConverter.arg(args, 3);
	columnLabels = JCTblConverter.arg(args, 4);
	cells = JCTblConverter.arg(args, 5);
    }

    public String toString() {
	return table + ", " + rows + ", " + columns + ", "
	    + JCTblRevConverter.toArgs(new String[] {rowLabels, columnLabels, cells});
    }

    // The data source this value describes
    TableData toDataSource() throws IOException {
	if (!table)
	    return new BeanFileDataSource(cells, new FileInputStream(cells));
	EditableVectorDataSource ds = new EditableVectorDataSource();
	ds.setNumRows(rows);
	ds.setNumColumns(columns);
	ds.setRowLabels(null, rowLabels, '|', false);
	ds.setColumnLabels(null, columnLabels, '|', false);
	String text = cells;
	for (int r = 0; text.indexOf('(') >= 0 && r < rows; r++) {
	    int start = text.indexOf('('), end = text.indexOf(')', start);
	    if (end < 0)
		end = text.length();
	    JCVector row = JCTblConverter.toVector(text.substring(start + 1, end), '|');
	    for (int c = 0; c < row.size() && c < columns; c++) {
		if (!"null".equals(row.elementAt(c)))
		    ds.setCell(r, c, row.elementAt(c));
	    }
	    text = text.substring(Math.min(end + 1, text.length()));
	}
	return ds;
    }

    // The value describing a table's data source
    static DataWrapper fromDataSource(TableData data) {
	if (data instanceof BeanFileDataSource)
	    return new DataWrapper(false, data.getNumRows(), data.getNumColumns(), "", "",
				   ((BeanFileDataSource)data).getName());
	VectorDataSource ds = (VectorDataSource)data;
	StringBuffer b = new StringBuffer();
	for (int r = 0; r < ds.getNumRows(); r++) {
	    b.append('(');
	    for (int c = 0; c < ds.getNumColumns(); c++)
		b.append(c > 0 ? "|" : "").append(ds.getTableDataItem(r, c));
	    b.append(')');
	}
	return new DataWrapper(true, ds.getNumRows(), ds.getNumColumns(),
			       JCTblRevConverter.fromVector(ds.getRowLabels(), '|'),
			       JCTblRevConverter.fromVector(ds.getColumnLabels(), '|'), b.toString());
    }
}
