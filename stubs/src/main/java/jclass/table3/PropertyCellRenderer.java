// Stand-in for the table library's renderer of the series editors' preview cells (third-party, not
// available): it draws, in the cell's font, colours and alignment, the text getText gives.
package jclass.table3;

import java.awt.Graphics;

import jclass.cell.CellInfo;
import jclass.cell.renderers.StringCellRenderer;

public class PropertyCellRenderer extends StringCellRenderer {

    protected SeriesEditor editor;

    public PropertyCellRenderer(SeriesEditor editor) {
	this.editor = editor;
    }

    public void draw(Graphics gc, CellInfo info, Object o, boolean selected) {
	super.draw(gc, info, getText((TableCellInfo)info, false), selected);
    }

    // The text of the cell; forEditor asks for the text of the cell editor
    protected String getText(TableCellInfo info, boolean forEditor) {
	return "";
    }
}
