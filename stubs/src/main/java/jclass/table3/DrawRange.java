// Stand-in for the jclass table's range drawing helper (third-party, not available).
package jclass.table3;

class DrawRange {

    static void draw(Table table, JCCellRange r) {
	table.paint(r);
    }
}
