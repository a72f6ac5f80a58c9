/*
 * Tests the editors built on SeriesEditor. Each test selects cells in the preview table, works a
 * control through Builder's helpers, then compares getJavaInitializationString, getAsText and the
 * preview. A series string is an "(all ...)" default followed by "(row column value)" entries for
 * single cells. The round trips show that the text form rebuilds the same cells in a fresh editor.
 */
package jclass.table3.bean;

import static org.junit.Assert.*;

import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Container;

import jclass.table3.JCCellRange;
import jclass.table3.SeriesEditor;

import org.junit.Test;

/**
 * The editors on the series editor: the builder's value travels as series strings, and the user
 * edits the cells selected in the preview through the editor's controls.
 */
public class SeriesEditorsTest extends Builder {

	static void select(SeriesEditor ed, int sr, int sc, int er, int ec) {
		// The range holds start row, start column, end row and end column, inclusive; (0, 0, 1, 1)
		// covers cell (1, 0) in the spanning test.
		ed.getTableView().setSelectedCells(new JCCellRange(sr, sc, er, ec));
	}

	@Test
	public void appearanceColoursAndFontsTheSelectedCells() {
		AppearanceEditor ed = (AppearanceEditor)open(new AppearanceEditor());
		// Selects row 1, columns 0 and 1.
		select(ed, 1, 0, 1, 1);
		changes = 0;
		choose(ed, 0, "Red");		// foreground
		choose(ed, 3, "bold");		// style
		// One change per choice made.
		assertEquals(2, changes);
		// Only the selected cells get entries: red foreground, and Dialog-BOLD-10 instead of the
		// Dialog-PLAIN-10 default.
		assertEquals("new jclass.table3.AppWrapper(\"(all all black)(1 0 red)(1 1 red)\",\n"
			     + "      \"(all all lightGray)\",\n"
			     + "      \"(all all Dialog-PLAIN-10)(1 0 Dialog-BOLD-10)(1 1 Dialog-BOLD-10)\")",
			     ed.getJavaInitializationString());

		// the text form brings the same cells back in another editor
		AppearanceEditor again = new AppearanceEditor();
		// This editor never had its null value set; setAsText alone fills its preview.
		again.setAsText(ed.getAsText());
		assertEquals(ed.getAsText(), again.getAsText());
		assertEquals(Color.red, again.getTableView().getForeground(1, 1));
		// Row 0 was not selected, so it keeps the black default.
		assertEquals(Color.black, again.getTableView().getForeground(0, 1));
	}

	@Test
	public void seriesEntriesApplyInOrderAndBadTextIsRefused() {
		AppearanceEditor ed = (AppearanceEditor)open(new AppearanceEditor());
		// -997 is every data cell, -1 the label row; later entries win
		ed.setAsText("\"(all all blue)(-997 -997 #102030)(-1 2 white)(0 0 yellow)\", "
			     + "\"(all all white)\", \"(all all Serif-ITALIC-12)\"");
		// The -997 entry covers data cells only, so the label cell (-1, 0) keeps the blue default.
		assertEquals(Color.blue, ed.getTableView().getForeground(-1, 0));
		assertEquals(Color.white, ed.getTableView().getForeground(-1, 2));
		// Cell (3, 4) is a data cell, so the -997 entry gives it #102030.
		assertEquals(new Color(0x10, 0x20, 0x30), ed.getTableView().getForeground(3, 4));
		// The (0 0 yellow) entry comes after -997, so it overrides it for this cell.
		assertEquals(Color.yellow, ed.getTableView().getForeground(0, 0));
		try {
			// A single unknown colour makes the whole text refused.
			ed.setAsText("\"(all all nocolour)\", \"\", \"\"");
			fail("an unknown colour is taken");
		} catch (IllegalArgumentException e) {
		}
	}

	@Test
	public void cellSizeFixesTheSelectedColumnAndRefusesZero() {
		CellSizeEditor ed = (CellSizeEditor)open(new CellSizeEditor());
		// With no selection made, the first cell is the selected one, so column 0 becomes fixed.
		choose(ed, 0, "Fixed");		// width of the selected first cell
		// Field 2 is the width in pixels.
		type(ed, 2, "70");
		assertEquals("new jclass.table3.CellSizeWrapper(\"(all VARIABLE)(0 70)\",\n      \"(all 22)\")",
			     ed.getJavaInitializationString());
		assertEquals(70, ed.getTableView().getColumnPixelWidth(0));

		// Field 3 is the row height; zero is refused.
		type(ed, 3, "0");			// height
		assertEquals("Invalid row height.", shownMessage());
		// The refused height leaves the text as before, still (all 22).
		assertEquals("\"(all VARIABLE)(0 70)\", \"(all 22)\"", ed.getAsText());
	}

	@Test
	public void editStateTakesEditableAwayWithTraversable() {
		EditStateEditor ed = (EditStateEditor)open(new EditStateEditor());
		select(ed, 0, 1, 0, 2);
		// Clearing Traversable also disables the Editable box and marks both selected cells
		// noneditable.
		check(ed, 0, false);		// Traversable
		assertFalse(((Checkbox)nth(ed, Checkbox.class, 1)).isEnabled());
		assertEquals("new jclass.table3.EditStateWrapper(\"(all all traversable)(0 1 nontraversable)(0 2 nontraversable)\",\n"
			     + "      \"(all all editable)(0 1 noneditable)(0 2 noneditable)\")",
			     ed.getJavaInitializationString());
		assertFalse(ed.getTableView().IS_TRAVERSABLE(0, 2));
	}

	@Test
	public void textPositioningAlignsTheSelectedCell() {
		TextPositioningEditor ed = (TextPositioningEditor)open(new TextPositioningEditor());
		select(ed, 2, 3, 2, 3);
		choose(ed, 0, "right");
		choose(ed, 1, "middle");
		assertEquals("new jclass.table3.TextPositioningWrapper(\"(all all TOPLEFT)(2 3 MIDDLERIGHT)\")",
			     ed.getJavaInitializationString());
		// MIDDLERIGHT reads back from the view as alignment 5.
		assertEquals(5, ed.getTableView().getAlignment(2, 3));
	}

	@Test
	public void spanningCellsSpansAndUnspansTheSelection() {
		SpanningCellsEditor ed = (SpanningCellsEditor)open(new SpanningCellsEditor());
		select(ed, 0, 0, 1, 1);
		press(ed, "Span");
		// A span is written as a range list of its start and end corners.
		assertEquals("jclass.table3.JCTblConverter.toRangeList(\"(0 0 1 1)\")", ed.getJavaInitializationString());
		// Cell (1, 0) lies inside the 2x2 span.
		assertTrue(ed.getTableView().isSpanned(1, 0));
		press(ed, "Unspan");
		// Unspan removes the only span, which leaves the text empty.
		assertEquals("", ed.getAsText());

		ed.setAsText("(2 1 3 4)");
		assertTrue(ed.getTableView().isSpanned(3, 4));
		// Cell (1, 1) lies outside the new span, which covers rows 2 to 3.
		assertFalse(ed.getTableView().isSpanned(1, 1));
	}

	@Test
	public void layoutEditorsSetPlacementsAndOffsets() {
		FrozenCellLayoutEditor frozen = (FrozenCellLayoutEditor)open(new FrozenCellLayoutEditor());
		choose(frozen, 0, "right");
		// Choosing right gives 2 as the first argument; the other placement stays 0.
		assertEquals("new jclass.table3.FrozenCellLayoutWrapper(2, 0)", frozen.getJavaInitializationString());
		frozen.setAsText("LEFT,BOTTOM");
		// setAsText also updates the panel: the second choice shows the vertical placement.
		assertEquals("bottom", ((java.awt.Choice)nth(frozen, java.awt.Choice.class, 1)).getSelectedItem());

		LabelLayoutEditor labels = (LabelLayoutEditor)open(new LabelLayoutEditor());
		type(labels, 2, "5");		// row label offset
		choose(labels, 1, "bottom");	// column labels
		// Only the row label offset and the column label placement changed from their defaults.
		assertEquals("5, LEFT, 0, BOTTOM", labels.getAsText());
		// In the initializer the placements appear as numbers: LEFT as 0 and BOTTOM as 6.
		assertEquals("new jclass.table3.LabelLayoutWrapper(5, 0, 0, 6)", labels.getJavaInitializationString());

		SBLayoutEditor sb = (SBLayoutEditor)open(new SBLayoutEditor());
		type(sb, 3, "4");			// vertical scrollbar
		// Field 3 holds the vertical scrollbar offset, which becomes the initializer's second
		// argument.
		assertEquals("new jclass.table3.SBLayoutWrapper(0, 4)", sb.getJavaInitializationString());
	}
}
