// Stand-in for the table library's preview table of the series editors (third-party, not available):
// the grid (XTable, for its selection, resizing and cell editing) drawing every cell through the
// editor's PropertyCellRenderer. It shows the per-cell settings the editors make (foreground,
// editable, traversable, frozen and label placement) and sizes variable (33001) rows and columns to
// their text.
package jclass.table3;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.Hashtable;
import java.util.Vector;

public class LiveTable extends XTable {

    // The preview's size, kept from one editor to the next
    static int numEditorRows = 5, numEditorColumns = 5;

    SeriesEditor editor;
    PropertyCellRenderer renderer;
    // The sizes as set (33001: variable), for all and for single rows and columns
    int allWidth = 80, allHeight = 20;
    Hashtable widths = new Hashtable(), heights = new Hashtable();
    private boolean fitting;

    public static int getNumEditorRows() {
	return numEditorRows;
    }

    public static int getNumEditorColumns() {
	return numEditorColumns;
    }

    LiveTable(SeriesEditor editor) {
	this.editor = editor;
	setCellEditor(Object.class, new jclass.bwt.JCTextField());
	setDataSource(new EditableVectorDataSource());
	setEditorSize(numEditorRows, numEditorColumns);
    }

    void setPropertyCellRenderer(PropertyCellRenderer r) {
	renderer = r;
	setCellRenderer(Object.class, r);
	changed();
    }

    // Sizes an editable source to rows x columns, empty cells and labels holding "" so that they are
    // drawn; true if the size changed
    boolean setEditorSize(int rows, int columns) {
	if (!(dataSource instanceof EditableVectorDataSource))
	    return false;
	EditableVectorDataSource ds = (EditableVectorDataSource) dataSource;
	boolean changed = rows != ds.getNumRows() || columns != ds.getNumColumns();
	ds.setNumRows(rows);
	Vector all = (Vector) ds.cells.clone();
	all.addElement(ds.columnLabels);
	for (int i = 0; i < all.size(); i++) {
	    Vector r = (Vector) all.elementAt(i);
	    r.setSize(columns);
	    for (int c = 0; c < columns; c++)
		if (r.elementAt(c) == null)
		    r.setElementAt("", c);
	}
	ds.setNumColumns(columns);
	setVisibleRows(rows);
	return changed;
    }

    void afterCellSelected() {
	super.afterCellSelected();
	if (editor != null)
	    editor.selectionChanged();
    }

    public Color getForeground(int row, int column) {
	return (Color) getAttribute(row, column, FG, super.getForeground(row, column));
    }

    public Font getFont(int row, int column) {
	return super.getFont(row, column);
    }

    public int getAlignment(int row, int column) {
	return super.getAlignment(row, column);
    }

    public boolean getEditable(int row, int column) {
	return ((Boolean) getAttribute(row, column, EDITABLE,
				       new Boolean(super.getEditable(row, column)))).booleanValue();
    }

    public boolean IS_TRAVERSABLE(int row, int column) {
	return super.IS_TRAVERSABLE(row, column) && getTraversable(row, column);
    }

    public int getFrozenRowPlacement() {
	return frozenRowPlacement;
    }

    public int getFrozenColumnPlacement() {
	return frozenColumnPlacement;
    }

    public void setPixelWidth(int column, int w) {
	if (column == -998 || column == -997) {
	    allWidth = w;
	    widths.clear();
	} else
	    widths.put(new Integer(column), new Integer(w));
	super.setPixelWidth(column, (w == 33001) ? 80 : w);
    }

    public void setPixelHeight(int row, int h) {
	if (row == -998 || row == -997) {
	    allHeight = h;
	    heights.clear();
	} else
	    heights.put(new Integer(row), new Integer(h));
	super.setPixelHeight(row, (h == 33001) ? 20 : h);
    }

    public int getPixelWidth(int column) {
	Integer w = (Integer) widths.get(new Integer(column));
	return (w != null) ? w.intValue() : allWidth;
    }

    public int getPixelHeight(int row) {
	Integer h = (Integer) heights.get(new Integer(row));
	return (h != null) ? h.intValue() : allHeight;
    }

    // Before laying out: variable rows and columns take the size of their text
    void changed() {
	if (renderer != null && !fitting) {
	    fitting = true;
	    int border = 2 * cellBorderWidth + 4;
	    for (int c = 0; c < columns; c++) {
		if (getPixelWidth(c) != 33001)
		    continue;
		int w = 30;
		for (int r = -1; r < rows; r++)
		    w = Math.max(w, metrics(r, c).stringWidth(text(r, c)) + border + 2 * marginWidth);
		super.setPixelWidth(c, w);
	    }
	    for (int r = -1; r < rows; r++) {
		if (getPixelHeight(r) != 33001)
		    continue;
		int h = 10;
		for (int c = 0; c < columns; c++)
		    h = Math.max(h, metrics(r, c).getHeight() + border + 2 * marginHeight);
		super.setPixelHeight(r, h);
	    }
	    fitting = false;
	}
	super.changed();
    }

    private FontMetrics metrics(int row, int column) {
	return getFontMetrics(getFont(row, column));
    }

    private String text(int row, int column) {
	return renderer.getText(new TableCellInfo(this, clip, row, column), false);
    }
}
