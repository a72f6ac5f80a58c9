// Stand-in for the jclass table's data source listener (third-party, not available).
package jclass.table3;

import java.util.EventListener;

public interface TableDataListener extends EventListener {

    public void dataChanged(TableDataEvent e);
}
