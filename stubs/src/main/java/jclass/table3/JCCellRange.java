// Stand-in for the jclass table's cell range (third-party, not available).
package jclass.table3;

// Inclusive corners, which may be stored reversed; Integer.MAX_VALUE as an end means to the end.
public class JCCellRange {

    public int start_row;
    public int start_column;
    public int end_row;
    public int end_column;

    public JCCellRange() {
    }

    public JCCellRange(int sr, int sc, int er, int ec) {
	reshape(sr, sc, er, ec);
    }

    public void reshape(int sr, int sc, int er, int ec) {
	start_row = sr;
	start_column = sc;
	end_row = er;
	end_column = ec;
    }

    public void reshape(JCCellRange r) {
	reshape(r.start_row, r.start_column, r.end_row, r.end_column);
    }

    public boolean inRowRange(int row) {
	return row >= start_row && row <= end_row;
    }

    // These two also take a reversed range
    public boolean inRowRange2(int row) {
	return row >= Math.min(start_row, end_row) && row <= Math.max(start_row, end_row);
    }

    public boolean inColumnRange2(int column) {
	return column >= Math.min(start_column, end_column) && column <= Math.max(start_column, end_column);
    }

    public boolean inside(int row, int column) {
	return inRowRange2(row) && inColumnRange2(column);
    }

    public boolean overlaps(JCCellRange r) {
	return Math.max(Math.min(start_row, end_row), Math.min(r.start_row, r.end_row))
		<= Math.min(Math.max(start_row, end_row), Math.max(r.start_row, r.end_row))
	    && Math.max(Math.min(start_column, end_column), Math.min(r.start_column, r.end_column))
		<= Math.min(Math.max(start_column, end_column), Math.max(r.start_column, r.end_column));
    }
}
