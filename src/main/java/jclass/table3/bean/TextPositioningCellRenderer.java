package jclass.table3.bean;

import jclass.table3.PropertyCellRenderer;
import jclass.table3.SeriesEditor;
import jclass.table3.TableCellInfo;

/**
 * the CellRenderer for the TextPositioningEditor.  Each cell names
 * its own alignment, drawn at that alignment.
 */
class TextPositioningCellRenderer extends PropertyCellRenderer {

    /**
     * Names of the alignment codes 0..8: top, middle, bottom rows of
     * left, center, right.
     */
    private final static String[] names = {
        "top left", "top center", "top right",
        "middle left", "middle center", "middle right",
        "bottom left", "bottom center", "bottom right"
    };

    /**
     * Create the renderer
     */
    TextPositioningCellRenderer(SeriesEditor editor) {
        super(editor);
    }

    /**
     * The corner cell is empty; every other cell, labels included,
     * reads e.g. "middle right".
     */
    protected String getText(TableCellInfo tci, boolean editor) {
        int row = tci.getRow();
        int col = tci.getColumn();

        if (row == -1 && col == -1) {
            return "";
        }
        // Labels take an alignment too, since only the corner is skipped.
        int align = this.editor.getTableView().getAlignment(row, col);
        // Codes outside 0..8 read empty instead of indexing past the names.
        return (align >= 0 && align < names.length) ? names[align] : "";
    }
}
