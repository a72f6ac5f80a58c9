package jclass.table3.bean;

import jclass.table3.PropertyCellRenderer;
import jclass.table3.SeriesEditor;
import jclass.table3.TableCellInfo;

/**
 * the CellRenderer for the PropertyEditor.  An instance of this
 * will be used to render the data in the property panel.
 */
class EditStateCellRenderer extends PropertyCellRenderer {

    /**
     * Create the renderer
     */
    EditStateCellRenderer(SeriesEditor editor) {
        super(editor);
    }

    /**
     * return the text to be shown in the Cell or
     * in the editor
     * This is overridden to return a String indicating the edit
     * state of the Cell, indicated by the TableCellInfo
     * @param tci the TableCellInfo of the current cell
     * @param editor boolean indicating whether the Cell is shown in Editor
     */
    protected String getText(TableCellInfo tci, boolean editor) {

        int row, col;

        row = tci.getRow();
        col = tci.getColumn();

        // Row -1 or column -1 marks a label cell, which shows the other index, so the label of
        // column 3 reads "3".
        if( row == -1 || col == -1) {
            // column or row label
            if(row == -1)
                return String.valueOf(col);
            else
                return String.valueOf(row);
        }
        // data cell

        if(editor) {
            // in editor
            return "trav, edit";
        }
        else {
            // A cell that is not traversable shows empty text; editability is checked only for
            // traversable cells.
            if(!this.editor.getTableView().getTraversable(row, col))
                return "";
            else {
                // The result is either "trav" or "trav, edit", matching the text shown in the
                // editor.
                StringBuffer buff = new StringBuffer("trav");
                if(this.editor.getTableView().getEditable(row, col))
                    buff.append(", edit");
                return buff.toString();
            }
        }
    }
};
