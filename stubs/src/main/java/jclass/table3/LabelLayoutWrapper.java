// Stand-in for the table library's label layout value (third-party, not available): the row label
// offset and placement (0 left, 2 right), then the column label offset and placement (0 top, 6 bottom).
package jclass.table3;

import java.util.Vector;

public class LabelLayoutWrapper {

    int rowOffset, rowPlacement, columnOffset, columnPlacement;

    public LabelLayoutWrapper(int rowOffset, int rowPlacement, int columnOffset, int columnPlacement) {
	this.rowOffset = rowOffset;
	this.rowPlacement = rowPlacement;
	this.columnOffset = columnOffset;
	this.columnPlacement = columnPlacement;
    }

    // The text form: "0, RIGHT, 0, BOTTOM" (placements as names or codes)
    public LabelLayoutWrapper(String text) {
	Vector args = JCTblConverter.toArgs(text);
	rowOffset = JCTblConverter.toInt(JCTblConverter.arg(args, 0));
	rowPlacement = JCTblConverter.toPlacement(JCTblConverter.arg(args, 1));
	columnOffset = JCTblConverter.toInt(JCTblConverter.arg(args, 2));
	columnPlacement = JCTblConverter.toPlacement(JCTblConverter.arg(args, 3));
    }

    // The arguments of the int constructor
    public String toCode() {
	return rowOffset + ", " + rowPlacement + ", " + columnOffset + ", " + columnPlacement;
    }

    public String toString() {
	return rowOffset + ", " + JCTblRevConverter.fromPlacement(rowPlacement, true) + ", "
	    + columnOffset + ", " + JCTblRevConverter.fromPlacement(columnPlacement, false);
    }
}
