// Stand-in for the jclass table's edit handler (third-party, not available).
package jclass.table3;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import jclass.cell.CellData;
import jclass.cell.CellEditor;
import jclass.cell.CellInfo;
import jclass.cell.InitialEvent;

// Shows the cell editor over the current cell, writes a changed value back to the data source, and
// passes the keys the editor gets on to the table's input handler.
public class EditHandler implements KeyListener {

    protected Table table;
    protected CellEditor editor;
    protected CellInfo cellInfo;
    protected CellData cellDataObject;
    protected Component editComponent;
    protected Clip clip;

    public EditHandler(Table table) {
	this.table = table;
	clip = table.clip;
    }

    // Makes the cell current; opening an editor is left to a subclass
    boolean traverse(int row, int column, boolean flag, InitialEvent ev, String action, boolean edit) {
	return TraverseInitial.traverse(table, row, column, flag, action);
    }

    // Writes a changed value back; the editor stays open. True: nothing stops the move.
    public boolean commit() {
	if (editor != null && editor.isModified() && table.dataSource instanceof EditableVectorDataSource)
	    ((EditableVectorDataSource) table.dataSource).setTableDataItem(editor.getCellEditorValue(),
									 table.edit_row, table.edit_column);
	return true;
    }

    // Closes the editor without keeping its value
    public void cancel() {
	if (editComponent != null) {
	    boolean focused = editComponent.hasFocus();
	    editComponent.setVisible(false);
	    if (focused)
		clip.requestFocus();
	}
	editor = null;
	editComponent = null;
    }

    public CellEditor getCellEditor() {
	return editor;
    }

    public void setCellEditor(CellEditor e) {
	editor = e;
	editComponent = (e instanceof Component) ? (Component) e : null;
	if (editComponent != null) {
	    editComponent.removeKeyListener(this);
	    editComponent.addKeyListener(this);
	    editComponent.setFocusTraversalKeysEnabled(false);
	}
    }

    // Puts the editor over the cell; false when there is nothing to show
    public boolean setValues(int row, int column) {
	if (editComponent == null)
	    return false;
	Rectangle r = new Rectangle();
	JCCell.getBounds(table, clip, row, column, r);
	editComponent.setBounds(r);
	return r.width > 0 && r.height > 0;
    }

    public void setFocusOnEditor(Component c) {
	c.requestFocus();
    }

    public void keyPressed(KeyEvent e) {
	table.inputHandler.processKey(e);
    }

    public void keyReleased(KeyEvent e) {
	table.inputHandler.processKey(e);
    }

    public void keyTyped(KeyEvent e) {
    }
}
