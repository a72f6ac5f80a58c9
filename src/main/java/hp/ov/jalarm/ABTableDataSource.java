package hp.ov.jalarm;

import java.util.Vector;

import jclass.table3.EditableVectorDataSource;
import jclass.util.JCVector;

class ABTableDataSource extends EditableVectorDataSource {

    public ABTableDataSource() {
	super();
    }

    public ABTableDataSource(int startRow, int startColumn, 
			     String labelPath, String zeroName, String blankName) {
	super(startRow, startColumn, labelPath, zeroName, blankName);
    }

    public void setRowContents(int rowIndex, Vector values) {
	int len = values.size();
	for (int i = 0; i < len; i++) {
	    setTableDataItem(values.elementAt(i), rowIndex, i);
	}
    }

    /**
     * Sets the column labels in the column header frame.
     */
    public void setColumnLabels(Vector labels) {
	int len = labels.size();
	for(int i=0; i<len; i++)
	    setColumnLabel(i, labels.elementAt(i));
    }

    /** Set the footer for the specified column */
    public void setColumnFooters(String[] footers) {
	for (int i=0; i<footers.length; i++) {
	    // Footers are written into the last data row, overwriting its cells. With no rows, the
	    // index is -1.
	    setTableDataItem(footers[i], getNumRows()-1, i);
	}
    }

    /** Set the footer for the specified column */
    public void setColumnFooters(Vector footers) {
	int nLen = footers.size();
	for (int i=0; i<nLen; i++) {
	    setTableDataItem(footers.elementAt(i), getNumRows()-1, i);
	}
    }

    /** Inserts a row in the data. Data at row and below is shifted
	down, and the row and above is unaffected. */
    public boolean insertRow(int atRow, Vector values) {
	Vector v = values;
	// Plain Vectors are wrapped in a JCVector before they are handed to addRow.
	if ((values != null) && !(values instanceof JCVector))
	    v = new JCVector(values);
	// Integer.MAX_VALUE means append. Any other index outside 0..rows is rejected with false and
	// no change.
	if (atRow == Integer.MAX_VALUE) {
	    atRow = rows;
	} else if (atRow < 0 || atRow > rows) {
	    return false;
	}
	return addRow(atRow, null, v, false);
    }

    /**
     * Removes nRows rows, beginning with startingRow.
     */
    public boolean removeRows(int startingRow, int nRows) {
	return deleteRows(startingRow, nRows, false);
    }
}
