/*
 * A plain AWT component that fills its whole area with one color and uses black for null. It
 * repaints whenever the color changes. It asks layouts for 120x120 pixels, with a 100x100 minimum,
 * through the older preferredSize and minimumSize hooks.
 */
package jclass.table3.bean;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

/**

 * This class ColorEditorSample - provides
 * color sample generation.

 */
class ColorEditorSample extends Component {

    Color color;

    public ColorEditorSample(Color color) {
	this.color = (color != null ? color : Color.black);
    }

    public void setColor(Color color) {
	this.color = (color != null ? color : Color.black);
	repaint();
    }

    public Color getColor() {
	return color;
    }

    public void paint(Graphics graphics) {
        Dimension size = getSize();
        graphics.setColor(color);
        graphics.fillRect(0, 0, size.width, size.height);
    }

    public Dimension preferredSize() {
        return new Dimension(120, 120);
    }

    public Dimension minimumSize() {
        return new Dimension(100, 100);
    }
}
