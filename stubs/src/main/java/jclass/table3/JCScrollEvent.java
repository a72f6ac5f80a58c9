// Stand-in for the jclass table's scroll event (third-party, not available).
package jclass.table3;

import java.util.EventObject;

// Which bar scrolled, and its direction (1 vertical, 0 horizontal).
public class JCScrollEvent extends EventObject {

    protected TableScrollbar scrollbar;
    protected int direction;

    public JCScrollEvent(Table source, TableScrollbar scrollbar, int direction) {
	super(source);
	this.scrollbar = scrollbar;
	this.direction = direction;
    }

    public int getDirection() {
	return direction;
    }

    public TableScrollbar getScrollbar() {
	return scrollbar;
    }
}
