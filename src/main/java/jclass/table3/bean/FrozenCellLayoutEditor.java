package jclass.table3.bean;

import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import jclass.beans.GroupPanel;
import jclass.table3.FrozenCellLayoutWrapper;
import jclass.table3.LiveTable;
import jclass.table3.PropertyCellRenderer;
import jclass.table3.SeriesEditor;

/**
 * PropertyEditor for FrozenCellLayoutWrapper.
 */
public class FrozenCellLayoutEditor extends SeriesEditor implements ActionListener, ItemListener {

    /**
     * choice for the column and row placements.
     */
    private Choice choiceColumn, choiceRow;

    /**
     * Constructor
     */
    public FrozenCellLayoutEditor() {
        super(0);
    }

    /**
     * Constructor
     */
    public FrozenCellLayoutEditor(int policy) {
          super(policy);
    }

    /**
     * PropertyEditor implementation.
     */
    public void setValue(Object value) {
        if(value == null) {
            // A null value becomes a layout of (0, 0), so the table view never receives null.
            value = new FrozenCellLayoutWrapper(0, 0);
        }
        tableView.setFrozenCellLayout((FrozenCellLayoutWrapper) value);
        // The choices are read back from the table view, so this must follow setFrozenCellLayout.
        updatePropertyPanel();
        super.setValue(value);
    }

    /**
     * PropertyEditor implementation.
     */
    public Object getValue() {
        return tableView.getFrozenCellLayout();
     }

    /**
     *  PropertyEditor implementation.
     */
    public void setAsText(String str) {
        FrozenCellLayoutWrapper frozen = null;
        if(str != null) {
            frozen = new FrozenCellLayoutWrapper(str);
        }
        setValue(frozen);
        // notify listeners that property has changed
        support.firePropertyChange("frozenCellLayout", null, getValue());
    }

    /**
     * PropertyEditor implementation.
     */
    public String getJavaInitializationString() {
        Object value = getValue();
        // some default value...
        FrozenCellLayoutWrapper layout = new FrozenCellLayoutWrapper("RIGHT,BOTTOM");
        // The "RIGHT,BOTTOM" default is used only when the value is not a FrozenCellLayoutWrapper;
        // instanceof already rules out null.
        if(value != null && value instanceof FrozenCellLayoutWrapper) {
            layout = (FrozenCellLayoutWrapper) value;
        }
        return "new jclass.table3.FrozenCellLayoutWrapper(" + layout.toCode() + ")";
    }

    /**
     * ItemListener implementation.
     */
    public void itemStateChanged(ItemEvent ie) {
        super.itemStateChanged(ie);
        Object obj = ie.getSource();

        if(obj.equals(choiceColumn)) {
            String column = choiceColumn.getSelectedItem();
            // "left" maps to 0 and any other item maps to 2.
            tableView.setFrozenColumnPlacement(column.equals("left") ?
                                               0 :
                                               2);
            support.firePropertyChange("frozenCellLayout", null, getValue());
        }
        // selection policy 4: no row placement choice
        if(selectionPolicy != 4 &&
           obj.equals(choiceRow)) {
            // choiceRow is null under policy 4, and the policy test keeps this branch from running
            // then.
            String row = choiceRow.getSelectedItem();
            // "top" maps to 0 and any other item maps to 6.
            tableView.setFrozenRowPlacement(row.equals("top") ?
                                            0 :
                                            6);
            support.firePropertyChange("frozenCellLayout", null, getValue());
        }
    }

    /**
     * overridden to set the selection policy and
     * the frozen rows and columns
     */
    protected void init() {
        super.init();
        tableView.setSelectionPolicy(0);
        // one frozen column
        tableView.setFrozenColumns(1);
        // The frozen row and the row choice are both skipped under policy 4, matching
        // makePropertyPanel.
        if(selectionPolicy != 4) {
            // one frozen row as well
            tableView.setFrozenRows(1);
        }
    }

    /**
     * overridden to update the column/row placement choices
     */
    protected void updatePropertyPanel() {
        // Any placement other than 0 shows as "right" or "bottom".
        choiceColumn.select(tableView.getFrozenColumnPlacement() == 0 ?
                            "left" : "right");
        if(selectionPolicy != 4)
            choiceRow.select(tableView.getFrozenRowPlacement() == 0 ?
                             "top" : "bottom");
    }

    /**
     * overridden to return the renderer for the frozen cell layout cells.
     */
    protected PropertyCellRenderer getPropertyCellRenderer() {
        return new FrozenCellLayoutCellRenderer(this);
    }

    /**
     * get the components used to set the frozen cell layout
     */
    protected Component makePropertyPanel() {
        Container panel = new GroupPanel("Frozen Cell Layout");
        panel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 6));
        // keep the left alignment but take everything
        // else as is
        choiceColumn = new Choice();
        choiceColumn.addItem("left");
        choiceColumn.addItem("right");

        panel.add(new Label("Column placement"));
        panel.add(choiceColumn);

        if(selectionPolicy != 4) {
            choiceRow = new Choice();
            choiceRow.addItem("top");
            choiceRow.addItem("bottom");
            panel.add(new Label("Row placement"));
            panel.add(choiceRow);
        }
        else {
            // The null choiceRow is what the listener wiring below and the policy-4 checks rely
            // on.
            choiceRow = null;
        }

        // now give out the listeners
        choiceColumn.addItemListener(this);
        if(choiceRow != null)
            choiceRow.addItemListener(this);

        return panel;
    }

    /**
     * correct the frozen rows and columns
     */
    protected boolean updateTableSize() {
        boolean changed = super.updateTableSize();
        if(changed) {
            // check if correction is necessary
            int cols = LiveTable.getNumEditorColumns();
            // After a size change, one column stays frozen only if more than one exists: 1 column
            // gives 0 frozen, 3 columns give 1. Rows follow the same rule.
            tableView.setFrozenColumns((cols > 1 ? 1 : 0));
            if(selectionPolicy != 4) {
                int rows = LiveTable.getNumEditorRows();
                tableView.setFrozenRows((rows > 1 ? 1 : 0));
            }
        }
        return changed;
    }
}
