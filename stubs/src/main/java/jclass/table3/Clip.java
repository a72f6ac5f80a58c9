// Stand-in for the jclass table's clip (third-party, not available).
package jclass.table3;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import jclass.cell.CellRenderer;

// A scrolled view of part of the table. One clip shows the column labels, one the cells. It draws
// them, holds label components and the cell editor, and hands its mouse and key events to the table's
// input handler in table coordinates.
public class Clip extends Container implements MouseListener, MouseMotionListener, KeyListener {

    protected Table table;
    protected boolean labels;		// the column label clip
    public boolean suspend_paint;	// no painting while a row or column is resized
    protected int drag_row = -999;	// where a dragged row or column would go
    protected int drag_column = -999;

    Clip(Table table, boolean labels) {
	this.table = table;
	this.labels = labels;
	addMouseListener(this);
	addMouseMotionListener(this);
	addKeyListener(this);
	setFocusTraversalKeysEnabled(false);
    }

    // The clip that shows the cell
    public static Clip find(Table table, int row, int column) {
	return (row == -1) ? table.label_clip : table.clip;
    }

    public int xOffset() {
	return table.xoff;
    }

    public int yOffset() {
	return labels ? 0 : table.yoff;
    }

    // Shows where the row or column dragged from (fromRow, fromColumn) would go
    public void beginDrag(int fromRow, int fromColumn, int toRow, int toColumn) {
	drag_row = (fromColumn == -1) ? toRow : -999;
	drag_column = (fromRow == -1) ? toColumn : -999;
	repaint();
    }

    public void endDrag() {
	drag_row = drag_column = -999;
	repaint();
    }

    // Puts the label components over their cells, and takes away those no longer labels
    void placeComponents() {
	if (!labels)
	    return;
	Component[] kids = getComponents();
	for (int i = 0; i < kids.length; i++)
	    if (kids[i] != table.editHandler.editComponent && column(kids[i]) < 0)
		remove(kids[i]);
	int bw = table.cellBorderWidth;
	for (int c = 0; c < table.columns; c++) {
	    Object v = table.dataView.getCellData(-1, c);
	    JCCellRange s = table.span.get(-1, c);
	    if (!(v instanceof Component) || (s != null && s.start_column != c))
		continue;
	    Component comp = (Component) v;
	    if (comp.getParent() != this)
		add(comp);
	    Rectangle b = table.cellBounds(-1, c);
	    comp.setBounds(b.x + bw, b.y + bw, b.width - 2 * bw, b.height - 2 * bw);
	}
    }

    // The column whose label is the component, or -1
    private int column(Component comp) {
	for (int c = 0; c < table.columns; c++)
	    if (table.dataView.getCellData(-1, c) == comp)
		return c;
	return -1;
    }

    public void paint(Graphics g) {
	if (suspend_paint && (table.resize_row != -999 || table.resize_column != -999))
	    return;
	Dimension d = getSize();
	g.setColor(labels ? table.getBackground(-1, 0) : table.getBackground(-999, -999));
	g.fillRect(0, 0, d.width, d.height);
	int r1 = labels ? -1 : table.rowAt(yOffset());
	int r2 = labels ? -1 : Math.min(table.rowAt(yOffset() + d.height - 1), table.rows - 1);
	int c1 = table.columnAt(xOffset());
	int c2 = Math.min(table.columnAt(xOffset() + d.width - 1), table.columns - 1);
	for (int r = r1; r <= r2; r++) {
	    for (int c = c1; c <= c2; c++) {
		// a span is drawn once, from its first visible cell
		JCCellRange s = table.span.get(r, c);
		if (s != null && (r != Math.max(s.start_row, r1) || c != Math.max(s.start_column, c1)))
		    continue;
		Rectangle b = table.cellBounds(r, c);
		if (b.width > 0 && b.height > 0)
		    drawCell(g, (s == null) ? r : s.start_row, (s == null) ? c : s.start_column, b);
	    }
	}
	g.setColor(Color.darkGray);
	if (drag_column != -999)
	    g.fillRect(table.columnPosition(drag_column) - xOffset() - 1, 0, 3, d.height);
	if (drag_row != -999 && !labels)
	    g.fillRect(0, table.rowPosition(drag_row) - yOffset() - 1, d.width, 3);
	super.paint(g);
    }

    protected void drawCell(Graphics g, int row, int column, Rectangle b) {
	Object v = table.dataView.getCellData(row, column);
	boolean selected = (row >= 0) && table.isSelected(row, column);
	g.setColor(selected ? table.selectedBackground : table.getBackground(row, column));
	g.fillRect(b.x, b.y, b.width, b.height);
	Graphics cg = g.create(b.x, b.y, b.width, b.height);
	if (v != null && !(v instanceof Component)) {
	    CellRenderer r = table.dataView.getCellRenderer(v);
	    (r != null ? r : table.textRenderer).draw(cg, new TableCellInfo(table, this, row, column), v, selected);
	}
	drawBorder(cg, row, column, b.width, b.height);
	int bw = table.cellBorderWidth;
	if (row >= 0 && row == table.edit_row && column == table.edit_column) {
	    cg.setColor(table.focusRectColor);
	    cg.drawRect(bw, bw, b.width - 2 * bw - 1, b.height - 2 * bw - 1);
	}
	cg.dispose();
    }

    // Border types: 0 none, 1 etched in, 2 etched out, 3 in, 4 out, 5 plain.
    // Sides: 1 left, 2 top, 4 bottom, 8 right.
    protected void drawBorder(Graphics g, int row, int column, int w, int h) {
	int type = table.getBorderType(row, column);
	int sides = table.getBorderSides(row, column);
	if (type == 0)
	    return;
	for (int i = 0; i < table.cellBorderWidth; i++) {
	    boolean darkFirst = (type == 1 && i % 2 == 0) || (type == 2 && i % 2 == 1) || type == 3 || type == 5;
	    Color tl = darkFirst ? Color.gray : Color.white;
	    Color br = (type == 5 || !darkFirst) ? Color.gray : Color.white;
	    g.setColor(tl);
	    if ((sides & 1) != 0) g.drawLine(i, i, i, h - 1 - i);
	    if ((sides & 2) != 0) g.drawLine(i, i, w - 1 - i, i);
	    g.setColor(br);
	    if ((sides & 4) != 0) g.drawLine(i, h - 1 - i, w - 1 - i, h - 1 - i);
	    if ((sides & 8) != 0) g.drawLine(w - 1 - i, i, w - 1 - i, h - 1 - i);
	}
    }

    // --- events, passed on in table coordinates

    private void pass(MouseEvent e) {
	table.inputHandler.processMouse(e, e.getX() + getX(), e.getY() + getY());
    }

    public void mousePressed(MouseEvent e) {
	requestFocus();
	pass(e);
    }

    public void mouseReleased(MouseEvent e) {
	pass(e);
    }

    public void mouseDragged(MouseEvent e) {
	pass(e);
    }

    public void mouseMoved(MouseEvent e) {
	pass(e);
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void keyPressed(KeyEvent e) {
	table.inputHandler.processKey(e);
    }

    public void keyReleased(KeyEvent e) {
	table.inputHandler.processKey(e);
    }

    public void keyTyped(KeyEvent e) {
    }
}
