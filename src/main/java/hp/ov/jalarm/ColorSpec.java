/*
 * Holds an identifier paired with an RGB colour, built either from one of a fixed set of colour
 * names or read from a StreamTokenizer. Names resolve through lookupColorString to AWT Color
 * constants or to fixed triples, and an unknown name becomes black with a message on standard
 * error. The no-argument constructor leaves rgb null, so readColorSpec must run before getColor or
 * printColorSpec.
 */
package hp.ov.jalarm;

import java.awt.Color;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StreamTokenizer;

class ColorSpec {
    String color_id;
    RGBval rgb;

    /**
     * Type codes read by readColorSpec: 0 means a colour name follows, and any other number is
     * handled as RGB values.
     */
    static final int string_val = 0;
    static final int rgb_val = 1;

    public ColorSpec() {
        color_id = null;
        rgb = null;
    }

    /**
     * The name serves as the identifier too.
     */
    public ColorSpec(String color_id) {
        this.color_id = color_id;
        lookupColorString(color_id);
    }

    /**
     * Matching is case sensitive, so "Red" falls to the black default, and a null name throws
     * NullPointerException. "clear" yields plain light gray.
     */
    private void lookupColorString(String color_id) {
        if (color_id.equals("black")) {
            rgb = new RGBval(Color.black.getRed(), Color.black.getGreen(), Color.black.getBlue());
        } else if (color_id.equals("blue")) {
            rgb = new RGBval(Color.blue.getRed(), Color.blue.getGreen(), Color.blue.getBlue());
        } else if (color_id.equals("cyan")) {
            rgb = new RGBval(Color.cyan.getRed(), Color.cyan.getGreen(), Color.cyan.getBlue());
        } else if (color_id.equals("darkGray")) {
            rgb = new RGBval(Color.darkGray.getRed(), Color.darkGray.getGreen(),
                    Color.darkGray.getBlue());
        } else if (color_id.equals("gray")) {
            rgb = new RGBval(Color.gray.getRed(), Color.gray.getGreen(), Color.gray.getBlue());
        } else if (color_id.equals("green")) {
            rgb = new RGBval(Color.green.getRed(), Color.green.getGreen(), Color.green.getBlue());
        } else if (color_id.equals("lightGray")) {
            rgb = new RGBval(Color.lightGray.getRed(), Color.lightGray.getGreen(),
                    Color.lightGray.getBlue());
        } else if (color_id.equals("magenta")) {
            rgb = new RGBval(Color.magenta.getRed(), Color.magenta.getGreen(),
                    Color.magenta.getBlue());
        } else if (color_id.equals("orange")) {
            rgb = new RGBval(Color.orange.getRed(), Color.orange.getGreen(), Color.orange.getBlue());
        } else if (color_id.equals("pink")) {
            rgb = new RGBval(Color.pink.getRed(), Color.pink.getGreen(), Color.pink.getBlue());
        } else if (color_id.equals("red")) {
            rgb = new RGBval(Color.red.getRed(), Color.red.getGreen(), Color.red.getBlue());
        } else if (color_id.equals("white")) {
            rgb = new RGBval(Color.white.getRed(), Color.white.getGreen(), Color.white.getBlue());
        } else if (color_id.equals("yellow")) {
            rgb = new RGBval(Color.yellow.getRed(), Color.yellow.getGreen(),
                    Color.yellow.getBlue());
        } else if (color_id.equals("tan")) {
            rgb = new RGBval(255, 191, 102);
        } else if (color_id.equals("salmon")) {
            rgb = new RGBval(233, 150, 122);
        } else if (color_id.equals("brown")) {
            rgb = new RGBval(165, 42, 42);
        } else if (color_id.equals("clear")) {
            rgb = new RGBval(Color.lightGray.getRed(), Color.lightGray.getGreen(),
                    Color.lightGray.getBlue());
        } else {
            System.err.println("Error: could not find the color: '" + color_id
                    + "', defaulting to black.");
            rgb = new RGBval(Color.black.getRed(), Color.black.getGreen(), Color.black.getBlue());
        }
    }

    /**
     * Expects an identifier word, then a numeric type, then either a colour name (type 0) or
     * whatever RGBval.readRGB reads. For example, the tokens critical 0 red give the id "critical"
     * and the colour red.
     */
    public void readColorSpec(StreamTokenizer st) {
        int type;

        try {
            st.nextToken();
            color_id = st.sval;

            st.nextToken();
            // nval is truncated to an int, so 0.5 counts as 0 and selects the colour-name branch.
            type = (int) st.nval;

            // type should be either string or rgb values
            if (type == string_val) {
                st.nextToken();
                lookupColorString(st.sval);
            } else {
                rgb = new RGBval();
                rgb.readRGB(st);
            }
        } catch (IOException io_e) {
            // Read errors are printed and swallowed; fields already assigned keep their values,
            // and rgb may stay null.
            System.out.print("ColorSpec IOException : ");
            System.out.println(io_e.getMessage());
        }

    }

    public String getColorID() {
        return color_id;
    }

    /**
     * Throws NullPointerException if no colour has been resolved yet, as after the no-argument
     * constructor without readColorSpec.
     */
    public Color getColor() {
        return rgb.getColor();
    }

    // Print out the color spec to the print stream
    public void printColorSpec(PrintStream os) {
        // Prints one line of the form "ID = name RGB = r, g, b".
        os.print("ID = " + color_id + " RGB = ");
        os.print(rgb.getRed());
        os.print(", ");
        os.print(rgb.getGreen());
        os.print(", ");
        os.println(rgb.getBlue());
    }
}
