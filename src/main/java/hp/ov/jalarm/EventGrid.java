package hp.ov.jalarm;

import java.awt.Font;

import jclass.bwt.JCTextComponent;
import jclass.table3.StandardCellBorder;

/*****************************************************************************

   This class is the main alarm table storage class.
 
*/

public class EventGrid extends ABTable {
  
  EGSB vertSB = null;
  EventGridSB horzSB = null;
  
  public EventGrid() {
    super();
    // Starts with 20 rows and 5 columns.
    configure(DEFAULT_ROWS, DEFAULT_COLS, 0);
  }
    
  /**
   * We need to override the configure() method in ABTable to create
   * our own scrollbars.
   */
  public void configure(int rows, int cols, int opts) {
    freezeLayout();
    super.configure(rows, cols, opts);
    // The scrollbars are created after super.configure and replace its defaults; all of this
    // happens while the layout is frozen, and thawLayout at the end applies it once.
    vertSB = new EGSB(this, 1);
    setVertSB(vertSB);
    horzSB = new EventGridSB(0);
    setHorizSB(horzSB);
    setVertSBPosition(1);
    setHorizSBPosition(1);
    setVertSBAttachment(1);
    setHorizSBAttachment(1);
    setJumpScroll(2);
    setAutoScroll(3);
    setMinCellVisibility(100);
    setCellBorderType(-1, -998, new StandardCellBorder(4));

    setDefaultFonts(null, new Font("Monospaced", Font.PLAIN, 12));
    setSelectionPolicy(3);
    setSelectionMode(1);
    setSelectIncludeLabels(false);
    setAllowCellResize(2);
    setColumnTrigger(16, 1);

    // Set jump increment.
    vertSB.setUnitIncrement(maxRowHeight);
    vertSB.setBlockIncrement(maxRowHeight * 19);

    // Make a default text editor with some different init properties.
    JCTextComponent text_editor = new EGTextCellEditor();
    text_editor.setFont(defaultFont);
    // Stored in defaultTextCellEditor and registered below for String cells.
    defaultTextCellEditor = text_editor;
    
    setCellEditor(getStringClass(), text_editor);
    setEditHeightPolicy(0);
    setEditWidthPolicy(0);
  
    thawLayout();
  }  
}
