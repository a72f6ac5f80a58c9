package jclass.table3.bean;

import jclass.table3.PropertyCellRenderer;
import jclass.table3.SeriesEditor;
import jclass.table3.TableCellInfo;

/**
 * the CellRenderer for the LabelLayoutEditor.  Labels say which
 * label they are, so their placement shows in the property panel.
 */
class LabelLayoutCellRenderer extends PropertyCellRenderer {

    /**
     * Create the renderer
     */
    LabelLayoutCellRenderer(SeriesEditor editor) {
        super(editor);
    }

    /**
     * The label of column 3 reads "column 3", that of row 2 "row 2";
     * data cells read "cell".
     */
    protected String getText(TableCellInfo tci, boolean editor) {
        int row = tci.getRow();
        int col = tci.getColumn();

        // The corner cell, both indexes -1, stays empty.
        if (row == -1 && col == -1) {
            return "";
        }
        // Column labels have row -1, row labels column -1.
        if (row == -1) {
            return "column " + col;
        }
        if (col == -1) {
            return "row " + row;
        }
        return "cell";
    }
}
