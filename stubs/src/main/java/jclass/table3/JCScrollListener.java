// Stand-in for the jclass table's scroll listener (third-party, not available).
package jclass.table3;

import java.util.EventListener;

public interface JCScrollListener extends EventListener {

    public void scrollBegin(JCScrollEvent e);

    public void scrollEnd(JCScrollEvent e);
}
