// Stand-in for the jclass tab manager (third-party, not available).
package jclass.bwt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * A row of tabs over a stack of pages; one page is shown at a time, and a click on a tab shows
 * its page.
 */
public class JCTabManager extends Panel {

    static final int PAD = 8;		// pixels left and right of a tab's label
    static final int LIFT = 2;		// the current tab stands this much higher

    protected Vector labels = new Vector();
    protected Vector pages = new Vector();
    protected int current = -1;
    protected Font currentTabFont = null;	// null: the panel's font
    protected boolean tabStretch = false;	// the row of tabs fills the panel's width
    protected boolean tabResize = true;		// each tab as wide as its label, else all as the widest

    public JCTabManager() {
	setLayout(null);
	addMouseListener(new MouseAdapter() {
	    public void mousePressed(MouseEvent e) {
		int[] w = tabWidths();
		int x = 0;
		for (int i = 0; i < w.length && e.getY() < tabHeight(); i++) {
		    if (e.getX() >= x && e.getX() < x + w[i]) showPage(i);
		    x += w[i];
		}
	    }
	});
    }

    // a null page (one that could not be built) shows as an empty page; the first page is shown
    public void addPage(String label, Component page) {
	if (page == null) page = new Panel();
	labels.addElement(label != null ? label : "");
	pages.addElement(page);
	page.setVisible(current < 0);
	add(page);
	if (current < 0) current = 0;
	invalidate();
	repaint();
    }

    public int getCurrentTab() {
	return current;
    }

    void showPage(int i) {
	if (i == current) return;
	current = i;
	for (int j = 0; j < pages.size(); j++) ((Component) pages.elementAt(j)).setVisible(j == i);
	invalidate();
	validate();
	repaint();
    }

    public void setCurrentTabFont(Font f) {
	currentTabFont = f;
	repaint();
    }

    public void setTabStretch(boolean b) {
	tabStretch = b;
	repaint();
    }

    public void setTabResize(boolean b) {
	tabResize = b;
	repaint();
    }

    Font tabFont(int i) {
	Font f = getFont();
	if (f == null) f = new Font("Dialog", Font.PLAIN, 12);
	return (i == current && currentTabFont != null) ? currentTabFont : f;
    }

    int labelWidth(int i) {
	String s = (String) labels.elementAt(i);
	return Math.max(getFontMetrics(tabFont(-1)).stringWidth(s), getFontMetrics(tabFont(current)).stringWidth(s));
    }

    int tabHeight() {
	return Math.max(getFontMetrics(tabFont(-1)).getHeight(), getFontMetrics(tabFont(current)).getHeight()) + 6 + LIFT;
    }

    int[] tabWidths() {
	int n = labels.size();
	int[] w = new int[n];
	int widest = 0, total = 0;
	for (int i = 0; i < n; i++) widest = Math.max(widest, labelWidth(i));
	for (int i = 0; i < n; i++) {
	    w[i] = (tabResize ? labelWidth(i) : widest) + 2 * PAD;
	    total += w[i];
	}
	int width = getSize().width;
	for (int i = 0; tabStretch && total < width && i < n; i++) w[i] += (width - total) / n;
	return w;
    }

    public void doLayout() {
	Dimension d = getSize();
	int th = tabHeight();
	for (int i = 0; i < pages.size(); i++)
	    ((Component) pages.elementAt(i)).setBounds(2, th + 2, d.width - 4, d.height - th - 4);
    }

    public Dimension getPreferredSize() {
	int w = sumWidths(), h = 0;
	for (int i = 0; i < pages.size(); i++) {
	    Dimension p = ((Component) pages.elementAt(i)).getPreferredSize();
	    w = Math.max(w, p.width + 4);
	    h = Math.max(h, p.height);
	}
	return new Dimension(w, h + tabHeight() + 4);
    }

    int sumWidths() {
	int[] w = tabWidths();
	int s = 0;
	for (int i = 0; i < w.length; i++) s += w[i];
	return s;
    }

    public void paint(Graphics g) {
	Dimension d = getSize();
	int th = tabHeight();
	int[] w = tabWidths();
	Color light = Color.white, dark = getBackground().darker();
	int x = 0, curX = 0;
	for (int i = 0; i < w.length; i++) {
	    int top = (i == current) ? 0 : LIFT;
	    g.setColor(light);
	    g.drawLine(x, th, x, top + 2);
	    g.drawLine(x, top + 2, x + 2, top);
	    g.drawLine(x + 2, top, x + w[i] - 3, top);
	    g.setColor(dark);
	    g.drawLine(x + w[i] - 2, top + 1, x + w[i] - 1, top + 2);
	    g.drawLine(x + w[i] - 1, top + 2, x + w[i] - 1, th);
	    g.setColor(getForeground());
	    g.setFont(tabFont(i));
	    FontMetrics fm = g.getFontMetrics();
	    int lx = x + (w[i] - fm.stringWidth((String) labels.elementAt(i))) / 2;
	    g.drawString((String) labels.elementAt(i), lx, top + 3 + fm.getAscent());
	    if (i == current) curX = x;
	    x += w[i];
	}
	// the page frame, open under the current tab
	g.setColor(light);
	g.drawLine(0, th, current >= 0 ? curX : d.width - 1, th);
	if (current >= 0) g.drawLine(curX + w[current] - 1, th, d.width - 1, th);
	g.drawLine(0, th, 0, d.height - 1);
	g.setColor(dark);
	g.drawLine(1, d.height - 1, d.width - 1, d.height - 1);
	g.drawLine(d.width - 1, th + 1, d.width - 1, d.height - 1);
    }
}
