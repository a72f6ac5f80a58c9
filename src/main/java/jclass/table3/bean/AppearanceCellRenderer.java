package jclass.table3.bean;

import java.awt.Font;

import jclass.table3.PropertyCellRenderer;
import jclass.table3.SeriesEditor;
import jclass.table3.TableCellInfo;

/**
 * the CellRenderer for the AppearanceEditor.  The table view draws
 * each cell in its own colours and font; the text names the font.
 */
class AppearanceCellRenderer extends PropertyCellRenderer {

    /**
     * Create the renderer
     */
    AppearanceCellRenderer(SeriesEditor editor) {
        super(editor);
    }

    /**
     * A label cell shows its index, a data cell the name, style and
     * size of its font, e.g. "Dialog bold 12".
     */
    protected String getText(TableCellInfo tci, boolean editor) {
        int row = tci.getRow();
        int col = tci.getColumn();

        // Labels have -1 for the other index; the corner cell, both -1, reads "-1".
        if (row == -1 || col == -1) {
            return String.valueOf(row == -1 ? col : row);
        }
        Font font = this.editor.getTableView().getFont(row, col);
        // A cell without a font of its own reads empty.
        if (font == null) {
            return "";
        }
        String style = font.isBold() ? (font.isItalic() ? " bold italic" : " bold")
                                     : (font.isItalic() ? " italic" : "");
        return font.getName() + style + " " + font.getSize();
    }
}
