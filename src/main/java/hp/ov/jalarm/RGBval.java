package hp.ov.jalarm;

import java.awt.Color;
import java.io.IOException;
import java.io.StreamTokenizer;

/**
 * A red, green, blue colour value as the spec gives it.
 */
class RGBval {

    int red = 0;
    int green = 0;
    int blue = 0;

    public RGBval() {
    }

    public RGBval(int red, int green, int blue) {
	this.red = red;
	this.green = green;
	this.blue = blue;
    }

    // Reads the three numbers red, green and blue
    public void readRGB(StreamTokenizer st) throws IOException {
	st.nextToken();
	// The tokenizer's double is cast, so any fraction is dropped.
	red = (int) st.nval;
	st.nextToken();
	green = (int) st.nval;
	st.nextToken();
	blue = (int) st.nval;
    }

    public Color getColor() {
	// Color throws IllegalArgumentException when a part lies outside 0..255.
	return new Color(red, green, blue);
    }

    public int getRed() {
	return red;
    }

    public int getGreen() {
	return green;
    }

    public int getBlue() {
	return blue;
    }
}
