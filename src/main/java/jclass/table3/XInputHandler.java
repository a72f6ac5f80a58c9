/*
 * Turns mouse and key events on a table into cell traversal, selection, row and column resizing,
 * label drags, sort requests, popup menus and autoscrolling. mousePressed records initialCell,
 * initialPoint and initialEvent and decides from label triggers and modifier keys what the press
 * begins; mouseDragged and mouseReleased continue and finish it, and keyPressed routes keys to
 * copy and paste, the cell editor, selection or traversal. The work is done by select, traverse
 * and resize, each driven by an action string that findStringKey turns into an Integer code
 * through the parms table. They share inherited flags such as selecting, dragging, sorting, menu
 * and autoscrolling with the table's own fields. Resizes run as START, then MOVE, then END or
 * CANCEL, and selections as START, then EXTEND, then END. Autoscrolling runs on a separate thread
 * that calls doAutoScroll until stopAutoScroll clears auto_scroll_thread.
 */
package jclass.table3;

import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Hashtable;

import jclass.cell.BaseInitialEvent;
import jclass.cell.CellEditor;
import jclass.cell.KeyModifier;
import jclass.util.JCEnvironment;

public class XInputHandler extends InputHandler
{
    // keystrokes
    protected static final int KEY_DOWN = KeyEvent.VK_DOWN;
    protected static final int KEY_UP = KeyEvent.VK_UP;
    protected static final int KEY_LEFT = KeyEvent.VK_LEFT;
    protected static final int KEY_RIGHT = KeyEvent.VK_RIGHT;
    protected static final int KEY_PAGE_UP = KeyEvent.VK_PAGE_UP;
    protected static final int KEY_PAGE_DOWN = KeyEvent.VK_PAGE_DOWN;
    protected static final int KEY_TAB = KeyEvent.VK_TAB;
    protected static final int KEY_ESCAPE = KeyEvent.VK_ESCAPE;
    protected static final int KEY_HOME = KeyEvent.VK_HOME;
    protected static final int KEY_END = KeyEvent.VK_END;
    protected static final int KEY_ENTER = KeyEvent.VK_ENTER;

    // autoscroll parameters
    private static final boolean verboseScrolling = false;

    /**
     * Direction values kept in auto_scroll_vert_direction and auto_scroll_horiz_direction;
     * doAutoScroll multiplies the direction by AUTO_SCROLL_AMOUNT, so one step moves the scrollbar
     * value by -22, 0 or +22, and NOVALUE marks a direction that has stopped.
     */
    protected static final int AUTO_SCROLL_DEC = -1;
    protected static final int AUTO_SCROLL_NOVALUE = 0;
    protected static final int AUTO_SCROLL_INC = 1;
    protected static final int AUTO_SCROLL_AMOUNT = 22;

    /**
     * Smallest change in pixels, in either dimension, that resize END treats as a real resize; a
     * release 3 pixels from the press in both directions is reported as a cancel instead.
     */
    protected static final int DELTA = 4;
    /**
     * With table.shadow_thickness it sets the floor for a new size: resize END clamps to
     * shadow_thickness + MINSIZE - 1, which is 2 + 5 - 1 = 6 pixels for a shadow of 2.
     */
    protected static final int MINSIZE = 5;  // minimum row height/column width

    // ACTIONS
    protected static final int SELECT = 1;
    /**
     * SELECT and DESELECT are the state_change values that callCallback writes into a
     * JCSelectEvent.
     */
    protected static final int DESELECT = 2;
    /**
     * Marker for table.select_last_row after a vetoed selection; while it is set, EXTEND and END
     * actions in select return false until a new START records a real row.
     */
    protected static final int DISALLOWED = -1000;
    /**
     * Marker for table.select_start_row after a list-mode single-select click on the row already
     * selected; EXTEND returns false while it is set.
     */
    protected static final int TOGGLE = -1001;
    // in the comment following each string is its int value
    protected static final String ACTION_NONE          = "NONE";        // 0
    protected static final String ACTION_START         = "START";       // 1
    protected static final String ACTION_CURRENT       = "CURRENT";     // 2
    protected static final String ACTION_EXTEND        = "EXTEND";      // 3
    protected static final String ACTION_ADD           = "ADD";         // 4
    protected static final String ACTION_REMOVE        = "REMOVE";      // 5
    protected static final String ACTION_CANCEL        = "CANCEL";      // 6
    protected static final String ACTION_END           = "END";         // 7
    protected static final String ACTION_MOVE          = "MOVE";        // 8
    protected static final String ACTION_PRESS         = "PRESS";       // 9
    protected static final String ACTION_POINTER       = "POINTER";     // 10
    protected static final String ACTION_CTRLHOME      = "CTRLHOME";    // 11
    protected static final String ACTION_CTRLPAGEDOWN  = "CTRLPAGEDOWN";// 12
    protected static final String ACTION_CTRLEND       = "CTRLEND";     // 13
    protected static final String ACTION_CTRLPAGEUP    = "CTRLPAGEUP";  // 14
    protected static final String ACTION_PAGEDOWN      = "PAGEDOWN";    // 15
    protected static final String ACTION_PAGEUP        = "PAGEUP";      // 16
    protected static final String ACTION_LEFT          = "LEFT";        // 17
    protected static final String ACTION_RIGHT         = "RIGHT";       // 18
    protected static final String ACTION_UP            = "UP";          // 19
    protected static final String ACTION_DOWN          = "DOWN";        // 20
    protected static final String ACTION_NEXTROW       = "NEXTROW";     // 21
    protected static final String ACTION_PREVROW       = "PREVROW";     // 22

    /**
     * Position in this array is the action's integer code, which the static block stores in parms,
     * so inserting an entry shifts every later code.
     */
    protected static String actions[] =
    {
        ACTION_NONE, ACTION_START, ACTION_CURRENT, ACTION_EXTEND,
        ACTION_ADD, ACTION_REMOVE, ACTION_CANCEL, ACTION_END,
        ACTION_MOVE, ACTION_PRESS, ACTION_POINTER,
        ACTION_CTRLHOME, ACTION_CTRLPAGEDOWN, ACTION_CTRLEND,
        ACTION_CTRLPAGEUP, ACTION_PAGEDOWN, ACTION_PAGEUP,
        ACTION_LEFT, ACTION_RIGHT, ACTION_UP, ACTION_DOWN,
        ACTION_NEXTROW, ACTION_PREVROW
    };

    /**
     * Cached Integer codes for the actions, filled by the static block; select, resize, traverse
     * and exit compare findStringKey results against them.
     */
    protected static Integer INT_NONE;
    protected static Integer INT_START;
    protected static Integer INT_CURRENT;
    protected static Integer INT_EXTEND;
    protected static Integer INT_ADD;
    protected static Integer INT_REMOVE;
    protected static Integer INT_CANCEL;
    protected static Integer INT_END;
    protected static Integer INT_MOVE;
    protected static Integer INT_PRESS;
    protected static Integer INT_POINTER;
    protected static Integer INT_CTRLHOME;
    protected static Integer INT_CTRLPAGEDOWN;
    protected static Integer INT_CTRLEND;
    protected static Integer INT_CTRLPAGEUP;
    protected static Integer INT_PAGEDOWN;
    protected static Integer INT_PAGEUP;
    protected static Integer INT_LEFT;
    protected static Integer INT_RIGHT;
    protected static Integer INT_UP;
    protected static Integer INT_DOWN;
    protected static Integer INT_NEXTROW;
    protected static Integer INT_PREVROW;

    // maps each action string to its index in actions
    protected static Hashtable parms = new Hashtable(10);

    /**
     * Cell reached by the last successful traversal or edit start; select uses its row as the
     * fixed end of a multiple-selection EXTEND and refuses the extension while it is null.
     */
    protected JCCellPosition traverseAnchor = null;

    private final int MOUSE_DRAG = 0;
    private final int MOUSE_MOVED = 1;
    private final int MOUSE_PRESSED = 2;
    private final int MOUSE_RELEASED = 3;
    private final int MOUSE_ENTERED = 4;
    private final int MOUSE_EXITED = 5;
    private final int KEY_PRESSED = 6;
    private final int KEY_RELEASED = 7;
    private final int SELECTING = 8;
    private final int COPYING = 9;

    /**
     * Same object as the inherited table, kept with its XTable type.
     */
    protected XTable xtable;

    /**
     * Integer code of the last action resize accepted, kept beside the inherited prevParam string
     * so the repeated-action checks can compare codes.
     */
    Integer prevParamInt = null;

    /**
     * parms must hold every action before any INT_ field is looked up; its initializer runs first
     * because it is declared above this block.
     */
    static
    {
        // Maps each action string to its position, for example "EXTEND" to 3.
        for (int i = 0; i < actions.length; i++)
        {
            parms.put (actions[i], new Integer (i));
        }
        // INT_NONE is still null during its own lookup, which is harmless because "NONE" is
        // already in parms and the fallback in findStringKey is not reached.
        INT_NONE          = findStringKey(ACTION_NONE);
        INT_START         = findStringKey(ACTION_START);
        INT_CURRENT       = findStringKey(ACTION_CURRENT);
        INT_EXTEND        = findStringKey(ACTION_EXTEND);
        INT_ADD           = findStringKey(ACTION_ADD);
        INT_REMOVE        = findStringKey(ACTION_REMOVE);
        INT_CANCEL        = findStringKey(ACTION_CANCEL);
        INT_END           = findStringKey(ACTION_END);
        INT_MOVE          = findStringKey(ACTION_MOVE);
        INT_PRESS         = findStringKey(ACTION_PRESS);
        INT_POINTER       = findStringKey(ACTION_POINTER);
        INT_CTRLHOME      = findStringKey(ACTION_CTRLHOME);
        INT_CTRLPAGEDOWN  = findStringKey(ACTION_CTRLPAGEDOWN);
        INT_CTRLEND       = findStringKey(ACTION_CTRLEND);
        INT_CTRLPAGEUP    = findStringKey(ACTION_CTRLPAGEUP);
        INT_PAGEDOWN      = findStringKey(ACTION_PAGEDOWN);
        INT_PAGEUP        = findStringKey(ACTION_PAGEUP);
        INT_LEFT          = findStringKey(ACTION_LEFT);
        INT_RIGHT         = findStringKey(ACTION_RIGHT);
        INT_UP            = findStringKey(ACTION_UP);
        INT_DOWN          = findStringKey(ACTION_DOWN);
        INT_NEXTROW       = findStringKey(ACTION_NEXTROW);
        INT_PREVROW       = findStringKey(ACTION_PREVROW);
    }

    // Returns whether the key moves the current cell (tab, page up/down,
    // home, end and the arrow keys).
    protected static boolean isTraversalKey(int c, int modifiers)
    {
        // Only the key code decides; Enter and Escape are not traversal keys here.
        switch (c)
        {
            case KEY_TAB:
            case KEY_PAGE_UP:
            case KEY_PAGE_DOWN:
            case KEY_END:
            case KEY_HOME:
            case KEY_LEFT:
            case KEY_UP:
            case KEY_RIGHT:
            case KEY_DOWN:
                return true;
            default:
                return false;
        }
    }

    /**
     * Unknown strings fall back to INT_NONE instead of null, so resize, select and traverse can
     * call equals or intValue on the result; only a null parms gives null.
     */
    protected static Integer findStringKey(String key)
    {
        if (parms == null)
        {
            return null;
        }

        Integer def = (Integer)parms.get(key);
        if (def == null)
        {
            def = INT_NONE;
        }
        return def;
    }

    /** Constructor that sets the XTable reference.
    */
    public XInputHandler(XTable table)
    {
        super(table);
        xtable = table;
    }

    /** If the shift key is down.
    */
    public static boolean isShift(int mod)
    {
        return (mod & InputEvent.SHIFT_MASK) != 0;
    }

    /** If the control key is down.
    */
    public static boolean isControl(int mod)
    {
        return (mod & InputEvent.CTRL_MASK) != 0;
    }

    /** If the alt key is down.
    */
    public static boolean isAlt(int mod)
    {
        return (mod & InputEvent.ALT_MASK) != 0;
    }

    /** If the meta key is down.
    */
    public static boolean isMeta(int mod)
    {
        return (mod & InputEvent.META_MASK) != 0;
    }

    /** If button one was pushed.
    */
    public static boolean isButton1(int mod)
    {
        return (mod & InputEvent.BUTTON1_MASK) != 0;
    }

    /** If button two was pushed.
    */
    public static boolean isButton2(int mod)
    {
        // AWT gives BUTTON2_MASK the same bit as ALT_MASK, so this is also true for alt-modified
        // events.
        return (mod & InputEvent.ALT_MASK) != 0;
    }

    /** If button three was pushed.
    */
    public static boolean isButton3(int mod)
    {
        // AWT gives BUTTON3_MASK the same bit as META_MASK, so this is also true for meta-modified
        // events.
        return (mod & InputEvent.META_MASK) != 0;
    }

    // helpers to hide row or column label check.
    protected static boolean cellIsColumnLabel(JCCellPosition cell)
    {
        // These are static calls on Table with the cell's row and column, so the cell passed must
        // not be null.
        return Table.isColumnLabel(cell.row, cell.column);
    }

    protected static boolean cellIsRowLabel(JCCellPosition cell)
    {
        return Table.isRowLabel(cell.row, cell.column);
    }

    protected static boolean cellIsLabel(JCCellPosition cell)
    {
        return Table.isLabel(cell.row, cell.column);
    }

    protected static boolean cellInTable(JCCellPosition cell)
    {
        return Table.isCell(cell.row, cell.column);
    }

    // helpers to hide list and table mode check
    protected static boolean listMode(Table table)
    {
        // Mode values other than 1 and 0 make both listMode and tableMode false.
        return (table.mode == 1);
    }

    protected static boolean tableMode(Table table)
    {
        return (table.mode == 0);
    }

    // helpers to hide single, range, multi range and no selection policy check
    protected static boolean singleSelect(Table table)
    {
        // Policies 1, 2 and 3 are the single, range and multi-range cases in the order the comment
        // above lists them; policy 0 is the one allowsSelect rejects.
        return (table.selection_policy == 1);
    }

    protected static boolean rangeSelect(Table table)
    {
        return (table.selection_policy == 2);
    }

    protected static boolean multiRangeSelect(Table table)
    {
        return (table.selection_policy == 3);
    }

    protected static boolean multipleSelect(Table table)
    {
        // True for policy 2 or 3, the policies under which shift-press and drag extend a
        // selection.
        return rangeSelect(table) || multiRangeSelect(table);
    }

    protected static boolean allowsSelect(Table table)
    {
        return (table.selection_policy != 0);
    }

    protected boolean cellIsSelectable(JCCellPosition cell)
    {
        // Single selection only accepts cells inside the table body, so a single-select press on a
        // label is not selectable, while the range policies accept labels too.
        return multipleSelect(table) || (singleSelect(table) && cellInTable(cell));
    }

    /**
     * Each axis is examined only when the pointer moved along it and autoscroll is enabled for
     * that axis; an axis not examined keeps whatever flag and direction it had before.
     */
    protected boolean checkAutoScroll(Point initialPoint, Point eventPoint)
    {
        // corner is the clip's top-left point; a pointer above or left of it scrolls backwards.
        Point corner = table.clip.getLocation();

        if ((initialPoint.y != eventPoint.y) && IS_AUTO_SCROLL_ROW(table))
        {
            // The flag is set first and cleared again below when the pointer lies between the clip
            // top and the far edge.
            auto_scroll_vert = true;

            if (eventPoint.y < corner.y)
            {
                // This is for things above the clipping area
                auto_scroll_vert_direction = AUTO_SCROLL_DEC;
            }
            else if (eventPoint.y > table.getRowPixelHeight(-1)
                          + table.frozenRowHeight()
                          + table.cell_height)
            {
                // Past the label height plus frozen rows plus cell_height the pointer is below the
                // visible cells; with a 20-pixel label row, 40 pixels of frozen rows and
                // cell_height 300, y = 370 scrolls down.
                auto_scroll_vert_direction = AUTO_SCROLL_INC;
            }
            else
            {
                auto_scroll_vert = false;
            }

            if ((auto_scroll_initialCell != null) &&
                    (cellIsColumnLabel(auto_scroll_initialCell)))
            {
            }
        }

        // Same test on x, using the row-label width, the frozen column width and cell_width as the
        // right edge.
        if ((initialPoint.x != eventPoint.x) && IS_AUTO_SCROLL_COLUMN(table))
        {
            auto_scroll_horiz = true;

            if (eventPoint.x < corner.x)
            {
                // This is for things left of the clipping area
                auto_scroll_horiz_direction = AUTO_SCROLL_DEC;
            }
            else if (eventPoint.x > table.getColumnPixelWidth(-1)
                             + table.frozenColumnWidth()
                             + table.cell_width)
            {
                auto_scroll_horiz_direction = AUTO_SCROLL_INC;
            }
            else
            {
                auto_scroll_horiz = false;
            }

            if ((auto_scroll_initialCell != null) &&
                    (cellIsRowLabel(auto_scroll_initialCell)))
            {
            }
        }

        // Either axis needing a scroll is enough for mouseDragged to start the thread.
        return ((auto_scroll_horiz) || (auto_scroll_vert));
    }

    // A selection of the first or last row/column is stored as the label.
    protected static void normalizeSelection(JCSelectEvent cb,
                                             JCCellPosition cell)
    {
        // Without select listeners cb is null, and the cell keeps its -998 or -997 values
        // unchanged.
        if (cb == null || cell == null)
        {
            return;
        }
        // The event's row and column are tested but the cell is what changes; a row of -998 or
        // -997 in cb turns the cell row into -1 before the range is created.
        if (cb.row == -998 || cb.row == -997)
        {
            cell.row = -1;
        }
        if (cb.column == -998 || cb.column == -997)
        {
            cell.column = -1;
        }
    }

    // helper to hide row, column, or other button trigger check
    protected LabelTrigger getTrigger(JCCellPosition cell, int modifiers)
    {
        // Column labels are checked before row labels, and everything else, body cells included,
        // uses the cell trigger for the given modifiers.
        LabelTrigger trigger = null;
        if (cellIsColumnLabel(cell))
        {
            trigger = table.getColumnTrigger(modifiers);
        }
        else if (cellIsRowLabel(cell))
        {
            trigger = table.getRowTrigger(modifiers);
        }
        else
        {
            trigger = table.getCellTrigger(modifiers);
        }
        return trigger;
    }

    // Returns whether the keystroke is one of the editor's reserved keys
    // that the container does not keep for itself.  When dealModifier is
    // true the key must also be allowed to initialize an edit.
    protected boolean isEditorKey(int keyCode, int modifiers, CellEditor editor, boolean dealModifier)
    {
        // without an editor no key is an editor key
        KeyModifier km[] = null;
        // With no editor there are no reserved keys, so every key falls through to the table's own
        // handling.
        if (editor != null)
        {
            km = editor.getReservedKeys();
        }
        else
        {
            return false;
        }

        if (km == null || km.length <= 0)
        {
            return false;
        }

        // A matching entry that fails the checks does not end the scan, so a later entry for the
        // same key can still qualify.
        for (int kmcur = 0; kmcur < km.length; kmcur++)
        {
            if ((km[kmcur] != null) && (km[kmcur].match(keyCode, modifiers)))
            {
                // Escape, tab and shift-tab stay with the table even when an editor reserves them,
                // as containerReserved decides.
                if ((!dealModifier || km[kmcur].canInitializeEdit)
                     && !containerReserved(km[kmcur]))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Asks the editor of the current cell, table.edit_row and table.edit_column, whether the key
     * may start an edit; keyPressed calls this only when both are at least 0 and after storing the
     * key as initialEvent, which editHandler.traverse receives.
     */
    protected boolean keyInitializesEdit(int keyCode, int modifiers)
    {
        // If the key may start an edit, hand it to the cell editor.
        if (isEditorKey(keyCode, modifiers, table.dataView.getCellEditor(table.edit_row, table.edit_column), true))
        {
            // Control or shift is passed on as the traverse flag; the final true is the same value
            // keyboard traversal passes.
            boolean ctrlOrShift = isControl(modifiers) || isShift(modifiers);
            table.editHandler.traverse(table.edit_row, table.edit_column, ctrlOrShift, initialEvent, null, true);
            // The edited cell becomes the anchor, so a later shift-extend starts from it.
            traverseAnchor = new JCCellPosition(table.edit_row, table.edit_column);
            return true;
        }
        return false;
    }

    /**
     * Runs for each drag event: a resize in progress takes the event; otherwise the drag scrolls,
     * moves a label drag shadow, or starts and extends a selection. lastPoint holds the previous
     * event's point for checkAutoScroll and doAutoScroll and is replaced at the end of every call.
     */
    public void mouseDragged(int x, int y, int modifiers)
    {
        // resize draws its band at currentPoint, so it has to be set before resize is called.
        currentPoint = new Point(x, y);
        Point eventPoint = new Point(x, y);
        // A null cell sends the drag to the autoscroll branch below.
        JCCellPosition cell = XYToCellPosition(false, true, eventPoint);
        boolean resizing = false;
        if (table.allow_cell_resize != 0)
        {
            // resize returns true for a MOVE only while a row or column resize is active, so
            // ordinary drags fall through to selection.
            resizing = resize(x, y, ACTION_MOVE);
        }

        if (!resizing)
        {
            // The first drag event after a press has no previous point; using the current one
            // makes checkAutoScroll see no movement on either axis.
            if (lastPoint == null)
            {
                lastPoint = currentPoint;
            }

            // While autoscrolling with the pointer on a cell in row -1, the event is left to the
            // scroll thread.
            if ((!autoscrolling) || (!(cell != null && cell.row == -1)))
            {
                if (cell != null && initialCell != null)
                {
                    // Coming back onto a cell ends autoscrolling before the drag is handled.
                    if (autoscrolling)
                    {
                        stopAutoScroll(true);
                    }
                    if (sorting)
                    {
                        selecting = false;
                    }
                    else if (dragging)
                    {
                        selecting = false;
                        doDrag(cell);
                    }
                    else if ((!cell.equals(initialCell)) && (!selecting))
                    {
                        // A selection starts only once the pointer leaves the pressed cell, and it
                        // starts at initialPoint, the press position, not at the current one.
                        selecting = false;
                        // Under single select a drag starts a selection only when the press was on
                        // a body cell.
                        if (multipleSelect(table) || (singleSelect(table) && cellInTable(initialCell)))
                        {
                            selecting = true;
                            select(initialPoint.x, initialPoint.y, ACTION_START);
                        }
                    }
                }
                else if (cell == null)
                {   // outside the cells: scroll towards the pointer
                    // checkAutoScroll compares against lastPoint, so the direction follows the
                    // latest movement; startAutoScroll does nothing if a thread already runs.
                    if (checkAutoScroll(lastPoint, eventPoint))
                    {
                        startAutoScroll();
                    }
                }
                else if (initialCell == null && autoscrolling)
                {
                    stopAutoScroll(true);
                }
            }

            // EXTEND follows every drag event once selecting is on, including the one that started
            // it; single select never extends by drag.
            if (selecting && multipleSelect(table))
            {
                select(x, y, ACTION_EXTEND);
            }
        }
        // Updated even while resizing, so autoscrolling after a resize compares against the latest
        // position.
        lastPoint = eventPoint;
    }

    /**
     * Decides what a press begins: a resize, a popup menu, a sort, a label drag, a label
     * selection, or a click that traverses and selects according to the modifiers. initialCell,
     * initialPoint and initialEvent recorded here are read by the drag and release handlers and by
     * traverse.
     */
    public void mousePressed(int x, int y, int modifiers, long when, int clicks)
    {
        // A press during a label drag is ignored so the drag's initial cell stays fixed.
        if (dragging)
        {
            return;
        }

        initialCell = XYToCellPosition(x, y);
        initialPoint = new Point(x, y);
        initialEvent = new BaseInitialEvent(x, y, modifiers);

        if (initialCell != null)
        {
            // The autoscroll copies are replaced only when the press hits a cell, so a press off
            // the cells keeps the previous values.
            auto_scroll_initialCell = initialCell;
            auto_scroll_initialPoint = initialPoint;
        }
        boolean resizing = false;
        if (table.allow_cell_resize != 0)
        {
            // resize(START) runs before the null-cell check, so a press on a border can begin a
            // resize.
            resizing = resize(x, y, ACTION_START);
        }

        if (initialCell == null)
        {
            // A press off every cell clears any drag shadow and does nothing else.
            endDrag();
            return;
        }

        // Per-press flags are reset only for presses on a cell.
        selecting = false;
        extended = false;
        menu = false;
        LabelTrigger trigger = null;

        // not in a resize: use the trigger to see whether to show a menu, sort or drag
        if (!resizing && initialCell != null)
        {
            trigger = getTrigger(initialCell, modifiers);
            if (trigger != null)
            {
                // Trigger actions as the comments below use them: 3 popup menu, 1 sort, 2 drag, 0
                // select.
                int action = trigger.getAction();
                if (cellIsLabel(initialCell))
                {
                    // show a popup menu
                    if (action == 3)
                    {
                        menu = true;
                        // A menu press on a selected label returns here with menu still true, so
                        // the release shows the popup without changing the selection.
                        if (Select.isSelected(table, initialCell.row, initialCell.column))
                        {
                            return;
                        }
                        // On an unselected label the trigger is dropped and the press goes on as
                        // an ordinary click according to its modifiers.
                        trigger = null;
                    }
                    else
                    {
                        // sorting is only done from column labels
                        if (cellIsColumnLabel(initialCell) && action == 1)
                        {
                            // sorting stays true until release, where the sort request is sent
                            // only if the pointer is released on this same label.
                            sorting = true;
                            return;
                        }
                        else if (action == 2) // drag a row or column
                        {
                            // dragging is not done on tables with spans
                            if (table.span.span_list.size() != 0)
                            {
                                // With any span present the press returns here without setting
                                // dragging.
                                return;
                            }
                            dragging = true;
                            // An open edit is cancelled and the selection cleared before the
                            // shadow is drawn at the pressed label.
                            if (table.editHandler.getCellEditor() != null)
                            {
                                table.editHandler.cancel();
                            }
                            table.clearSelectedCells();
                            doDrag(initialCell);
                            return;
                        }
                    }
                }
                else // not a label
                {
                    // On a body cell a menu trigger sets menu and then proceeds like a plain
                    // click.
                    if (action == 3)
                    {
                        menu = true;
                        trigger = null;
                    }
                }
            }
        }
        // Reached only when no sort or drag began, so both flags are cleared for the click
        // handling below.
        sorting = false;
        dragging = false;
        // A press that began a resize does no traversal or selection.
        if (resizing)
        {
            return;
        }

        boolean ctrl = isControl(modifiers);
        boolean shift = isShift(modifiers);

        // if we had a select trigger
        if (trigger != null && trigger.getAction() == 0)
        {
            // A select trigger acts only on labels under range or multi-range policy; otherwise
            // the press is consumed with nothing done.
            if (multipleSelect(table) && cellIsLabel(initialCell))
            {
                traverse(x, y, ACTION_PRESS);
                select(x, y, ACTION_START);
                selecting = true;
            }
            return;
        }
        if (shift)
        {   // Handle selection
            // Shift extends the existing selection; under single select a shift-press does
            // nothing.
            if (multipleSelect(table))
            {
                select(x, y, ACTION_EXTEND);
                selecting = true;
            }
        }
        else if (ctrl)
        {
            // Ctrl moves the current cell with PRESS, which fires its own traverse event, and
            // under multi-range toggles the pressed cell: REMOVE if selected, ADD otherwise, with
            // selecting left false.
            traverse(x, y, ACTION_PRESS);
            if (multiRangeSelect(table))
            {
                if (Select.isSelected(table, initialCell.row, initialCell.column))
                {
                    select(x, y, ACTION_REMOVE);
               }
                else
                {
                    select(x, y, ACTION_ADD);
                }
                selecting = false;
            }
        }

        else
        {
           // A plain press first lets traverse commit any edit and move the current cell to the
           // pointer, then START replaces the selection there.
           traverse(x, y, ACTION_POINTER);
           select(x, y, ACTION_START);
           selecting = true;
        }
    }

    /**
     * Finishes what the press began: ends autoscrolling, completes a resize, sends a sort request,
     * drops a dragged row or column, ends a selection, or enters edit on a second click of the
     * current cell. A popup menu flagged during the press is shown last and the cursor is reset.
     */
    public void mouseReleased(int x, int y, int modifiers, long when, int clicks)
    {
        // resize END reads upPoint to compute the size change, so it must be set before the resize
        // call below.
        upPoint = new Point(x, y);
        JCCellPosition cell = XYToCellPosition(false, true, new Point(x, y));
        if (autoscrolling)
        {
            stopAutoScroll(true);
        }

        // When extended is set the release does nothing further, not even the cursor reset.
        if (extended)
        {
            return;
        }

        // Remember whether a resize was in progress before resize() resets it.
        boolean resizing = RESIZING_HEIGHT(table) || RESIZING_WIDTH(table);

        if (table.allow_cell_resize != 0)
        {
            resize(x, y, ACTION_END);
        }

        boolean ctrl = isControl(modifiers);
        boolean shift = isShift(modifiers);

        if (!resizing)
        {
            if (cell != null)
            {
                if (sorting)
                {
                    // The sort request is sent only when the release is on the pressed label; it
                    // names that one column and passes null as the third argument.
                    if (initialCell.row == cell.row && initialCell.column == cell.column)
                    {
                        // The wait cursor covers the fire call, and the traversable cursor
                        // replaces it afterwards.
                        setCursor(WAIT_CURSOR);
                        int[] cols = { cell.column };
                        JCSortEvent cd = new JCSortEvent(table, cols, null);
                        table.fireJCSortEvent(cd);
                        setCursor(TRAV_CURSOR);
                    }
                    sorting = false;
                }
                else if (dragging)
                {
                    // Same target rule as doDrag: dropping past the start moves to the slot after
                    // the target, so dragging column 2 to column 5 calls dragColumn(2, 6) and
                    // dragging it to column 0 calls dragColumn(2, 0).
                    int row = cell.row;
                    if (cell.row > initialCell.row) {
                        row += 1;
                    }

                    int col = cell.column;
                    if (cell.column > initialCell.column) {
                        col += 1;
                    }

                    // endDrag clears the shadow in every clip and resets dragging before the move
                    // is applied.
                    endDrag();

                    // A release on the start row or column moves nothing.
                    if (cellIsColumnLabel(initialCell))
                    {
                        if (initialCell.column != cell.column)
                        {
                            table.dragColumn(initialCell.column, col);
                        }
                    }
                    else    // row label
                    {
                        if (initialCell.row != cell.row)
                        {
                            table.dragRow(initialCell.row, row);
                        }
                    }
                }
                // end extend/complete a label selection
                else if (cellIsLabel(cell) && allowsSelect(table))
                {
                    // Releasing on a label completes the label selection begun on press; selecting
                    // is set so the same-cell block below sends only another END, not a new START.
                    select(x, y, ACTION_END);
                    selecting = true;
                }
                // we were never selecting, treat this as a start and end without a drag
                else if ((!selecting) && (!table.IS_TRAVERSABLE(cell.row, cell.column)) && allowsSelect(table))
                {   // if you click a non-traversable cell, select it.
                    // START and END together make a one-cell selection, and selecting marks it
                    // done for the block below.
                    select(x, y, ACTION_START);
                    select(x, y, ACTION_END);
                    selecting = true;
                }
                else if (selecting && allowsSelect(table))
                {
                    select(x, y, ACTION_END);
                }
                // a click on the cell last pressed that can be edited
                else if ((initialCell != null) && (!menu) && (save_row == cell.row) && (save_column == cell.column)
                                                           && (getEditable(cell.row, cell.column)) && (table.dataView.getCellEditor(cell.row, cell.column) != null))
                {
                    // POINTER traversal on the same cell hands it to the edit handler; menu is
                    // false on this path, so the last argument traverse passes is true.
                    traverse(x, y, ACTION_POINTER);
                    return; // leaves the dragging and sorting flags as they are
                }
            }
            else
            {
                // Off the cells, a drag ends without any move and a selection is ended at the
                // pointer.
                if (dragging)
                {
                    endDrag();
                }
                // end extend a row selection
                else if (selecting)
                {
                    select(x, y, ACTION_END);
                }
            }
        }

        // Cleared on every path except the early returns, so the next press starts from a known
        // state.
        sorting = false;
        dragging = false;
        // press and release on the same cell
        if ((cell != null) && (!resizing) && (initialCell != null) && (initialCell.row == cell.row)
                && (initialCell.column == cell.column) &&
                ((((rangeSelect(table) && !shift) ||
                   (multiRangeSelect(table) && !shift && !ctrl)) &&
                  (!menu || !table.isSelected(cell.row, cell.column))) ||
                 (singleSelect(table) && !listMode(table) && cellInTable(initialCell))))
        {
            // Reached for a press and release on the same cell under range select without shift,
            // or multi-range without shift or ctrl, unless a menu is pending on a selected cell;
            // or under single select outside list mode when the pressed cell is in the body. Such
            // a click ends as a one-cell selection, with START only if none was started earlier.
            if (!selecting)
            {
                select(x, y, ACTION_START);
            }
            select(x, y, ACTION_END);

            selecting = true;
        }

        // The popup comes after the selection is settled, and menu is cleared first so a later
        // release does not show it again.
        if (menu)
        {
            menu = false;
            table.showPopupMenu(x, y);
        }
        // reset cursor after any popups are gone.
        setCursor(DEFAULT_CURSOR);
    }

    /**
     * Dispatches a key in priority order: copy or paste keys, keys the open editor reserves,
     * shift-up and shift-down selection, keys that start an edit, control and page navigation,
     * escape, enter, arrow and tab traversal when there is a current cell, and up and down row
     * selection in list mode.
     */
    public void keyPressed(int key, int modifiers)
    {
        // With repaint off the table ignores keys altogether.
        if (!table.repaint)
        {
            return;
        }
        // -999 means the key is no copy or paste key; any other value is handed to doCopyPaste.
        int copyPasteKey = getCopyPasteKey(key, modifiers);
        if (copyPasteKey != -999)
        {
            doCopyPaste(copyPasteKey);
        }
        else if (isEditorKey(key, modifiers, table.editHandler.editor, false))
        {
            // the editor handles the key
        }
        else
        {
            // Reaching here means the key is neither copy, paste nor reserved by the open editor;
            // isEditorKey was called with dealModifier false, so reserved keys that cannot start
            // an edit were taken above too.
            boolean ctrl = isControl(modifiers);
            boolean shift = isShift(modifiers);
            // Up or down with shift extends the selection up or down; the other traversal keys
            // with shift go on to the branches below.
            boolean selectionKey = isTraversalKey(key, modifiers);
            // initialEvent is rebuilt before any branch so keyInitializesEdit and traverse pass
            // this key on to the edit handler.
            initialEvent = new BaseInitialEvent(key, modifiers);
            // -999 coordinates tell select that the action comes from the keyboard; a keyboard
            // DOWN may then reach the last row, while a pointer-driven DOWN stops one row earlier.
            int x = -999;
            int y = -999;
            if (selectionKey && shift && (key == KEY_UP || key == KEY_DOWN))
            {
                if (key == KEY_UP)
                {
                    select(x, y, ACTION_UP);
                }
                else if (key == KEY_DOWN)
                {
                    select(x, y, ACTION_DOWN);
                }
            }
            else if (table.edit_row >= 0 &&
                     table.edit_column >= 0 &&
                     keyInitializesEdit(key, modifiers))
            {
                // the key started an edit
            }
            else if (key == KEY_HOME)
            {
                // Home and End without ctrl match these branches and are consumed with nothing
                // done, before the traversal block below can see them.
                if (ctrl)
                {
                    traverse(0, 0, ACTION_CTRLHOME);
                }
            }
            else if (key == KEY_PAGE_DOWN && ctrl)
            {
                // The ctrl page branches must come before the plain page branches, which would
                // otherwise catch the same keys.
                traverse(0, 0, ACTION_CTRLPAGEDOWN);
            }
            else if (key == KEY_END)
            {
                if (ctrl)
                {
                    traverse(0, 0, ACTION_CTRLEND);
                }
            }
            else if (key == KEY_PAGE_UP && ctrl)
            {
                traverse(0, 0, ACTION_CTRLPAGEUP);
            }
            else if (key == KEY_PAGE_DOWN)
            {
                // Page keys without ctrl traverse even with no current cell; traverse then starts
                // from edit_row and edit_column as they are.
                traverse(0, 0, ACTION_PAGEDOWN);
            }
            else if (key == KEY_PAGE_UP)
            {
                traverse(0, 0, ACTION_PAGEUP);
            }
            else if (key == KEY_ESCAPE)
            { // ESCAPE cancels resizing and selecting.
                // resize CANCEL erases the band and turns painting back on; select CANCEL then
                // removes every selection.
                resize(0, 0, ACTION_CANCEL);
                select(0, 0, ACTION_CANCEL);
            }
            else if ((key == KEY_ENTER) && (table.editHandler.editor != null))
            {
                // Enter only commits when an editor is open; otherwise it reaches the branches
                // below, none of which handles it.
                table.editHandler.commit();
            }
            // the keys below only traverse while there is a current cell
            else if (table.edit_row >= 0)
            {
                // Tab goes right and shift-tab left; traverse lets the move wrap to another row
                // only when table.traverseCycle is set.
                if (key == KEY_TAB)
                {
                    if (shift)
                    {
                        traverse(0, 0, ACTION_LEFT);
                    }
                    else
                    {
                        traverse(0, 0, ACTION_RIGHT);
                    }
                }
                else if (key == KEY_UP)
                {
                    traverse(0, 0, ACTION_UP);
                }
                else if (key == KEY_DOWN)
                {
                    traverse(0, 0, ACTION_DOWN);
                }
                else if (key == KEY_LEFT)
                {
                    traverse(0, 0, ACTION_LEFT);
                }
                else if (key == KEY_RIGHT)
                {
                    traverse(0, 0, ACTION_RIGHT);
                }
            }
            // not currently editing a cell
            else if (listMode(table))
            {
                // With no current cell in list mode, up and down select the whole row just before
                // or after the selected block.
                if (key == KEY_DOWN)
                {
                    select(0, 0, ACTION_NEXTROW);
                }
                else if (key == KEY_UP)
                {
                    select(0, 0, ACTION_PREVROW);
                }
            }
        }
    }

    /**
     * Key releases have no effect.
     */
    public void keyReleased(int key, int modifiers)
    {
    }

    /** Called when the mouse has moved, so it can set the cursor
        appropriately.  This must take resize cursors into account.
    */
    protected int trackResizeCursor(int x, int y)
    {
        // When tracking is off every position gets the non-traversable cursor.
        if (!table.getTrackCursor())
        {
            return NONTRAV_CURSOR;
        }
        // clip is the area under the pointer that getResizePosition tests against.
        Clip clip = getClip(x, y);
        int cursor = DEFAULT_CURSOR;
        Point eventPoint = new Point(x, y);
        JCCellPosition cell = XYToCell(false, true, eventPoint);
        if (cell == null)
        {
            return NULL_CURSOR;
        }
        // x and y are read back from eventPoint after the lookup rather than taken from the
        // arguments.
        x = eventPoint.x;
        y = eventPoint.y;
        int row = cell.row;
        int column = cell.column;
        // On a resize border with resizing disabled, the usual traversable or non-traversable
        // cursor is used; otherwise a border on only one of row or column gives a vertical or
        // horizontal cursor, and both give the corner cursor.
        if (getResizePosition(clip, row, column, x, y))
        {
            if (table.allow_cell_resize == 0)
            {
                if (table.IS_TRAVERSABLE(row, column))
                {
                    cursor = TRAV_CURSOR;
                }
                else
                {
                    cursor = NONTRAV_CURSOR;
                }
            }
            else if ((resize_row == -999) || (resize_column == -999))
            {
                if (resize_row != -999)
                {
                    cursor = VERT_CURSOR;
                }
                else
                {
                    cursor = HORIZ_CURSOR;
                }
            }
            else
            {
                cursor = CORNER_CURSOR;
            }
        }
        // A cursor still at DEFAULT_CURSOR is reported as NULL_CURSOR.
        if (cursor != DEFAULT_CURSOR)
        {
            return cursor;
        }
        return NULL_CURSOR;
    }

    /** The mouse-related event triggered when resizing the table (changing
        row or column sizes).
    */
    protected boolean resize(int x, int y, String action)
    {
        Clip c = null;

        // The action is START on press, MOVE on drag, END on release and CANCEL on escape, and its
        // integer code drives every branch below. The return value tells the mouse handlers
        // whether the event was used by a resize.
        Integer action_val = findStringKey(action);

        // The first call has no previous action, so both the string and the integer form start as
        // NONE; prevParamInt must be set before the equals checks below.
        if (prevParam == null)
        {
            prevParam = ACTION_NONE;
            prevParamInt = INT_NONE;
        }


        // A START right after a MOVE, or a second START or END in a row, returns true at once and
        // leaves prevParam unchanged, so the repeated event counts as part of a resize without
        // doing anything.
        if ((action_val.equals(INT_START)) && (prevParamInt.equals(INT_MOVE)))
        {
            return true;
        }
        if ((action_val.equals(INT_END)) && (prevParamInt.equals(INT_END)))
        {
            return true;
        }
        if ((action_val.equals(INT_START)) && (prevParamInt.equals(INT_START)))
        {
            return true;
        }
        // Accepted actions become the previous action for the next call.
        this.prevParam = action;
        prevParamInt = action_val;

        // A null clip under the pointer keeps the last clip, so a drag past the clip's edge still
        // resizes against it.
        Clip curClip = getClip(x, y);
        if (curClip != null)
        {
            this.clip = curClip;
        }
        // With no clip at all, or resizing disabled, any resize state is dropped.
        if ((clip == null) || (table.allow_cell_resize == 0))
        {
            cancelResize();
            clip = null;
            return false;
        }

        // An event left of or above this clip belongs to the neighbouring clip.
        if (!action_val.equals(INT_START) && ((x < 0) || (y < 0)))
        {
            int c_x = clip.getLocation().x;
            int c_y = clip.getLocation().y;
            if (RESIZING_WIDTH(table) && (x < 0))
            {
                // Searches for the clip whose right edge touches this clip's left edge; for a clip
                // at x = 100 and a neighbour at x = 0 of width 100, an event at x = -10 becomes x
                // = 90 in the neighbour.
                int clipCnt = 0;
                while(clipCnt < table.clip_list.length)
                {
                    c = table.clip_list[clipCnt];
                    if (c.getLocation().x + c.getSize().width == c_x)
                    {
                        break;
                    }
                    clipCnt += 1;
                }

                // If the neighbouring clip was found...
                if (clipCnt < table.clip_list.length) {
                    x += (c_x - c.getLocation().x);  // translate the event into that clip
                    clip = c;  // reference the proper clip, and do the work in that area.
                }
            }
            else if (RESIZING_HEIGHT(table) && (y < 0))
            { // Same as for the width
                // The same search on the vertical axis, matching a clip whose bottom edge touches
                // this clip's top.
                int clipCnt = 0;
                while(clipCnt < table.clip_list.length)
                {
                    c = table.clip_list[clipCnt];
                    if (c.getLocation().y + c.getSize().height == c_y)
                    {
                        break;
                    }
                    clipCnt += 1;
                }
                // If no neighbour matches, the event stays in the current clip with its negative
                // coordinate.
                if (clipCnt < table.clip_list.length)
                {
                    y += (c_y - c.getLocation().y);
                    clip = c;
                }
            }
        }

        Point eventPoint = new Point(x, y);
        // oldPos keeps the last cell found, so an event where no cell is found still resizes
        // against the cell seen before.
        JCCellPosition cellPos = XYToCell(false, true, eventPoint);
        if (cellPos == null)
        { // we may be off the table; use the last known cell.
            cellPos = oldPos;
            if (cellPos == null)
            {
                return false;
            }
        }
        else
        {
            oldPos = cellPos;
        }

        if (cellPos == null)
        {
            return true;
        }
        int row = cellPos.row;
        int column = cellPos.column;
        // From here x and y are the point's coordinates after the lookup.
        x = eventPoint.x;
        y = eventPoint.y;

        // A MOVE, END or CANCEL with no resize in progress resets and reports that the event was
        // not a resize, which lets mouseDragged go on to selection.
        if (!action_val.equals(INT_START) && !RESIZING_HEIGHT(table) && !RESIZING_WIDTH(table))
        {
            setCursor(DEFAULT_CURSOR);
            cancelResize();
            clip = null;
            return false;
        }

        if ((RESIZING_HEIGHT(table) || RESIZING_WIDTH(table)) &&
            (action_val.equals(INT_CANCEL) || action_val.equals(INT_END)))
        {
            setCursor(DEFAULT_CURSOR);
        }

        if (action_val.equals(INT_START))
        {
            // The table fields read -999 before the border test, so the table reports no resize
            // during the check and the start event.
            table.resize_row = table.resize_column = -999;
            if (table.allow_cell_resize == 0)
            {
                cancelResize();
                clip = null;
                return false;
            }
            // If the press is not on a border it is not a resize, and the caller handles it as a
            // click.
            if (!getResizePosition(clip, row, column, x, y))
            {
                cancelResize();
                clip = null;
                return false;
            }
            else
            {
                // fire the resize start callback
                JCResizeCellEvent cb = new JCResizeCellEvent(
                    table, 1, resize_row, resize_column, action,
                    CURRENT_WIDTH(table, resize_column),
                    CURRENT_HEIGHT(table, resize_row));
                // Stage 1 is the start event; listeners see the current width and height and can
                // set doit false to refuse.
                table.fireJCResizeCellEvent(cb);
                if (!cb.doit)
                {
                    cancelResize();
                    clip = null;
                    return false;
                }
                // The table fields are set only after the veto check, so RESIZING_WIDTH and
                // RESIZING_HEIGHT stay false when the resize is refused. Painting stays off from
                // here until CANCEL or END turns it back on; the early returns above leave it on.
                clip.suspend_paint = true;      // turn off painting while doing resizing
                table.resize_row = resize_row;
                table.resize_column = resize_column;
            }
            // Both fields set means a corner drag.
            if (RESIZING_WIDTH(table) && RESIZING_HEIGHT(table))
            {
                setCursor(CORNER_CURSOR);
            }
            else if (RESIZING_WIDTH(table))
            {
                setCursor(HORIZ_CURSOR);
            }
            else if (RESIZING_HEIGHT(table))
            {
                setCursor(VERT_CURSOR);
            }
            // The first band is drawn at currentPoint, the position of the last drag event, and
            // drawLine saves it for the later clear.
            drawLine(false, currentPoint.x, currentPoint.y);
        }

        else if (action_val.equals(INT_MOVE))
        {
            if (RESIZING_HEIGHT(table) && (y - ROW_POS(table, clip))
                < (table.shadow_thickness + MINSIZE))
            {
            }
            if (RESIZING_WIDTH(table) && (x - COLUMN_POS(table, clip))
                < (table.shadow_thickness + MINSIZE))
            {
            }

            // XOR drawing at the saved position erases the previous band, then the new one is
            // drawn and saved.
            drawLine(true, 0, 0);  // clear old resize band
            drawLine(false, currentPoint.x, currentPoint.y);  // draw current resize band

        }

        else if (action_val.equals(INT_CANCEL))
        {
            // Painting resumes, the band is erased and resize state is cleared without changing
            // any size.
            clip.suspend_paint = false;
            drawLine(true, 0, 0);  // clear old resize band
            cancelResize();
            clip = null;
        }

        else if (action_val.equals(INT_END))
        {
            clip.suspend_paint = false;
            int row_height = 0, column_width = 0;
            int height_diff = 0;
            int width_diff = 0;
            drawLine(true, 0, 0);  // clear old resize band
            if (RESIZING_HEIGHT(table))
            {
                // A press at y = 100 released at y = 130 on a 20-pixel row gives height_diff = -30
                // and a new height of 50; released at y = 95 it gives 20 - 5 = 15. height_diff is
                // then recomputed from the clamped height so DELTA compares the real change.
                height_diff = initialPoint.y - upPoint.y;
                row_height = Math.max(CURRENT_HEIGHT(table, row) - height_diff, table.shadow_thickness + MINSIZE - 1);
                height_diff = CURRENT_HEIGHT(table, row) - row_height;
            } else
            {
                row_height = CURRENT_HEIGHT(table, row);
            }
            if (RESIZING_WIDTH(table)) {
                // Same for the width; with a 2-pixel shadow, shrinking a 30-pixel column by 40
                // gives max(-10, 6) = 6 and width_diff = 24.
                width_diff = initialPoint.x - upPoint.x;
                column_width = Math.max(CURRENT_WIDTH(table, column) - width_diff, table.shadow_thickness + MINSIZE - 1);
                width_diff = CURRENT_WIDTH(table, column) - column_width;
            } else {
                column_width = CURRENT_WIDTH(table, column);
            }

            // A change under DELTA in both dimensions, such as a 3-pixel nudge, is reported as a
            // cancel instead of resizing.
            if ((Math.abs(height_diff) >= DELTA) || (Math.abs(width_diff) >= DELTA))
            {
                // Stage 2 carries the proposed sizes, -999 for the dimension not being resized;
                // the sizes are read back after firing, so a listener's changes are what gets
                // applied, and doit false vetoes.
                JCResizeCellEvent cb = new JCResizeCellEvent(
                    table, 2, table.resize_row,
                    table.resize_column, action, CURRENT_WIDTH(
                        table, table.resize_column),
                    CURRENT_HEIGHT(table, table.resize_row));
                cb.new_row_height = (RESIZING_HEIGHT(table)) ? row_height : -999;
                cb.new_column_width = (RESIZING_WIDTH(table)) ? column_width : -999;

                table.fireJCResizeCellEvent(cb);
                if (!cb.doit)
                {
                    cancelResize();
                    clip = null;
                    return false;
                }

                row_height = cb.new_row_height;
                column_width = cb.new_column_width;

                if (RESIZING_HEIGHT(table) || RESIZING_WIDTH(table))
                {
                    int disallowed_status = 0;
                    // set_property is false while both setters run and true again before
                    // setProperty receives the flags gathered from both calls.
                    table.set_property = false;
                    if (RESIZING_HEIGHT(table)) {
                        // With getResizeEven and a row other than -1, the height goes to
                        // setPixelHeight with -997, the even case, instead of to the single row.
                        if (table.resize_row != -1 &&
                                table.getResizeEven()) {
                            table.setPixelHeight(-997,
                                                 row_height);  // even
                        }
                        else {
                            table.setPixelHeight(table.resize_row, row_height); // single
                        }
                        disallowed_status |= table.property_flags;
                    }
                    if (RESIZING_WIDTH(table)) {
                        if (table.resize_column != -1 &&
                                table.getResizeEven()) {
                            table.setPixelWidth(-997,
                                                column_width);     // even
                        }
                        else {
                            table.setPixelWidth(table.resize_column,
                                                column_width); // single
                        }
                        disallowed_status |= table.property_flags;
                    }
                    table.set_property = true;
                    table.setProperty(disallowed_status);
                }
            }
            else
            {
                // moved too little: report the resize as cancelled
                JCResizeCellEvent cb = null;
                // The cancel event is built only when resize listeners exist, with stage 2, the
                // CANCEL action and the unchanged sizes.
                if (table.resizeCellListeners != null)
                {
                    cb = new JCResizeCellEvent(
                        table, 2, table.resize_row,
                        table.resize_column, ACTION_CANCEL,
                        CURRENT_WIDTH(table, table.resize_column),
                        CURRENT_HEIGHT(table, table.resize_row));
                    cb.new_column_width =
                        CURRENT_WIDTH(table, table.resize_column);
                    cb.new_row_height = CURRENT_HEIGHT(table, table.resize_row);
                    table.fireJCResizeCellEvent(cb);
                }
                cancelResize();
                clip = null;
                return false;
            }
            // A completed resize clears its state and cursor; painting was turned back on at the
            // top of this branch.
            cancelResize();
            clip = null;
            setCursor(DEFAULT_CURSOR);
        }
        return true;
    }

    /** Resets the resizing flags.
    */
    protected void cancelResize()
    {
        // Does nothing when the handler's own fields show no resize, even if the table's fields
        // do; otherwise both copies are reset to -999.
        if (resize_column != -999 || resize_row != -999)
        {
            table.resize_column = table.resize_row = -999;
            resize_column = resize_row = -999;
            setCursor(DEFAULT_CURSOR);
        }
    }

    /** Draws or clears the line shown while resizing.
    */
    protected void drawLine(boolean clear, int x, int y)
    {

        // When JCEnvironment.isJBuilder returns true the band is shown through a full repaint
        // without XOR, so a clear call has nothing to erase and returns at once.
        boolean isJBuilder = JCEnvironment.isJBuilder();
        if (clear && isJBuilder)
        {
            return;
        }

        // Only a draw updates x_save and y_save; a clear reuses them, and since XOR drawing the
        // same line twice restores the pixels, the clear erases exactly the band drawn before.
        if (!clear)
        {
            x_save = x;
            y_save = y;
        }
        // The test uses the passed x and y, so a clear at (0, 0) proceeds while a draw at -999
        // saves the -999 and draws nothing.
        if (x == -999 || y == -999 || table.clip_list == null)
        {
            return;
        }

        if (isJBuilder)
        {
            table.repaint();
        }

        if (RESIZING_HEIGHT(table))
        {
            // The band crosses every clip; the saved table coordinate is shifted into each clip's
            // own space, so with y_save 150 a clip at y 40 draws at 110.
            for (int i = 0; i < table.clip_list.length; i++)
            {
                Component comp = table.clip_list[i];
                int resize_y = y_save - comp.getLocation().y;
                Graphics g = comp.getGraphics();
                if (!isJBuilder)
                {
                    g.setXORMode(Color.lightGray);
                }
                g.drawLine(0, resize_y, comp.getSize().width, resize_y);
                g.dispose();
            }
        }

        if (RESIZING_WIDTH(table))
        {
            // Vertical band for width resizes, handled like the horizontal one; a corner resize
            // draws both.
            for (int i = 0; i < table.clip_list.length; i++)
            {
                Component comp  = table.clip_list[i];
                int resize_x = x_save - comp.getLocation().x;
                Graphics g = comp.getGraphics();
                if (!isJBuilder)
                {
                    g.setXORMode(Color.lightGray);
                }
                g.drawLine(resize_x, 0, resize_x, comp.getSize().height);
                g.dispose();
            }
        }
    }

    /**
     * Applies one selection action at a point or from the keyboard. Relative actions such as
     * CURRENT, UP, DOWN, NEXTROW and PREVROW are first turned into a cell and a START or EXTEND;
     * then START, REMOVE, ADD and single-select EXTEND replace or change a range, while
     * multiple-select EXTEND grows the last range from traverseAnchor. Listeners get a select
     * event before each change, and exit finishes the selection on END.
     */
    boolean select(int x, int y, String action)
    {
        // allow_select is false after a vetoed change; the next call only clears that and marks
        // select_last_row DISALLOWED, so drag extensions and the END are refused until a new
        // START.
        if (!table.allow_select)
        { // The last selection was vetoed; allow selection again for the next attempt.
            table.allow_select = true;
            table.select_last_row = DISALLOWED;
            return false;
        }

        Integer actionInt = findStringKey(action);
        if (!table.repaint)
        {
            return false;
        }

        // CANCEL clears every selection without any select event.
        if (actionInt.equals(INT_CANCEL))
        {
            Select.deselectAll(table);
            return false;
        }

        // END commits any open edit before the selection is finalized.
        if (actionInt.equals(INT_END))
        {
            table.editHandler.commit();
        }

        // No selection changes while a row or column is being resized.
        if (!(RESIZING_HEIGHT(table) || RESIZING_WIDTH(table)))
        {
            if (!allowsSelect(table))
            {
                return false;
            }
            // -999 marks a cell not yet known; it stays so for an END with no cell under the
            // pointer.
            JCCellPosition cell = new JCCellPosition(-999, -999);
            Integer initialActionInt = actionInt;
            // CURRENT selects the current cell as a fresh START, while exit still sees the
            // original CURRENT through initialActionInt.
            if (actionInt.equals(INT_CURRENT))
            {
                cell.row = table.edit_row;
                cell.column = table.edit_column;
                actionInt = INT_START;
                action = ACTION_START;
            }
            else if ((actionInt.equals(INT_EXTEND) || actionInt.equals(INT_END)) && (table.select_last_row == DISALLOWED))
            {
                return false;
            }
            else if (actionInt.equals(INT_DOWN) || actionInt.equals(INT_UP))
            {
                if (table.rows == 0)
                {
                    return false;
                }
                // Shift-up and shift-down extend from the last range's end row, keeping its end
                // column; with nothing selected the cell stays at -999 and the action remains UP
                // or DOWN, which no branch below handles.
                if (table.selected_cells.size() > 0)
                {
                    JCCellRange range = (JCCellRange)table.selected_cells.elementAt(table.selected_cells.size() - 1);
                    if (actionInt.equals(INT_DOWN))
                    {
                        cell.row = range.end_row + 1;
                        // With 10 rows and an end row of 8, a keyboard DOWN reaches row 9, while a
                        // pointer-driven DOWN to row 9 returns false.
                        if (x == -999 && y == -999)
                        {
                            if (cell.row > table.rows - 1)
                            {
                                return false;
                            }
                        }
                        else
                        {
                            if (cell.row >= table.rows - 1)
                            {
                                return false;
                            }
                        }

                    }
                    else if (actionInt.equals(INT_UP))
                    {
                        // UP from row 0 would reach -1 and is refused.
                        cell.row = range.end_row - 1;
                        if (cell.row < 0)
                        {
                            return false;
                        }
                    }
                    cell.column = range.end_column;
                    actionInt = INT_EXTEND;
                    action = ACTION_EXTEND;
                }
            }
            else if (actionInt.equals(INT_NEXTROW) || actionInt.equals(INT_PREVROW))
            {
                // min_row starts at rows and max_row at -1, so with nothing selected NEXTROW picks
                // row 0 and PREVROW the last row; with ranges over rows 2 to 4 and row 7, PREVROW
                // picks row 1 and NEXTROW row 8.
                int min_row = table.rows;
                int max_row = -1;
                if (table.rows == 0)
                {
                    return false;
                }
                if (table.selected_cells.size() > 0)
                {
                    for (int i = 0; i < table.selected_cells.size(); i++)
                    {
                        JCCellRange range = (JCCellRange)table.selected_cells.elementAt(i);
                        min_row = Math.min(min_row, range.start_row);
                        max_row = Math.max(max_row, range.end_row);
                    }
                }
                if (actionInt.equals(INT_PREVROW))
                {
                    if (min_row == 0)
                    {
                        return false;
                    }
                    cell.row = min_row - 1;
                }
                else if (actionInt.equals(INT_NEXTROW))
                {
                    if (max_row == table.rows - 1)
                    {
                        return false;
                    }
                    cell.row = max_row + 1;
                }
                // Column -998 makes this a whole-row START, which exit completes in the same call.
                cell.column = -998;
                actionInt = INT_START;
                action = ACTION_START;
            }
            else
            {
                // Any other action takes the cell under the pointer; END is allowed with no cell
                // and then keeps -999.
                JCCellPosition anchor = XYToCell(true, false, new Point(x,y));
                if (anchor == null && !actionInt.equals(INT_END))
                {
                    return false;
                }
                if (anchor != null)
                {
                    cell.row = anchor.row;
                    cell.column = anchor.column;
                }
            }

            boolean single = singleSelect(table);
            JCSelectEvent cb = null;
            // Without select listeners cb stays null, callCallback does nothing and every change
            // goes ahead.
            if (table.selectListeners != null)
            {
                cb = new JCSelectEvent(table, 1, cell.row, cell.column, action, when, modifiers, clickCount);
            }

            if ((!cellIsColumnLabel(cell) && (!cellIsRowLabel(cell) || listMode(table)))
                || (!single && !listMode(table)) || !listMode(table)
                || actionInt.equals(INT_START) || !actionInt.equals(INT_END))
            {
                // whole rows are selected in list mode and row mode, whole columns in column mode
                if (listMode(table) && cell.row != -1)
                {
                    cell.column = -998;
                    if (cb != null)
                    {
                        cb.column = -998;
                    }
                }
                // Selection mode 1 widens the cell to its row and mode 2 to its column, except on
                // the label row or column itself.
                if (table.getSelectionMode() == 1 && cell.row != -1)
                {
                    cell.column = -998;
                    if (cb != null)
                    {
                        cb.column = -998;
                    }
                }
                if (table.getSelectionMode() == 2 && cell.column != -1)
                {
                    cell.row = -998;
                    if (cb != null)
                    {
                        cb.row = -998;
                    }
                }

                if (actionInt.equals(INT_START) || actionInt.equals(INT_REMOVE) ||
                    ((actionInt.equals(INT_ADD)) && multiRangeSelect(table)) ||
                    ((actionInt.equals(INT_EXTEND)) && listMode(table) && single))
                {
                    if (actionInt.equals(INT_EXTEND) &&
                        ((cell.row == table.select_last_row) ||
                          (table.select_start_row == TOGGLE)))
                    {  // list mode drag stays on the same row
                        return false;
                    }
                    if (actionInt.equals(INT_START) || single)
                    {
                        if (listMode(table) && single
                             && (cell.row == table.select_last_row) && (table.select_start_row != -1))
                        {   // clicking the selected row again toggles it
                            table.select_start_row = TOGGLE;
                            table.select_last_row = -999;
                            return false;
                        }
                        else
                        {   // clear any previous selection
                            // The deselect event fires only when something is selected; vetoing it
                            // keeps the old ranges, and the new range is still added if its own
                            // event is not vetoed.
                            if (table.getSelectedCells() != null && table.getSelectedCells().size() != 0)
                            {
                                callCallback(true, DESELECT, cb);
                                if ((cb == null) || (cb.doit))
                                {
                                    Select.deselectAll(table);
                                }
                            }
                        }
                    }
                    // REMOVE deselects the pressed row through XSelect.removeRow; every other
                    // action in this branch selects.
                    int change_state = (actionInt.equals(INT_REMOVE)) ? DESELECT : SELECT;
                    callCallback(true, change_state, cb);
                    // A veto here sets allow_select false, which the next select call turns into
                    // the DISALLOWED state.
                    if (cb != null && (!cb.doit))
                    {
                        table.allow_select = false;
                        return false;
                    }
                    // A false from makeVisible abandons the change with nothing recorded.
                    if (!(table.makeVisible(cell.row, cell.column)))
                    {
                        return false;
                    }
                    normalizeSelection(cb, cell);
                    if ((cb == null) || (cb.doit))
                    {
                        if (change_state == SELECT)
                        {
                            Select.createSelectedRange(table, cell.row, cell.column);
                        }
                        else
                        {
                            XSelect.removeRow(table, cell.row);
                        }
                    }
                    // Start and last both become the new cell, so a later EXTEND measures from
                    // here.
                    table.select_start_row = table.select_last_row = cell.row;
                    table.select_start_column = table.select_last_column = cell.column;
                }
                else if (actionInt.equals(INT_EXTEND) && multipleSelect(table))
                {
                    // make sure the selection starts at the traversal anchor row
                    int s = table.selected_cells.size();
                    // Extension needs a traversal anchor; if the last range does not start on the
                    // anchor's row, a whole-row range is opened there first.
                    if (traverseAnchor == null)
                    {
                        return false;
                    }
                    int anchorRow = traverseAnchor.row;
                    int anchorCol = -998;
                    if (s == 0)
                    {
                        Select.createSelectedRange(table, anchorRow, anchorCol);
                    }
                    else
                    {
                        JCCellPosition anchorInRange = XSelect.getLastSelectionStart(table);
                        if (anchorInRange == null || anchorRow != anchorInRange.row)
                        {
                            Select.createSelectedRange(table, anchorRow, anchorCol);
                        }
                    }

                    // nothing to do if the extension ends where it did last time
                    if ((cell.row == table.select_last_row) && (cell.column == table.select_last_column))
                    {
                        return false;
                    }
                    if (!(table.makeVisible(cell.row, cell.column)))
                    {
                        return false;
                    }
                    if (cb != null)
                    {
                        // Stage 1 is set on the event before the listeners are called.
                        cb.stage = 1;
                    }
                    callCallback(true, SELECT, cb);
                    if (cb != null && !cb.doit)
                    {
                        return false;
                    }
                    normalizeSelection(cb, cell);
                    // The last range is set to end at the new cell, and select_last_row and
                    // select_last_column record it for the repeat check above.
                    Select.setSelectedRange(table, cell.row, cell.column);
                    table.select_last_row = cell.row;
                    table.select_last_column = cell.column;
                }
            }
            // exit receives both the final action code and the one the call started with.
            exit(actionInt, initialActionInt, cb);
            return true;
        }
        return false;
    }

    /**
     * Fills in the event type, 1 before a change and 2 at the end of a selection, and the state
     * change, then fires the event; callers read doit afterwards to see a veto.
     */
    protected void callCallback(boolean is_select, int change_state,
                                JCSelectEvent cb)
    {
        if (cb == null)
        {
            return;
        }

        if (is_select)
        {
            cb.type = 1;
        }
        else
        {
            cb.type = 2;
        }

        cb.state_change = change_state;
        table.fireJCSelectEvent(cb);
    }

    /**
     * Completes a selection: END, and the one-step CURRENT, PREVROW and NEXTROW actions, clean up
     * the table's ranges and fire a type 2 event with the last state change. Other actions leave
     * the selection open for further EXTEND calls.
     */
    protected void exit(Integer actionInt, Integer initialActionInt,
                        JCSelectEvent cb)
    {
        // do nothing unless at end of selection
        if (actionInt.equals(INT_END) ||
            initialActionInt.equals(INT_CURRENT) ||
            initialActionInt.equals(INT_PREVROW) ||
            initialActionInt.equals(INT_NEXTROW))
        {
            Select.cleanup(table);
            if (cb != null)
            {
                callCallback(false, cb.state_change,cb);
            }
        }
    }

    /**
     * Moves the current cell. POINTER and PRESS go to the cell under x and y; keyboard actions ask
     * findTraversableCell for the next cell from edit_row and edit_column. Each path commits the
     * open edit first and returns false if the commit fails; listeners may redirect the target
     * through the traverse event, and isTraverseAllowed decides last.
     */
    boolean traverse(int x, int y, String action)
    {
        if (table.traversable == false)
        {
            return false;
        }

        JCCellPosition entranceCell = new JCCellPosition(table.edit_row, table.edit_column);
        JCCellPosition exitCell = null;

        // No traversal while a resize is in progress.
        if ((table.resize_row != -999) || (table.resize_column != -999))
        {
            return false;
        }
        // actionInt is an int, so the comparisons below unbox the INT_ fields.
        int actionInt = findStringKey(action).intValue();

        if (actionInt == INT_POINTER || actionInt == INT_PRESS)
        {
            JCCellPosition anchor = XYToCell(true, true, new Point(x,y));
            if (anchor == null)
            {
                return false;
            }
            exitCell = new JCCellPosition(anchor.row, anchor.column);

            // A label under the pointer does not become current; the call still reports success so
            // the press goes on to selection.
            if (cellIsLabel(exitCell))
            {
                return true;
            }
            if (!table.editHandler.commit())
            {
                return false;
            }

            // POINTER passes !menu as the last argument, so a menu click moves the current cell
            // with that flag false.
            if (actionInt != INT_PRESS)
            {
                table.editHandler.traverse(exitCell.row, exitCell.column, false, initialEvent, action, !menu);
                traverseAnchor = new JCCellPosition(exitCell.row, exitCell.column);
            }
            else
            {
                // PRESS fires its own traverse event from save_row and save_column, named POINTER,
                // and then checks the target; save_row and save_column are updated so a later
                // release on this cell can start an edit.
                if (table.traverseCellListeners != null)
                {
                    JCTraverseCellEvent cb = new JCTraverseCellEvent(
                        table, save_row, save_column, exitCell.row, exitCell.column, ACTION_POINTER);
                    table.fireJCTraverseCellEvent(cb);
                    exitCell.row = cb.next_row;
                    exitCell.column = cb.next_column;
                }
                if (table.isTraverseAllowed(exitCell.row, exitCell.column))
                {
                    save_row = exitCell.row;
                    save_column = exitCell.column;
                    table.editHandler.traverse(exitCell.row, exitCell.column, false, initialEvent, action, false);
                    traverseAnchor = new JCCellPosition(exitCell.row, exitCell.column);
                }
            }
            return true;
        }
        else
        {
            // findTraversableCell returning null ends the traversal with false.
            exitCell = findTraversableCell(table, action, entranceCell.row, entranceCell.column);
            if (exitCell == null)
            {
                return false;
            }

            // Without cycling, a move must not wrap to another row or column.
            if (!table.traverseCycle)
            {
                if (actionInt == INT_RIGHT)
                {   // Moving right, the row cannot change nor can the column be less than the original
                    if ((entranceCell.row != exitCell.row) || (exitCell.column < entranceCell.column))
                    {
                        return false;
                    }
                }
                else if (actionInt == INT_LEFT)
                { // Moving left, the row cannot change nor can the column be greater than the original
                    if ((entranceCell.row != exitCell.row) || (exitCell.column > entranceCell.column))
                    {
                        return false;
                    }
                }
                else if (actionInt == INT_UP)
                { // Moving up, the column cannot change nor can the row be greater than the original
                    if ((exitCell.row > entranceCell.row) || (entranceCell.column != exitCell.column))
                    {
                        return false;
                    }
                }
                else if (actionInt == INT_DOWN)
                {  // Moving down, the column cannot change nor can the row be less than the original
                    if ((exitCell.row < entranceCell.row) || (entranceCell.column != exitCell.column))
                    {
                        return false;
                    }
                }
            }

            // The edit is committed only after the target has passed the cycle checks, so a
            // refused move leaves the edit open.
            if (!table.editHandler.commit())
            {
                return false;
            }
            if (table.traverseCellListeners != null)
            {
                JCTraverseCellEvent cb = new JCTraverseCellEvent(
                    table, table.edit_row, table.edit_column, exitCell.row,
                    exitCell.column, action);
                table.fireJCTraverseCellEvent(cb);
                exitCell.row = cb.next_row;
                exitCell.column = cb.next_column;
            }

            // A target equal to the current cell, for example one a listener redirected back,
            // changes nothing but still returns true.
            if (exitCell.row != table.edit_row || exitCell.column != table.edit_column)
            {
                // Determine if the user can go to that cell with traversal.
                boolean isTraversable = table.isTraverseAllowed(exitCell.row, exitCell.column);
                if (isTraversable)
                {
                    table.editHandler.traverse(exitCell.row, exitCell.column, false, initialEvent, action, true);
                    traverseAnchor = new JCCellPosition(exitCell.row, exitCell.column);
                }
            }
        }
        return true;
    }

    /**
     * getAutoScroll values 1 and 3 scroll rows and 2 and 3 scroll columns, so 3 enables both.
     */
    protected static boolean IS_AUTO_SCROLL_ROW(Table table)
    {
        int scroll = table.getAutoScroll();
        return (scroll == 1 || scroll == 3);
    }

    protected static boolean IS_AUTO_SCROLL_COLUMN(Table table)
    {
        int scroll = table.getAutoScroll();
        return (scroll == 2 || scroll == 3);
    }

    // the column being resized, if any
    protected static int COLUMN(Table table, int column)
    {
        // While a width resize is active, every column argument is replaced by the column being
        // resized.
        return (RESIZING_WIDTH(table)) ? table.resize_column : column;
    }

    protected static int ROW(Table table, int row)
    {
        return (RESIZING_HEIGHT(table)) ? table.resize_row : row;
    }

    /**
     * -999 passes through unchanged, so resize events report -999 for a dimension not involved;
     * column -1 measures the row-label width.
     */
    protected static int CURRENT_WIDTH(Table table, int column)
    {
        if (column == -999)
        {
            return -999;
        }
        return (COLUMN(table, column) == -1)
            ? table.rowLabelWidth() : table.columnWidth(COLUMN(table, column));
    }

    /**
     * Same for heights, with row -1 measuring the column-label height.
     */
    protected static int CURRENT_HEIGHT(Table table, int row)
    {
        if (row == -999)
        {
            return -999;
        }
        return (ROW(table, row) == -1)
            ? table.columnLabelHeight() : table.rowHeight(ROW(table, row));
    }

    /**
     * Pixel position of the resized row inside the clip, or 0 for the label row.
     */
    protected static int ROW_POS(Table table, Clip clip)
    {
        return (table.resize_row != -1)
            ? (table.rowPosition(table.resize_row) - clip.yOffset()) : 0;
    }

    protected static int COLUMN_POS(Table table, Clip clip)
    {
        return (table.resize_column != -1) ? (table.
            columnPosition(table.resize_column) - clip.xOffset()) : 0;
    }

    /**
     * -999 in table.resize_column means no width resize; any other value, -1 included, is a resize
     * in progress.
     */
    protected static boolean RESIZING_WIDTH(Table table)
    {
        return (table.resize_column != -999);
    }

    protected static boolean RESIZING_HEIGHT(Table table)
    {
        return (table.resize_row != -999);
    }

    /** Returns whether a cell is editable or not.
    */
    protected boolean getEditable(int row, int column)
    {

        // The data view's setting overrides per-cell settings: when it is off no cell is editable.
        if (!table.dataView.getEditable())
        { // nothing in the data view is editable
            return false;
        }

        return table.getEditable(row, column);
    }

    /** Called when the user is dragging.
    */
    protected void doDrag(JCCellPosition cell)
    {
        // Starts from the pressed label's row and column and replaces only the dragged axis, so a
        // column drag keeps the label row and a row drag keeps the label column.
        int r = initialCell.row;
        int c = initialCell.column;

        setCursor(MOVE_CURSOR);

        if (cellIsColumnLabel(initialCell))
        {
            c = cell.column;
            // Over column -1 there is no column target and the shadow is left as it was.
            if (c == -1)
            {
                return;
            }
            // dropping to the right goes after the target column
            if (cell.column > initialCell.column)
            {
                // Dragging column 2 over column 5 shadows target 6; over column 1 the target stays
                // 1.
                c += 1;
            }
        }
        else if (cellIsRowLabel(initialCell))
        {
            r = cell.row;
            if (r == -1)
            {
                return;
            }
            // dropping below goes after the target row
            if (cell.row > initialCell.row)
            {
                r += 1;
            }
        }



        for (int clipCnt = 0; clipCnt < table.clip_list.length; clipCnt++)
        {   // Go through the clip list shadowing every clip!
            table.clip_list[clipCnt].beginDrag(initialCell.row,
                                               initialCell.column, r, c);
        }
    }

    protected void endDrag()
    {
        // Clearing dragging lets the next press begin normally instead of being ignored.
        dragging = false;

        for (int clipCnt = 0; clipCnt < table.clip_list.length; clipCnt++)
        {
            table.clip_list[clipCnt].endDrag();
        }
        setCursor(TRAV_CURSOR);
    }


    protected void startAutoScroll()
    {
        // Starts the thread if autoscrolling and if it's not running.
        if ((auto_scroll_vert || auto_scroll_horiz) && (auto_scroll_thread == null))
        {
            // The thread runs this handler's run method; autoscrolling is set before start so the
            // loop condition holds on its first check.
            auto_scroll_thread = new Thread(this, "XIH.AutoScrollThread");
            autoscrolling = true;
            auto_scroll_thread.start();

        }
    }

    protected void stopAutoScroll(boolean force)
    {
        // Without force it stops only when both directions have reached NOVALUE; && binds tighter
        // than ||, so force alone always stops.
        if (force || (auto_scroll_horiz_direction == AUTO_SCROLL_NOVALUE)
                && (auto_scroll_vert_direction == AUTO_SCROLL_NOVALUE))
            {

            resetAutoScrolling();

            if (auto_scroll_thread != null)
            {
                // Clearing the field is what ends the thread: run compares it with the current
                // thread after each sleep and returns.
                auto_scroll_thread = null;
            }
        }
    }

    protected void resetAutoScrolling()
    {
        autoscrolling = false;
        auto_scroll_horiz = false;
        auto_scroll_vert = false;
        auto_scroll_horiz_direction = AUTO_SCROLL_NOVALUE;
        auto_scroll_vert_direction = AUTO_SCROLL_NOVALUE;
    }

    /**
    * Implementation of Runnable for the autoscroll thread.
    */
    public void run()
    {
        // Waits 300 ms before the first step and 100 ms between later ones.
        int sleepTime = 300;  // start off slow
        try
        {
            while (autoscrolling)
            {
                Thread.sleep(sleepTime);
                // A stop, or a stop and a new start, while this thread slept ends it here, so two
                // threads never scroll at once.
                if (auto_scroll_thread != Thread.currentThread())
                {
                    return;
                }
                // Vertical is stepped before horizontal; a false from either step ends the thread.
                if (auto_scroll_vert)
                {
                    if (!doAutoScroll(true))
                    {
                        return;
                    }

                }
                if (auto_scroll_horiz)
                {
                    if (!doAutoScroll(false))
                    {
                        return;
                    }

                }
                sleepTime = 100;
            }
        }
        catch (InterruptedException e)
        {
            // An interrupt ends the thread with the flags as they were; any other exception also
            // stops autoscrolling.
            e.printStackTrace();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            stopAutoScroll(true);
        }
    }

    protected boolean doAutoScroll(boolean vertical)
    {
        int eventX;
        int eventY;


        // Cannot handle the corner case (x or y less than 0)
        eventX = Math.max(0, lastPoint.x);
        eventY = Math.max(0, lastPoint.y);
        TableScrollbar sb = vertical ? table.getVertSB() : table.getHorizSB();
        Adjustable view = sb.getAdjustable();
        int direction = vertical ? auto_scroll_vert_direction
                                 : auto_scroll_horiz_direction;
        // true means scrolling forward, the INC direction.
        boolean auto_scroll_direction = (direction == AUTO_SCROLL_INC);

        boolean autoscrolling_header;
        boolean using_frozen;
        int frozen_size;

        if (vertical)
        {
            // The drag shadow follows the scroll only when the press was on the matching label:
            // column -1 for vertical, row -1 for horizontal.
            autoscrolling_header = ((auto_scroll_initialCell != null) &&
                                (auto_scroll_initialCell.column == -1));

            using_frozen = (table.getFrozenRowPlacement() == 0);
            frozen_size = (table.frozenRowHeight());

            int t_height = (table.getRowPixelHeight(-1));
            // Forward scrolling aims at the far edge, cell_height; backward aims at the pointer
            // shifted down by the label row height.
            eventY = auto_scroll_direction ?
                        table.cell_height : eventY + t_height;
        }
        else
        {
            autoscrolling_header = ((auto_scroll_initialCell != null) &&
                                (auto_scroll_initialCell.row == -1));

            using_frozen = (table.getFrozenColumnPlacement() == 0);
            frozen_size = (table.frozenColumnWidth());

            int t_width = (table.getColumnPixelWidth(-1));
            eventX = auto_scroll_direction ?
                          table.cell_width : eventX + t_width;
        }

        // With value 100, visible amount 200 and maximum 1000, a forward step sets 122; from 790
        // the step to 812 passes the limit of 800, so the bar is set to 800 and this direction
        // stops.
        int value = view.getValue() + direction * AUTO_SCROLL_AMOUNT;

        int maximum = view.getMaximum() - view.getVisibleAmount();

        boolean belowMinimum = (value < 0);

        if (!belowMinimum && value < maximum)
        {
            sb.setValue(value);
            // After each step a selection is extended to the new edge, offset past frozen rows or
            // columns when their placement is 0.
            if (selecting)
            {
                if (using_frozen && vertical)
                {
                    eventY += frozen_size;
                }
                else if (using_frozen && !vertical)
                {
                    eventX += frozen_size;
                }
                select(eventX, eventY, ACTION_EXTEND);
            }
            else if (dragging && autoscrolling_header)
            {
                if (auto_scroll_direction && using_frozen)
                {
                    if (vertical)
                    {
                        eventY += frozen_size;
                    }
                    else
                    {
                        eventX += frozen_size;
                    }
                }
                // Off every cell there is nothing to shadow; otherwise vertical scrolling keeps
                // the start column and horizontal the start row, so only the dragged axis follows.
                JCCellPosition eventCell = XYToCell(eventX, eventY);
                // off every cell there is no drop position to shadow
                if (eventCell == null)
                {
                    return true;
                }

                int cell_row = eventCell.row;
                int cell_column = eventCell.column;
                if (vertical)
                {
                    cell_column = auto_scroll_initialCell.column;
                }
                else
                {
                    cell_row = auto_scroll_initialCell.row;
                }
                doDrag(new JCCellPosition(cell_row, cell_column));
            }
            return true;
        }

        // out of bounds: scroll to the end and stop scrolling in this direction
        sb.setValue(belowMinimum ? 0 : maximum);
        if (selecting)
        {
            if (using_frozen && vertical)
            {
                eventY += frozen_size;
            }
            else if (using_frozen && !vertical)
            {
                eventX += frozen_size;
            }
            select(eventX, eventY, ACTION_EXTEND);
        }
        if (vertical)
        {
            auto_scroll_vert_direction = AUTO_SCROLL_NOVALUE;
        }
        else
        {
            auto_scroll_horiz_direction = AUTO_SCROLL_NOVALUE;
        }
        stopAutoScroll(false);
        // The thread goes on while the other direction still scrolls.
        return autoscrolling;
    }

    protected boolean containerReserved(KeyModifier key)
    {
        // Only plain escape, plain tab and shift-tab are kept from editors.
        if (key.match(KEY_ESCAPE, 0))
        {
            return true;
        }
        if (key.match(KEY_TAB, 0))
        {
            return true;
        }
        if (key.match(KEY_TAB, KeyEvent.SHIFT_MASK))
        {
            return true;
        }
        return false;
    }

    void dispose()
    {
        // Only the inherited table reference is cleared; xtable keeps its reference.
        table = null;
    }
}
