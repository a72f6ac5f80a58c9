// Stand-in for the jclass table's selection listener (third-party, not available).
package jclass.table3;

import java.util.EventListener;

public interface JCSelectListener extends EventListener {

    public void selectBegin(JCSelectEvent e);

    public void selectEnd(JCSelectEvent e);
}
