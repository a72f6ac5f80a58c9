// Stand-in for the jclass outliner's tree node (third-party, not available).
package jclass.bwt;

/**
 * A label (a Vector puts one value in each column) under an optional parent folder.
 */
public class JCOutlinerNode {

    protected Object label;
    protected Object userData = null;
    protected JCOutlinerFolderNode parent = null;

    public JCOutlinerNode(Object label) {
	this.label = label;
    }

    // the node is added to parent's children
    public JCOutlinerNode(Object label, JCOutlinerFolderNode parent) {
	this(label);
	if (parent != null) parent.addNode(this);
    }

    public Object getLabel() {
	return label;
    }

    public void setUserData(Object data) {
	userData = data;
    }

    // 0 for a node without parent
    int getLevel() {
	int level = 0;
	for (JCOutlinerFolderNode p = parent; p != null; p = p.parent) level++;
	return level;
    }
}
