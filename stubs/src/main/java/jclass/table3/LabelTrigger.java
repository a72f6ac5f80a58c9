// Stand-in for the jclass table's label trigger (third-party, not available).
package jclass.table3;

// What a click with given modifiers on a label does: 0 select, 1 sort, 2 drag, 3 popup menu.
public class LabelTrigger {

    protected int modifiers;
    protected int action;

    public LabelTrigger(int modifiers, int action) {
	this.modifiers = modifiers;
	this.action = action;
    }

    public int getAction() {
	return action;
    }
}
