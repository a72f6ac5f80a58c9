// Stand-in for the mlsoft.mct toolkit's progress bar (third-party, not available): only the members
// ProgressDialog calls. It draws the part done of a bar, value out of the complete value.
package mlsoft.mct;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

public class MlProgress extends Canvas {

    protected int completeValue = 100;
    protected int value = 0;

    public void setCompleteValue(int v) {
	completeValue = v;
    }

    public void setValue(int v) {
	value = v;
    }

    // Shows the value set last
    public void updateDisplay() {
	repaint();
    }

    public Dimension getPreferredSize() {
	return new Dimension(200, 20);
    }

    public void paint(Graphics g) {
	Dimension d = getSize();
	int w = (completeValue <= 0) ? 0 : (d.width - 2) * Math.min(value, completeValue) / completeValue;
	g.setColor(Color.blue);
	g.fillRect(1, 1, w, d.height - 2);
	g.setColor(Color.black);
	g.drawRect(0, 0, d.width - 1, d.height - 1);
	g.drawString(value * 100 / Math.max(completeValue, 1) + "%", d.width / 2 - 10, d.height / 2 + 5);
    }
}
