package jclass.table3.bean;

import jclass.table3.PropertyCellRenderer;
import jclass.table3.SeriesEditor;
import jclass.table3.TableCellInfo;

/**
 * the CellRenderer for the CellSizeEditor.  Labels show the size
 * set for their column or row.
 */
class CellSizeCellRenderer extends PropertyCellRenderer {

    /**
     * Create the renderer
     */
    CellSizeCellRenderer(SeriesEditor editor) {
        super(editor);
    }

    /**
     * The label of column 3 reads "3: 70" for a width of 70 pixels or
     * "3: var" for a variable width; row labels likewise show the
     * height.  Data cells show their pixel size, e.g. "70 x 22".
     */
    protected String getText(TableCellInfo tci, boolean editor) {
        int row = tci.getRow();
        int col = tci.getColumn();

        // The corner cell has no size of its own and stays empty.
        if (row == -1 && col == -1) {
            return "";
        }
        if (row == -1) {
            // Column labels have row -1 and show the width set for the column.
            return col + ": " + size(this.editor.getTableView().getPixelWidth(col));
        }
        if (col == -1) {
            return row + ": " + size(this.editor.getTableView().getPixelHeight(row));
        }
        // Data cells show the column's and row's pixel sizes as given by the table view.
        return this.editor.getTableView().getColumnPixelWidth(col) + " x "
            + this.editor.getTableView().getRowPixelHeight(row);
    }

    // 33001 marks a variable size
    private String size(int pixels) {
        return pixels == 33001 ? "var" : String.valueOf(pixels);
    }
}
