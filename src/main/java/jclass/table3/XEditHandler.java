/*
 * Moves the table's current cell to a target cell and, when the rules below allow it, opens a cell
 * editor there. A target inside a span is first redirected to the position the span lookup
 * reports, and TraverseInitial.traverse can veto the move. If the table has no peer or is hidden,
 * only the position is recorded. If the cell holds a component, that component takes focus.
 * Otherwise an editor is picked, set up with the event translated to cell-local coordinates, and
 * shown in the clip. An enter-cell event is fired unless the action is "PRESS".
 */
package jclass.table3;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.KeyEvent;

import jclass.cell.BaseInitialEvent;
import jclass.cell.CellData;
import jclass.cell.CellEditor;
import jclass.cell.InitialEvent;
import jclass.cell.editors.MultilineCellEditor;

class XEditHandler extends EditHandler {

  public XEditHandler(Table table) {
    super(table);
  }

  //======================================================================

  boolean traverse(int edit_row, int edit_column, boolean dummy2, InitialEvent ie, String action, boolean edit) {

    // a key event for the Shift key alone does not traverse
    if((ie != null) && (ie.getEventType() == 2) && (ie.getKey() == KeyEvent.VK_SHIFT)) {
      return false;
    }

    // Span lookup is skipped when there are no spans. When find returns anything but -999, the
    // target becomes the position it filled into t.
    if(table.span.span_list.size() > 0) {
      JCCellPosition t = new JCCellPosition();
      int tmp = table.span.find(edit_row, edit_column, t);
      if(tmp != -999) {
        edit_row = t.row;
        edit_column = t.column;
      }
    }

    // Saved before TraverseInitial.traverse runs, then compared with table.edit_row/edit_column
    // after it, to tell whether the current cell moved.
    int old_edit_row = table.edit_row;
    int old_edit_column = table.edit_column;

    if(!TraverseInitial.traverse(table, edit_row, edit_column, dummy2, action)) {
      return false;
    }

    // With no peer or a hidden table there is nothing to show an editor in, so the position is
    // stored and the traversal succeeds.
    if(table.getPeer() == null || table.isVisible() == false) {
      table.edit_row = edit_row;
      table.edit_column = edit_column;
      return true;
    }

    Component comp = table.getComponent(edit_row, edit_column);
    if(comp != null) {
      comp.requestFocus();
      table.edit_row = edit_row;
      table.edit_column = edit_column;

    } else {
      // editNext starts from edit, and each later check can only turn it off.
      boolean editNext = edit;
      if(action == null && edit == false) {
        editNext = false;
      }
      // After a move, only a "POINTER" action with edit true can keep editing on. For example,
      // action "KEY" moving from (1,1) to (2,1) opens no editor.
      if(action != null
          && (!action.equalsIgnoreCase("POINTER") || edit == false)
          && (old_edit_row != table.edit_row || old_edit_column != table.edit_column)) {
        editNext = false;
      }

      if(!table.getEditable(edit_row, edit_column) || !table.dataView.getEditable()) {
        editNext = false;
      }

      // With no event, an edit request clears the selection and builds a BaseInitialEvent(0, 0, 0)
      // so the editor still receives an event. An event of type 1 turns editing off.
      if(ie == null) {
        if(edit == true) {
          table.clearSelectedCells();
          ie = new BaseInitialEvent(0, 0, 0);
        } else {
          editNext = false;
        }
      } else if(ie.getEventType() == 1) {
        editNext = false;
      }

      if(editNext) {
        CellEditor cell_editor = table.dataView.getCellEditor(edit_row, edit_column);
        // A different editor that is still active is cancelled before the new one is installed.
        if(editor != null && editor != cell_editor) {
          cancel();
        }

        Object data = table.dataView.getCellData(edit_row, edit_column);
        // A text editor becomes a MultilineCellEditor when the cell is set multiline or its data
        // holds a newline, as in "a\nb".
        if(cell_editor instanceof TextCellEditor && data != null) {
          if(table.getMultiline(edit_row, edit_column) || data.toString().indexOf("\n") != -1) {
            cell_editor = new MultilineCellEditor();
          }
        }

        setCellEditor(cell_editor);

        cellInfo = new TableCellInfo(table, clip, edit_row, edit_column);
        if(editor != null) {
          Rectangle rect = new Rectangle();
          JCCell.getBounds(table, null, edit_row, edit_column, rect);
          Point pt = clip.getLocation();
          ((BaseInitialEvent) ie).setX(ie.getX() - rect.x - pt.x);
          ((BaseInitialEvent) ie).setY(ie.getY() - rect.y - pt.y);

          // A CellData wrapper is unwrapped so the editor receives the inner value, while
          // cellDataObject keeps the wrapper.
          if(data instanceof CellData) {
            cellDataObject = (CellData) data;
            editor.initialize(ie, cellInfo, cellDataObject.getData());
          } else {
            cellDataObject = null;
            editor.initialize(ie, cellInfo, data);
          }

          if(editComponent != null) {
            Color background = table.getBackground(edit_row, edit_column);
            if(background instanceof SystemColor) {
              background = new Color(background.getRGB());
            }

            // The component stays hidden while it is added to the clip, and is shown and focused
            // only if setValues succeeds.
            editComponent.setVisible(false);

            if(editComponent.getParent() != clip) {
              clip.add(editComponent);
            }
          }

          if(setValues(edit_row, edit_column) && editComponent != null) {
            editComponent.setVisible(true);
            setFocusOnEditor(editComponent);
          }

        }
      }
    }

    // Also runs after a move that opened no editor or focused a component, but not after the early
    // return for a hidden table.
    if(action == null || (action != null && action.equals("PRESS") == false)) {
      if(table.enterCellListeners != null) {
        JCEnterCellEvent e = new JCEnterCellEvent(table, 2, edit_row, edit_column, action);
        table.fireJCEnterCellEvent(e);
      }
    }

    return true;
  }

  //eof class
}
