// Stand-in for the jclass table's cell position (third-party, not available).
package jclass.table3;

// A row and a column.
public class JCCellPosition {

    public int row;
    public int column;

    public JCCellPosition() {
    }

    public JCCellPosition(int row, int column) {
	this.row = row;
	this.column = column;
    }

    public boolean equals(Object o) {
	return (o instanceof JCCellPosition)
	    && ((JCCellPosition) o).row == row && ((JCCellPosition) o).column == column;
    }

    public int hashCode() {
	return row * 31 + column;
    }
}
