// Stand-in for the jclass outliner's drawing area (third-party, not available).
package jclass.bwt;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.SystemColor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import jclass.util.JCString;

/**
 * Draws the open part of a node tree as rows of column values behind folder and item icons,
 * indented by level, and opens or closes a folder on a click on its box or icon (or a double click
 * on its row).
 */
public class JCOutlinerComponent extends JCComponent {

    static final int INDENT = 16;	// pixels per level
    static final int BOX = 9;		// open/close box
    static final int ICON = 16;		// default icons
    static final int GAP = 3;

    protected Image shortcut_open_icon = null;	// drawn on closed folders; null draws a plus box
    protected Image shortcut_close_icon = null;	// drawn on open folders; null draws a minus box

    JCOutliner outliner = null;		// the outliner this is set in: columns, margins, scrolling
    JCOutlinerNodeStyle style = new JCOutlinerNodeStyle();
    JCOutlinerNode root = null;
    JCOutlinerNode selected = null;
    int spacing = 0;
    int topRow = 0, xOffset = 0;

    public JCOutlinerComponent() {
	this((JCOutlinerNode) null);
    }

    public JCOutlinerComponent(JCOutlinerNode root) {
	this.root = root;
	highlightThickness = 0;
	addMouseListener(new MouseAdapter() {
	    public void mousePressed(MouseEvent e) {
		clicked(e.getX(), e.getY(), e.getClickCount());
	    }
	});
    }

    // The callers do not show what the two arguments mean; an empty outliner is built.
    public JCOutlinerComponent(int nms, boolean dis) {
	this((JCOutlinerNode) null);
    }

    public JCOutlinerComponent(JCOutlinerNode root, Applet applet, String name) {
	this(root);
	if (name != null) setName(name);
    }

    public void setRootNode(JCOutlinerNode n) {
	root = n;
	selected = null;
	topRow = 0;
	changed();
    }

    // extra pixels between rows
    public void setSpacing(int spacing) {
	this.spacing = spacing;
	changed();
    }

    /**
     * Counts the nodes of n's subtree, n included; when v is not null they are appended to it in
     * display order.
     */
    protected int countAllNodes(JCOutlinerNode n, Vector v) {
	if (n == null) return 0;
	if (v != null) v.addElement(n);
	int count = 1;
	if (n instanceof JCOutlinerFolderNode) {
	    Vector c = ((JCOutlinerFolderNode) n).children;
	    for (int i = 0; i < c.size(); i++) count += countAllNodes((JCOutlinerNode) c.elementAt(i), v);
	}
	return count;
    }

    // the rows shown: the root and, below each open folder, its children
    Vector shownNodes() {
	Vector v = new Vector();
	addShown(root, v);
	return v;
    }

    void addShown(JCOutlinerNode n, Vector v) {
	if (n == null) return;
	v.addElement(n);
	if (n instanceof JCOutlinerFolderNode && ((JCOutlinerFolderNode) n).isOpen()) {
	    Vector c = ((JCOutlinerFolderNode) n).children;
	    for (int i = 0; i < c.size(); i++) addShown((JCOutlinerNode) c.elementAt(i), v);
	}
    }

    // tells the outliner to lay out again, or repaints when there is none
    void changed() {
	if (outliner != null) outliner.changed();
	else repaint();
    }

    // the value a node shows in a column: element col of a Vector label, else the label in column 0
    static Object value(JCOutlinerNode n, int col) {
	Object lbl = n.getLabel();
	if (lbl instanceof Vector) {
	    Vector v = (Vector) lbl;
	    return col < v.size() ? v.elementAt(col) : null;
	}
	return col == 0 ? lbl : null;
    }

    // width of the tree part of column 0 before the value: indentation, box and icon
    int treeWidth(JCOutlinerNode n) {
	Image icon = style.getIcon(n, false);
	int w = n.getLevel() * INDENT + (style.shortcut ? BOX + GAP : 0);
	return w + (icon != null ? icon.getWidth(this) : ICON) + GAP;
    }

    int rowHeight(Vector shown, FontMetrics fm) {
	int h = Math.max(fm.getHeight(), ICON);
	int cols = (outliner != null) ? outliner.numColumns : 1;
	for (int i = 0; i < shown.size(); i++) {
	    for (int c = 0; c < cols; c++)
		h = Math.max(h, JCString.getHeight(value((JCOutlinerNode) shown.elementAt(i), c), fm, this));
	}
	return h + spacing;
    }

    // widest value of a column among the rows shown, the tree part included for column 0
    int contentWidth(Vector shown, int col, FontMetrics fm) {
	int w = 0;
	for (int i = 0; i < shown.size(); i++) {
	    JCOutlinerNode n = (JCOutlinerNode) shown.elementAt(i);
	    w = Math.max(w, JCString.getWidth(value(n, col), fm, this) + (col == 0 ? treeWidth(n) : 0));
	}
	return w;
    }

    public void paint(Graphics g) {
	Dimension d = getSize();
	FontMetrics fm = g.getFontMetrics();
	Vector shown = shownNodes();
	int rh = rowHeight(shown, fm);
	int[] px = (outliner != null) ? outliner.colPixels : new int[] { d.width };
	for (int r = topRow; r < shown.size() && (r - topRow) * rh < d.height; r++) {
	    JCOutlinerNode n = (JCOutlinerNode) shown.elementAt(r);
	    int y = (r - topRow) * rh;
	    if (n == selected) {
		g.setColor(SystemColor.textHighlight);
		g.fillRect(0, y, d.width, rh);
	    }
	    g.setColor(n == selected ? SystemColor.textHighlightText : getForeground());
	    int x = -xOffset;
	    for (int c = 0; c < px.length; c++) {
		if (px[c] > 0) {
		    int left = x + margin(c, true);
		    Graphics cg = g.create(x, y, Math.max(0, px[c] - margin(c, false)), rh);
		    if (c == 0) left += drawTree(cg, n, left - x, rh);
		    JCString.draw(cg, value(n, c), left - x, 0, rh, this);
		    cg.dispose();
		}
		x += px[c];
	    }
	}
    }

    int margin(int col, boolean left) {
	if (outliner == null) return 2;
	return left ? outliner.leftMargins[col] : outliner.rightMargins[col];
    }

    // draws indentation, box and icon of n at x in a cell of height h; returns the width taken
    int drawTree(Graphics g, JCOutlinerNode n, int x, int h) {
	int x0 = x;
	x += n.getLevel() * INDENT;
	boolean folder = n instanceof JCOutlinerFolderNode;
	if (style.shortcut) {
	    if (folder) {
		boolean open = ((JCOutlinerFolderNode) n).isOpen();
		Image box = open ? shortcut_close_icon : shortcut_open_icon;
		int y = (h - BOX) / 2;
		if (box != null) {
		    g.drawImage(box, x, y, this);
		} else {
		    g.setColor(Color.white);
		    g.fillRect(x, y, BOX - 1, BOX - 1);
		    g.setColor(Color.black);
		    g.drawRect(x, y, BOX - 1, BOX - 1);
		    g.drawLine(x + 2, y + BOX / 2, x + BOX - 3, y + BOX / 2);
		    if (!open) g.drawLine(x + BOX / 2, y + 2, x + BOX / 2, y + BOX - 3);
		}
	    }
	    x += BOX + GAP;
	}
	Image icon = style.getIcon(n, n == selected);
	if (icon != null) {
	    g.drawImage(icon, x, (h - icon.getHeight(this)) / 2, this);
	    x += icon.getWidth(this);
	} else {
	    int y = (h - ICON) / 2;
	    g.setColor(folder ? Color.yellow : Color.white);
	    g.fillRect(x + 1, y + 3, ICON - 3, ICON - 5);
	    g.setColor(Color.gray);
	    g.drawRect(x + 1, y + 3, ICON - 3, ICON - 5);
	    x += ICON;
	}
	g.setColor(n == selected ? SystemColor.textHighlightText : getForeground());
	return x + GAP - x0;
    }

    /**
     * Selects the row at (x, y); a press on a folder's box or icon, or a double click on its row,
     * opens or closes it.
     */
    void clicked(int x, int y, int clicks) {
	Vector shown = shownNodes();
	int r = topRow + y / rowHeight(shown, metrics());
	if (r >= shown.size()) return;
	JCOutlinerNode n = (JCOutlinerNode) shown.elementAt(r);
	if (outliner == null || outliner.autoSelect) selected = n;
	int tx = x + xOffset - margin(0, true) - n.getLevel() * INDENT;
	if (n instanceof JCOutlinerFolderNode && (clicks == 2 || (tx >= 0 && tx < treeWidth(n) - n.getLevel() * INDENT))) {
	    JCOutlinerFolderNode f = (JCOutlinerFolderNode) n;
	    f.setState(f.isOpen() ? JCOutlinerFolderNode.CLOSED : JCOutlinerFolderNode.OPEN);
	    changed();
	}
	repaint();
    }
}
