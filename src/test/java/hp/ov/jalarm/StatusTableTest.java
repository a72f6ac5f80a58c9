package hp.ov.jalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import jclass.util.JCVector;

import org.junit.Test;

// The status bar as EventBrowser.layoutStatusTable builds it: a colour label over two columns,
// the counts in row 0 and the footer spanning row 1.
public class StatusTableTest {

    @Test(timeout = 30000)
    public void showsCountsAndFooter() {
	// Four columns: each severity has a label column and a count column.
	StatusTable grid = new StatusTable(4);
	// Changes up to thawLayout are applied in one layout pass.
	grid.freezeLayout();
	// Column 0's label spans columns 0 and 1, so the header entry for column 1 is an empty
	// placeholder.
	grid.addColumnLabelSpan(0, 1);
	JCVector hdr = new JCVector();
	ColorLabelCanvas critical = new ColorLabelCanvas("Critical", Color.red);
	hdr.addElement(critical);
	hdr.addElement("");
	hdr.addElement("Major");
	hdr.addElement("");
	grid.setColumnLabels(hdr);
	grid.setColumnWidths("15c 5c 15c 5c");
	// Row 0 cell 0 spans into column 1, so the count's own cell is the only one drawn there.
	grid.addSpan(0, 0, 0, 1);
	grid.setAlignment(0, 0, 5);
	// The footer row spans all four columns.
	grid.addSpan(1, 0, 0, 3);
	JCVector counts = new JCVector();
	counts.addElement("3");
	// Cells covered by a span, or without a count, get empty strings to keep the row four entries
	// long.
	counts.addElement("");
	counts.addElement("");
	counts.addElement("7");
	grid.setContents(counts);
	grid.thawLayout();
	grid.setFooter("all alarms");
	Frame f = new Frame();
	try {
	    f.add("Center", grid);
	    f.pack();
	    f.setVisible(true);
	    assertEquals("3", grid.getCellString(0, 0));
	    assertEquals("7", grid.getCellString(0, 3));
	    assertEquals("all alarms", grid.getCellString(1, 0));
	    // the colour label covers both columns of its span
	    assertEquals(grid.getColumnPixelWidth(0) + grid.getColumnPixelWidth(1), critical.getWidth() + 4);
	    BufferedImage img = new BufferedImage(grid.getWidth(), grid.getHeight(), BufferedImage.TYPE_INT_RGB);
	    Graphics g = img.getGraphics();
	    grid.paintAll(g);
	    g.dispose();
	    // Component 1 is the cell area; its y lies below the column labels.
	    Component cells = grid.getComponent(1);
	    int h = grid.getRowPixelHeight(0);
	    int w0 = grid.getColumnPixelWidth(0), w1 = grid.getColumnPixelWidth(1);
	    // "3" is drawn right-aligned in its span, so in column 1; the footer, centred in its span
	    // over all four columns, reaches column 2
	    assertTrue(ink(img, w0, cells.getY(), w1, h) > 0);
	    assertTrue(ink(img, w0 + w1, cells.getY() + h, grid.getColumnPixelWidth(2), h) > 0);
	} finally {
	    f.dispose();
	}
    }

    // Dark pixels in a rectangle, borders left out
    private int ink(BufferedImage img, int x0, int y0, int w, int h) {
	int n = 0;
	// A 3 px inset skips the cell borders. A blue channel below 80 counts as dark.
	for (int y = y0 + 3; y < y0 + h - 3; y++)
	    for (int x = x0 + 3; x < x0 + w - 3; x++)
		if ((img.getRGB(x, y) & 0xff) < 80)
		    n++;
	return n;
    }
}
