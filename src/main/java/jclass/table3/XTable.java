/*
 * Table subclass that replaces the base edit and input handlers with XEditHandler and
 * XInputHandler right after base construction. Its cursor accessors read and write static fields
 * of InputHandler, so a value set through one table applies to every table. It also stores a sort
 * column and direction, and offers helpers to set the current cell and find the lowest visible
 * row.
 */
package jclass.table3;

import java.applet.Applet;

public class XTable extends Table {


  public XTable() {
    super();
    overrideHandlers();
  }

  public XTable(Applet applet, String id) {
    super(applet, id);
    overrideHandlers();
  }

    /**
     * Replaces a handler only when it is not already of the X type. A subclass can override the
     * two factory methods to supply its own handlers.
     */
    protected void overrideHandlers() {
      if(!(editHandler instanceof XEditHandler))
        editHandler = getNewEditHandler();
      if(!(inputHandler instanceof XInputHandler))
        inputHandler = getNewInputHandler();
    }

    //
    // called by constructor
    //
    protected EditHandler getNewEditHandler() {
      return new XEditHandler(this);
    }
    //
    // called by constructor
    //
    protected InputHandler getNewInputHandler() {
      return new XInputHandler(this);
    }

  /**
   * Each cursor setter changes a static InputHandler field, but only when this table has an input
   * handler. Each getter returns 0 when there is none.
   */
  public void setDefaultCursor(int flags) {
    if (inputHandler != null) {
      InputHandler.DEFAULT_CURSOR = flags;
    }
  }

  public int getDefaultCursor() {
    int retVal = 0;
    if (inputHandler != null) {
      retVal = InputHandler.DEFAULT_CURSOR;
    }
    return retVal;
  }

  public void setTraversalCursor(int flags) {
    if (inputHandler != null) {
      InputHandler.TRAV_CURSOR = flags;
    }
  }

  public int getTraversalCursor() {
    int retVal = 0;
    if (inputHandler != null) {
      retVal = InputHandler.TRAV_CURSOR;
    }
    return retVal;
  }

  public void setNonTraversalCursor(int flags) {
    if (inputHandler != null) {
      InputHandler.NONTRAV_CURSOR = flags;
    }
  }

  public int getNonTraversalCursor() {
    int retVal = 0;
    if (inputHandler != null) {
      retVal = InputHandler.NONTRAV_CURSOR;
    }
    return retVal;
  }

  public void setCornerResizeCursor(int flags) {
    if (inputHandler != null) {
      InputHandler.CORNER_CURSOR = flags;
    }
  }

  public int getCornerResizeCursor() {
    int retVal = 0;
    if (inputHandler != null) {
      retVal = InputHandler.CORNER_CURSOR;
    }
    return retVal;
  }

  public void setHorizontalResizeCursor(int flags) {
    if (inputHandler != null) {
      InputHandler.HORIZ_CURSOR = flags;
    }
  }

  public int getHorizontalResizeCursor() {
    int retVal = 0;
    if (inputHandler != null) {
      retVal = InputHandler.HORIZ_CURSOR;
    }
    return retVal;
  }

  public void setVerticalResizeCursor(int flags) {
    if (inputHandler != null) {
      InputHandler.VERT_CURSOR = flags;
    }
  }

  public int getVerticalResizeCursor() {
    int retVal = 0;
    if (inputHandler != null) {
      retVal = InputHandler.VERT_CURSOR;
    }
    return retVal;
  }

  public void setMoveCursor(int flags) {
    if (inputHandler != null) {
      InputHandler.MOVE_CURSOR = flags;
    }
  }

  public int getMoveCursor() {
    int retVal = 0;
    if (inputHandler != null) {
      retVal = InputHandler.MOVE_CURSOR;
    }
    return retVal;
  }

  public void setWaitCursor(int flags) {
    if (inputHandler != null) {
      InputHandler.WAIT_CURSOR = flags;
    }
  }

  public int getWaitCursor() {
    int retVal = 0;
    if (inputHandler != null) {
      retVal = InputHandler.WAIT_CURSOR;
    }
    return retVal;
  }

  //----------------------------------------------------------------------
  //
  // sort column and direction
  //
  int sortColumn = -1;

  public int getSortColumn() {return sortColumn;}
  public void setSortColumn(int col) {this.sortColumn = col;}
  //
  boolean sortAscending = true;

  public boolean getSortAscending() {return sortAscending;}
  public void setSortAscending(boolean ascend) {this.sortAscending = ascend;}

  //----------------------------------------------------------------------

	public void setFocus(int row, int column) {

	  Clip cp = Clip.find(this, row, column);
	  if (cp != null) cp.requestFocus();
  }

  //----------------------------------------------------------------------

  public void setCurrentCell(int row, int column, boolean use_traversal) {

    if(use_traversal) {
      traverse(row, column, false, false);
    }
    else {
      setFocus(row, column);
      if(edit_row != row || edit_column != column) {
        int old_row = edit_row;
        int old_column = edit_column;
        edit_row = row;
        edit_column = column;

        paint(old_row, old_column);
        paint(edit_row, edit_column);
      }
    }
	}

  /**
   * Taking the larger end handles visible ranges stored in reverse. For example, start 12 and end
   * 3 give 12.
   */
  public int getBottomRow() {

    // get the cells that are currently visible
    JCCellRange r = getVisibleCells();

    // consider column range to be non-existent
    int v0 = r.start_row;
    int v1 = r.end_row;

    // highest of the values is the bottom row
    int v = Math.max(v0, v1);

    return v;

  }

  //eof class
}
