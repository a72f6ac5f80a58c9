// Stand-in for the jclass table's cell border (third-party, not available).
package jclass.table3;

// 0 none, 1 etched in, 2 etched out, 3 in, 4 out, 5 plain.
public class StandardCellBorder {

    protected int type;

    public StandardCellBorder(int type) {
	this.type = type;
    }
}
