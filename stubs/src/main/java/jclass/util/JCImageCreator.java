// Stand-in for the jclass library's image maker (third-party, not available).
package jclass.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.image.MemoryImageSource;
import java.util.Hashtable;

/**
 * Builds an image from rows of characters, one character a pixel, each character mapped to a
 * colour; other characters stay clear.
 */
public class JCImageCreator {

    protected Component comp;
    protected int width, height;
    protected Hashtable colors = new Hashtable();

    public JCImageCreator(Component comp, int width, int height) {
	this.comp = comp;
	this.width = width;
	this.height = height;
    }

    public void setColor(char c, Color color) {
	colors.put(String.valueOf(c), color);
    }

    // rows beyond the height and characters beyond the width are ignored
    public Image create(String[] rows) {
	int[] pixels = new int[width * height];
	for (int y = 0; y < height && y < rows.length; y++) {
	    for (int x = 0; x < width && x < rows[y].length(); x++) {
		Color c = (Color) colors.get(String.valueOf(rows[y].charAt(x)));
		if (c != null) pixels[y * width + x] = c.getRGB();
	    }
	}
	return comp.createImage(new MemoryImageSource(width, height, pixels, 0, width));
    }
}
