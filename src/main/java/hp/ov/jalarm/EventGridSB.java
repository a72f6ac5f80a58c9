package hp.ov.jalarm;

import java.awt.AWTEvent;
import java.awt.Point;
import java.awt.event.AdjustmentEvent;
import java.awt.event.MouseEvent;

import jclass.table3.TableScrollbar;

/**
 * The event grid's scrollbar. With a filter time set, the moves made
 * while the mouse is down on the bar are passed on at most once per
 * filter time, and the last one when the mouse is let go;
 * Integer.MAX_VALUE holds them all until then.
 */
class EventGridSB extends TableScrollbar {

    /**
     * Time of the last move passed on, or of the latest mouse press; the filter time counts from
     * it.
     */
    protected int filterTime = 0;
    protected long lastPassed = 0;
    protected boolean pressed = false;
    /**
     * Only the newest held move is kept; older held moves are dropped and never passed on.
     */
    protected AdjustmentEvent held = null;

    public EventGridSB(int orientation) {
	super(orientation);
	enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    public void setFilterTime(int millis) {
	filterTime = millis;
    }

    protected void processMouseEvent(MouseEvent e) {
	if (e.getID() == MouseEvent.MOUSE_PRESSED) {
	    pressed = true;
	    lastPassed = System.currentTimeMillis();
	} else if (e.getID() == MouseEvent.MOUSE_RELEASED) {
	    pressed = false;
	    if (held != null) {
		// Cleared before passing it on, so the same move is never passed twice.
		AdjustmentEvent last = held;
		held = null;
		// Passed straight to super so the move on release is not filtered again.
		super.processAdjustmentEvent(last);
	    }
	}
	super.processMouseEvent(e);
    }

    protected void processAdjustmentEvent(AdjustmentEvent e) {
	long now = System.currentTimeMillis();
	// A filter time of 0 or less passes every move at once. Example: with 200 ms, moves 50 and 150
	// ms after the last are held, one at 210 ms passes.
	if ((pressed || e.getValueIsAdjusting()) && filterTime > 0 && now - lastPassed < filterTime) {
	    held = e;
	    return;
	}
	held = null;
	lastPassed = now;
	super.processAdjustmentEvent(e);
    }

    /**
     * Whether p, in this scrollbar's coordinates, is on the slider. The
     * arrows at both ends are taken to be as long as the bar is thick.
     */
    public boolean pointInSlider(Point p) {
	boolean vertical = (getOrientation() == VERTICAL);
	int length = vertical ? getSize().height : getSize().width;
	int arrow = vertical ? getSize().width : getSize().height;
	int track = length - 2 * arrow;
	// At least 1, so an empty range does not divide by zero.
	int range = Math.max(getMaximum() - getMinimum(), 1);
	int start = arrow + track * (getValue() - getMinimum()) / range;
	// The slider is taken to be at least 8 pixels long. Example: track 100, range 1000, visible 50
	// gives 5, so 8 is used.
	int end = start + Math.max(track * getVisibleAmount() / range, 8);
	int at = vertical ? p.y : p.x;
	return at >= start && at < end;
    }
}
