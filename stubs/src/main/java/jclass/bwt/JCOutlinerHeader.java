// Stand-in for the column header of the jclass outliner (third-party, not available).
package jclass.bwt;

import java.awt.Panel;

/**
 * One label per column. The callers never name the type JCOutliner.getHeader() returns, so the
 * name is chosen here.
 */
public class JCOutlinerHeader extends Panel {

    protected JCComponent[] labels = null;

    public JCOutlinerHeader() {
	setLayout(null);
    }

    // one label for each entry, an empty one for a null entry; null removes the labels
    void setLabels(String[] text) {
	removeAll();
	labels = (text != null) ? new JCComponent[text.length] : null;
	for (int i = 0; labels != null && i < labels.length; i++) {
	    labels[i] = new JCComponent(text[i] != null ? text[i] : "");
	    labels[i].setBorderStyle(1);
	    add(labels[i]);
	}
    }

    public JCComponent[] getLabels() {
	return labels;
    }

    int labelHeight() {
	int h = 0;
	for (int i = 0; labels != null && i < labels.length; i++)
	    h = Math.max(h, labels[i].getPreferredSize().height);
	return h;
    }

    int labelWidth(int col) {
	return (labels != null && col < labels.length) ? labels[col].getPreferredSize().width : 0;
    }

    // puts the labels over columns px wide, shifted left by xOffset
    void place(int[] px, int xOffset, int h) {
	int x = -xOffset;
	for (int i = 0; labels != null && i < labels.length; i++) {
	    int w = (i < px.length) ? px[i] : 0;
	    labels[i].setBounds(x, 0, w, h);
	    labels[i].setVisible(w > 0);
	    x += w;
	}
    }
}
