// Stand-in for the jclass table's scrollbar (third-party, not available).
package jclass.table3;

import java.awt.Adjustable;
import java.awt.Component;
import java.awt.Scrollbar;

// An AWT scrollbar, counted in pixels, that scrolls the table holding it; setting its value scrolls
// the table too.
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

    public void setValue(int v) {
	super.setValue(v);
	if (getParent() instanceof Table)
	    ((Table) getParent()).scrolled(this);
    }
}
