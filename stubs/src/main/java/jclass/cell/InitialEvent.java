// Stand-in for the jclass interface of the event that starts an edit (third-party, not available).
package jclass.cell;

public interface InitialEvent {

    // 0 a mouse event, 2 a key event
    public int getEventType();

    public int getKey();

    public int getX();

    public int getY();
}
