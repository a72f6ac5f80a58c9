// Stand-in for the jclass table's sort listener (third-party, not available).
package jclass.table3;

import java.util.EventListener;

public interface JCSortListener extends EventListener {

    public void sort(JCSortEvent e);
}
