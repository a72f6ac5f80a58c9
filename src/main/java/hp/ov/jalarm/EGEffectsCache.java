/*
 * Keeps a snapshot of a grid's current cell and selected ranges, taken by mark, and shifts it as
 * rows are inserted or deleted so it keeps pointing at the same rows. rowInserted and rowDeleted
 * adjust the cell's row and each range's ends, and they set the matching modified flag whenever
 * something moves. Callers read the flags and the getters to learn whether the snapshot changed;
 * mark and clear reset both flags.
 */
package hp.ov.jalarm;

import jclass.table3.JCCellPosition;
import jclass.table3.JCCellRange;

/**
 * EGEffectsCache provides a mechanism to cache information about effects that
 * occurred in the most recent event rendering. This is intended to be used to
 * provide 'effects hysteresis' between consecutive renderings.
 */

class EGEffectsCache

{
	/**
	 * Written into a range whose only row was deleted; being negative it cannot match a real row,
	 * and rowDeleted drops any range that carries it.
	 */
	static final int InvalidRow = -999;

	protected EventGrid grid;
	protected java.util.Vector selections = null;

	protected boolean selModified = false;
	protected JCCellPosition currentCell = null;
	protected boolean curModified = false;

	EGEffectsCache(EventGrid g)
	{
		grid = g;
	}

	// access methods

	boolean selectionsModified()
	{
		return selModified;
	}

	protected void setSelectionsModified(boolean v)
	{
		selModified = v;
	}

	boolean currentCellModified()
	{
		return curModified;
	}

	protected void setCurrentCellModified(boolean v)
	{
		curModified = v;
	}

	// operations on the cache

	void mark()
	{
		currentCell = grid.getCurrentCell();
		setCurrentCellModified(false);

		java.util.Vector sels = grid.getSelectedCells();
		setSelectionsModified(false);
		if (sels != null)
		{
			// clone the selected cells array
			selections =
				new java.util.Vector(sels.size());
			for (int ii = 0; ii < sels.size(); ii++)
			{
				JCCellRange ss =
					(JCCellRange) sels.elementAt(ii);
				// Copies each range so that later row adjustments change the cache's copies, not
				// the range objects in the grid's list.
				JCCellRange r = new JCCellRange();
				r.reshape(ss);
				selections.addElement(r);
			}
		}
		else
			selections = null;
	}

	protected void clear()
	{
		currentCell = null;
		setCurrentCellModified(false);
		selections = null;
		setSelectionsModified(false);
	}

	java.util.Vector getSelections()
	{
		return selections;
	}

	/**
	 * Ranges wholly above r are untouched and ranges wholly below move up one. A one-row range on
	 * r becomes InvalidRow. When r is an end, the larger end drops by one, so 3..6 without row 3
	 * or row 6 becomes 3..5, and a reversed 6..3 becomes 5..3. Otherwise each end past r drops by
	 * one, so 2..7 without row 4 becomes 2..6.
	 */
	protected void removeRowFromRange(int r, JCCellRange range)
	{
		if (r < 0 || (range.start_row < r && range.end_row < r))
			return;
		if (range.start_row > r && range.end_row > r)
		{
			range.start_row -= 1;
			range.end_row -= 1;
			setSelectionsModified(true);
		}
		else if (range.start_row == range.end_row)
		{
			if (range.start_row == r)
			{
				range.start_row = InvalidRow;
				range.end_row = InvalidRow;
				setSelectionsModified(true);
			}
			else if (range.start_row > r)
			{
				range.start_row -= 1;
				range.end_row -= 1;
				setSelectionsModified(true);
			}
		}
		else if ((r == range.start_row) || (r == range.end_row))
		{
			// the end that lies further down moves up, whichever end r is
			if (range.end_row > range.start_row)
			{
				range.end_row -= 1;
				setSelectionsModified(true);
			}
			else if (range.start_row > range.end_row)
			{
				range.start_row -= 1;
				setSelectionsModified(true);
			}
		}
		else
		{
			if (range.start_row > r)
			{
				range.start_row -= 1;
				setSelectionsModified(true);
			}
			if (range.end_row > r)
			{
				range.end_row -= 1;
				setSelectionsModified(true);
			}
		}

	}

	/**
	 * Rows at or after r move down one. For 3..6, an insert at 5 gives 3..7 and an insert at 3
	 * gives 4..7; a one-row range at r moves as a whole.
	 */
	protected void addRowToRange(int r, JCCellRange range)
	{
		if (r < 0 || (range.start_row < r && range.end_row < r))
			return;
		if (range.start_row > r && range.end_row > r)
		{
			range.start_row += 1;
			range.end_row += 1;
			setSelectionsModified(true);
		}
		else if (range.start_row == range.end_row)
		{
			if (range.start_row >= r)
			{
				range.start_row += 1;
				range.end_row += 1;
				setSelectionsModified(true);
			}
		}
		else
		{
			if (range.start_row >= r)
			{
				range.start_row += 1;
				setSelectionsModified(true);
			}
			if (range.end_row >= r)
			{
				range.end_row += 1;
				setSelectionsModified(true);
			}
		}
	}

	void rowDeleted(int r)
	{
		// repair current cell
		if (currentCell != null && (currentCell.row > r))
		{
			currentCell.row -= 1;
			curModified = true;
		}
		// repair selection
		if (selections != null)
		{
			for (int ii = 0; ii < selections.size(); ii++)
			{
				JCCellRange range =
					(JCCellRange) selections.elementAt(ii);
				removeRowFromRange(r, range);
				// A range emptied by the deletion is taken out of the list, and stepping ii back
				// keeps the loop from skipping the range that follows it.
				if ((range.start_row == InvalidRow) ||
					(range.end_row == InvalidRow))
				{
					selections.removeElementAt(ii);
					// the next range has moved into this slot
					ii--;
				}
			}
		}
		return;
	}

	void rowInserted(int r)
	{

		// repair current cell
		if (currentCell != null && (currentCell.row >= r))
		{
			// A cell at r itself moves down as well, because the inserted row takes its place.
			currentCell.row += 1;
			curModified = true;
		}
		// repair selection
		if (selections != null)
		{
			for (int ii = 0; ii < selections.size(); ii++)
			{
				JCCellRange range =
					(JCCellRange) selections.elementAt(ii);
				addRowToRange(r, range);
			}
		}
	}

	JCCellPosition getCurrentCell()
	{
		return currentCell;
	}

}
