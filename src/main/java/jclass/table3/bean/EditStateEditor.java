package jclass.table3.bean;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;

import jclass.beans.GroupPanel;
import jclass.table3.EditStateWrapper;
import jclass.table3.JCCellRange;
import jclass.table3.PropertyCellRenderer;
import jclass.table3.SeriesEditor;

/**
 * PropertyEditor for the EditState property
 */
public class EditStateEditor extends SeriesEditor implements ItemListener {

    /**
     * the check boxes for "traversable" and "editable"
     */
    private Checkbox checkTraversable, checkEditable;

    static final int NO = 0;
    static final int YES_NO = 1;
    static final int YES_YES = 2;

    /**
     * Constructor
     */
    public EditStateEditor() {
        super(1);
    }

    /**
     * PropertyEditor implementation.
     */
    public void setValue(Object value) {

        // A null value is replaced by a wrapper built from these two default strings, so the table
        // view never receives null.
        if(value == null) {
            value = new EditStateWrapper("(all all traversable)",
                                         "(all all editable)");
        }

        // The table view holds the state, and getValue reads it back from there rather than from
        // the value stored by the superclass.
        tableView.setEditState((EditStateWrapper) value);
        super.setValue(value);
    }

    /**
     * PropertyEditor implementation.
     */
    public Object getValue() {
        return tableView.getEditState();
    }

    /**
     *  PropertyEditor implementation.
     */
    public void setAsText(String str) {
        EditStateWrapper esw = null;
        if(str != null) {
            esw = new EditStateWrapper(str);
        }
        // Null text passes null on, which setValue replaces with the default wrapper.
        setValue(esw);
        // notify listeners that property has changed
        support.firePropertyChange("editState", null, getValue());
    }

    /**
     * PropertyEditor implementation.
     */
    public String getJavaInitializationString() {
        // The separator puts the second constructor argument on its own indented line.
        String esw = getStringValue(",\n      ");
        return "new jclass.table3.EditStateWrapper(" + esw + ")";
    }

    /**
     * ItemListener implementation.
     * respond to changes in the TraversableButton and
     * EditableButton
     */
    public void itemStateChanged(ItemEvent ie) {

        super.itemStateChanged(ie);
        Object checkbox = ie.getSource();

        if(checkbox.equals(checkTraversable) ||
           checkbox.equals(checkEditable)) {
            boolean traversable;

            JCCellRange range = getSelectedRange();

            // With no selected range, nothing changes and no change event fires.
            if(range == null)
                return;

            traversable = checkTraversable.getState();

            // Traversable is applied first; editable is then forced false and disabled when not
            // traversable, so a range never ends up editable without being traversable.
            tableView.setTraversable(range, traversable);

            if(!traversable) {
                // can't be editable if not traversable
                checkEditable.setState(false);
            }

            // if the cell isn't traversable, then make sure the
            // checkbox for editable is disabled

            checkEditable.setEnabled(traversable);

            tableView.setEditable(range, checkEditable.getState());

            // A null range makes updatePropertyPanel only fire the change event and leaves the
            // checkboxes as the user set them.
            updatePropertyPanel(null);
        }
    }

    /**
     * overridden to set the edit state
     */
    protected void init() {
        super.init();

        tableView.setEditable(-997, -997, true);
        // make the editors table non null
        tableView.getDataView().setEditorsTable(new Hashtable() );
        // Starting with cell (0,0) syncs both checkboxes to the first cell.
        updatePropertyPanel(new JCCellRange(0, 0, 0, 0));
        return;
    }

    /**
     * overridden to update the check boxes for edit'd cells etc.
     */
    protected void updatePropertyPanel(JCCellRange range) {

        support.firePropertyChange("editState", null, getValue());

        if(range == null) {
            return;
        }

        // Only the top-left cell of the range decides the checkbox states.
        boolean traversable = tableView.getTraversable(range.start_row, range.start_column);
        boolean editable = (traversable ?
                            tableView.getEditable(range.start_row, range.start_column) : false);

        checkTraversable.setState(traversable);
        checkEditable.setState(editable);
        // can't be editable if not traversable
        checkEditable.setEnabled(traversable);
    }

    /**
     * overridden to return the renderer for the edit state cells.
     */
    protected PropertyCellRenderer getPropertyCellRenderer() {
        return new EditStateCellRenderer(this);
    }

    /**
     * get the status checkboxes
     */
    protected Component makePropertyPanel() {

        checkTraversable = new Checkbox("Traversable");
        checkEditable = new Checkbox("Editable");

        Container panel = new GroupPanel("Edit state");
        // keep the left alignment but take everything
        // else as is
        panel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 6));
        panel.add(checkTraversable);
        panel.add(checkEditable);

        // listeners
        checkTraversable.addItemListener(this);
        checkEditable.addItemListener(this);
        return panel;
    }

    /**
     * get a String representation of the EditState, with the
     * given separator between the 2 wrappers
     */
    private String getStringValue(String sep) {
        String[] arr = {
            tableView.fromSeries(16),
                tableView.fromSeries(8)};

        // Each part is quoted so the result reads as two String arguments, with sep between them.
        return "\"" + arr[0] + "\"" +
        sep + "\"" + arr[1] + "\"";
    }
}
