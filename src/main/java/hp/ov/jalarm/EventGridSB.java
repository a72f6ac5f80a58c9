package hp.ov.jalarm;

import java.awt.Point;
import java.awt.event.AdjustmentEvent;

import jclass.table3.TableScrollbar;

/**
 * The event grid's scrollbar. With a filter time set, the moves made
 * while the slider is dragged are passed on at most once per filter
 * time; Integer.MAX_VALUE holds them all until the slider is let go.
 */
class EventGridSB extends TableScrollbar {

    protected int filterTime = 0;
    protected long lastPassed = 0;

    public EventGridSB(int orientation) {
	super(orientation);
    }

    public void setFilterTime(int millis) {
	filterTime = millis;
    }

    protected void processAdjustmentEvent(AdjustmentEvent e) {
	long now = System.currentTimeMillis();
	if (e.getValueIsAdjusting() && filterTime > 0 && now - lastPassed < filterTime) {
	    return;
	}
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
	int range = Math.max(getMaximum() - getMinimum(), 1);
	int start = arrow + track * (getValue() - getMinimum()) / range;
	int end = start + Math.max(track * getVisibleAmount() / range, 8);
	int at = vertical ? p.y : p.x;
	return at >= start && at < end;
    }
}
