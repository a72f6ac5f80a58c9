// Stand-in for the jclass outliner, a tree table (third-party, not available).
package jclass.bwt;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.Vector;

/**
 * A header of column labels over a JCOutlinerComponent, with scrollbars when the rows or columns
 * do not fit. Column widths: above 0 fixed pixels, 0 hidden, VARIABLE (-998, or any negative) as
 * wide as the widest value or label of the column.
 */
public class JCOutliner extends Panel implements AdjustmentListener {

    public static final int VARIABLE = -998;
    static final int SB = 16;		// scrollbar width

    int numColumns = 0;
    int[] widths = new int[0];
    int[] leftMargins = new int[0];
    int[] rightMargins = new int[0];
    int[] colPixels = new int[0];	// column widths in pixels at the last layout
    int visibleRows = 10;		// rows the preferred height has room for
    boolean batched = false;
    boolean autoSelect = true;		// a click selects (highlights) the row

    JCOutlinerHeader header = new JCOutlinerHeader();
    JCOutlinerComponent outliner = null;
    JCOutlinerNodeStyle style = new JCOutlinerNodeStyle();
    Scrollbar vsb = new Scrollbar(Scrollbar.VERTICAL);
    Scrollbar hsb = new Scrollbar(Scrollbar.HORIZONTAL);

    public JCOutliner() {
	setLayout(null);
	ensure(1);
	numColumns = 1;
	add(header);
	add(vsb);
	add(hsb);
	vsb.addAdjustmentListener(this);
	hsb.addAdjustmentListener(this);
	hsb.setUnitIncrement(10);
	setOutliner(new JCOutlinerComponent());
    }

    // c takes the place of the current outliner component and draws with this outliner's style
    public void setOutliner(JCOutlinerComponent c) {
	if (outliner != null) {
	    remove(outliner);
	    outliner.outliner = null;
	}
	outliner = c;
	c.outliner = this;
	c.style = style;
	add(c);
	changed();
    }

    public JCOutlinerComponent getOutliner() {
	return outliner;
    }

    public JCOutlinerHeader getHeader() {
	return header;
    }

    public void setRootNode(JCOutlinerNode root) {
	getOutliner().setRootNode(root);
    }

    public JCOutlinerNode getRootNode() {
	return outliner.root;
    }

    public JCOutlinerNodeStyle getDefaultNodeStyle() {
	return style;
    }

    public void setNumColumns(int n) {
	ensure(n);
	numColumns = n;
	changed();
    }

    public int getNumColumns() {
	return numColumns;
    }

    public void setColumnWidths(int[] w) {
	ensure(w.length);
	System.arraycopy(w, 0, widths, 0, w.length);
	changed();
    }

    public void setColumnLeftMargin(int col, int px) {
	ensure(col + 1);
	leftMargins[col] = px;
	changed();
    }

    public void setColumnRightMargin(int col, int px) {
	ensure(col + 1);
	rightMargins[col] = px;
	changed();
    }

    // a null entry gives an empty label
    public void setColumnLabels(String[] labels) {
	header.setLabels(labels);
	changed();
    }

    public void setVisibleRows(int rows) {
	visibleRows = rows;
	changed();
    }

    public int getVisibleRows() {
	return visibleRows;
    }

    public void setAutoSelect(boolean b) {
	autoSelect = b;
    }

    public void setPreferredSize(int w, int h) {
	setPreferredSize(new Dimension(w, h));
    }

    public void setCursor(int type) {
	setCursor(Cursor.getPredefinedCursor(type));
    }

    // while batched, changes are neither laid out nor drawn; ending it does both
    public void setBatched(boolean b) {
	batched = b;
	if (!b) changed();
    }

    // grows the column settings to n columns: new ones are variable, with 2 pixel margins
    void ensure(int n) {
	if (n <= widths.length) return;
	int old = widths.length;
	widths = grow(widths, n, VARIABLE, old);
	leftMargins = grow(leftMargins, n, 2, old);
	rightMargins = grow(rightMargins, n, 2, old);
    }

    static int[] grow(int[] a, int n, int value, int old) {
	int[] b = new int[n];
	System.arraycopy(a, 0, b, 0, old);
	for (int i = old; i < n; i++) b[i] = value;
	return b;
    }

    void changed() {
	if (batched) return;
	invalidate();
	validate();
	repaint();
	outliner.repaint();
    }

    int[] columnPixels(Vector shown, FontMetrics fm) {
	int[] px = new int[numColumns];
	for (int c = 0; c < numColumns; c++) {
	    px[c] = widths[c];
	    if (px[c] < 0)
		px[c] = Math.max(outliner.contentWidth(shown, c, fm) + leftMargins[c] + rightMargins[c],
				 header.labelWidth(c));
	}
	return px;
    }

    static int sum(int[] a) {
	int s = 0;
	for (int i = 0; i < a.length; i++) s += a[i];
	return s;
    }

    public Dimension getPreferredSize() {
	if (isPreferredSizeSet()) return super.getPreferredSize();
	FontMetrics fm = outliner.metrics();
	Vector shown = outliner.shownNodes();
	return new Dimension(sum(columnPixels(shown, fm)) + SB,
			     header.labelHeight() + visibleRows * outliner.rowHeight(shown, fm));
    }

    public void doLayout() {
	Dimension d = getSize();
	FontMetrics fm = outliner.metrics();
	Vector shown = outliner.shownNodes();
	int rh = outliner.rowHeight(shown, fm);
	colPixels = columnPixels(shown, fm);
	int total = sum(colPixels);
	int hh = header.labelHeight();
	int vw = d.width, vh = d.height - hh;
	boolean needV = shown.size() * rh > vh;
	if (needV) vw -= SB;
	boolean needH = total > vw;
	if (needH) {
	    vh -= SB;
	    if (!needV && shown.size() * rh > vh) {
		needV = true;
		vw -= SB;
	    }
	}
	int rows = Math.max(1, vh / rh);
	outliner.topRow = needV ? Math.max(0, Math.min(outliner.topRow, shown.size() - rows)) : 0;
	outliner.xOffset = needH ? Math.max(0, Math.min(outliner.xOffset, total - vw)) : 0;
	header.setBounds(0, 0, vw, hh);
	header.place(colPixels, outliner.xOffset, hh);
	outliner.setBounds(0, hh, vw, vh);
	vsb.setValues(outliner.topRow, rows, 0, shown.size());
	vsb.setBlockIncrement(rows);
	vsb.setBounds(vw, hh, SB, vh);
	vsb.setVisible(needV);
	hsb.setValues(outliner.xOffset, vw, 0, total);
	hsb.setBounds(0, hh + vh, vw, SB);
	hsb.setVisible(needH);
	outliner.repaint();
    }

    public void adjustmentValueChanged(AdjustmentEvent e) {
	outliner.topRow = vsb.getValue();
	outliner.xOffset = hsb.getValue();
	header.place(colPixels, outliner.xOffset, header.getSize().height);
	outliner.repaint();
    }
}
