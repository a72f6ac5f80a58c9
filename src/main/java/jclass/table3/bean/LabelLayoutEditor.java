/*
 * Edits the row and column label layout of a preview table view. setValue pushes a
 * LabelLayoutWrapper into the table view and then refreshes the text fields and choices. Edits to
 * those controls write the offsets or placements back to the table view and fire a "labelLayout"
 * change. getValue always reads the layout back from the table view, so the table view holds the
 * state. makePropertyPanel must create the controls before updatePropertyPanel runs, because
 * updatePropertyPanel writes into them.
 */
package jclass.table3.bean;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import jclass.beans.GroupPanel;
import jclass.table3.LabelLayoutWrapper;
import jclass.table3.PropertyCellRenderer;
import jclass.table3.SeriesEditor;

/**
 * PropertyEditor for LabelLayoutWrapper.
 */
public class LabelLayoutEditor extends SeriesEditor implements ActionListener, ItemListener, FocusListener {

    /**
     * text fields for the horizontal and vertical label offsets.
     */
    private TextField textHoriz, textVert;

    /**
     * choice for the column and row placements.
     */
    private Choice choiceColumn, choiceRow;

    /**
     * Constructor
     */
    public LabelLayoutEditor() {
        super(0);
    }

    /**
     * PropertyEditor implementation.
     */
    public void setValue(Object value) {
        // A null value, including one passed on from setAsText(null), is replaced by a wrapper
        // built from four zeros, so the cast below never sees null.
        if(value == null) {
            value = new LabelLayoutWrapper(0, 0, 0, 0);
        }
        // The table view is updated first so that updatePropertyPanel reads the new offsets and
        // placements.
        tableView.setLabelLayout((LabelLayoutWrapper) value);
        updatePropertyPanel();
        super.setValue(value);
    }

    /**
     * PropertyEditor implementation.
     */
    public Object getValue() {
        // Reading from the table view means changes made through the controls are returned, not
        // just the last value passed to setValue.
        return tableView.getLabelLayout();
     }

    /**
     *  PropertyEditor implementation.
     */
    public void setAsText(String str) {
        LabelLayoutWrapper llw = null;
        if(str != null) {
            llw = new LabelLayoutWrapper(str);
        }
        setValue(llw);
        // notify listeners that property has changed
        support.firePropertyChange("labelLayout", null, getValue());
    }

    /**
     * PropertyEditor implementation.
     */
    public String getJavaInitializationString() {
        Object value = getValue();
        // some default value...
        LabelLayoutWrapper layout = new LabelLayoutWrapper("0, RIGHT, 0, BOTTOM");
        // The value is checked again before the cast, and the fixed layout above is used if it
        // fails; toCode supplies the constructor arguments in the generated source.
        if(value != null && value instanceof LabelLayoutWrapper) {
            layout = (LabelLayoutWrapper) value;
        }
        return "new jclass.table3.LabelLayoutWrapper(" + layout.toCode() + ")";
    }

    /**
     * ActionListener implementation.
     * change the label offsets in the table
     */
    public void actionPerformed(ActionEvent ae) {
        super.actionPerformed(ae);
        Object obj = ae.getSource();

        // Pressing Enter in either offset field reapplies both offsets, not only the one edited.
        if(obj.equals(textHoriz) || obj.equals(textVert)) {        
            setOffset();
        }

    }

    /**
     * FocusListener implementation.
     */
    public void focusGained(FocusEvent fe) {
    }

    /**
     * FocusListener implementation.
     * set the label offsets when a text field loses focus.
     */
    public void focusLost(FocusEvent fe) {
        super.focusLost(fe);
        Object obj = fe.getSource();
        // Losing focus applies a typed offset without Enter, through the same setOffset path.
        if(obj.equals(textHoriz) || obj.equals(textVert)) {
            setOffset();
        }    
    }

    /**
     * ItemListener implementation.
     */
    public void itemStateChanged(ItemEvent ie) {
        super.itemStateChanged(ie);
        Object obj = ie.getSource();
        // Both placements are reapplied from both choices whatever changed; "left" maps to 0 and
        // "right" to 2, "top" to 0 and "bottom" to 6, so row "right" with column "top" sets 2 and
        // 0.
        if(obj.equals(choiceColumn) || obj.equals(choiceRow)) {
            String column = choiceColumn.getSelectedItem();
            String row = choiceRow.getSelectedItem();
            tableView.setRowLabelPlacement(row.equals("left") ? 0 : 2);
            tableView.setColumnLabelPlacement(column.equals("top") ? 0 : 6);
            support.firePropertyChange("labelLayout", null, getValue());
        }
    }

    /**
     * overridden to set the selection policy
     */
    protected void init() {
        super.init();
        // The preview table is always switched to selection policy 0 after the base setup.
        tableView.setSelectionPolicy(0);
    }

    /**
     * overridden to update the label offsets and placements
     */
    protected void updatePropertyPanel() {
        // The "Column" field (textVert) shows the column label offset and the "Row" field
        // (textHoriz) the row label offset.
        textVert.setText(String.valueOf(tableView.getColumnLabelOffset()));
        textHoriz.setText(String.valueOf(tableView.getRowLabelOffset()));
        // Placement 0 selects the first item of each choice; any other value selects the second,
        // so 2 shows "right" and 6 shows "bottom".
        choiceRow.select(tableView.getRowLabelPlacement() == 0 ? "left" : "right");
        choiceColumn.select(tableView.getColumnLabelPlacement() == 0 ? "top" : "bottom");
    }

    /**
     * overridden to return the renderer for the label layout cells.
     */
    protected PropertyCellRenderer getPropertyCellRenderer() {
        return new LabelLayoutCellRenderer(this);
    }

    /**
     * get the label offset and placement components
     */
    protected Component makePropertyPanel() {
        textHoriz = new TextField("0", 2);
        textVert = new TextField("0", 2);
        Container labelOffset = new GroupPanel("Label Offset");
        labelOffset.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        // With a relative gridx, the three components added on each gridy line up in one row;
        // gridy++ begins the column row.
        c.gridwidth = 3;
        c.gridx = GridBagConstraints.RELATIVE;
        c.gridy = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(4,4,4,4);
        labelOffset.add(new Label("Row"), c);
        labelOffset.add(textHoriz, c);
        labelOffset.add(new Label("pixels  "), c);
        c.gridy++;
        labelOffset.add(new Label("Column"), c);
        labelOffset.add(textVert, c);
        labelOffset.add(new Label("pixels  "), c);

        choiceColumn = new Choice();
        choiceColumn.addItem("top");
        choiceColumn.addItem("bottom");
        choiceRow = new Choice();
        choiceRow.addItem("left");
        choiceRow.addItem("right");

        Container labelPlacement = new GroupPanel("Label Placement");
        labelPlacement.setLayout(new GridBagLayout());
        c = new GridBagConstraints();
        c.gridwidth = 2;
        c.gridx = GridBagConstraints.RELATIVE;
        c.gridy = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(4,4,4,4);
        labelPlacement.add(new Label("Row"), c);
        labelPlacement.add(choiceRow, c);
        c.gridy++;
        labelPlacement.add(new Label("Column"), c);
        labelPlacement.add(choiceColumn, c);

        // add the components
        Container panel = new Panel();
        // The offsets group sits on the left and the placement group fills the center, with a 6
        // pixel gap between them.
        BorderLayout b = new BorderLayout();
        b.setHgap(6);
        panel.setLayout(b);

        panel.add("West", labelOffset);
        panel.add("Center", labelPlacement);        

        // and get the listeners wired up
        choiceRow.addItemListener(this);        
        choiceColumn.addItemListener(this);
        // Each text field listens for both Enter (action) and focus loss, and both lead to
        // setOffset.
        textHoriz.addActionListener(this);
        textVert.addActionListener(this);
        textHoriz.addFocusListener(this);
        textVert.addFocusListener(this);
        return panel;
    }

    /**
     * Both offsets are written on every call, then one change event is fired for the whole layout.
     */
    private void setOffset() {
        // set the given label offsets
        tableView.setRowLabelOffset(getInt(textHoriz.getText()));
        tableView.setColumnLabelOffset(getInt(textVert.getText()));
        // notify listeners that property has changed
        support.firePropertyChange("labelLayout", null, getValue());
    }

    /**
     * Text that fails to parse yields 0: "12" gives 12, while "abc", "" or " 5" give 0.
     */
    private int getInt(String str) {
        int val = 0;
        try {
            val = Integer.valueOf(str).intValue();
        } catch(NumberFormatException e) {}
        return val;
    }
}
