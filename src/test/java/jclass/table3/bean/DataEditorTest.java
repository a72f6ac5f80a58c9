/*
 * Drives DataEditor through Builder's event helpers and checks getAsText after each step. Covered
 * are a typed table, the Clear Cells button, the preview size field and the data file field. The
 * file test relies on the editor's default 5-by-10 table and reads errors from the first label of
 * the dialog that is shown.
 */
package jclass.table3.bean;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

/**
 * The data source editor: a table typed in the preview or a data file named in the panel.
 */
public class DataEditorTest extends Builder {

	@Test
	public void tableDataRoundTripsClearsAndGrowsThroughThePreviewSize() {
		DataEditor ed = (DataEditor)open(new DataEditor());
		// The items are a flag, rows, columns, row labels, column labels and the cells as (row)
		// groups; the flag is false once a file is named, as the second test shows.
		String text = "true, 2, 2, \"r1|r2\", \"A|B\", \"(1|2)(3|null)\"";
		ed.setAsText(text);
		assertEquals(text, ed.getAsText());
		assertEquals("new jclass.table3.DataWrapper(true, 2, 2, \"r1|r2\", \n      \"A|B\", \n      \"(1|2)(3|null)\")",
			     ed.getJavaInitializationString());

		press(ed, "Clear Cells");
		// Clear Cells keeps the size and labels and sets each of the 2x2 cells to null.
		assertEquals("true, 2, 2, \"r1|r2\", \"A|B\", \"(null|null)(null|null)\"", ed.getAsText());

		// Reset so that only changes caused by typing the row count are counted.
		changes = 0;
		type(ed, 0, "3");			// preview rows
		assertTrue(changes > 0);
		assertTrue(ed.getAsText().startsWith("true, 3, 2, "));
	}

	@Test
	public void dataFileIsLoadedAndBadFilesAreReported() throws Exception {
		DataEditor ed = (DataEditor)open(new DataEditor());
		String table = ed.getAsText();
		File f = File.createTempFile("beans", ".txt");
		f.deleteOnExit();
		// A missing file shows a message and leaves the default 5-by-10 table in place.
		type(ed, 2, f.getPath() + ".missing");	// the file name field
		assertEquals("Specified data file is not found.", shownMessage());
		assertTrue(ed.getAsText().startsWith("true, 5, 10, "));
		// Disposes the message dialog so the next shownMessage finds only the new one.
		closeWindows();

		write(f, "A|B\n1|2|3\n");
		type(ed, 2, f.getPath());
		assertEquals("Specified data file is not valid: java.io.IOException: line 2 has 3 items, not 2",
			     shownMessage());

		write(f, "A|B\n1|2\n");
		type(ed, 2, f.getPath());
		assertEquals("false, 1, 2, \"\", \"\", \"" + f.getPath() + "\"", ed.getAsText());
		// Cell (0, 1) is the second item of the first data line, "1|2".
		assertEquals("2", ed.getTableView().getDataSource().getTableDataItem(0, 1));

		type(ed, 2, f.getPath() + ".missing");	// a bad name brings the table back
		// table was read before any file was named, so a bad name restores that typed table.
		assertEquals(table, ed.getAsText());
	}

	static void write(File f, String s) throws Exception {
		FileWriter w = new FileWriter(f);
		w.write(s);
		w.close();
	}
}
