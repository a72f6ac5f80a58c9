package jclass.table3.bean;

import jclass.table3.PropertyCellRenderer;
import jclass.table3.SeriesEditor;
import jclass.table3.TableCellInfo;

/**
 * the CellRenderer for the SpanningCellsEditor.  A span is drawn
 * as its anchor cell, which says so.
 */
class SpanRenderer extends PropertyCellRenderer {

    /**
     * Create the renderer
     */
    SpanRenderer(SeriesEditor editor) {
        super(editor);
    }

    /**
     * A label shows its index; cell (2, 3) reads "2, 3", or
     * "span 2, 3" when it anchors a span.
     */
    protected String getText(TableCellInfo tci, boolean editor) {
        int row = tci.getRow();
        int col = tci.getColumn();

        if (row == -1 || col == -1) {
            return (row == -1 && col == -1) ? "" : String.valueOf(row == -1 ? col : row);
        }
        // Only cells for which isSpanned is true get the "span " prefix.
        return (this.editor.getTableView().isSpanned(row, col) ? "span " : "") + row + ", " + col;
    }
}
