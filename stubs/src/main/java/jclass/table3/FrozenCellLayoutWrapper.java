// Stand-in for the table library's frozen cell layout value (third-party, not available): where the
// frozen columns (0 left, 2 right) and rows (0 top, 6 bottom) are placed.
package jclass.table3;

import java.util.Vector;

public class FrozenCellLayoutWrapper {

    int columnPlacement, rowPlacement;

    public FrozenCellLayoutWrapper(int columnPlacement, int rowPlacement) {
	this.columnPlacement = columnPlacement;
	this.rowPlacement = rowPlacement;
    }

    // The text form: "RIGHT,BOTTOM" (names or codes)
    public FrozenCellLayoutWrapper(String text) {
	Vector args = JCTblConverter.toArgs(text);
	columnPlacement = JCTblConverter.toPlacement(JCTblConverter.arg(args, 0));
	rowPlacement = JCTblConverter.toPlacement(JCTblConverter.arg(args, 1));
    }

    // The arguments of the int constructor
    public String toCode() {
	return columnPlacement + ", " + rowPlacement;
    }

    public String toString() {
	return JCTblRevConverter.fromPlacement(columnPlacement, true) + ","
	    + JCTblRevConverter.fromPlacement(rowPlacement, false);
    }
}
