// Stand-in for the jclass beans library's titled group box (third-party, not available): a Panel
// that draws an etched frame with its title in the top edge and keeps its children inside it.
package jclass.beans;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

public class GroupPanel extends Panel {

    private String title;

    public GroupPanel(String title) {
	this.title = title;
    }

    // Room for the frame and the title line above the children
    public Insets getInsets() {
	FontMetrics fm = getFontMetrics(getFont());
	int h = (fm != null ? fm.getHeight() : 12);
	return new Insets(h + 4, 8, 8, 8);
    }

    public void paint(Graphics g) {
	Dimension d = getSize();
	FontMetrics fm = g.getFontMetrics();
	int y = fm.getHeight() / 2 + 1;
	g.setColor(Color.gray);
	g.drawRect(2, y, d.width - 6, d.height - y - 3);
	g.setColor(Color.white);
	g.drawRect(3, y + 1, d.width - 6, d.height - y - 3);
	// the title interrupts the top edge
	int w = fm.stringWidth(title);
	g.setColor(getBackground());
	g.fillRect(8, 0, w + 6, fm.getHeight());
	g.setColor(getForeground());
	g.drawString(title, 11, fm.getAscent());
	super.paint(g);
    }
}
