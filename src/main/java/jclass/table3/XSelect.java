/*
 * Helpers over table.selected_cells, the list of JCCellRange selections whose last element is the
 * most recent one. printStatus prints each range to standard output using rToS.
 * findContainingSelectedRange scans the ranges in order, and removeRow uses its result to split
 * that range around one row, swap in the pieces, repaint and notify the table. Two static scratch
 * ranges are shared by every call, whatever the table.
 */
package jclass.table3;

class XSelect {

static void printStatus(Table table) {
  System.out.println("XSelect.printStatus()");

  int nSelectedRanges = XSelect.getSelectedRangeCount(table);
  System.out.println("  nSelectedRanges = " + nSelectedRanges);

  JCCellRange selRange = new JCCellRange();

  for(int i=0; i<nSelectedRanges; i++) {
    boolean found = Select.getSelectedRange(table, i, selRange);
    if(found) {
      String selS = rToS(selRange);
      System.out.println("  selRange[" + i + "] = " + selS);
    }
    else {
      System.out.println("  selRange[" + i + "] not found!");
    }

  }
}

  /**
   * -1 prints as LABEL and Integer.MAX_VALUE as MAXINT, so rows 2..5 from column -1 to MAX_VALUE
   * print as "[2,LABEL:5,MAXINT]".
   */
  private static String rToS(JCCellRange r) {

  if(r == null) return "(null)";

  String r0, r1, c0, c1, s;

  int v;

  v = r.start_row;
  if(v == -1)
    s = "LABEL";
  else if(v == Integer.MAX_VALUE)
    s = "MAXINT";
  else
    s = Integer.toString(v);
  r0 = s;

  v = r.start_column;
  if(v == -1)
    s = "LABEL";
  else if(v == Integer.MAX_VALUE) {
    s = "MAXINT";
  }
  else
    s = Integer.toString(v);
  c0 = s;

  v = r.end_row;
  if(v == -1)
    s = "LABEL";
  else if(v == Integer.MAX_VALUE) {
    s = "MAXINT";
  }
  else
    s = Integer.toString(v);
  r1 = s;

  v = r.end_column;
  if(v == -1)
    s = "LABEL";
  else if(v == Integer.MAX_VALUE) {
    s = "MAXINT";
  }
  else
    s = Integer.toString(v);
  c1 = s;

  s = "[" + r0 + "," + c0 + ":" + r1 + "," + c1 + "]";
  return s;

}


  /**
   * Returns the start corner of the last range in selected_cells, or null if that element is null.
   */
  static JCCellPosition getLastSelectionStart(Table table) {
    JCCellRange r = (JCCellRange) (table.selected_cells.lastElement());
    JCCellPosition pos = null;
    if (r != null) {
      pos = new JCCellPosition(r.start_row, r.start_column);
    }
    return pos;
  }

//
//  returns the number of selected ranges
//
  static int getSelectedRangeCount(Table table) {
    int size = 0;
    if (table != null && table.selected_cells != null) {
      size = table.selected_cells.size();
    }
    return size;
  }

  /**
   * Copies the range at the last index into a new JCCellRange through Select.getSelectedRange.
   * Returns null when there are no ranges or the copy is not found.
   */
  static JCCellRange getMostRecentSelectedRange(Table table) {

    // find out the number of selected ranges
    int nSelectedRanges = XSelect.getSelectedRangeCount(table);

    JCCellRange selRange = null;
    if(nSelectedRanges > 0) {
      selRange = new JCCellRange();
      boolean found = Select.getSelectedRange(table, nSelectedRanges-1, selRange);
      if(!found)
        selRange = null;
    }

    return selRange;


  }

  //
  //  Finds a selected cell/range containing the row, column passed in
  //
  //  Returns the range containing row and column passed in
  //  or null if no range contains the r,c
  //
  static JCCellRange currentRange = new JCCellRange();
  static JCCellRange spannedRange = new JCCellRange();

  /**
   * For each range, in list order, the tests are: overlap with the cell's span, direct
   * containment, a row label against a range running to the last column, then a column label
   * against a range running to the last row. The first hit wins.
   */
  static JCCellRange findContainingSelectedRange(Table table, int row, int column) {

    if (table.selected_cells.size() <= 0) {
      return null;
    }

    for (int i = 0; i < table.selected_cells.size(); i++) {

      // current selected range
      currentRange = (JCCellRange) table.selected_cells.elementAt(i);

      // reset the spanned range
      spannedRange.reshape(-999, -999, -999, -999);

      // find spans for current R&C
      table.span.find(row, column, spannedRange, null);

      // check if any of the spannedRange overlaps with the
      // current selected range
      if (spannedRange.overlaps(currentRange)) {
        return currentRange;
      }

      if (currentRange.inside(row, column)) {
        return currentRange;
      }

      if (Table.isRowLabel(row, column)
        && (currentRange.end_column == Integer.MAX_VALUE)
        && currentRange.inRowRange2(row)) {
        return currentRange;
      } else if (Table.isColumnLabel(row, column)
                 && (currentRange.end_row == Integer.MAX_VALUE)
                 && currentRange.inColumnRange2(column)) {
        return currentRange;
      }

    } // end of for-loop ==> examined all selected ranges
      // and none contained the r,c

    return null;
  }


  //
  //  splits the selected range containing the row around that row
  //
  static void removeRow(Table table, int row1) {
    // Integer.MAX_VALUE is used both as the lookup column and as the end column of both pieces,
    // which start at column 0.
    int column1 = Integer.MAX_VALUE;

    JCCellRange r0 = XSelect.findContainingSelectedRange(table, row1, column1);
    if(r0 == null) return;

    JCCellRange r1 = new JCCellRange();
    JCCellRange r2 = new JCCellRange();

    // Reversed ranges (start row after end row) get pieces built in reverse order. In the normal
    // case, rows 2..8 with row1 5 give r1 6..8 and r2 2..4. With row1 2, r2 becomes 2..1 and is
    // dropped.
    if(r0.start_row > r0.end_row){

    r2.reshape(row1 - 1, 0, r0.end_row, column1);
    r1.reshape(r0.start_row, 0, row1 + 1, column1);
    if (r1.end_row > r1.start_row) {
      r1 = null;
    }
    if (r2.end_row > r2.start_row) {
      r2 = null;
    }
    }else{
    r1.reshape(row1 + 1, 0, r0.end_row, column1);
    r2.reshape(r0.start_row, 0, row1 - 1, column1);
    if (r1.start_row > r1.end_row) {
      r1 = null;
    }
    if (r2.start_row > r2.end_row) {
      r2 = null;
    }
    }

    // The old range is removed before the pieces are added, and the whole old extent r0 is
    // redrawn.
    table.selected_cells.removeElement(r0);

    if (r1 != null) {
      table.selected_cells.addElement(r1);
    }
    if (r2 != null) {
      table.selected_cells.addElement(r2);
    }

    // REPAINT!!!
    DrawRange.draw(table, r0);

    table.afterCellSelected();
  }

  //eof class
}
