// Stand-in for the jclass outliner's folder node (third-party, not available).
package jclass.bwt;

import java.util.Vector;

/**
 * A node with children that is open (state 5, children shown) or closed (state 1).
 */
public class JCOutlinerFolderNode extends JCOutlinerNode {

    public static final int CLOSED = 1;
    public static final int OPEN = 5;

    protected Vector children = new Vector();
    protected int state = CLOSED;

    public JCOutlinerFolderNode(Object label, JCOutlinerFolderNode parent) {
	super(label, parent);
    }

    public void setState(int state) {
	this.state = state;
    }

    public int getState() {
	return state;
    }

    public Vector getChildren() {
	return children;
    }

    boolean isOpen() {
	return state == OPEN;
    }

    /**
     * Appends child. Like a container's add, a child already in a folder (this one included) is
     * taken out of it first, so a node is never listed twice.
     */
    public void addNode(JCOutlinerNode child) {
	if (child.parent != null) child.parent.children.removeElement(child);
	child.parent = this;
	children.addElement(child);
    }
}
