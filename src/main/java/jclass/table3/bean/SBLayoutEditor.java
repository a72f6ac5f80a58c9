/*
 * Edits a table's scrollbar offset layout through a table view inherited from SeriesEditor and two
 * numeric text fields. The table view holds the value: setValue writes a wrapper into it and
 * refreshes the fields. Enter or focus loss in a field parses both fields back into the view and
 * fires an sbLayout change that carries the new value.
 */
package jclass.table3.bean;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import jclass.beans.GroupPanel;
import jclass.table3.PropertyCellRenderer;
import jclass.table3.SBLayoutWrapper;
import jclass.table3.SeriesEditor;

/**
  * <p>Scrollbar layout editor, for the sbLayout property</P>
  */
public class SBLayoutEditor extends SeriesEditor
  implements ActionListener, FocusListener
{

  private TextField textHoriz;
  private TextField textVert;

  public SBLayoutEditor() {
    super(0);
  }

  // Initializes the table
  protected void init() {
    super.init();
    tableView.setSelectionPolicy(0);
    tableView.setHorizSBDisplay(1);
    tableView.setVertSBDisplay(1);
  }

  // machinery to display sb layout
  protected PropertyCellRenderer getPropertyCellRenderer() {
    return new SBLayoutCellRenderer(this);
  }

  protected void updatePropertyPanel() {
    // Both fields are refreshed from the view, so they show the offsets it holds rather than what
    // was typed.
    updateTextField(textVert, tableView.getVertSBOffset());
    updateTextField(textHoriz, tableView.getHorizSBOffset());
  }

  // Sets the value of a text field if it is different from the input
  protected void updateTextField(TextField tf, int offset) {
    String offsetStr = String.valueOf(offset);
    // A field that already shows the value is left alone; the comparison is on text, so "07" typed
    // for 7 is rewritten as "7".
    if (!offsetStr.equalsIgnoreCase(tf.getText()))
      tf.setText(offsetStr);
  }

  // machinery to allow user selection
  protected Component makePropertyPanel() {
    textHoriz = new TextField("0", 2);
    textVert = new TextField("0", 2);

    GroupPanel propertyPanel = new GroupPanel("Scrollbar Offset Layout");
    propertyPanel.setLayout(new FlowLayout(FlowLayout.LEFT,10,6));

    propertyPanel.add(new Label("Horizontal scrollbar"));
    propertyPanel.add(textHoriz);
    propertyPanel.add(new Label("Vertical scrollbar"));
    propertyPanel.add(textVert);

    textHoriz.addActionListener(this);
    textVert.addActionListener(this);
    textHoriz.addFocusListener(this);
    textVert.addFocusListener(this);
    return propertyPanel;
  }

  private void setOffset() {
    // Both offsets are written even when only one field changed, and the change is then fired with
    // a null old value.
    tableView.setHorizSBOffset(getInt(textHoriz.getText()));
    tableView.setVertSBOffset(getInt(textVert.getText()));
    support.firePropertyChange("sbLayout", null, getValue());
  }

  private int getInt(String s) {
    int i = 0;
    try {
      // Anything Integer.valueOf rejects, such as an empty field, "3x" or " 4" with a leading
      // space, becomes 0.
      i = Integer.valueOf(s).intValue();
    } catch (NumberFormatException e) {
      // just assign 0
    }
    return i;
  }

  public void setValue(Object val) {
    // A null value resets both offsets to 0. The view is updated before the fields so that
    // updatePropertyPanel reads the new offsets, and a value that is not an SBLayoutWrapper fails
    // the cast.
    if (val == null) val = new SBLayoutWrapper(0,0);
    tableView.setSBLayout((SBLayoutWrapper)val);
    updatePropertyPanel();
    super.setValue(val);
  }

  public Object getValue() {
    return tableView.getSBLayout();
  }

  public void setAsText(String txt) {
    SBLayoutWrapper sblw = null;
    if (txt != null)
      sblw = new SBLayoutWrapper(txt);

    setValue(sblw);
    // The change carries the layout read back from the view, not the parsed wrapper.
    support.firePropertyChange("sbLayout", null, getValue());
  }

  public String getJavaInitializationString() {
    return "new jclass.table3.SBLayoutWrapper(" + getAsText() + ")";
  }

  // Click controller
  public void actionPerformed(ActionEvent evt) {
    // The superclass handles its own events first; only the two offset fields trigger setOffset.
    super.actionPerformed(evt);
    Object source = evt.getSource();
    if (source.equals(textHoriz) || source.equals(textVert)) {
      setOffset();
    }
  }

  // These methods are called from the text field changes
  public void focusGained(FocusEvent e) {
  }

  public void focusLost(FocusEvent e) {
    super.focusLost(e);
    Object source = e.getSource();
    if (source.equals(textHoriz) || source.equals(textVert)) {
      setOffset();
    }
  }

}
