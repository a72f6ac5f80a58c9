// Stand-in for the jclass multi-line text cell editor (third-party, not available).
package jclass.cell.editors;

import java.awt.Dimension;
import java.awt.TextArea;
import java.awt.event.KeyEvent;

import jclass.cell.CellEditor;
import jclass.cell.CellInfo;
import jclass.cell.InitialEvent;
import jclass.cell.KeyModifier;

// A text area that keeps the line breaks of the value.
public class MultilineCellEditor extends TextArea implements CellEditor {

    static KeyModifier[] reservedKeys = {
	new KeyModifier(KeyEvent.VK_UP), new KeyModifier(KeyEvent.VK_DOWN),
	new KeyModifier(KeyEvent.VK_LEFT), new KeyModifier(KeyEvent.VK_RIGHT),
	new KeyModifier(KeyEvent.VK_HOME), new KeyModifier(KeyEvent.VK_END),
	new KeyModifier(KeyEvent.VK_ENTER)
    };

    private String original = "";

    public MultilineCellEditor() {
	super("", 3, 20, TextArea.SCROLLBARS_NONE);
    }

    public void initialize(InitialEvent ev, CellInfo info, Object value) {
	original = (value == null) ? "" : value.toString();
	setText(original);
	setFont(info.getFont());
    }

    public Object getCellEditorValue() {
	return getText();
    }

    public boolean isModified() {
	return !original.equals(getText());
    }

    public KeyModifier[] getReservedKeys() {
	return reservedKeys;
    }

    public Dimension getPreferredSize(CellInfo info, Object value) {
	return getPreferredSize();
    }
}
