// Stand-in for the jclass table's enter-cell listener (third-party, not available; its name is not seen in the callers).
package jclass.table3;

import java.util.EventListener;

public interface JCEnterCellListener extends EventListener {

    public void enterCell(JCEnterCellEvent e);
}
