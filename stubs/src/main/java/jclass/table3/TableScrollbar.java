// Stand-in for the jclass table's scrollbar (third-party, not available).
package jclass.table3;

import java.awt.Adjustable;
import java.awt.Component;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;

// An AWT scrollbar, counted in pixels, that scrolls the table holding it.
public class TableScrollbar extends Scrollbar {

    public TableScrollbar(int orientation) {
	super(orientation);
    }

    public Adjustable getAdjustable() {
	return this;
    }

    public Component getComponent() {
	return this;
    }

    // A value set here, by the program or by the bar's own peer, goes to the listeners as an adjustment
    public void setValue(int v) {
	int old = getValue();
	super.setValue(v);
	if (getValue() != old)
	    processAdjustmentEvent(new AdjustmentEvent(this, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
						       AdjustmentEvent.TRACK, getValue()));
    }
}
