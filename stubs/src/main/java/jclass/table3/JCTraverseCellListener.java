// Stand-in for the jclass table's traversal listener (third-party, not available).
package jclass.table3;

import java.util.EventListener;

public interface JCTraverseCellListener extends EventListener {

    public void traverseCell(JCTraverseCellEvent e);
}
