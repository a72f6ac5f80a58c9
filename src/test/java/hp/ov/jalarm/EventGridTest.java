/*
 * Builds a three-column, 60-row EventGrid in a shown Frame, then drives it only with synthetic AWT
 * events dispatched straight to its label clip and cell clip. Row numbers become y coordinates
 * through the height of row 0, so the helpers assume equal row heights and a view scrolled to the
 * top. inkInRow paints the whole grid into an image and counts dark pixels to tell whether a band
 * holds text. scrollThreads counts live threads by name to observe the grid's auto-scroll thread.
 * Each test gets a new grid and frame, disposed in tearDown.
 */
package hp.ov.jalarm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Vector;

import jclass.table3.Clip;
import jclass.table3.JCCellRange;
import jclass.table3.JCScrollEvent;
import jclass.table3.JCScrollListener;
import jclass.table3.JCSortEvent;
import jclass.table3.JCSortListener;
import jclass.table3.TableScrollbar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// The alarm grid as EventBrowser builds it: labels and rows through ABTable, input on its clips.
public class EventGridTest {

    static final int ROWS = 60;

    Frame frame;
    EventGrid grid;
    Component labels;	// the column label clip
    Component cells;	// the cell clip
    int rowHeight;

    @Before
    public void setUp() {
	grid = new EventGrid();
	// Columns, labels and rows are changed while frozen and unfrozen in one step at the end.
	grid.freeze(true);
	grid.setNumColumns(3);
	grid.setColumnLabels(new String[] {"Severity", "Node", "Message"});
	grid.deleteAllRows();
	Vector rows = new Vector();
	for (int i = 0; i < ROWS; i++) {
	    Vector r = new Vector();
	    r.addElement("Major");
	    r.addElement("node" + i);
	    r.addElement("message " + i);
	    rows.addElement(r);
	}
	// Each element of rows is one row's column values in order; inserting at 0 into the emptied
	// grid gives rows 0..59.
	grid.addRows(0, rows);
	grid.freeze(false);
	frame = new Frame();
	frame.add("Center", grid);
	frame.pack();
	frame.setVisible(true);
	labels = grid.getComponent(0);
	cells = grid.getComponent(1);
	// The single height that every row-to-pixel conversion below uses.
	rowHeight = grid.getRowPixelHeight(0);
    }

    @After
    public void tearDown() {
	frame.dispose();
    }

    private void mouse(Component c, int id, int row, int modifiers) {
	// The y is the middle of the row: with rowHeight 20, row 3 gives 3*20+10 = 70. x = 10 lies in
	// the first column.
	c.dispatchEvent(new MouseEvent(c, id, 0, modifiers, 10, row * rowHeight + rowHeight / 2, 1, false));
    }

    private void click(int row, int modifiers) {
	mouse(cells, MouseEvent.MOUSE_PRESSED, row, InputEvent.BUTTON1_MASK | modifiers);
	mouse(cells, MouseEvent.MOUSE_RELEASED, row, InputEvent.BUTTON1_MASK | modifiers);
    }

    private void drag(int x, int y) {
	// Unlike mouse, drag takes raw pixel coordinates, so it can point outside the clip.
	cells.dispatchEvent(new MouseEvent(cells, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_MASK, x, y, 1, false));
    }

    private static int scrollThreads() {
	int n = 0;
	// Room beyond activeCount for threads started between the two calls; enumerate returns how
	// many slots it filled.
	Thread[] t = new Thread[Thread.activeCount() + 10];
	for (int i = Thread.enumerate(t) - 1; i >= 0; i--)
	    if (t[i].getName().equals("XIH.AutoScrollThread"))
		n++;
	return n;
    }

    private void key(int code, int modifiers) {
	cells.dispatchEvent(new KeyEvent(cells, KeyEvent.KEY_PRESSED, 0, modifiers, code, KeyEvent.CHAR_UNDEFINED));
    }

    // Dark (text) pixels of the grid drawn into an image, in the band of one row (-1 the labels)
    private int inkInRow(int row) {
	BufferedImage img = new BufferedImage(grid.getSize().width, grid.getSize().height, BufferedImage.TYPE_INT_RGB);
	Graphics g = img.getGraphics();
	grid.paintAll(g);
	g.dispose();
	// Row -1 scans from the label clip's top; other rows start row*rowHeight below the cell clip's
	// top.
	Component clip = (row == -1) ? labels : cells;
	int y0 = clip.getY() + ((row == -1) ? 0 : row * rowHeight);
	int ink = 0;
	// A pixel counts as ink when its lowest byte, the blue channel of the RGB int, is below 80.
	for (int y = y0; y < y0 + rowHeight; y++)
	    for (int x = 0; x < clip.getWidth(); x++)
		if ((img.getRGB(x, y) & 0xff) < 80)
		    ink++;
	return ink;
    }

    @Test(timeout = 30000)
    public void showsLabelsAndRows() {
	assertEquals("node7", grid.getCellString(7, 1));
	assertTrue(inkInRow(-1) > 0);
	assertTrue(inkInRow(0) > 0);
	Vector more = new Vector();
	for (int i = 0; i < 2; i++) {
	    Vector r = new Vector();
	    r.addElement("Minor");
	    r.addElement("added" + i);
	    more.addElement(r);
	}
	// Integer.MAX_VALUE as position appends, so the second added row lands at index ROWS+1.
	grid.addRows(Integer.MAX_VALUE, more);			// appended in order
	assertEquals("added1", grid.getCellString(ROWS + 1, 1));
	// This one-row insert carries no values, so its cells read back as null.
	grid.addRows(1);
	assertEquals(null, grid.getCellString(ROWS + 2, 1));	// a row not yet filled
	grid.deleteRow(0);
	grid.freeze(true);
	grid.deleteAllRows();
	grid.freeze(false);
	// With all rows deleted, row 0's band draws no text.
	assertEquals(0, inkInRow(0));
    }

    // Click 2, Shift-click 5, Ctrl-click 3 (splits 2..5), Ctrl-click 8, then a drag 10..12 anew.
    @Test(timeout = 30000)
    public void clicksAndDragSelectWholeRows() {
	click(2, 0);
	click(5, InputEvent.SHIFT_MASK);
	assertArrayEquals(new int[] {2, 3, 4, 5}, grid.getSelectedRows());
	click(3, InputEvent.CTRL_MASK);
	click(8, InputEvent.CTRL_MASK);
	// Ctrl-click on 3 splits 2..5 into 2 and 4..5, and Ctrl-click on 8 adds a third range;
	// getSelectedRows lists 4..5 before 2 and 8.
	assertArrayEquals(new int[] {4, 5, 2, 8}, grid.getSelectedRows());
	assertTrue(grid.getSelectedCells().size() == 3);
	// A press without modifiers drops the earlier ranges, and the drag extends the new one to row
	// 12.
	mouse(cells, MouseEvent.MOUSE_PRESSED, 10, InputEvent.BUTTON1_MASK);
	mouse(cells, MouseEvent.MOUSE_DRAGGED, 11, InputEvent.BUTTON1_MASK);
	mouse(cells, MouseEvent.MOUSE_DRAGGED, 12, InputEvent.BUTTON1_MASK);
	mouse(cells, MouseEvent.MOUSE_RELEASED, 12, InputEvent.BUTTON1_MASK);
	assertArrayEquals(new int[] {10, 11, 12}, grid.getSelectedRows());
	assertFalse(((Clip) cells).suspend_paint);	// presses off the borders leave drawing on
    }

    // A row deleted while a page is reloaded: a range ending on it ends a row earlier.
    @Test(timeout = 30000)
    public void aDeletedLastRowOfARangeLeavesTheRowAfterItUnselected() {
	click(3, 0);
	click(8, InputEvent.SHIFT_MASK);
	EGEffectsCache cache = new EGEffectsCache(grid);
	cache.mark();
	// Row 8 is the last row of the 3..8 range that mark() recorded.
	cache.rowDeleted(8);
	JCCellRange range = (JCCellRange) cache.getSelections().elementAt(0);
	assertEquals(3, range.start_row);
	assertEquals(7, range.end_row);
    }

    // A click opens EventGrid's text editor on the cell; typing and deleting leave the text alone.
    @Test(timeout = 30000)
    public void clickOpensReadOnlyEditor() {
	click(4, 0);
	EGTextCellEditor editor = (EGTextCellEditor) grid.defaultTextCellEditor;
	assertTrue(editor.isVisible() && editor.getParent() == cells);
	// The editor sits in cell-clip coordinates, at the top edge of row 4.
	assertEquals(4 * rowHeight, editor.getY());
	assertEquals("Major", editor.getText());
	editor.dispatchEvent(new KeyEvent(editor, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'x'));
	editor.dispatchEvent(new KeyEvent(editor, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_BACK_SPACE, '\b'));
	assertEquals("Major", editor.getText());
	// Enter leaves the editor, and the cell still holds its original text.
	key(KeyEvent.VK_ENTER, 0);
	assertEquals("Major", grid.getCellString(4, 0));
    }

    @Test(timeout = 30000)
    public void clickOnColumnLabelSorts() {
	// A one-element array lets the anonymous listener hand the sorted column back to the test.
	final int[] sorted = { -1 };
	grid.addSortListener(new JCSortListener() {
	    public void sort(JCSortEvent e) {
		sorted[0] = e.getColumns()[0];
	    }
	});
	// Middle of the second column: widths 60 and 80 give x = 60 + 40 = 100.
	int x = grid.getColumnPixelWidth(0) + grid.getColumnPixelWidth(1) / 2;
	labels.dispatchEvent(new MouseEvent(labels, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_MASK, x, 5, 1, false));
	labels.dispatchEvent(new MouseEvent(labels, MouseEvent.MOUSE_RELEASED, 0, InputEvent.BUTTON1_MASK, x, 5, 1, false));
	assertEquals(1, sorted[0]);
    }

    // EventBrowser pages rows in from getTopRow()..getBottomRow() of the grid of a vertical scrollEnd.
    @Test(timeout = 30000)
    public void scrollingTellsTheRowsInView() {
	final Vector ends = new Vector();
	grid.addScrollListener(new JCScrollListener() {
	    public void scrollBegin(JCScrollEvent e) {
	    }
	    public void scrollEnd(JCScrollEvent e) {
		// The grid is found as the parent of the component holding the scrollbar.
		EventGrid g = (EventGrid) e.getScrollbar().getComponent().getParent();
		ends.addElement(new int[] {e.getDirection(), g.getTopRow(), g.getBottomRow()});
	    }
	});
	// The vertical scrollbar counts pixels, so 30 row heights put row 30 at the top.
	grid.getVertSB().setValue(30 * rowHeight);
	// With a 200-pixel cell clip and rowHeight 20, the last row in view is 30 + 199/20 = 39.
	int lastInView = 30 + (cells.getHeight() - 1) / rowHeight;
	assertArrayEquals(new int[] {1, 30, lastInView}, (int[]) ends.lastElement());
	assertEquals("node30", grid.getCellString(grid.getTopRow(), 1));
    }

    // Out past the lower right corner near the last row: the columns scroll on after the rows end.
    @Test(timeout = 30000)
    public void dragPastTheCornerScrollsSidewaysAfterTheRowsEnd() throws Exception {
	// A 150-pixel frame is narrower than the three columns, which gives the horizontal scrollbar
	// range.
	frame.setSize(150, frame.getHeight());
	frame.validate();
	TableScrollbar v = grid.getVertSB();
	// Five pixels short of the bottom, so the last row is near but the rows can still scroll.
	v.setValue(v.getMaximum() - v.getVisibleAmount() - 5);
	// Row 0 here means the first row shown, since mouse ignores the scroll offset.
	mouse(cells, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_MASK);
	drag(10, rowHeight + rowHeight / 2);
	drag(cells.getWidth() + 20, cells.getHeight() + 20);
	// The sideways scroll comes from the auto-scroll thread, so the test waits before checking.
	Thread.sleep(1000);
	assertTrue(grid.getHorizSB().getValue() > 0);
	mouse(cells, MouseEvent.MOUSE_RELEASED, 0, InputEvent.BUTTON1_MASK);
    }

    // Out, back in and out again at once: one scroll thread goes on, not two.
    @Test(timeout = 30000)
    public void dragOutInAndOutScrollsWithOneThread() throws Exception {
	mouse(cells, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_MASK);
	for (int i = 0; i < 2; i++) {
	    drag(10, rowHeight + rowHeight / 2);
	    drag(10, cells.getHeight() + 20);
	}
	// Polls for at most 30 × 50 ms = 1.5 s.
	for (int i = 0; i < 30 && scrollThreads() > 1; i++)	// the first thread wakes after 300 ms
	    Thread.sleep(50);
	assertEquals(1, scrollThreads());
	// Releasing the button ends the drag and the remaining scroll thread.
	mouse(cells, MouseEvent.MOUSE_RELEASED, 0, InputEvent.BUTTON1_MASK);
    }

    @Test(timeout = 30000)
    public void keysMoveTheCurrentCellAndStopAtTheLastRow() {
	click(0, 0);
	// Tab moves the current cell to column 1, and Down then moves it to row 1.
	key(KeyEvent.VK_TAB, 0);
	key(KeyEvent.VK_DOWN, 0);
	assertEquals(1, grid.getCurrentCell().row);
	assertEquals(1, grid.getCurrentCell().column);
	key(KeyEvent.VK_TAB, InputEvent.SHIFT_MASK);
	assertEquals(0, grid.getCurrentCell().column);
	key(KeyEvent.VK_PAGE_DOWN, 0);
	assertTrue(grid.getCurrentCell().row > 10);
	// Ten more pages and a Down go past the end; the current row stays at the last row, which is
	// scrolled into view.
	for (int i = 0; i < 10; i++)
	    key(KeyEvent.VK_PAGE_DOWN, 0);
	key(KeyEvent.VK_DOWN, 0);
	assertEquals(ROWS - 1, grid.getCurrentCell().row);
	assertTrue(grid.rowIsVisible(ROWS - 1));
	key(KeyEvent.VK_UP, 0);
	assertEquals(ROWS - 2, grid.getCurrentCell().row);
    }
}
