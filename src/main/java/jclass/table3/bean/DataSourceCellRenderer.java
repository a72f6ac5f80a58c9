package jclass.table3.bean;

import jclass.table3.PropertyCellRenderer;
import jclass.table3.SeriesEditor;
import jclass.table3.TableCellInfo;
import jclass.table3.VectorDataSource;

/**
 * Renders DataEditor's cells by reading straight from the table view's VectorDataSource.
 */
class DataSourceCellRenderer extends PropertyCellRenderer {

    /**
     * @exclude
     */	
    DataSourceCellRenderer(SeriesEditor se) {
        super(se);
    }


    /**
     * Returns the label for row or column -1, else the data item at (r, c). String.valueOf
     * turns a null label or item into "null". With no data source every cell is blank.
     */
    protected String getText(TableCellInfo cellInfo, boolean forEditor) {

	int r = cellInfo.getRow();
	int c = cellInfo.getColumn();

  	String value = "";
	String label = "";
	VectorDataSource data = (VectorDataSource)editor.getTableView().getDataSource();

	// -1 marks the label row or column
	if (data != null && r == -1)
	    label = String.valueOf( data.getTableColumnLabel(c) );
	else if (data != null && c == -1)
	    label = String.valueOf( data.getTableRowLabel(r) );

	else if (data != null)
	    value = String.valueOf( data.getTableDataItem(r, c) );

	return label + value;
    }



}
