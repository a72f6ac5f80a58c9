// Stand-in for the jclass event that starts an edit (third-party, not available).
package jclass.cell;

// A mouse press or a key.
public class BaseInitialEvent implements InitialEvent {

    protected int type;
    protected int key;
    protected int x;
    protected int y;

    // A mouse event at x, y; the modifiers are not asked for again
    public BaseInitialEvent(int x, int y, int modifiers) {
	this.x = x;
	this.y = y;
    }

    // A key event
    public BaseInitialEvent(int key, int modifiers) {
	type = 2;
	this.key = key;
    }

    public int getEventType() {
	return type;
    }

    public int getKey() {
	return key;
    }

    public int getX() {
	return x;
    }

    public int getY() {
	return y;
    }

    public void setX(int x) {
	this.x = x;
    }

    public void setY(int y) {
	this.y = y;
    }
}
