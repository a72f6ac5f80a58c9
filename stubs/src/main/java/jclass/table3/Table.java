// Stand-in for the jclass table (third-party, not available).
package jclass.table3;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.SystemColor;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import jclass.cell.CellEditor;
import jclass.cell.CellRenderer;
import jclass.cell.renderers.StringCellRenderer;

// A grid of cells under a row of column labels, shown by two clips and scrolled in pixels by two
// scrollbars. It follows its data source, keeps per-cell attributes, spans and the selected ranges,
// and sends select, sort, scroll, traverse, resize and enter-cell events. Only what its callers use:
// no row labels, no frozen rows or columns. Row and column -1 are the labels; -998 as an index means
// all including the labels, -997 all but the labels; Integer.MAX_VALUE as the end of a range means to
// the end.
public class Table extends Container implements TableDataListener, AdjustmentListener {

    static final int SB_SIZE = 16;		// scrollbar thickness
    // attribute keys
    static final int BG = 0, FONT = 1, ALIGN = 2, BORDER = 3, SIDES = 4;

    EditHandler editHandler;
    InputHandler inputHandler;
    int edit_row = -1;			// the current cell; -1 none
    int edit_column = -1;
    int mode;				// 0 table, 1 list
    int selection_policy;		// 0 none, 1 single, 2 range, 3 multi-range
    int selection_mode;			// 0 cells, 1 rows, 2 columns
    Clip clip;				// the cells
    Clip label_clip;			// the column labels
    Clip[] clip_list;
    int cell_height;			// size of the cells' clip
    int cell_width;
    int allow_cell_resize;
    int resize_row = -999;
    int resize_column = -999;
    int shadow_thickness = 1;
    boolean set_property = true;	// false: setters only gather property_flags
    int property_flags;
    boolean repaint = true;
    Vector selectListeners, traverseCellListeners, resizeCellListeners, enterCellListeners;
    Vector sortListeners, scrollListeners;
    boolean allow_select = true;
    int select_start_row = -999, select_start_column = -999;
    int select_last_row = -999, select_last_column = -999;
    int rows;
    int columns;
    Vector selected_cells = new Vector();
    boolean traversable = true;
    boolean traverseCycle = true;
    SpanHandler span = new SpanHandler();
    DataView dataView = new DataView(this);

    TableData dataSource;
    CellRenderer textRenderer = new StringCellRenderer();
    TableScrollbar vertSB, horizSB;
    int vertSBDisplay = 1, horizSBDisplay = 1;	// 0 never, else when needed
    int xoff, yoff;				// scroll offsets in pixels
    int labelHeight = 20, rowHeight = 20, columnWidth = 80;
    Hashtable rowHeights = new Hashtable();	// Integer row -> Integer pixels
    Hashtable columnWidths = new Hashtable();
    boolean columnLabelDisplay = true;
    boolean rowLabelDisplay;		// row labels are not drawn by this stand-in
    int columnLabelOffset;
    int visibleRows = 10;
    int cellBorderWidth = 1, marginWidth = 2, marginHeight = 1;
    Color selectedBackground = SystemColor.textHighlight;
    Color focusRectColor = Color.black;
    Color[] repeatBackgrounds;
    boolean selectIncludeLabels = true;
    boolean trackCursor = true;
    int autoScroll;
    Vector columnTriggers = new Vector();
    Vector attributes = new Vector();

    public Table() {
	setLayout(null);
	label_clip = new Clip(this, true);
	clip = new Clip(this, false);
	clip_list = new Clip[] { label_clip, clip };
	add(label_clip);
	add(clip);
	setVertSB(new TableScrollbar(Scrollbar.VERTICAL));
	setHorizSB(new TableScrollbar(Scrollbar.HORIZONTAL));
	vertSB.setUnitIncrement(rowHeight);
	horizSB.setUnitIncrement(columnWidth / 4);
	editHandler = getNewEditHandler();
	inputHandler = getNewInputHandler();
    }

    // The applet is not needed here; id names the table
    public Table(Applet applet, String id) {
	this();
	setName(id);
    }

    protected EditHandler getNewEditHandler() {
	return new EditHandler(this);
    }

    protected InputHandler getNewInputHandler() {
	return new InputHandler(this);
    }

    // --- cell kinds

    public static boolean isColumnLabel(int row, int column) {
	return row == -1 && column != -1;
    }

    public static boolean isRowLabel(int row, int column) {
	return column == -1 && row != -1;
    }

    public static boolean isLabel(int row, int column) {
	return isColumnLabel(row, column) || isRowLabel(row, column);
    }

    public static boolean isCell(int row, int column) {
	return row >= 0 && column >= 0;
    }

    // --- data

    public void setDataSource(TableData ds) {
	if (dataSource != null)
	    dataSource.removeTableDataListener(this);
	dataSource = ds;
	ds.addTableDataListener(this);
	dataChanged(null);
    }

    public void dataChanged(TableDataEvent e) {
	int old_rows = rows;
	rows = dataSource.getNumRows();
	columns = dataSource.getNumColumns();
	if (e == null || e.getCommand() != TableDataEvent.CHANGE_VALUE) {
	    if (editHandler != null && editHandler.editor != null)
		editHandler.cancel();
	    if (edit_row >= rows)
		edit_row = rows - 1;
	}
	// rows that go away leave the selection
	for (int i = selected_cells.size() - 1; rows < old_rows && i >= 0; i--) {
	    JCCellRange r = (JCCellRange) selected_cells.elementAt(i);
	    if (Math.min(r.start_row, r.end_row) >= rows)
		selected_cells.removeElementAt(i);
	    else if (r.start_row >= rows)
		r.start_row = rows - 1;
	    else if (r.end_row >= rows && r.end_row != Integer.MAX_VALUE)
		r.end_row = rows - 1;
	}
	// fewer rows scroll back at once, also while drawing is off (no rows: back to the top)
	yoff = Math.min(yoff, Math.max(rowPosition(rows) - cell_height, 0));
	changed();
    }

    public void setCellRenderer(Class c, CellRenderer r) {
	dataView.renderers.put(c, r);
    }

    public void setCellEditor(Class c, CellEditor e) {
	dataView.editors.put(c, e);
    }

    // The component a cell holds, or null
    public java.awt.Component getComponent(int row, int column) {
	Object v = dataView.getCellData(row, column);
	return (v instanceof java.awt.Component) ? (java.awt.Component) v : null;
    }

    /**
     * Only the cell's position decides in this stub, so cells set non-editable with setEditable
     * still count as editable. The library honours that setting.
     */
    public boolean getEditable(int row, int column) {
	return isCell(row, column);
    }

    // No cell is marked multi-line here
    public boolean getMultiline(int row, int column) {
	return false;
    }

    // Moves a column before column to, in the data and the labels
    public void dragColumn(int from, int to) {
	if (!(dataSource instanceof VectorDataSource))
	    return;
	VectorDataSource ds = (VectorDataSource) dataSource;
	Vector all = (Vector) ds.cells.clone();
	all.addElement(ds.columnLabels);
	for (int i = 0; i < all.size(); i++) {
	    Vector r = (Vector) all.elementAt(i);
	    r.setSize(Math.max(r.size(), columns));
	    Object v = r.elementAt(from);
	    r.removeElementAt(from);
	    r.insertElementAt(v, (to > from) ? to - 1 : to);
	}
	ds.fire(TableDataEvent.RESET, 0, rows);
    }

    // Moves a row before row to
    public void dragRow(int from, int to) {
	if (!(dataSource instanceof VectorDataSource))
	    return;
	VectorDataSource ds = (VectorDataSource) dataSource;
	Object v = ds.cells.elementAt(from);
	ds.cells.removeElementAt(from);
	ds.cells.insertElementAt(v, (to > from) ? to - 1 : to);
	ds.fire(TableDataEvent.RESET, 0, rows);
    }

    // --- attributes: the last one set on a range holding the cell counts

    static class Attribute {
	JCCellRange range;
	int key;
	Object value;
    }

    static JCCellRange range(int row, int column) {
	return new JCCellRange(first(row), first(column), last(row), last(column));
    }

    private static int first(int i) {
	return (i == -998) ? -1 : (i == -997) ? 0 : i;
    }

    private static int last(int i) {
	return (i == -998 || i == -997) ? Integer.MAX_VALUE : i;
    }

    void setAttribute(JCCellRange r, int key, Object value) {
	for (int i = attributes.size() - 1; i >= 0; i--) {
	    Attribute a = (Attribute) attributes.elementAt(i);
	    if (a.key == key && a.range.start_row == r.start_row && a.range.end_row == r.end_row
		&& a.range.start_column == r.start_column && a.range.end_column == r.end_column)
		attributes.removeElementAt(i);
	}
	Attribute a = new Attribute();
	a.range = r;
	a.key = key;
	a.value = value;
	attributes.addElement(a);
	changed();
    }

    Object getAttribute(int row, int column, int key, Object def) {
	for (int i = attributes.size() - 1; i >= 0; i--) {
	    Attribute a = (Attribute) attributes.elementAt(i);
	    if (a.key == key && a.range.inside(row, column))
		return a.value;
	}
	return def;
    }

    // A null colour takes the cell back to the repeated row colours
    public void setBackground(int row, int column, Color c) {
	setAttribute(range(row, column), BG, c);
    }

    // The cell's colour, else the repeated row colour, else the label or table colour
    public Color getBackground(int row, int column) {
	Color c = (Color) getAttribute(row, column, BG, null);
	if (c != null)
	    return c;
	if (row >= 0 && repeatBackgrounds != null && repeatBackgrounds.length > 0)
	    return repeatBackgrounds[row % repeatBackgrounds.length];
	if (row == -1)
	    return SystemColor.control;
	return (getBackground() != null) ? getBackground() : Color.white;
    }

    /**
     * This stub never reads the colour setForeground gives a range, so every cell takes the
     * table's colour. The library gives such cells their own.
     */
    Color getForeground(int row, int column) {
	return (getForeground() != null) ? getForeground() : Color.black;
    }

    public void setRepeatBackgroundColors(Color[] colors) {
	repeatBackgrounds = colors;
	changed();
    }

    public void setFont(int row, int column, Font f) {
	setAttribute(range(row, column), FONT, f);
    }

    Font getFont(int row, int column) {
	Font f = (Font) getAttribute(row, column, FONT, getFont());
	return (f != null) ? f : new Font("SansSerif", Font.PLAIN, 12);
    }

    // 0..8: top, middle, bottom rows of left, center, right
    public void setAlignment(int row, int column, int align) {
	setAttribute(range(row, column), ALIGN, new Integer(align));
    }

    public void setAlignment(JCCellRange r, int align) {
	setAttribute(new JCCellRange(r.start_row, r.start_column, r.end_row, r.end_column), ALIGN, new Integer(align));
    }

    int getAlignment(int row, int column) {
	return ((Integer) getAttribute(row, column, ALIGN, new Integer(3))).intValue();
    }

    // 0 none, 1 etched in, 2 etched out, 3 in, 4 out, 5 plain
    public void setCellBorderType(int row, int column, int type) {
	setAttribute(range(row, column), BORDER, new Integer(type));
    }

    public void setCellBorderType(int row, int column, StandardCellBorder border) {
	setCellBorderType(row, column, border.type);
    }

    int getBorderType(int row, int column) {
	return ((Integer) getAttribute(row, column, BORDER, new Integer(1))).intValue();
    }

    // Bits: 1 left, 2 top, 4 bottom, 8 right
    public void setCellBorderSides(int row, int column, int sides) {
	setAttribute(range(row, column), SIDES, new Integer(sides));
    }

    int getBorderSides(int row, int column) {
	return ((Integer) getAttribute(row, column, SIDES, new Integer(15))).intValue();
    }

    public void setCellBorderWidth(int w) {
	cellBorderWidth = w;
	shadow_thickness = w;
	changed();
    }

    public void setMarginHeight(int h) {
	marginHeight = h;
	changed();
    }

    public void setMarginWidth(int w) {
	marginWidth = w;
	changed();
    }

    public void setSelectedBackground(Color c) {
	selectedBackground = c;
	changed();
    }

    public void setFocusRectColor(Color c) {
	focusRectColor = c;
	changed();
    }

    public void setSpans(Vector v) {
	span.setSpans(v);
	changed();
    }

    // --- settings

    public void setMode(int m) {
	mode = m;
    }

    public int getMode() {
	return mode;
    }

    public void setSelectionPolicy(int p) {
	selection_policy = p;
    }

    public void setSelectionMode(int m) {
	selection_mode = m;
    }

    public int getSelectionMode() {
	return selection_mode;
    }

    public void setSelectIncludeLabels(boolean b) {
	selectIncludeLabels = b;
    }

    public void setAllowCellResize(int a) {
	allow_cell_resize = a;
    }

    public void setTrackCursor(boolean b) {
	trackCursor = b;
    }

    public boolean getTrackCursor() {
	return trackCursor;
    }

    // An AWT cursor type
    public void setCursor(int type) {
	setCursor(Cursor.getPredefinedCursor(type));
    }

    // 1 rows, 2 columns, 3 both
    public void setAutoScroll(int a) {
	autoScroll = a;
    }

    public int getAutoScroll() {
	return autoScroll;
    }

    // Resizing a row or column resizes it alone, not all of them
    public boolean getResizeEven() {
	return false;
    }

    public void setColumnLabelDisplay(boolean b) {
	columnLabelDisplay = b;
	changed();
    }

    public void setRowLabelDisplay(boolean b) {
	rowLabelDisplay = b;
    }

    // Pixels between the column labels and the cells
    public void setColumnLabelOffset(int o) {
	columnLabelOffset = o;
	changed();
    }

    // Rows the preferred height shows
    public void setVisibleRows(int n) {
	visibleRows = n;
	invalidate();
    }

    public int getVisibleRows() {
	return visibleRows;
    }

    // 0: never show the scrollbar; else show it when the cells do not fit
    public void setVertSBDisplay(int d) {
	vertSBDisplay = d;
	changed();
    }

    public void setHorizSBDisplay(int d) {
	horizSBDisplay = d;
	changed();
    }

    // A click with these modifiers on a column label: 0 select, 1 sort, 2 drag, 3 popup menu
    public void setColumnTrigger(int modifiers, int action) {
	for (int i = columnTriggers.size() - 1; i >= 0; i--)
	    if (((LabelTrigger) columnTriggers.elementAt(i)).modifiers == modifiers)
		columnTriggers.removeElementAt(i);
	columnTriggers.addElement(new LabelTrigger(modifiers, action));
    }

    public LabelTrigger getColumnTrigger(int modifiers) {
	for (int i = 0; i < columnTriggers.size(); i++)
	    if (((LabelTrigger) columnTriggers.elementAt(i)).modifiers == modifiers)
		return (LabelTrigger) columnTriggers.elementAt(i);
	return null;
    }

    // No row or cell triggers are set in this program
    public LabelTrigger getRowTrigger(int modifiers) {
	return null;
    }

    public LabelTrigger getCellTrigger(int modifiers) {
	return null;
    }

    // The program sets no popup menu
    public void showPopupMenu(int x, int y) {
    }

    // Settings this stand-in keeps to one layout: the scrollbars right and below, attached to the
    // cells; jumps of whole scrollbar steps; editors the size of their cell; no advanced editors;
    // no arrows on clipped text; no minimum share of a cell to show.
    public void setVertSBPosition(int p) {
    }

    public void setHorizSBPosition(int p) {
    }

    public void setVertSBAttachment(int a) {
    }

    public void setHorizSBAttachment(int a) {
    }

    public void setJumpScroll(int j) {
    }

    public void setEditHeightPolicy(int p) {
    }

    public void setEditWidthPolicy(int p) {
    }

    public void setAdvancedEditorRenderers(boolean b) {
    }

    public void setClipArrows(int a) {
    }

    public void setMinCellVisibility(int percent) {
    }

    // --- sizes and positions (content pixels)

    // -998 all rows and the labels, -997 all rows, -1 the labels
    public void setPixelHeight(int row, int h) {
	if (row == -998 || row == -1)
	    labelHeight = h;
	if (row == -998 || row == -997) {
	    rowHeight = h;
	    rowHeights.clear();
	} else if (row >= 0)
	    rowHeights.put(new Integer(row), new Integer(h));
	changed();
    }

    // Width 0 hides a column
    public void setPixelWidth(int column, int w) {
	if (column == -998 || column == -997) {
	    columnWidth = w;
	    columnWidths.clear();
	} else if (column >= 0)
	    columnWidths.put(new Integer(column), new Integer(w));
	changed();
    }

    // Width of chars 'W' in the column's font
    public void setCharWidth(int column, int chars) {
	int w = getFontMetrics(getFont(0, column)).charWidth('W');
	setPixelWidth(column, chars * w + 2 * (cellBorderWidth + marginWidth));
    }

    public int rowHeight(int row) {
	if (row == -1)
	    return labelHeight;
	Integer h = (Integer) rowHeights.get(new Integer(row));
	return (h != null) ? h.intValue() : rowHeight;
    }

    public int columnWidth(int column) {
	Integer w = (Integer) columnWidths.get(new Integer(column));
	return (w != null) ? w.intValue() : columnWidth;
    }

    public int getRowPixelHeight(int row) {
	return (row == -1) ? columnLabelHeight() : rowHeight(row);
    }

    public int getColumnPixelWidth(int column) {
	return (column == -1) ? rowLabelWidth() : columnWidth(column);
    }

    public int columnLabelHeight() {
	return columnLabelDisplay ? labelHeight : 0;
    }

    /**
     * Always 0 in this stub, so row labels are never drawn, even after setRowLabelDisplay(true).
     * The library draws them then.
     */
    public int rowLabelWidth() {
	return 0;
    }

    /**
     * Always 0, as are the placements below. setFrozenRows and setFrozenColumns are only stored,
     * and this stub freezes nothing, unlike the library.
     */
    public int frozenRowHeight() {
	return 0;
    }

    public int frozenColumnWidth() {
	return 0;
    }

    // Frozen rows and columns would be at the top and left
    public int getFrozenRowPlacement() {
	return 0;
    }

    public int getFrozenColumnPlacement() {
	return 0;
    }

    public int rowPosition(int row) {
	int y = Math.max(row, 0) * rowHeight;
	for (Enumeration e = rowHeights.keys(); e.hasMoreElements();) {
	    Integer r = (Integer) e.nextElement();
	    if (r.intValue() < row)
		y += ((Integer) rowHeights.get(r)).intValue() - rowHeight;
	}
	return y;
    }

    public int columnPosition(int column) {
	int x = 0;
	for (int c = 0; c < column; c++)
	    x += columnWidth(c);
	return x;
    }

    // The row at content pixel y (rows when past the last)
    int rowAt(int y) {
	if (rowHeights.isEmpty())
	    return Math.min(Math.max(y, 0) / Math.max(rowHeight, 1), rows);
	int r = 0;
	while (r < rows && rowPosition(r + 1) <= y)
	    r++;
	return r;
    }

    int columnAt(int x) {
	int c = 0;
	while (c < columns && columnPosition(c + 1) <= x)
	    c++;
	return c;
    }

    // Bounds of a cell, or of the span holding it, in the coordinates of its clip
    Rectangle cellBounds(int row, int column) {
	JCCellRange s = span.get(row, column);
	int r0 = (s != null) ? s.start_row : row, r1 = (s != null) ? s.end_row : row;
	int c0 = (s != null) ? s.start_column : column, c1 = (s != null) ? s.end_column : column;
	int x = columnPosition(c0);
	int w = columnPosition(c1 + 1) - x;
	if (row == -1)
	    return new Rectangle(x - xoff, 0, w, labelHeight);
	int y = rowPosition(r0);
	return new Rectangle(x - xoff, y - yoff, w, rowPosition(r1 + 1) - y);
    }

    // The cell at a point of the table, or null
    JCCellPosition cellAt(int x, int y) {
	int row;
	if (label_clip.isVisible() && label_clip.getBounds().contains(x, y))
	    row = -1;
	else if (clip.getBounds().contains(x, y))
	    row = rowAt(y - clip.getY() + yoff);
	else
	    return null;
	int column = columnAt(x - clip.getX() + xoff);
	if (row >= rows || column >= columns)
	    return null;
	return new JCCellPosition(row, column);
    }

    // clamp: the nearest cell to a point off the cells; toClip: p is moved into the cell's clip
    JCCellPosition cellAt(boolean clamp, boolean toClip, Point p) {
	if (clamp) {
	    Rectangle b = clip.getBounds();
	    int right = b.x + Math.min(b.width, columnPosition(columns) - xoff) - 1;
	    int bottom = b.y + Math.min(b.height, rowPosition(rows) - yoff) - 1;
	    p.x = Math.max(b.x, Math.min(p.x, right));
	    p.y = Math.max(label_clip.isVisible() ? 0 : b.y, Math.min(p.y, bottom));
	}
	JCCellPosition pos = cellAt(p.x, p.y);
	if (pos != null && toClip) {
	    Clip c = Clip.find(this, pos.row, pos.column);
	    p.translate(-c.getX(), -c.getY());
	}
	return pos;
    }

    public JCCellRange getVisibleCells() {
	int bottom = Math.min(rowAt(yoff + Math.max(cell_height, 1) - 1), rows - 1);
	int right = Math.min(columnAt(xoff + Math.max(cell_width, 1) - 1), columns - 1);
	return new JCCellRange(getTopRow(), getLeftColumn(), bottom, right);
    }

    public int getTopRow() {
	return Math.max(Math.min(rowAt(yoff), rows - 1), 0);
    }

    public int getLeftColumn() {
	return Math.max(Math.min(columnAt(xoff), columns - 1), 0);
    }

    public boolean isVisible(int row, int column) {
	JCCellRange r = getVisibleCells();
	return r.inside(row, column);
    }

    // Scrolls the cell into view; a wildcard or label index leaves that direction alone
    public boolean makeVisible(int row, int column) {
	if (row >= rows || column >= columns)
	    return false;
	if (row >= 0 && cell_height > 0) {
	    int top = rowPosition(row), v = yoff;
	    if (top < v)
		v = top;
	    else if (top + rowHeight(row) > v + cell_height)
		v = top + rowHeight(row) - cell_height;
	    if (v != yoff)
		vertSB.setValue(v);
	}
	if (column >= 0 && cell_width > 0) {
	    int left = columnPosition(column), v = xoff;
	    if (left < v)
		v = left;
	    else if (left + columnWidth(column) > v + cell_width)
		v = left + columnWidth(column) - cell_width;
	    if (v != xoff)
		horizSB.setValue(v);
	}
	return true;
    }

    public void makeRowVisible(int row) {
	makeVisible(Math.min(row, rows - 1), -998);
    }

    // --- layout and scrolling

    public void setVertSB(TableScrollbar sb) {
	if (vertSB != null) {
	    remove(vertSB);
	    vertSB.removeAdjustmentListener(this);
	}
	vertSB = sb;
	add(sb);
	sb.addAdjustmentListener(this);
	changed();
    }

    public void setHorizSB(TableScrollbar sb) {
	if (horizSB != null) {
	    remove(horizSB);
	    horizSB.removeAdjustmentListener(this);
	}
	horizSB = sb;
	add(sb);
	sb.addAdjustmentListener(this);
	changed();
    }

    public TableScrollbar getVertSB() {
	return vertSB;
    }

    public TableScrollbar getHorizSB() {
	return horizSB;
    }

    public Dimension getPreferredSize() {
	int h = columnLabelHeight() + columnLabelOffset + visibleRows * rowHeight;
	return new Dimension(columnPosition(columns) + (vertSBDisplay != 0 ? SB_SIZE : 0), h);
    }

    public Dimension getMinimumSize() {
	return new Dimension(SB_SIZE * 3, columnLabelHeight() + rowHeight);
    }

    public void doLayout() {
	Dimension d = getSize();
	int lh = columnLabelDisplay ? labelHeight + columnLabelOffset : 0;
	int tw = columnPosition(columns), th = rowPosition(rows);
	boolean vs = vertSBDisplay != 0 && th > d.height - lh;
	boolean hs = horizSBDisplay != 0 && tw > d.width - (vs ? SB_SIZE : 0);
	vs = vertSBDisplay != 0 && th > d.height - lh - (hs ? SB_SIZE : 0);
	cell_width = Math.max(d.width - (vs ? SB_SIZE : 0), 0);
	cell_height = Math.max(d.height - lh - (hs ? SB_SIZE : 0), 0);
	label_clip.setVisible(columnLabelDisplay);
	label_clip.setBounds(0, 0, cell_width, labelHeight);
	clip.setBounds(0, lh, cell_width, cell_height);
	vertSB.setVisible(vs);
	vertSB.setBounds(cell_width, 0, SB_SIZE, lh + cell_height);
	horizSB.setVisible(hs);
	horizSB.setBounds(0, lh + cell_height, cell_width, SB_SIZE);
	vertSB.setValues(yoff, Math.max(cell_height, 1), 0, Math.max(th, cell_height));
	horizSB.setValues(xoff, Math.max(cell_width, 1), 0, Math.max(tw, cell_width));
	yoff = vertSB.getValue();
	xoff = horizSB.getValue();
	label_clip.placeComponents();
	if (editHandler != null && editHandler.editor != null)
	    editHandler.setValues(edit_row, edit_column);
    }

    // After a change of size, data or attributes: lay out and draw again, unless drawing is off
    void changed() {
	if (!set_property) {
	    property_flags |= 1;
	    return;
	}
	if (!repaint || clip == null || vertSB == null || horizSB == null)
	    return;
	doLayout();
	clip.repaint();
	label_clip.repaint();
    }

    // Applies what setters gathered while set_property was false
    public void setProperty(int flags) {
	property_flags = 0;
	changed();
    }

    // false: no drawing (and no key or selection input) until set true again
    public void setRepaint(boolean b) {
	repaint = b;
	changed();
    }

    /**
     * This stub ignores row and column and repaints both clips whole, where the library repaints
     * only that cell.
     */
    public void paint(int row, int column) {
	if (repaint && clip != null) {
	    clip.repaint();
	    label_clip.repaint();
	}
    }

    public void paint(JCCellRange r) {
	paint(r.start_row, r.start_column);
    }

    public void adjustmentValueChanged(AdjustmentEvent e) {
	scrolled((TableScrollbar) e.getAdjustable());
    }

    // The bar's value changed: scroll, telling the scroll listeners before and after
    void scrolled(TableScrollbar sb) {
	if (sb.getValue() == ((sb == vertSB) ? yoff : xoff))
	    return;
	JCScrollEvent e = new JCScrollEvent(this, sb, (sb == vertSB) ? 1 : 0);
	Vector v = copy(scrollListeners);
	for (int i = 0; i < v.size(); i++)
	    ((JCScrollListener) v.elementAt(i)).scrollBegin(e);
	if (sb == vertSB)
	    yoff = sb.getValue();
	else
	    xoff = sb.getValue();
	label_clip.placeComponents();
	if (editHandler.editor != null)
	    editHandler.setValues(edit_row, edit_column);
	clip.repaint();
	label_clip.repaint();
	for (int i = 0; i < v.size(); i++)
	    ((JCScrollListener) v.elementAt(i)).scrollEnd(e);
    }

    // There is no peer object to hand out; the table stands for it once it can be shown
    public Object getPeer() {
	return isDisplayable() ? this : null;
    }

    // --- current cell and traversal

    public JCCellPosition getCurrentCell() {
	return (edit_row < 0) ? null : new JCCellPosition(edit_row, edit_column);
    }

    // Makes the cell current through the edit handler; edit: open the cell's editor
    public boolean traverse(int row, int column, boolean flag, boolean edit) {
	return editHandler.traverse(row, column, flag, null, null, edit);
    }

    public boolean IS_TRAVERSABLE(int row, int column) {
	return traversable && isCell(row, column) && row < rows && column < columns && columnWidth(column) > 0;
    }

    public boolean isTraverseAllowed(int row, int column) {
	return IS_TRAVERSABLE(row, column);
    }

    // --- selection

    // The selected ranges, or null when none
    public Vector getSelectedCells() {
	return (selected_cells.size() == 0) ? null : selected_cells;
    }

    public void setSelectedCells(Vector v) {
	selected_cells.removeAllElements();
	for (int i = 0; v != null && i < v.size(); i++) {
	    JCCellRange r = new JCCellRange();
	    r.reshape((JCCellRange) v.elementAt(i));
	    selected_cells.addElement(r);
	}
	afterCellSelected();
    }

    public void setSelectedCells(JCCellRange r) {
	Vector v = new Vector();
	v.addElement(r);
	setSelectedCells(v);
    }

    public void clearSelectedCells() {
	Select.deselectAll(this);
    }

    public boolean isSelected(int row, int column) {
	return Select.isSelected(this, row, column);
    }

    void afterCellSelected() {
	paint(-1, -1);
    }

    // --- listeners

    private static Vector add(Vector v, Object l) {
	if (v == null)
	    v = new Vector();
	if (!v.contains(l))
	    v.addElement(l);
	return v;
    }

    private static Vector copy(Vector v) {
	return (v == null) ? new Vector() : (Vector) v.clone();
    }

    public void addSelectListener(JCSelectListener l) {
	selectListeners = add(selectListeners, l);
    }

    public void addSortListener(JCSortListener l) {
	sortListeners = add(sortListeners, l);
    }

    public void addScrollListener(JCScrollListener l) {
	scrollListeners = add(scrollListeners, l);
    }

    public void addTraverseCellListener(JCTraverseCellListener l) {
	traverseCellListeners = add(traverseCellListeners, l);
    }

    public void addResizeCellListener(JCResizeCellListener l) {
	resizeCellListeners = add(resizeCellListeners, l);
    }

    public void addEnterCellListener(JCEnterCellListener l) {
	enterCellListeners = add(enterCellListeners, l);
    }

    // type 1 goes to selectBegin, 2 to selectEnd
    public void fireJCSelectEvent(JCSelectEvent e) {
	Vector v = copy(selectListeners);
	for (int i = 0; i < v.size(); i++) {
	    if (e.type == 1)
		((JCSelectListener) v.elementAt(i)).selectBegin(e);
	    else
		((JCSelectListener) v.elementAt(i)).selectEnd(e);
	}
    }

    public void fireJCSortEvent(JCSortEvent e) {
	Vector v = copy(sortListeners);
	for (int i = 0; i < v.size(); i++)
	    ((JCSortListener) v.elementAt(i)).sort(e);
    }

    public void fireJCTraverseCellEvent(JCTraverseCellEvent e) {
	Vector v = copy(traverseCellListeners);
	for (int i = 0; i < v.size(); i++)
	    ((JCTraverseCellListener) v.elementAt(i)).traverseCell(e);
    }

    // stage 1 goes to resizeCellBegin, 2 to resizeCellEnd
    public void fireJCResizeCellEvent(JCResizeCellEvent e) {
	Vector v = copy(resizeCellListeners);
	for (int i = 0; i < v.size(); i++) {
	    if (e.stage == 1)
		((JCResizeCellListener) v.elementAt(i)).resizeCellBegin(e);
	    else
		((JCResizeCellListener) v.elementAt(i)).resizeCellEnd(e);
	}
    }

    public void fireJCEnterCellEvent(JCEnterCellEvent e) {
	Vector v = copy(enterCellListeners);
	for (int i = 0; i < v.size(); i++)
	    ((JCEnterCellListener) v.elementAt(i)).enterCell(e);
    }

    // Members only the bean property editors use
    // Their values travel as series strings (see JCTblConverter): fromSeries(n) writes the series n
    // of this table (1 backgrounds, 2 alignments, 8 editable, 9 fonts, 10 foregrounds, 13 row heights,
    // 14 column widths, 16 traversable) and the set methods apply them to the cells.

    static final int FG = 100, EDITABLE = 101, TRAVERSABLE = 102;	// attribute keys
    int frozenRows, frozenColumns, frozenRowPlacement, frozenColumnPlacement;
    int rowLabelOffset, rowLabelPlacement, columnLabelPlacement;
    int horizSBOffset, vertSBOffset;
    private boolean committing;

    public void setForeground(JCCellRange r, Color c) {
	setAttribute(copy(r), FG, c);
    }

    public void setBackground(JCCellRange r, Color c) {
	setAttribute(copy(r), BG, c);
    }

    public void setFont(JCCellRange r, Font f) {
	setAttribute(copy(r), FONT, f);
    }

    public void setEditable(JCCellRange r, boolean b) {
	setAttribute(copy(r), EDITABLE, new Boolean(b));
    }

    public void setEditable(int row, int column, boolean b) {
	setAttribute(range(row, column), EDITABLE, new Boolean(b));
    }

    public void setTraversable(JCCellRange r, boolean b) {
	setAttribute(copy(r), TRAVERSABLE, new Boolean(b));
    }

    public boolean getTraversable(int row, int column) {
	return ((Boolean) getAttribute(row, column, TRAVERSABLE, Boolean.TRUE)).booleanValue();
    }

    // The size set for a row or column (33001: variable)
    public int getPixelHeight(int row) {
	return rowHeight(row);
    }

    public int getPixelWidth(int column) {
	return columnWidth(column);
    }

    private static JCCellRange copy(JCCellRange r) {
	return new JCCellRange(r.start_row, r.start_column, r.end_row, r.end_column);
    }

    public void setAppearance(AppWrapper w) {
	setSeries(10, w.foreground);
	setSeries(1, w.background);
	setSeries(9, w.font);
    }

    public AppWrapper getAppearance() {
	return new AppWrapper(fromSeries(10), fromSeries(1), fromSeries(9));
    }

    public void setCellSize(CellSizeWrapper w) {
	setSeries(14, w.widths);
	setSeries(13, w.heights);
    }

    public CellSizeWrapper getCellSize() {
	return new CellSizeWrapper(fromSeries(14), fromSeries(13));
    }

    public void setEditState(EditStateWrapper w) {
	setSeries(16, w.traversable);
	setSeries(8, w.editable);
    }

    public EditStateWrapper getEditState() {
	return new EditStateWrapper(fromSeries(16), fromSeries(8));
    }

    public void setTextPositioning(TextPositioningWrapper w) {
	setSeries(2, w.series);
    }

    public TextPositioningWrapper getTextPositioning() {
	return new TextPositioningWrapper(fromSeries(2));
    }

    // Applies a series: the entries replace what the series held, in their order
    void setSeries(int series, String text) {
	Vector entries = JCTblConverter.toSeries(text);
	int key = seriesKey(series);
	for (int i = attributes.size() - 1; key >= 0 && i >= 0; i--)
	    if (((Attribute) attributes.elementAt(i)).key == key)
		attributes.removeElementAt(i);
	for (int i = 0; i < entries.size(); i++) {
	    String[] e = (String[]) entries.elementAt(i);
	    if (e.length < (key < 0 ? 2 : 3))
		throw new IllegalArgumentException("incomplete entry: " + text);
	    if (key < 0) {
		int n = JCTblConverter.toIndex(e[0]);
		int px = e[1].equalsIgnoreCase("VARIABLE") ? 33001 : JCTblConverter.toInt(e[1]);
		if (series == 13)
		    setPixelHeight(n, px);
		else
		    setPixelWidth(n, px);
		continue;
	    }
	    Object v = e[2];
	    if (key == BG || key == FG)
		v = jclass.util.JCUtilConverter.toColor(e[2]);
	    else if (key == FONT)
		v = Font.decode(e[2]);
	    else if (key == EDITABLE || key == TRAVERSABLE)
		v = new Boolean(e[2].equals(series == 8 ? "editable" : "traversable"));
	    else if (key == ALIGN)
		v = new Integer(Math.max(0, indexOf(TextPositioningWrapper.names, e[2])));
	    if (v == null)
		throw new IllegalArgumentException("not a colour: " + e[2]);
	    setAttribute(range(JCTblConverter.toIndex(e[0]), JCTblConverter.toIndex(e[1])), key, v);
	}
	changed();
    }

    // The attribute a cell series sets; -1 for the row and column size series
    private static int seriesKey(int series) {
	switch (series) {
	case 1: return BG;
	case 2: return ALIGN;
	case 8: return EDITABLE;
	case 9: return FONT;
	case 10: return FG;
	case 16: return TRAVERSABLE;
	case 13: case 14: return -1;
	}
	throw new IllegalArgumentException("no series " + series);
    }

    private static int indexOf(String[] a, String s) {
	for (int i = 0; i < a.length; i++)
	    if (a[i].equalsIgnoreCase(s))
		return i;
	return -1;
    }

    // The series n as text: the most frequent value for all, then the rows, columns or cells that differ
    public String fromSeries(int series) {
	boolean sizes = seriesKey(series) < 0;
	Hashtable count = new Hashtable();
	String all = null;
	int most = 0;
	for (int r = -1; r < (sizes && series == 14 ? 0 : rows); r++) {
	    for (int c = -1; c < (sizes && series == 13 ? 0 : columns); c++) {
		String v = seriesValue(series, r, c);
		Integer n = (Integer) count.get(v);
		n = new Integer(n == null ? 1 : n.intValue() + 1);
		count.put(v, n);
		if (n.intValue() > most) {
		    most = n.intValue();
		    all = v;
		}
	    }
	}
	StringBuffer b = new StringBuffer(sizes ? "(all " + all + ")" : "(all all " + all + ")");
	for (int r = -1; r < (sizes && series == 14 ? 0 : rows); r++) {
	    for (int c = -1; c < (sizes && series == 13 ? 0 : columns); c++) {
		String v = seriesValue(series, r, c);
		if (!v.equals(all))
		    b.append(series == 13 ? "(" + r + " " : series == 14 ? "(" + c + " " : "(" + r + " " + c + " ")
			.append(v).append(")");
	    }
	}
	return b.toString();
    }

    private String seriesValue(int series, int row, int column) {
	int px = 0;
	switch (series) {
	case 1: return JCTblRevConverter.fromColor(getBackground(row, column));
	case 2: return TextPositioningWrapper.names[getAlignment(row, column)];
	case 8: return getEditable(row, column) ? "editable" : "noneditable";
	case 9: return JCTblRevConverter.fromFont(getFont(row, column));
	case 10: return JCTblRevConverter.fromColor(getForeground(row, column));
	case 16: return getTraversable(row, column) ? "traversable" : "nontraversable";
	case 13: px = getPixelHeight(row); break;
	case 14: px = getPixelWidth(column); break;
	}
	return px == 33001 ? "VARIABLE" : String.valueOf(px);
    }

    public void setFrozenRows(int n) {
	frozenRows = n;
	changed();
    }

    public int getFrozenRows() {
	return frozenRows;
    }

    public void setFrozenColumns(int n) {
	frozenColumns = n;
	changed();
    }

    public int getFrozenColumns() {
	return frozenColumns;
    }

    // 0 top, 6 bottom
    public void setFrozenRowPlacement(int p) {
	frozenRowPlacement = p;
	changed();
    }

    // 0 left, 2 right
    public void setFrozenColumnPlacement(int p) {
	frozenColumnPlacement = p;
	changed();
    }

    public void setFrozenCellLayout(FrozenCellLayoutWrapper w) {
	setFrozenColumnPlacement(w.columnPlacement);
	setFrozenRowPlacement(w.rowPlacement);
    }

    public FrozenCellLayoutWrapper getFrozenCellLayout() {
	return new FrozenCellLayoutWrapper(frozenColumnPlacement, frozenRowPlacement);
    }

    public void setRowLabelOffset(int o) {
	rowLabelOffset = o;
	changed();
    }

    public int getRowLabelOffset() {
	return rowLabelOffset;
    }

    public int getColumnLabelOffset() {
	return columnLabelOffset;
    }

    // 0 left, 2 right
    public void setRowLabelPlacement(int p) {
	rowLabelPlacement = p;
	changed();
    }

    public int getRowLabelPlacement() {
	return rowLabelPlacement;
    }

    // 0 top, 6 bottom
    public void setColumnLabelPlacement(int p) {
	columnLabelPlacement = p;
	changed();
    }

    public int getColumnLabelPlacement() {
	return columnLabelPlacement;
    }

    public void setLabelLayout(LabelLayoutWrapper w) {
	setRowLabelOffset(w.rowOffset);
	setRowLabelPlacement(w.rowPlacement);
	setColumnLabelOffset(w.columnOffset);
	setColumnLabelPlacement(w.columnPlacement);
    }

    public LabelLayoutWrapper getLabelLayout() {
	return new LabelLayoutWrapper(rowLabelOffset, rowLabelPlacement, columnLabelOffset, columnLabelPlacement);
    }

    public void setHorizSBOffset(int o) {
	horizSBOffset = o;
	changed();
    }

    public int getHorizSBOffset() {
	return horizSBOffset;
    }

    public void setVertSBOffset(int o) {
	vertSBOffset = o;
	changed();
    }

    public int getVertSBOffset() {
	return vertSBOffset;
    }

    public void setSBLayout(SBLayoutWrapper w) {
	setHorizSBOffset(w.horizOffset);
	setVertSBOffset(w.vertOffset);
    }

    public SBLayoutWrapper getSBLayout() {
	return new SBLayoutWrapper(horizSBOffset, vertSBOffset);
    }

    // A Vector of JCCellRange; null: no spans
    public void setSpanningCells(Vector v) {
	setSpans(v);
    }

    public jclass.util.JCVector getSpanningCells() {
	return new jclass.util.JCVector(span.span_list);
    }

    public void addSpan(JCCellRange r) {
	Vector v = getSpanningCells();
	v.addElement(r);
	setSpans(v);
    }

    public boolean isSpanned(int row, int column) {
	return span.get(row, column) != null;
    }

    // Removes the span holding the cell
    public void removeSpan(int row, int column) {
	Vector v = getSpanningCells();
	v.removeElement(span.get(row, column));
	setSpans(v);
    }

    // Range index of the selection in out, ends in order and inside the table; false if there is none
    public boolean getSelectedRange(int index, JCCellRange out) {
	if (!Select.getSelectedRange(this, index, out))
	    return false;
	out.reshape(Math.min(out.start_row, out.end_row), Math.min(out.start_column, out.end_column),
		    Math.min(Math.max(out.start_row, out.end_row), rows - 1),
		    Math.min(Math.max(out.start_column, out.end_column), columns - 1));
	return true;
    }

    public TableData getDataSource() {
	return dataSource;
    }

    // A file that cannot be read is refused with IllegalArgumentException
    public void setData(DataWrapper w) {
	try {
	    setDataSource(w.toDataSource());
	} catch (java.io.IOException e) {
	    throw new IllegalArgumentException(e.toString());
	}
    }

    public DataWrapper getData() {
	return DataWrapper.fromDataSource(dataSource);
    }

    // Writes the value of the open cell editor to the data source; close: close the editor too
    public void commitEdit(boolean close) {
	if (committing || editHandler == null || editHandler.editor == null)
	    return;
	committing = true;
	editHandler.commit();
	if (close)
	    editHandler.cancel();
	committing = false;
    }

    // The data view as the editors see it
    public class View {
	// Class -> CellEditor
	public void setEditorsTable(Hashtable editors) {
	    dataView.editors = editors;
	}
    }

    public View getDataView() {
	return new View();
    }
}
