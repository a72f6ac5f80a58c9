// Stand-in for the table library's cell size (column widths, row heights) value (third-party, not available): two series
// strings (see JCTblConverter) that Table applies to its cells.
package jclass.table3;

import java.util.Vector;

public class CellSizeWrapper {

    String widths, heights;

    public CellSizeWrapper(String widths, String heights) {
	this.widths = widths;
	this.heights = heights;
    }

    // The text form: both series as quoted arguments
    public CellSizeWrapper(String text) {
	Vector args = JCTblConverter.toArgs(text);
	widths = JCTblConverter.arg(args, 0);
	heights = JCTblConverter.arg(args, 1);
    }

    public String toString() {
	return JCTblRevConverter.toArgs(new String[] {widths, heights});
    }
}
