package hp.ov.jalarm;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;
import java.awt.SystemColor;
import java.util.Vector;

import jclass.cell.CellEditor;
import jclass.cell.CellRenderer;
import jclass.cell.renderers.ImageCellRenderer;
import jclass.cell.renderers.StringCellRenderer;
import jclass.table3.JCCellPosition;
import jclass.table3.JCCellRange;
import jclass.table3.XTable;
import jclass.util.JCVector;

/*************************************************************/
/**
* ABTable extends XTable to provide a simplified interface
* and encapsulate some common operations needed for JAlarmBrowser
*/
public abstract class ABTable extends XTable {

    protected int rowCount;
    protected int colCount;

    protected ABTableDataSource dataSource;

    protected Vector spans;

    protected Font defaultFont;
    protected Font defaultHeaderFont;

    protected FontMetrics defaultFontMetrics;
    protected FontMetrics defaultHeaderFontMetrics;

    protected int defaultFontAdvance;

    static final int DEFAULT_ROWS = 20;
    static final int DEFAULT_COLS = 5;

    protected int CellBorderWidth = 1;
    protected int CellMarginWidth = 3;
    protected int CellMarginHeight = 1;

    static final int FocusRectThickness = 0;
    protected int maxRowHeight;
    protected int maxGraphicsHeight;

    protected CellEditor defaultTextCellEditor = null;

    protected CellRenderer defaultTextCellRenderer;
    protected CellRenderer defaultImageCellRenderer;

    protected ABTable() {
    }

    /**
     * Sets up the spreadsheet to hold the number of specified rows and columns.
     * It will:
     *    create a data source for the spreadsheet
     *    set up cell renderers for text and graphics
     *    set up default fonts
     *    will set up the selection model the the mode supplied.
     */
    public void configure(int rows, int cols, int mode) {
	dataSource = new ABTableDataSource();

	dataSource.setNumRows(rows);
	dataSource.setNumColumns(cols);

	setDataSource(dataSource);
	setNumRows(rows);
	setNumColumns(cols);

	defaultTextCellRenderer = new StringCellRenderer();
	defaultImageCellRenderer = new ImageCellRenderer();

	setCellRenderer(getImageClass(), defaultImageCellRenderer);
	setCellRenderer(getStringClass(), defaultTextCellRenderer);

	// Fonts are only defaulted when one is missing, so fonts set before configure are kept; the
	// missing one falls back to 12pt plain SansSerif.
	if ((defaultFont == null) || (defaultHeaderFont == null)) {
	    Font sansS = new Font("SansSerif", Font.PLAIN, 12);
	    Font font = defaultFont != null ? defaultFont : sansS;
	    Font headerFont = defaultHeaderFont != null ? defaultHeaderFont : sansS;
	    // setDefaultFonts already recomputes font info, so the calculateFontInfo call after it
	    // runs the same measurement a second time.
	    setDefaultFonts(headerFont, font);
	    calculateFontInfo();
	}

	setMode(mode);
	setAdvancedEditorRenderers(false);

	// The setup below runs inside one freeze/thaw pair, so repainting is turned off until
	// thawLayout brings the freeze count back to zero.
	freezeLayout();
	setColumnLabelOffset(2);

	setVisibleRows(dataSource.getNumRows());

	/*
	 * focusRectColor must stand out from the background and
	 * the selected background
	 */
	Color defaultBg = SystemColor.window;
	Color selectedBg = SystemColor.textHighlight;
	Color defaultFg = SystemColor.controlText;

	// The focus rectangle colour has to stand apart from both the window background and the
	// selection background, so it starts from the control text colour and only changes when it
	// sits too close to either one.
	Color focusRectColor = differentiateBetween(defaultBg, selectedBg, defaultFg);

	setSelectedBackground(selectedBg);

	setCellBorderWidth(CellBorderWidth);
	setMarginHeight(CellMarginHeight);
	setMarginWidth(CellMarginWidth);

	setBackground(-997, -997, defaultBg);

	if (getMode() == 0) {
	    setCellBorderType( -998, -998, 0);
	}

	setColumnLabelDisplay(true);
	setRowLabelDisplay(false);
	setFocusRectColor(focusRectColor);
	setFont(-1, -998, defaultHeaderFont);

	setSelectIncludeLabels(false);
	setAllowCellResize(2);
	setCursor(0);
	setTrackCursor(true);
	setClipArrows(1);

	/* cursors */
	setTraversalCursor(0);
	setNonTraversalCursor(0);

	thawLayout();
    }

    /**
     * The String class is taken from a literal, while the Image class is looked up by name the
     * first time it is needed and then cached.
     */
    static private Class stringClass = "s".getClass();
    private static Class imageClass;

    protected Class getStringClass() {
        return(stringClass);
    }

    protected Class getImageClass() {
        // If the lookup fails, the error is printed and null is returned, and the next call tries
        // the lookup again.
        if (imageClass == null) {
	    try {
	        imageClass = Class.forName("java.awt.Image");
	    } catch (ClassNotFoundException excep) {
		System.out.println("ABTable: could not find class java.awt.Image");
		System.out.println(excep.toString());
	    }
	}
        return(imageClass);
    }

    /**
     * Two colours count as too close only when all three channels differ by less than 10; a
     * difference of exactly 10 in any channel makes them distinct.
     */
    protected boolean tooClose(Color a, Color b) {
	int tooClose = 10; // color delta

	if (Math.abs(a.getRed() - b.getRed()) < tooClose &&
	    Math.abs(a.getBlue() - b.getBlue()) < tooClose &&
	    Math.abs(a.getGreen() - b.getGreen()) < tooClose) {
            return true;
	}
	return false;
    }

    /**
     * Returns defaultColor unless it blends into background or foreground. When no black/white
     * choice fits, yellow is used.
     */
    protected Color differentiateBetween(Color background,
					 Color foreground, Color defaultColor) {
	Color result = defaultColor;

	boolean bgIsWhite = tooClose(background, Color.white);
	boolean fgIsWhite = tooClose(foreground, Color.white);
	boolean bgIsBlack = tooClose(background, Color.black);
	boolean fgIsBlack = tooClose(foreground, Color.black);
	// If both are white or both are black, pick the opposite
	if ((bgIsWhite && fgIsWhite) || (bgIsBlack && fgIsBlack)) {
	    result = bgIsBlack ? Color.white : Color.black;
        } else if (tooClose(background, foreground)) {
	    if (tooClose(result, background)) {
		if (bgIsBlack)
		    result = Color.white;
		else if (bgIsWhite)
		    result = Color.black;
		else
		    result = Color.yellow;
	    }
	} else if (tooClose(result, background)) { // must not be same as background
	    if (fgIsWhite && !bgIsBlack)
		result = Color.black;
	    else if (fgIsBlack && !bgIsWhite)
		result = Color.white;
	    else
		result = Color.yellow;
	} else if (tooClose(result, foreground)) { // must not be same as foreground
	    if (bgIsWhite && !fgIsBlack)
		result = Color.black;
	    else if (bgIsBlack && !fgIsWhite)
		result = Color.white;
	    else
		result = Color.yellow;
	}

	return result;
    }

    public void dumpWindowStatus() {
	System.out.println("ABTable:");
	System.out.println("  nRows = " + getNumRows());
	System.out.println("  topRow = " + getTopRow());
	System.out.println("  visibleRows = " + getVisibleRows());
    }
    
    protected void calculateFontInfo() {
	defaultFontAdvance = 0;
	calculateCellFontInfo();
	calculateHeaderFontInfo();
	
	// The row height is the text height plus, on both top and bottom, the border, the margin and
	// the focus rectangle. With a 15px font this gives 15 + 2*(1+1+0) = 19.
	maxRowHeight = defaultFontMetrics.getHeight() +
                       2*(CellBorderWidth + CellMarginHeight + FocusRectThickness);

	// Rows must also fit 24px graphics: 24 - 2*1 + 2 = 24. With the default border this minimum
	// beats most text heights.
	maxGraphicsHeight = 24 - 2*CellBorderWidth + 2;
	if (maxGraphicsHeight > maxRowHeight) 
	    maxRowHeight = maxGraphicsHeight;

	setPixelHeight(-998, maxRowHeight);
    }

    /**
     * defaultFontAdvance ends as the widest glyph width across both the cell font and the header
     * font, because the header pass only raises it. The caller resets it to 0 first.
     */
    protected void calculateCellFontInfo() {
	if (defaultFont != null) {
	    defaultFontMetrics = getFontMetrics(defaultFont);
	    int[] widths = defaultFontMetrics.getWidths();
	    for (int i = 0; i < widths.length; i++) {
		if (widths[i] > defaultFontAdvance) 
		    defaultFontAdvance = widths[i];
	    }
	}
    }

    protected void calculateHeaderFontInfo() {
	if (defaultHeaderFont != null) {
	    defaultHeaderFontMetrics = getFontMetrics(defaultHeaderFont);
    	    int[] widths = defaultHeaderFontMetrics.getWidths();
    	    for (int i = 0; i < widths.length; i++) {
		if (widths[i] > defaultFontAdvance) 
		    defaultFontAdvance = widths[i];
	    }
	}
    }

    /**
     * Converts an array of int's (typically from a getSelectedRows call)
     * to a vector of JCCellRange
     */
    Vector convertRowIndicesToRanges(int[] indices) {
        if (indices == null) 
	    return(null);

        int start_column = 0;
	// Integer.MAX_VALUE as the end column makes each range cover the whole row whatever the column
	// count.
	int end_column = Integer.MAX_VALUE;

        Vector selectv = new Vector(indices.length);
        for (int i = 0; i < indices.length; i++) {
	    int row = indices[i];
	    // Negative row indices are skipped rather than turned into ranges.
	    if (row >= 0)
		selectv.addElement(new JCCellRange(row, start_column, 
					           row, end_column));
	}
	return(selectv);
    }

    /**
     * Converts a vector of selected cells to a vector expanded out into indices of row numbers
     */
    Vector convertRowRangesToIndices(Vector vec) {
	if (vec == null)
	    return(null);
	int nRows = vec.size();
        Vector indices = new Vector(nRows);
        for (int i = 0; i < nRows; i++) {
	    JCCellRange range = (JCCellRange) vec.elementAt(i);
	    int startRow = range.start_row;
	    int endRow = range.end_row;
	    // Ranges may come in with start and end reversed, so they are put in order before they are
	    // expanded. A row covered by two ranges appears twice in the result.
	    if (startRow > endRow) {
		int tmp = startRow;
	        startRow = endRow;
		endRow = tmp;
	    }
	    for (int row = startRow; row <= endRow; row++) {
		indices.addElement(new Integer(row));
	    }
        }
	return(indices);
    }

    /**
     *  Called by getSelectedRows
     */
    int[] convertRowIndicesToIntArray(Vector vec) {
	if (vec == null)
	    return null;
	int nIndices = vec.size();
	int[] indices = new int [ nIndices ];
	for (int i = 0; i < nIndices; i++) {
	    indices[i] = ((Integer)vec.elementAt(i)).intValue();
	}
	return(indices);
    }

    /**
     * Returns an array of the indices of the currently selected rows,
     * or null if there are no selected cells.
     */
    public int[] getSelectedRows() {
	// Null means there is no selection. A selection that exists but is empty gives an empty array,
	// not null.
	int[] result = null;
	Vector vec = getSelectedCells();
	if (vec != null) {
	    Vector indices = convertRowRangesToIndices(vec);
	    if (indices != null) {
		result = convertRowIndicesToIntArray(indices);
	    }
	}
	return(result);
    }

    /**
     * Select the specified row. XTable are selected by cells, so
     * this will actually select all cells in the row.
     * The deselect flag is not used.
     */
    public void selectRow(int row, boolean deselect) {
	// The deselect flag is ignored; this replaces the whole selection with a single row.
	setSelectedCells(new JCCellRange(row, 0, row, Integer.MAX_VALUE));
    }

    
    /**
     * Select the specified rows. XTable are selected by cells, so
     * this will actually select all cells in the rows.
     * The deselect flag is not used.
     */
    public void selectRows(int[] rows, boolean deselect) {
	Vector ranges = convertRowIndicesToRanges(rows);
	if (ranges != null) {
	    setSelectedCells(ranges);
	    redrawAll();
	}
    }

    /**
     * Select the specified cell ranges. The deselect flag is not used.
     */
    public void selectRows(Vector rows, boolean deselect) {
	if (rows != null) {
	    setSelectedCells(rows);
	    redrawAll();
	}
    }

    /**
     * Remove all rows in the table.
     */
    public void deleteAllRows() {
	// we want to get rid of the data too
	dataSource.clearCells();
	setNumRows(0);
    }

    public void addRows(int count) {

	// Grows or shrinks the count kept here and in the data source; it does not insert row data.
	setNumRows(rowCount + count);
    }

    /**
     * Inserts each row vector of rows, starting at atRowIndex.
     */
    public void addRows(int atRowIndex, Vector rows) {
	int len = rows.size();
	for (int i=0; i<len; i++) {
	    // Each row goes in at atRowIndex+i, so the rows keep their given order; with
	    // Integer.MAX_VALUE each row is appended.
	    addRow(atRowIndex == Integer.MAX_VALUE ? atRowIndex : atRowIndex+i, (Vector)rows.elementAt(i));
	}
    }

    /**
     * Adds a row with the specified data in the specified
     * row. Set the index to Integer.MAX_VALUE to add it to the bottom.
     * Set the index to any valid index to insert it before
     * the specified row.
     */
    public void addRow(int atRowIndex, Vector rowData) {
	dataSource.insertRow(atRowIndex, rowData);	
	// rowCount is raised even if insertRow rejected the index and returned false, so the count can
	// drift from the data source.
	rowCount++;
    }

    /**
     * Delete the specified row from the table.
     */
    public void deleteRow(int rowIndex) {
	// The current cell and the row count are read before the removal, because the steps below need
	// the values from before the deletion.
	JCCellPosition curPos = getCurrentCell();
	int numRows = getNumRows();
	boolean currentDeleted = (curPos != null) && (curPos.row == rowIndex);	

	int delRows = 1;
	dataSource.removeRows(rowIndex, delRows);
	rowCount -= delRows;

	if (currentDeleted) {
	    // If the current cell was on the last row, it moves up one so it does not point past the
	    // end.
	    if (numRows > 1 && rowIndex == numRows-1)
		setCurrentCell(curPos.row-1, curPos.column, false);
	    int r0 = Math.max(rowIndex-1, 0);
	    // Repaints the rows on either side of the deleted one, measured with the new, smaller
	    // count; if the table is now empty, r1 < r0 and nothing is painted.
	    int r1 = Math.min(rowIndex+1, getNumRows()-1);
	    
	    if (r1 >= r0) {
		int lastColumn = getNumColumns() - 1; 
		paint(new JCCellRange(r0, 0, r1, lastColumn));
	    }
	}
    }

    /**
     * Sets the number of data rows for the table.
     */
    public void setNumRows(int rowCount) {
	dataSource.setNumRows(rowCount);
	this.rowCount = rowCount;
    }

    /**
     * Returns the number of data rows for the table.
     */
    public int getNumRows() {
	return rowCount;
    }

    /**
     * Sets the number of data columns for the table.
     */
    public void setNumColumns(int colCount) {
	dataSource.setNumColumns(colCount);
	this.colCount = colCount;
    }

    /**
     * Returns the number of data columns for the table.
     */
    public int getNumColumns() {
	return colCount;
    }

    /**
     * Set the font for the specified header row.
     */
    public void setHeaderFont(int row, Font font) {
	setFont( -1, row, font);
    }

    /**
     * Set the default font to use for the cells in the spreadsheet.
     */
    public void setDefaultFont(Font font) {
	this.defaultFont = font;
	// -997 and -998 are the row/column wildcards used throughout this class; the same values are
	// passed to setFont, setBackground and setAlignment.
	setFont( -997, -997, defaultFont);
    }

    /**
     * Sets the default font to use for drawing header labels
     * in the spreadsheet.
     */
    public void setDefaultHeaderFont(Font font) {
	this.defaultHeaderFont = font;
	setFont(-1, -998, defaultHeaderFont);
    }

    /**
     * You can specify two default fonts to use.  The first font will be used
     * to draw the spreadsheet headers and the second font will be used draw
     * the rest of the content. If one or the other of the fonts is set to
     * null, it will not be set.
     */
    public void setDefaultFonts(Font headerFont, Font cellFont) {
	if (headerFont != null)
	    setDefaultHeaderFont(headerFont);
	if (cellFont != null)
	    setDefaultFont(cellFont);
	// Resets the advance so that a smaller new font can lower it; calculateFontInfo only ever
	// raises the value.
	defaultFontAdvance = 0;
	calculateFontInfo();
    }

    /**
     * Sets the alignment for the specified header row.
     */
    public void setHeaderAlignment(int row, int alignment) {
	setAlignment( -1, row, alignment);
    }
    
    /*
     * Spans
     */
    /**
     * Spans a header label for a given number of columns
     */
    public void setColumnSpan(int column, int span) {
	if (spans == null) 
	    spans = new Vector();
	// The label span and the matching all-rows body span are both added to the list. Spans build
	// up across calls and are never removed.
	spans.addElement(new JCCellRange(-1, column, -1, column+span));
	spans.addElement(new JCCellRange(0, column, Integer.MAX_VALUE, column+span));
	setSpans(spans);
    }

    /**
     * Sets the span widths for the column headers. A span width less
     * than 1 will be ignored.
     */
    public void setColumnHeaderSpans(int[] spanWidths) {
        if (spanWidths == null) 
    	    return;
	for (int i = 0; i < spanWidths.length; i++) {
            if (spanWidths[i] > 0)
            	addColumnLabelSpan(i, spanWidths[i]);
	}
    }

    /**
     * Set the label in the column header at the specified column index
     */
    public void setHeaderLabel(int column, String label) {
	dataSource.setColumnLabel(column, label);
    }

    /**
     * Set the default background for drawing the table.
     */ 
    public void setDefaultBackground(Color color) {
	setBackground(-997, -997, color);
    }

    /**
     * Set the default alignment.
     */
    public void setDefaultAlignment(int alignment) {
	setAlignment(-998, -998, alignment);
    }

    /**
     * This allows you to span a column header over the specified number
     * of columns supplied as the columnSpan argument.
     */
    public void addColumnLabelSpan(int column, int columnSpan) {
	addSpan( -1, column, 0, columnSpan);
    }

    /**
     * Sets a span on cells (or labels).  The cells in the rectangular
     * area specified by (start_row, start_column) and (start_row+rowSpan,
     * start_column+columnSpan) will be spanned with the cell located at
     * (start_row, start_column).  The attributes used in drawing this data
     * will be taken from (start_row, start_column).
     * 			start_row: the starting row index number
     * 			start_column: the starting column index number
     * 			rowSpan: the number of rows to span
     * 			columnSpan: the number of columns to span
     */
    public void addSpan(int start_row, int start_column, int rowSpan, int columnSpan) {
	if (spans == null)
	     spans = new Vector();
	int span_row = rowSpan;
	int span_column = columnSpan;
	// Integer.MAX_VALUE is taken as an absolute end
	if (span_row != Integer.MAX_VALUE)
    	    span_row = start_row + rowSpan;
	if (span_column != Integer.MAX_VALUE)
    	    span_column = start_column + columnSpan;
 	spans.addElement(new JCCellRange(start_row, start_column, span_row, span_column));
	setSpans(spans);
    }

    /**
     * Sets the labels in the column headers from a vector of label objects.
     */
    public void setColumnLabels(JCVector labels) {
        dataSource.setColumnLabels(labels);
    }

    /**
     * Sets the labels in the column headers. 
     */
    public void setColumnLabels(String[] labels) {
        dataSource.setColumnLabels(new Vector(java.util.Arrays.asList(labels)));
    }

    /**
     * Set the column footer labels (at the bottom of the spreadsheet).
     */
    public void setColumnFooters(String[] labels) {
	dataSource.setColumnFooters(labels);
    }

    /**
     * Set the column footer labels (at the bottom of the spreadsheet).
     */
    public void setColumnFooters(Vector labels) {
	dataSource.setColumnFooters(labels);
    }

   /*************************************************************
    * Layout methods 
    * Stuff related to positioning and formatting the table
    */

    /**
     * set the setRepaint state to FALSE so that calls to addRows() etc. do
     * not trigger repainting.  This will greatly speed up bulk operations.
     */
    public void freezeLayout() {
        freeze(true);
    }

    /**
     * set the setRepaint state back to TRUE.
     */
    public void thawLayout() {
        freeze(false);
    }

    /**
     * Sets the column widths based on the specified "C" string with
     * each column having a comma delimited width entry having the
     * number followed by 'c' for characters or 'p' for pixels.
     * For example: "14c, 5c, 22p" will make column zero 14 characters
     * wide, column one 5 character columns wide and column two 22 pixels wide.
     * <p>
     * The layout string is comma delimited and has the following characters:
     * <ul>
     * <li><b>'c'</b> - used to specify the number of characters wide it should be
     * <li><b>'p'</b> - used to specify the number of pixels wide it should be
     * </ul>
     * Entries with neither are ignored. Columns are sized with the
     * FONTS_PACK method.
     */
    public void setColumnWidths(String cString) {
    	setColumnWidths(cString, ABTable.FONTS_PACK);
     }

    /** Lay out the columns for the specified width.  You can layout
	according to the column header size if you wish */
    public static final int FONTS_PACK = 0;
    public static final int FONTS_DEFAULT = 1;
    public static final int FONTS_AVERAGE = 2;
    private Exception stacker;

    /**
     * setColumnWidths: setss the col widths based on a "C" string.
     * Meth specifies the method used for sizing the columns (columns headers
     * use a different font).
     */
    public void setColumnWidths(String cString, int meth) {
	freezeLayout();

	Vector vFlags = OvWWWutil.parseColumnWidths(cString); 
	int colCount = vFlags.size();

	StringBuffer avgHdr = new StringBuffer("");
	for (int j = 0; j < colCount; j++) {
	    Object obj = dataSource.getTableColumnLabel(j);
	    if (obj != null && obj instanceof String) {
		avgHdr.append((String) obj);
	    }
	}
	String avgHdrStr = avgHdr.toString();
	// FONTS_PACK sizes 'c' columns by the average header glyph width. For example, headers
	// totalling 30 chars and 240px give 8px per char.
	int avgHdrWidth = (avgHdrStr.length() > 0 && meth == FONTS_PACK) ? (defaultHeaderFontMetrics.stringWidth( avgHdrStr) / avgHdrStr.length()) : 0;

	int padding = 2;
	for (int i = 0; i < colCount; i++) {
	    String sizeSpec = (String)vFlags.elementAt(i);
	    boolean spacified = false;
	    try {
		int width = Integer.parseInt( sizeSpec.substring(0, sizeSpec.indexOf("c")));
		// Adds padding on both sides, 2*2 = 4px, but only to a nonzero width.
		int fudge = (width > 0) ? 2*padding : 0;
		if (avgHdrWidth > 0)
		    setPixelWidth( i, width*avgHdrWidth + fudge);
		else {
		    // With no per-char pixel width, or with FONTS_AVERAGE, this falls back to setCharWidth
		    // with (2*width)/3. For example, 15c becomes 10.
		    if (defaultFontAdvance > 0 && meth != FONTS_AVERAGE)
			setPixelWidth( i, width*defaultFontAdvance + fudge);
		    else {
			int f = 2;
			setCharWidth( i, (f*width)/(padding+f-1));
		    }
		}
		spacified = true;
	    } catch (Exception ex) {
	    }
	    // An entry with no 'c' throws inside the try, so it is then parsed as pixels. Entries that
	    // fit neither form are silently skipped.
	    if (!spacified) {
		try {
		    setPixelWidth( i, Integer.parseInt(sizeSpec.substring(0, sizeSpec.indexOf("p"))));
		} catch (Exception e) {
		}
	    }
	}

	thawLayout();
    }

    /**
     * Sets the column to have the specified width in pixels.
     */
    public void setColumnPixelWidth(int columnIndex, int pixelWidth) {
	setPixelWidth( columnIndex, pixelWidth);
    }

    /**
     * Sets the column to have the specified width, in the number of characters 
     * needed to display the width of a number of 'W' characters.
     */
    public void setColumnCharWidth(int columnIndex, int charWidth) {
	setCharWidth(columnIndex, charWidth);
    }


   /*************************************************************
    * Convenience methods for manipulating cell contents
    */

   /**
    * Gets the current contents at the specified table cell index.
    * This converts the object which we might refer to as a cellString
    * to a String in order to find out what it is. Since the cell can
    * hold an image graphic or attach any object in general.
    */
    public String getCellString(int row, int col) {
	Object cellObj = dataSource.getTableDataItem(row, col);
	String result = null;
	if (cellObj instanceof String) {
	    result = (String) cellObj;
	} else if (cellObj != null) {
	    // A cell with no data gives null.
	    result = cellObj.toString();
	}
	return result;
    }

   /**
    * Sets the cell text at the specified table cell index to contain a graphics image. 
    */
    public void setCellImage(int row, int col, Image image) {
	dataSource.setTableDataItem(image, row, col);
    }

    /**
     * Sets the cell at the specified table cell index to the given String.
     */    
    public void setString(int row, int col, String value) {
	dataSource.setTableDataItem(value, row, col);
    }

    /**
     * Sets the contents of the specified row from a single string
     * which is parsed into the individual cell strings.
     */
    public void setStrings(int row, String allStrings) {
	dataSource.setRowContents(row, OvWWWutil.parseCellStrings(allStrings));
    }


    /**
     * Sets the contents of the specified row index to the cell strings in
     * the String vector rowData.
     */
    public void setRowContents(int row, Vector rowData) {
	dataSource.setRowContents(row, rowData);
    }

   /**
     * Sets the contents of a number of rows indices starting with startRow,
     * through startRow+rowData.size().
     * The contents of all elements of the rowData vector must be of Vector type.
     */
    public void setRows(int startRow, Vector rowData) {
	int len = rowData.size();
	for (int i=0; i<len; i++) {
	    Vector cellContents = (Vector) rowData.elementAt(i);
	    dataSource.setRowContents(startRow+i, cellContents);
	}
    }

    /**
     * Returns <b>true</b> if the row is currently visible in the
     * spreadsheet, otherwise <b>false</b> is returned.
     */
    public boolean rowIsVisible(int row) {
	boolean result = false;
	try {
	    result = isVisible(row, getLeftColumn());
	} catch(Exception e) {
	    e.printStackTrace();
	}
	return result;
    }

    public void redrawAll() {
	super.repaint();
    }


    protected void printStack() {
	// One exception object is created and reused, so its trace always shows the stack from the
	// first call.
	if (stacker == null)
	    stacker = new Exception("stackPrinter");
	stacker.printStackTrace();
	System.out.flush();
	System.err.flush();
    }

    private int freezeCount = 0;

    public boolean getFrozen() {
	return freezeCount > 0;
    }

    public int getFrozenCount() {
	return freezeCount;
    }

    public void thaw() {
	// Keeps unfreezing until the freeze count reaches zero, which turns repainting back on no
	// matter how many freezes are nested.
	while (getFrozen()) {
	    freeze(false);
	}
    }

    public void freeze(boolean state, int count) {
	for (int i = 0; i < count; i++) {
	    freeze(state);
	}
    }

    /**
     * Freezes nest: each true call must be matched by a false call. The count never goes below 0,
     * and extra thaws do not leave repainting off.
     */
    public void freeze(boolean state) {
	if (state)
	  freezeCount++;
	else
	  freezeCount--;

	if (freezeCount < 0)
	  freezeCount = 0;

	// Repaint is only switched at the edges: on at 0, and off on the first freeze.
	if (freezeCount == 0) {
	    super.setRepaint(true);

	} else if (state && freezeCount == 1) {
	    super.setRepaint(false); // turn drawing off
	}
    }
}
