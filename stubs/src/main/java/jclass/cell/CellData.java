// Stand-in for the jclass cell data wrapper interface (third-party, not available).
package jclass.cell;

public interface CellData {

    public Object getData();
}
