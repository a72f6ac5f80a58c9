// Stand-in for the table library's base of the series property editors (third-party, not available).
// A series editor is its own custom editor: a panel holding the preview size fields, a live preview
// table (tableView) that keeps the edited value, and the subclass's property panel. Selecting cells in
// the preview shows their settings in the property panel (updatePropertyPanel).
package jclass.table3;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

public abstract class SeriesEditor extends Panel
    implements PropertyEditor, ActionListener, ItemListener, FocusListener {

    protected LiveTable tableView;
    protected PropertyChangeSupport support = new PropertyChangeSupport(this);
    // The kind the subclass gives its constructor; FrozenCellLayoutEditor's 4 drops the row choice
    protected int selectionPolicy;
    protected String nl = "\n";
    private TextField textRows, textColumns;
    private Object value;

    public SeriesEditor() {
	this(2);
    }

    public SeriesEditor(int selectionPolicy) {
	this.selectionPolicy = selectionPolicy;
	tableView = new LiveTable(this);
	textRows = new TextField(3);
	textColumns = new TextField(3);
	Panel size = new Panel();
	size.setLayout(new FlowLayout(FlowLayout.LEFT, 6, 2));
	size.add(new Label("Preview rows"));
	size.add(textRows);
	size.add(new Label("columns"));
	size.add(textColumns);
	textRows.addActionListener(this);
	textColumns.addActionListener(this);
	textRows.addFocusListener(this);
	textColumns.addFocusListener(this);
	setLayout(new BorderLayout(0, 6));
	add("North", size);
	add("Center", tableView);
	add("South", makePropertyPanel());
	init();
    }

    // Sets up the preview; subclasses add their own settings after calling it
    protected void init() {
	tableView.setPropertyCellRenderer(getPropertyCellRenderer());
	tableView.setSelectionPolicy(2);
	updateSizePanel();
    }

    protected abstract PropertyCellRenderer getPropertyCellRenderer();

    protected abstract Component makePropertyPanel();

    // Shows the settings of the selected cells; range is null when only the value changed
    protected void updatePropertyPanel(JCCellRange range) {
	updatePropertyPanel();
    }

    protected void updatePropertyPanel() {
    }

    // Applies the size fields to the preview; true if its size changed
    protected boolean updateTableSize() {
	int rows = getInt(textRows, LiveTable.numEditorRows);
	int columns = getInt(textColumns, LiveTable.numEditorColumns);
	boolean changed = (rows != tableView.rows || columns != tableView.columns)
	    && tableView.setEditorSize(rows, columns);
	updateSizePanel();
	return changed;
    }

    // Shows the preview's size in the size fields
    public void updateSizePanel() {
	LiveTable.numEditorRows = tableView.rows;
	LiveTable.numEditorColumns = tableView.columns;
	textRows.setText(String.valueOf(LiveTable.numEditorRows));
	textColumns.setText(String.valueOf(LiveTable.numEditorColumns));
	boolean editable = tableView.getDataSource() instanceof EditableVectorDataSource;
	textRows.setEnabled(editable);
	textColumns.setEnabled(editable);
    }

    public LiveTable getTableView() {
	return tableView;
    }

    // The first selected range of the preview, ends in order and inside the table; null if none
    public JCCellRange getSelectedRange() {
	JCCellRange range = new JCCellRange();
	return tableView.getSelectedRange(0, range) ? range : null;
    }

    // Called by the preview when its selection changed
    void selectionChanged() {
	JCCellRange range = getSelectedRange();
	if (range != null)
	    updatePropertyPanel(range);
    }

    // A message in a dialog that does not wait for its OK
    public void errorMessageBox(String message) {
	final Dialog d = new Dialog(findParent(), "Error", false);
	Button ok = new Button("OK");
	ok.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    d.dispose();
		}
	    });
	d.add("Center", new Label(message));
	Panel p = new Panel();
	p.add(ok);
	d.add("South", p);
	d.pack();
	d.setVisible(true);
    }

    // The frame holding this editor, a new one if there is none
    public Frame findParent() {
	Container c = getParent();
	while (c != null && !(c instanceof Frame))
	    c = c.getParent();
	return c != null ? (Frame)c : new Frame();
    }

    public void actionPerformed(ActionEvent e) {
	if (e.getSource() == textRows || e.getSource() == textColumns)
	    resize();
    }

    public void itemStateChanged(ItemEvent e) {
    }

    public void focusGained(FocusEvent e) {
    }

    public void focusLost(FocusEvent e) {
	if (e.getSource() == textRows || e.getSource() == textColumns)
	    resize();
    }

    private void resize() {
	if (updateTableSize())
	    updatePropertyPanel(null);
    }

    private int getInt(TextField text, int old) {
	try {
	    return Math.max(1, Math.min(100, Integer.parseInt(text.getText().trim())));
	} catch (NumberFormatException e) {
	    return old;
	}
    }

    // PropertyEditor: the subclasses keep the value in tableView and read it back from there

    public void setValue(Object value) {
	this.value = value;
	updateSizePanel();
	// the first cell starts selected, so the panel shows its settings
	if (getSelectedRange() == null && tableView.selection_policy != 0)
	    tableView.setSelectedCells(new JCCellRange(0, 0, 0, 0));
	else
	    selectionChanged();
	tableView.repaint();
    }

    public Object getValue() {
	return value;
    }

    public String getAsText() {
	Object v = getValue();
	return v == null ? null : v.toString();
    }

    public String[] getTags() {
	return null;
    }

    public boolean isPaintable() {
	return false;
    }

    public void paintValue(Graphics g, Rectangle box) {
    }

    public boolean supportsCustomEditor() {
	return true;
    }

    public Component getCustomEditor() {
	return this;
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
	support.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
	support.removePropertyChangeListener(l);
    }
}
