/*
 * Edits a table's list of spanned cell ranges through a table view inherited from SeriesEditor and
 * two buttons, Span and Unspan. The view holds the ranges: setValue and setAsText write into it,
 * getValue reads from it, and JCTblConverter and JCTblRevConverter convert the list to and from
 * text. After a button press, the first selected range is read again so the buttons show whether
 * it can be spanned or unspanned.
 */
package jclass.table3.bean;

import java.awt.Button;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import jclass.beans.GroupPanel;
import jclass.table3.JCCellRange;
import jclass.table3.JCTblConverter;
import jclass.table3.JCTblRevConverter;
import jclass.table3.PropertyCellRenderer;
import jclass.table3.SeriesEditor;
import jclass.util.JCVector;

/**
  * <p>Spanning cells editor, for the spanningCells property</P>
  */
public class SpanningCellsEditor extends SeriesEditor
  implements ActionListener
{

  private Button buttonSpan;
  private Button buttonUnspan;

  public SpanningCellsEditor() {
    super(1);
  }


  // machinery to display selections
  protected PropertyCellRenderer getPropertyCellRenderer() {
    return new SpanRenderer(this);
  }

  protected void updatePropertyPanel(JCCellRange range) {
    // The change fires before the null check, so it goes out even when there is no range to set
    // the buttons from.
    support.firePropertyChange("spanningCells", null, getValue());
    if (range == null) return;
    // Span is offered only when no cell in the range is spanned, and Unspan when at least one is,
    // so exactly one button is enabled for a non-null range.
    buttonSpan.setEnabled(canSpan(range));
    buttonUnspan.setEnabled(isSpanned(range));
  }

  // machinery to allow user selection
  protected Component makePropertyPanel() {
    GroupPanel spanPanel = new GroupPanel("Spanning cells");
    spanPanel.setLayout(new FlowLayout());

    buttonSpan = new Button("Span");
    buttonUnspan = new Button("Unspan");
    buttonSpan.setEnabled(false);
    buttonUnspan.setEnabled(false);
    spanPanel.add(buttonSpan);
    spanPanel.add(buttonUnspan);
    buttonSpan.addActionListener(this);
    buttonUnspan.addActionListener(this);
    return spanPanel;
  }

  public void setValue(Object value) {
    tableView.setSpanningCells((Vector)value);
    super.setValue(value);
  }

  // Return the current spanned cells
  public Object getValue() {
    return tableView.getSpanningCells();
  }

  private String getStringValue(String fmt) {
    return JCTblRevConverter.fromRangeList((JCVector)getValue());
  }

  public String getAsText() {
    return getStringValue(nl);
  }

  public void setAsText(String txt) {
    // The text is parsed by JCTblConverter, and the change fires with the list read back from the
    // view.
    setValue(JCTblConverter.toRangeList(txt));
    support.firePropertyChange("spanningCells", null, getValue());

  }

  public String getJavaInitializationString() {
    // getAsText is placed between quotes as it is, so the generated code parses the same text at
    // run time.
    return "jclass.table3.JCTblConverter.toRangeList(\"" +
               getAsText() + "\")";
  }

  // Button controller
  public void actionPerformed(ActionEvent evt) {
    super.actionPerformed(evt);
    Object source = evt.getSource();
    if (source.equals(buttonSpan) || source.equals(buttonUnspan)) {
      updateSpan(source.equals(buttonSpan));

      // Update Span Panel
      JCCellRange range = new JCCellRange();
      // Only selection index 0 is read; with no selection, the buttons keep their states.
      if (tableView.getSelectedRange(0, range)) {
        updatePropertyPanel(range);
      }
    }
  }

  // Span and Unspan operations:
  private void updateSpan(boolean span) {
    JCCellRange range = getSelectedRange();
    if (range == null) return;
    if (span) tableView.addSpan(range);
    else removeSpan(range);
  }

  private boolean canSpan(JCCellRange range) {
    if (isSpanned(range) || range == null) return false;
    return true;
  }

  private boolean isSpanned(JCCellRange range) {
    if (range == null) return false;
    // Bounds are inclusive; for example, rows 2 to 3 and columns 1 to 2 check four cells, and the
    // loop stops at the first spanned one.
    for (int r = range.start_row; r <= range.end_row; r++) {
      for (int c = range.start_column; c <= range.end_column; c++) {
        if (tableView.isSpanned(r, c)) return true;
      }
    }
    return false;
  }

  private void removeSpan(JCCellRange range) {
    if (range == null) return;
    // Each cell of the range is passed to the view's removeSpan in turn.
    for (int r = range.start_row; r <= range.end_row; r++) {
      for (int c = range.start_column; c <= range.end_column; c++) {
        tableView.removeSpan(r, c);
      }
    }
  }

}
