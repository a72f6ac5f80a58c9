// Stand-in for the jclass table's text cell editor type (third-party, not available).
package jclass.table3;

import jclass.cell.CellEditor;

// Editors that take plain text; the table gives them a multi-line editor for text with line breaks.
public interface TextCellEditor extends CellEditor {
}
