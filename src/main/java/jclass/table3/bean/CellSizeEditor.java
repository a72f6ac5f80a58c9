/*
 * Backs a bean property editor for a table's column widths and row heights, using the preview
 * table held by the superclass as the value store. The editor also listens for finished cell
 * resizes in that table. For each axis, a Variable/Fixed choice and a pixel field describe the
 * selected range. Committing a field, changing a choice or finishing a resize writes pixel sizes
 * into tableView, after which updatePropertyPanel fires a cellSize property change. getStringValue
 * turns the two size series into quoted text for generated source.
 */
package jclass.table3.bean;

import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import jclass.beans.GroupPanel;
import jclass.table3.CellSizeWrapper;
import jclass.table3.JCCellRange;
import jclass.table3.JCResizeCellEvent;
import jclass.table3.JCResizeCellListener;
import jclass.table3.PropertyCellRenderer;
import jclass.table3.SeriesEditor;

public class CellSizeEditor extends SeriesEditor
                     implements ActionListener, FocusListener, ItemListener,
                                JCResizeCellListener {
    private TextField textWidth, textHeight;
    private Choice choiceWidth, choiceHeight;

    /**
     * Choice label for a size given in pixels; enableText and setSize compare selections against
     * it and against VARIABLE.
     */
    protected final static String AS_IS = "Fixed";
    protected final static String VARIABLE = "Variable";

    public void setValue(Object value) {
        if (value == null) {
            // A null value resets to a variable width and a 22 pixel height, with the two strings
            // in the width-then-height order that getStringValue writes.
            value = new CellSizeWrapper("(all VARIABLE)", "(all 22)");
        }
        tableView.setCellSize((CellSizeWrapper) value);
        super.setValue(value);
    }

    public Object getValue() {
        // Reads the sizes back from the table rather than keeping a copy.
        return tableView.getCellSize();
    }

    public void setAsText(String text) {
        CellSizeWrapper cellSizeWrap = null;
        // Null text leads to setValue(null) and the default sizes; the change event's old value is
        // null.
        if (text != null) {
            cellSizeWrap = new CellSizeWrapper(text);
        }
        setValue(cellSizeWrap);
        support.firePropertyChange("cellSize", null, getValue());
    }

    public String getJavaInitializationString() {
        // The two quoted series become the constructor's arguments, separated by a comma, a
        // newline and six spaces.
        String value = getStringValue(",\n      ");
        return  new StringBuffer(
            "new jclass.table3.CellSizeWrapper(").append(
            value).append(
            ")").toString();
    }

    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);
        Object obj = e.getSource();
        // Pressing Enter in a size field commits it through setSize, the same path focusLost uses.
        if (obj == textWidth || obj == textHeight) {
            setSize();
        }
    }

    public void focusGained(FocusEvent e) {}

    public void focusLost(FocusEvent e) {
        super.focusLost(e);
        Object obj = e.getSource();
        // Leaving either size field commits its value, so typed sizes apply without pressing
        // Enter.
        if (obj == textWidth || obj == textHeight) {
            setSize();
        }
    }

    public void resizeCellBegin(JCResizeCellEvent e) {}

    /**
     * Applies the new sizes from a finished resize to the table itself and updates the panel to
     * match; after the values are read, the event is marked as not allowing the resize.
     */
    public void resizeCellEnd(JCResizeCellEvent e){
        int row = e.getRow();
        int col = e.getColumn();
        int height = e.getNewRowHeight();
        int width = e.getNewColumnWidth();
        e.setAllowResize(false);

        // -999: size not changed; 33001: variable size
        boolean varFlag;
        // Example: a new height of 40 writes 40 into the field and the table, selects Fixed and
        // leaves the field enabled showing 40.
        if (height != -999) {
            textHeight.setText(String.valueOf(height));
            tableView.setPixelHeight(row, height);
            varFlag = false;
            if (height == 33001) {
                varFlag = true;
            }
            choiceHeight.select(varFlag ? VARIABLE : AS_IS);
            enable(textHeight, !varFlag, height);
        }
        if (width != -999) {
            textWidth.setText(String.valueOf(width));
            tableView.setPixelWidth(col, width);
            varFlag = false;
            if (width == 33001) {
                varFlag = true;
            }
            choiceWidth.select(varFlag ? VARIABLE : AS_IS);
            enable(textWidth, !varFlag, width);
        }
        // Passing null skips updateSize and only fires the cellSize change.
        updatePropertyPanel(null);
    }

    public void itemStateChanged(ItemEvent e) {
        super.itemStateChanged(e);
        Object obj = e.getSource();
        // Switching a choice first enables or clears the matching text fields, then reapplies both
        // sizes from the current controls.
        if (obj == choiceWidth || obj == choiceHeight) {
            enableText();
            setSize();
        }
    }

    protected void init() {
        super.init();
        // Sets the preview table's cell-resize setting, registers this editor for resize events
        // and syncs the size fields with the current selection.
        tableView.setAllowCellResize(1);
        tableView.addResizeCellListener(this);
        enableText();
    }

    protected void updatePropertyPanel(JCCellRange cell) {
        // A null range skips reading sizes into the panel; the change event fires either way.
        if (cell != null) {
            updateSize(cell);
        }
        support.firePropertyChange("cellSize", null, getValue());
    }

    protected PropertyCellRenderer getPropertyCellRenderer() {
        return new CellSizeCellRenderer(this);
    }

    protected Component makePropertyPanel() {
        choiceWidth = new Choice();
        choiceHeight = new Choice();
        textWidth = new TextField(3);
        textHeight = new TextField(3);

        // Both choices list Variable first and Fixed second.
        choiceWidth.add(VARIABLE);
        choiceWidth.add(AS_IS);
        choiceHeight.add(VARIABLE);
        choiceHeight.add(AS_IS);

        Label labelWidth = new Label("Width");
        Label labelHeight = new Label("Height");

        Container panel = new GroupPanel("Cell size");
        panel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 6));
        panel.add(labelWidth);
        panel.add(choiceWidth);
        panel.add(textWidth);
        panel.add(new Label("pixels  "));
        panel.add(labelHeight);
        panel.add(choiceHeight);
        panel.add(textHeight);
        panel.add(new Label("pixels  "));

        // Each field is committed both on Enter and on focus loss.
        textWidth.addActionListener(this);
        textHeight.addActionListener(this);
        textWidth.addFocusListener(this);
        textHeight.addFocusListener(this);
        choiceWidth.addItemListener(this);
        choiceHeight.addItemListener(this);

        return panel;
    }

    // series 14: column width, 13: row height
    private String getStringValue(String separator) {
        return new StringBuffer(
            "\"").append(
            tableView.fromSeries(14)).append(
            "\"").append(separator).append(
            "\"").append(
            tableView.fromSeries(13)).append(
            "\"").toString();
    }

    private void enableText() {
        // For each axis, the field is enabled only while Fixed is selected, and it then shows the
        // pixel size of the selection's first row or column.
        JCCellRange cell = getSelectedRange();
        if (cell != null) {
            boolean flag = choiceWidth.getSelectedItem().compareTo(AS_IS)==0;
            enable(textWidth, flag,
                tableView.getColumnPixelWidth(getFirstCell(cell.start_column)));
            flag = choiceHeight.getSelectedItem().compareTo(AS_IS)==0;
            enable(textHeight, flag,
                tableView.getRowPixelHeight(getFirstCell(cell.start_row)));
        }
    }

    /**
     * A disabled field is left blank instead of showing a number.
     */
    private void enable(TextField text, boolean flag, int value){
        text.setEnabled(flag);
        text.setText(flag ? String.valueOf(value) : "");
    }

    private void updateSize(JCCellRange cell) {
        // getPixelWidth and getPixelHeight give the stored setting, which is compared with 33001
        // to pick the choice; the column and row pixel getters supply the number put in the field.
        int width = tableView.getPixelWidth(cell.start_column);
        choiceWidth.select(width == 33001 ? VARIABLE : AS_IS);
        enable(textWidth, (width != 33001),
            tableView.getColumnPixelWidth(getFirstCell(cell.start_column)));

        int height = tableView.getPixelHeight(cell.start_row);
        choiceHeight.select(height == 33001 ? VARIABLE : AS_IS);
        enable(textHeight, (height != 33001),
            tableView.getRowPixelHeight(getFirstCell(cell.start_row)));
    }

    private void setSize() {
        JCCellRange cell = getSelectedRange();
        if (cell == null) {
            return;
        }
        int width;
        // Variable gives 33001, Fixed gives the clamped field value, and 0 marks invalid input.
        int height = choiceHeight.getSelectedItem().compareTo(VARIABLE) == 0 ? 33001 : getInt(textHeight);

        // -998 and -997 address whole series rather than single rows or columns
        if (height != 0) {
            if (cell.start_row == -998 || cell.start_row == -997) {
                tableView.setPixelHeight(cell.start_row, height);
            } else {
                // For example, Fixed with 30 on rows 2 to 4 calls setPixelHeight for rows 2, 3 and
                // 4 with 30.
                for (int i = cell.start_row; i <= cell.end_row; i++) {
                    tableView.setPixelHeight(i, height);
                }
            }
        } else {
            // An invalid height only shows a message; the width is still processed below.
            errorMessageBox("Invalid row height.");
        }

        width = choiceWidth.getSelectedItem().compareTo(VARIABLE) == 0 ? 33001 :  getInt (textWidth);

        if (width != 0) {
            if (cell.start_column == -998 || cell.start_column == -997) {
                tableView.setPixelWidth(cell.start_column, width);
            } else {
                for (int i = cell.start_column; i <= cell.end_column; i++) {
                    tableView.setPixelWidth(i, width);
                }
            }
        } else {
            errorMessageBox("Invalid column width.");
        }
        // Refreshes both fields from the table after the writes, blanking the field of any axis
        // set to Variable.
        enable(textWidth, (width != 33001),
            tableView.getColumnPixelWidth(getFirstCell(cell.start_column)));
        enable(textHeight, (height != 33001),
            tableView.getRowPixelHeight(getFirstCell(cell.start_row)));
        updatePropertyPanel(null);
    }

    /**
     * Clamps the typed number into 0 to 1024 and returns 0 for non-numeric text: 2000 gives 1024,
     * while -5 and abc give 0, which setSize reports as invalid.
     */
    private int getInt(TextField text) {
        try {
            int value = (new Integer(text.getText())).intValue();
            if (value < 0) {
                value = 0;
            }
            if (value > 1024) {
                value = 1024;
            }
            return value;
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /**
     * Turns the two whole-series codes into an index for the pixel-size getters, -998 into -1 and
     * -997 into 0; any other index passes through unchanged.
     */
    private int getFirstCell(int value) {
        if (value == -998) {
            return -1;
        }
        if (value == -997) {
            return 0;
        }
        return value;
    }
}
