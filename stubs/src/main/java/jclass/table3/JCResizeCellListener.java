// Stand-in for the jclass table's cell resize listener (third-party, not available).
package jclass.table3;

import java.util.EventListener;

public interface JCResizeCellListener extends EventListener {

    public void resizeCellBegin(JCResizeCellEvent e);

    public void resizeCellEnd(JCResizeCellEvent e);
}
