// Stand-in for the jclass outliner's node style (third-party, not available).
package jclass.bwt;

import java.awt.Image;

/**
 * The icons drawn for folders and items, and whether folders show an open/close box.
 */
public class JCOutlinerNodeStyle {

    boolean shortcut = false;
    Image folderClosed, folderClosedSelected, folderOpen, folderOpenSelected, item, itemSelected;

    public void setShortcut(boolean shortcut) { this.shortcut = shortcut; }

    public void setFolderClosedIcon(Image im) { folderClosed = im; }

    public void setFolderClosedSelectedIcon(Image im) { folderClosedSelected = im; }

    public void setFolderOpenIcon(Image im) { folderOpen = im; }

    public void setFolderOpenSelectedIcon(Image im) { folderOpenSelected = im; }

    public void setItemIcon(Image im) { item = im; }

    public void setItemSelectedIcon(Image im) { itemSelected = im; }

    // The icon for node n; a missing selected icon falls back to the plain one, and null means the
    // outliner draws its own.
    Image getIcon(JCOutlinerNode n, boolean selected) {
	Image plain, sel;
	if (n instanceof JCOutlinerFolderNode) {
	    boolean open = ((JCOutlinerFolderNode) n).isOpen();
	    plain = open ? folderOpen : folderClosed;
	    sel = open ? folderOpenSelected : folderClosedSelected;
	} else {
	    plain = item;
	    sel = itemSelected;
	}
	return (selected && sel != null) ? sel : plain;
    }
}
