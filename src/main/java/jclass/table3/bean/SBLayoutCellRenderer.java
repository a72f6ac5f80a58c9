package jclass.table3.bean;

import jclass.table3.PropertyCellRenderer;
import jclass.table3.SeriesEditor;
import jclass.table3.TableCellInfo;

/**
 * the CellRenderer for the SBLayoutEditor.  Every cell shows its
 * position, so scrolling shows in the property panel.
 */
class SBLayoutCellRenderer extends PropertyCellRenderer {

    /**
     * Create the renderer
     */
    SBLayoutCellRenderer(SeriesEditor editor) {
        super(editor);
    }

    /**
     * A label shows its index; cell (2, 3) reads "2, 3".
     */
    protected String getText(TableCellInfo tci, boolean editor) {
        int row = tci.getRow();
        int col = tci.getColumn();

        // The corner stays empty; a column label shows its column, a row label its row.
        if (row == -1 || col == -1) {
            return (row == -1 && col == -1) ? "" : String.valueOf(row == -1 ? col : row);
        }
        return row + ", " + col;
    }
}
