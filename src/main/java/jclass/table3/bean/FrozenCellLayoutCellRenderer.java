package jclass.table3.bean;

import jclass.table3.PropertyCellRenderer;
import jclass.table3.SeriesEditor;
import jclass.table3.TableCellInfo;

/**
 * the CellRenderer for the PropertyEditor.  An instance of this
 * will be used to render the data in the property panel.
 */
class FrozenCellLayoutCellRenderer extends PropertyCellRenderer {

    /**
     * Create the renderer
     * @param editor the owning Editor
     */
    public FrozenCellLayoutCellRenderer(SeriesEditor editor) {
        super(editor);
    }

    /**
     * return the text to be shown in the Cell or
     * in the editor
     *
     * This is overridden to return a String indicating the frozen
     * state of the Cell, indicated by the TableCellInfo
     *
     * @param tci the TableCellInfo of the current cell
     * @param editor boolean indicating whether the Cell is shown in Editor
     */
    protected String getText(TableCellInfo tci, boolean editor) {

        int row, col;
        String text = "";

        row = tci.getRow();
        col = tci.getColumn();

        // A label cell prefixes its own index, so the label of column 3 reads "3: frozen" or "3:
        // text".
        if( row == -1 || col == -1) {
            // column or row label
            if(row == -1)            
                text = col + ": ";       
            else
                text = row + ": ";        
        }

        return text + (isFrozen(tci) ? "frozen" : "text");
    }

    /**
     * a cell is frozen if its row or its column is frozen
     */
    private boolean isFrozen(TableCellInfo tci) {
        // is the Cell or its Row/Column frozen?
        if((tci.getRow() >= 0 && (tci.getRow() < editor.getTableView().getFrozenRows())) ||
           (tci.getColumn() >= 0 && (tci.getColumn() < editor.getTableView().getFrozenColumns()))) {
            // With one frozen row and one frozen column, cells (0,5) and (5,0) are frozen and
            // (1,1) is not. An index of -1 fails the >= 0 test, so a label is frozen only through
            // its other index.
            return true;
        }
        return false;
    }
}
;
