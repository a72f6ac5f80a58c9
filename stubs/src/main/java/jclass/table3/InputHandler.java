// Stand-in for the jclass table's input handler (third-party, not available).
package jclass.table3;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import jclass.cell.InitialEvent;

// Takes the mouse and key events of the table's clips, in table coordinates, and hands them to the
// press, release, drag and key methods a subclass fills in. It also answers where a point is and where
// traversal goes.
public class InputHandler implements Runnable {

    // AWT cursor types; NULL_CURSOR means leave the cursor as it is
    public static int DEFAULT_CURSOR = Cursor.DEFAULT_CURSOR;
    public static int TRAV_CURSOR = Cursor.DEFAULT_CURSOR;
    public static int NONTRAV_CURSOR = Cursor.DEFAULT_CURSOR;
    public static int CORNER_CURSOR = Cursor.SE_RESIZE_CURSOR;
    public static int HORIZ_CURSOR = Cursor.E_RESIZE_CURSOR;
    public static int VERT_CURSOR = Cursor.S_RESIZE_CURSOR;
    public static int MOVE_CURSOR = Cursor.MOVE_CURSOR;
    public static int WAIT_CURSOR = Cursor.WAIT_CURSOR;
    public static int NULL_CURSOR = -1;

    // pixels from a label's edge that count as on it, for resizing
    static final int EDGE = 3;

    protected Table table;
    protected Clip clip;
    protected JCCellPosition initialCell;
    protected Point initialPoint;
    protected InitialEvent initialEvent;
    protected Point currentPoint;
    protected Point lastPoint;
    protected Point upPoint;
    protected JCCellPosition auto_scroll_initialCell;
    protected Point auto_scroll_initialPoint;
    protected boolean auto_scroll_horiz;
    protected boolean auto_scroll_vert;
    protected int auto_scroll_horiz_direction;
    protected int auto_scroll_vert_direction;
    protected Thread auto_scroll_thread;
    protected boolean autoscrolling;
    protected boolean selecting;
    protected boolean dragging;
    protected boolean sorting;
    protected boolean extended;
    protected boolean menu;
    protected int save_row = -999;
    protected int save_column = -999;
    protected int resize_row = -999;
    protected int resize_column = -999;
    protected String prevParam;
    protected JCCellPosition oldPos;
    protected int x_save;
    protected int y_save;
    // of the event being handled
    protected long when;
    protected int modifiers;
    protected int clickCount;

    public InputHandler(Table table) {
	this.table = table;
    }

    // Mouse events from a clip; x and y are in table coordinates
    void processMouse(MouseEvent e, int x, int y) {
	when = e.getWhen();
	modifiers = e.getModifiers();
	clickCount = e.getClickCount();
	currentPoint = new Point(x, y);
	switch (e.getID()) {
	case MouseEvent.MOUSE_PRESSED:
	    mousePressed(x, y, modifiers, when, clickCount);
	    break;
	case MouseEvent.MOUSE_RELEASED:
	    mouseReleased(x, y, modifiers, when, clickCount);
	    break;
	case MouseEvent.MOUSE_DRAGGED:
	    mouseDragged(x, y, modifiers);
	    break;
	case MouseEvent.MOUSE_MOVED:
	    setCursor(trackResizeCursor(x, y));
	    break;
	}
    }

    // Key events from a clip or from the cell editor
    void processKey(KeyEvent e) {
	when = e.getWhen();
	modifiers = e.getModifiers();
	if (e.getID() == KeyEvent.KEY_PRESSED)
	    keyPressed(e.getKeyCode(), modifiers);
	else if (e.getID() == KeyEvent.KEY_RELEASED)
	    keyReleased(e.getKeyCode(), modifiers);
    }

    // What the events do: left to a subclass
    public void mousePressed(int x, int y, int modifiers, long when, int clicks) {
    }

    public void mouseReleased(int x, int y, int modifiers, long when, int clicks) {
    }

    public void mouseDragged(int x, int y, int modifiers) {
    }

    public void keyPressed(int key, int modifiers) {
    }

    public void keyReleased(int key, int modifiers) {
    }

    protected int trackResizeCursor(int x, int y) {
	return NULL_CURSOR;
    }

    // The autoscroll loop: left to a subclass
    public void run() {
    }

    // The cell under a table point, or null
    protected JCCellPosition XYToCell(int x, int y) {
	return table.cellAt(x, y);
    }

    // clamp: take the nearest cell when the point is off the cells; toClip: move the point into the
    // coordinates of the clip showing the cell
    protected JCCellPosition XYToCell(boolean clamp, boolean toClip, Point p) {
	return table.cellAt(clamp, toClip, p);
    }

    protected JCCellPosition XYToCellPosition(int x, int y) {
	return XYToCell(x, y);
    }

    protected JCCellPosition XYToCellPosition(boolean clamp, boolean toClip, Point p) {
	return XYToCell(clamp, toClip, p);
    }

    protected Clip getClip(int x, int y) {
	for (int i = 0; i < table.clip_list.length; i++) {
	    Clip c = table.clip_list[i];
	    if (c.isVisible() && c.getBounds().contains(x, y))
		return c;
	}
	return null;
    }

    // Whether x, y (clip coordinates) is on a resizable edge: column edges on the column labels, row
    // edges on the row labels. Sets resize_row and resize_column (-999 for the other direction).
    protected boolean getResizePosition(Clip c, int row, int column, int x, int y) {
	resize_row = resize_column = -999;
	if (c == null)
	    return false;
	Rectangle b = table.cellBounds(row, column);
	if (row == -1 && column >= 0) {
	    if (Math.abs(x - (b.x + b.width)) <= EDGE)
		resize_column = column;
	    else if (Math.abs(x - b.x) <= EDGE && column > 0)
		resize_column = column - 1;
	}
	if (column == -1 && row >= 0) {
	    if (Math.abs(y - (b.y + b.height)) <= EDGE)
		resize_row = row;
	    else if (Math.abs(y - b.y) <= EDGE && row > 0)
		resize_row = row - 1;
	}
	return resize_row != -999 || resize_column != -999;
    }

    // Where a traversal action goes from row, column; null when it cannot move
    protected JCCellPosition findTraversableCell(Table t, String action, int row, int column) {
	int r = Math.max(row, 0);
	int c = Math.max(column, 0);
	int dr = 0, dc = 0;
	int page = Math.max(t.getVisibleCells().end_row - t.getTopRow(), 1);
	if (action.equals("UP")) { r--; dr = -1; }
	else if (action.equals("DOWN")) { r++; dr = 1; }
	else if (action.equals("LEFT")) { c--; dc = -1; }
	else if (action.equals("RIGHT")) { c++; dc = 1; }
	else if (action.equals("PAGEUP")) { r = Math.max(r - page, 0); dr = -1; }
	else if (action.equals("PAGEDOWN")) { r = Math.min(r + page, t.rows - 1); dr = 1; }
	else if (action.equals("CTRLHOME")) { r = 0; c = 0; dc = 1; }
	else if (action.equals("CTRLEND")) { r = t.rows - 1; c = t.columns - 1; dc = -1; }
	else if (action.equals("CTRLPAGEUP")) { c = 0; dc = 1; }
	else if (action.equals("CTRLPAGEDOWN")) { c = t.columns - 1; dc = -1; }
	else
	    return null;
	// skip cells that cannot be current (hidden columns); left and right go on to the next row
	while (r >= 0 && r < t.rows && !t.IS_TRAVERSABLE(r, c)) {
	    if (dc != 0) {
		c += dc;
		if (c >= t.columns) { c = 0; r++; }
		else if (c < 0) { c = t.columns - 1; r--; }
	    }
	    else
		r += dr;
	}
	if (r < 0 || r >= t.rows || (r == row && c == column))
	    return null;
	return new JCCellPosition(r, c);
    }

    // Ctrl-C copies the selected rows; there is no paste. -999: not a copy or paste key.
    protected int getCopyPasteKey(int key, int modifiers) {
	return (key == KeyEvent.VK_C && (modifiers & InputEvent.CTRL_MASK) != 0) ? key : -999;
    }

    // Copies the text of the selected rows to the clipboard, a tab between cells and a line per row
    protected void doCopyPaste(int key) {
	StringBuffer sb = new StringBuffer();
	for (int r = 0; r < table.rows; r++) {
	    if (!table.isSelected(r, 0))
		continue;
	    for (int c = 0; c < table.columns; c++) {
		Object v = table.dataView.getCellData(r, c);
		sb.append(c > 0 ? "\t" : "").append(v instanceof String ? (String) v : "");
	    }
	    sb.append("\n");
	}
	StringSelection s = new StringSelection(sb.toString());
	Toolkit.getDefaultToolkit().getSystemClipboard().setContents(s, s);
    }

    protected void setCursor(int type) {
	if (type != NULL_CURSOR)
	    table.setCursor(type);
    }
}
