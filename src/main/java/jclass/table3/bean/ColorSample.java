/*
 * The preview swatch used by ColorDialog. It fills its entire bounds with the current color,
 * treats null as black, repaints on every setColor, and reports a 120x120 preferred size and a
 * 100x100 minimum size.
 */
package jclass.table3.bean;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * @exclude
 */
class ColorSample extends Component {

    Color color;

    public ColorSample(Color color) {
	this.color = (color != null ? color : Color.black);
    }

    public void setColor(Color color) {
	this.color = (color != null ? color : Color.black);
	repaint();
    }

    public Color getColor() {
	return color;
    }

    public void paint(Graphics g) {
        Dimension bounds = getSize();
        g.setColor(color);
        g.fillRect(0, 0, bounds.width, bounds.height);
    }

    public Dimension preferredSize() {
        return new Dimension(120, 120);
    }

    public Dimension minimumSize() {
        return new Dimension(100, 100);
    }

}
