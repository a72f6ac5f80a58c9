/*
 * Produces an off-screen Image of a colour symbol for other components to draw. The symbol is
 * either a square or circle painted here with a raised bevel, or a bitmap loaded from a file. The
 * shape constructors and setWidth allocate the image through the parent component and paint it
 * with drawImage, and setBackground repaints it in place. The file constructor loads the bitmap
 * through the applet's URL base or through the toolkit and blocks until loading ends. For a
 * bitmap, setWidth and setBackground do nothing, and the size comes from the bitmap itself.
 */
package hp.ov.jalarm;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.image.ImageObserver;
import java.net.MalformedURLException;
import java.net.URL;

public class ColoredSymbol implements ImageObserver {
    // shapetype
    static final int IMAGE = 1;
    /**
     * The shape constructors turn any type other than BOX or CIRCLE into BOX; only the file
     * constructor sets IMAGE.
     */
    static final int BOX = 2;
    static final int CIRCLE = 4;
    // default values
    static final int WIDTH = 24;

    // border thickness
    static final int BORDER_THICKNESS = 2;
    /**
     * border1 is the dark edge colour of the bevel and border2 the light one.
     */
    static final Color border1 = Color.black;
    static final Color border2 = Color.gray;

    private int borderthickness = BORDER_THICKNESS;

    // labels,boxes,etc.
    private int shapetype = BOX;
    private Color color = Color.black;
    private Color background = Color.white;
    private Insets insets = new Insets(BORDER_THICKNESS, BORDER_THICKNESS, BORDER_THICKNESS,
            BORDER_THICKNESS);
    /**
     * Top-left corner of the shape inside the image: two pixels in on each axis with the default
     * insets.
     */
    private Point shapexy = new Point(insets.left, insets.right);
    /**
     * Side of the drawn shape: the 24 px image minus 2 px of inset on each side gives 20 px.
     */
    private int shape_width = WIDTH - insets.left - insets.right;

    /**
     * The image returned by getImage; setWidth replaces it rather than redrawing it, so a caller
     * holding an older reference keeps the old size.
     */
    private Image shape = null;
    private Component parent = null;

    /**
     * createImage returns null for a parent that is not yet displayable, and the following
     * getGraphics would then throw, so the parent must be displayable before this runs.
     */
    public ColoredSymbol(Component p, int type) {
        if ((type == BOX) || (type == CIRCLE)) {
            shapetype = type;
        } else {
            shapetype = BOX;
        }
        parent = p;
        shape = parent.createImage(WIDTH, WIDTH);
        drawImage(shape.getGraphics());
    }

    public ColoredSymbol(Component p, int type, Color c) {
        if ((type == BOX) || (type == CIRCLE)) {
            shapetype = type;
        } else {
            shapetype = BOX;
        }
        parent = p;
        color = c;
        shape = parent.createImage(WIDTH, WIDTH);
        drawImage(shape.getGraphics());
    }

    /**
     * For an applet parent the bitmap is fetched by URL under a fixed absolute path on the
     * code-base host, preferring ArgumentStore's code base over the applet's own. Otherwise the
     * filename is appended directly to ArgumentStore's bitmap path, so that path must end with a
     * separator.
     */
    public ColoredSymbol(Component p, String filename) {
        shapetype = IMAGE;
        parent = p;
        if (parent instanceof Applet) {
            Applet a = (Applet) p;
            URL codebase;
            URL url;
            try {
                codebase = ArgumentStore.getCodeBase(); // Try to get the
                // full path to the
                // bitmap file
                if (codebase == null) { // Try
                    // getCodeBase
                    // method
                    codebase = a.getCodeBase();
                }
                url = new URL(codebase, "/OvDocs/C/images/nnm/jalarm/" + filename);
                shape = a.getImage(url);
            } catch (MalformedURLException me) {
                // On a malformed URL, shape stays null.
                System.out.println("Error: Malformed URL - " + me);
            }
        } else {
            shape = parent.getToolkit().getImage(ArgumentStore.getBitmapPath() + filename);
        }

        // Wait until the image is fully loaded
        MediaTracker tracker = new MediaTracker(parent);
        // The wait blocks the calling thread until the bitmap has loaded or failed; it is what
        // lets getWidth and getHeight report real sizes rather than -1.
        try {
            tracker.addImage(shape, 0);
            tracker.waitForID(0);
        } catch (InterruptedException ie) {
            // If interrupted, construction finishes with an image that may still be loading.
            System.out.println("Transfer interrupted: " + ie);
        }
    }

    public Image getImage() {
        return shape;
    }

    /**
     * Returning false tells the image loader that this object wants no further updates; the sizes
     * are available after the MediaTracker wait instead.
     */
    public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
        return false;
    }

    // set box width
    public void setWidth(int value) {
        // Bitmaps keep their loaded size.
        if (shapetype == IMAGE) {
            return;
        }

        // value is the whole image side, and the shape gets value minus the 4 px of insets.
        // Example: 30 gives a 30 x 30 image with a 26 px shape, and 0 or less resets to 24 and 20.
        // Values from 1 to 4 leave a shape side of zero or less.
        if (value <= 0) {
            value = WIDTH;
            shape_width = WIDTH - insets.left - insets.right;
        } else {
            shape_width = value - insets.left - insets.right;
        }

        // A fresh image of the new size is allocated and painted.
        shape = parent.createImage(value, value);
        drawImage(shape.getGraphics());
    }

    // get image/box width
    public int getWidth() {
        if (shapetype == IMAGE) {
            // getWidth(this) gives -1 while the bitmap's width is not yet known.
            return shape.getWidth(this);
        } else {
            return shape_width + insets.left + insets.right;
        }
    }

    // get image/box height
    public int getHeight() {
        if (shapetype == IMAGE) {
            return shape.getHeight(this);
        } else {
            // Box and circle images are square, so the height equals the width.
            return shape_width + insets.left + insets.right;
        }
    }

    // set background color
    public void setBackground(Color bgc) {
        if (shapetype == IMAGE) {
            return;
        }

        // Repaints the existing image in place, so references already taken from getImage show the
        // new background.
        background = bgc;
        drawImage(shape.getGraphics());
    }

    /**
     * Clears the whole square with the background, fills the shape in the symbol colour, then adds
     * the bevel. Coordinates are taken from g's origin, so drawing into another Graphics puts the
     * symbol at its top-left.
     */
    public void drawImage(Graphics g) {
        g.setColor(background);
        g.fillRect(0, 0, shape_width + insets.left + insets.right, shape_width + insets.left
                + insets.right);
        g.setColor(color);

        if (shapetype == CIRCLE) {
            g.fillOval(shapexy.x, shapexy.y, shape_width, shape_width);
        } else {
            g.fillRect(shapexy.x, shapexy.y, shape_width, shape_width);
        }

        drawButtonEdge(g);
    }

    /**
     * With active fixed at true and selected at false, each call draws the raised look: light
     * top-left and dark bottom-right.
     */
    private void drawButtonEdge(Graphics g) {
        int i;

        boolean button_active = true;
        boolean button_selected = false;

        if (button_active) {
            // Draw for selected button
            if (button_selected) {
                if (shapetype != CIRCLE) {
                    // draw top and left border
                    g.setColor(border1);
                    for (i = 0; i < borderthickness; i++) {
                        g.drawLine(shapexy.x + i, shapexy.y, shapexy.x + i, shapexy.y + shape_width
                                - 1);
                        g.drawLine(shapexy.x, shapexy.y + i, shapexy.x + shape_width - 1, shapexy.y
                                + i);
                    }

                    // draw bottom and right border
                    g.setColor(border2);
                    for (i = 0; i < borderthickness; i++) {
                        g.drawLine(shapexy.x + shape_width - i - 1, shapexy.y + (i + 1), shapexy.x
                                + shape_width - i - 1, shapexy.y + shape_width - 1);
                        g.drawLine(shapexy.x + (i + 1), shapexy.y + shape_width - i - 1, shapexy.x
                                + shape_width - 1, shapexy.y + shape_width - i - 1);
                    }

                    return;
                }

                g.setColor(border1);
                g.fillArc(shapexy.x, shapexy.y, shape_width, shape_width, 45, 180); // draw
                // top
                // and
                // left

                g.setColor(border2);
                g.fillArc(shapexy.x, shapexy.y, shape_width, shape_width, 225, 180); // draw
                // bottom
                // and
                // right

                // fill in the center with the symbol color
                g.setColor(color);
                g.fillOval(shapexy.x + borderthickness, shapexy.y + borderthickness, shape_width
                        - 2 * borderthickness, shape_width - 2 * borderthickness);
                return;
            }

            // Draw for non-selected button
            if (shapetype != CIRCLE) {
                // draw top and left border
                g.setColor(border2);
                // Line i draws column x+i and row y+i. With the shape at (2,2) and side 20, the
                // top-left edge covers x and y 2 and 3, and the bottom-right edge covers 21 and
                // 20, which are the last pixels inside the filled square.
                for (i = 0; i < borderthickness; i++) {
                    g.drawLine(shapexy.x + i, shapexy.y, shapexy.x + i, shapexy.y + shape_width
                            - 1);
                    g.drawLine(shapexy.x, shapexy.y + i, shapexy.x + shape_width - 1, shapexy.y + i);
                }

                // draw bottom and right border
                g.setColor(border1);

                for (i = 0; i < borderthickness; i++) {
                    // Starting at i+1 keeps the dark lines off the corner pixels the light edge
                    // has already set.
                    g.drawLine(shapexy.x + shape_width - i - 1, shapexy.y + (i + 1), shapexy.x
                            + shape_width - i - 1, shapexy.y + shape_width - 1);
                    g.drawLine(shapexy.x + (i + 1), shapexy.y + shape_width - i - 1, shapexy.x
                            + shape_width - 1, shapexy.y + shape_width - i - 1);
                }

                return;
            }

            g.setColor(border2);
            // The light half runs from 45 to 225 degrees (upper left) and the dark half from 225
            // degrees (lower right).
            g.fillArc(shapexy.x, shapexy.y, shape_width, shape_width, 45, 180); // draw
            // top
            // and
            // left

            g.setColor(border1);
            g.fillArc(shapexy.x, shapexy.y, shape_width, shape_width, 225, 180); // draw
            // bottom
            // and
            // right

            // fill in the center with the symbol color
            g.setColor(color);
            // The inner disc is inset by borderthickness on each side (20 - 4 = 16 px at +2), so
            // it covers the arcs except for a 2 px ring.
            g.fillOval(shapexy.x + borderthickness, shapexy.y + borderthickness, shape_width - 2
                    * borderthickness, shape_width - 2 * borderthickness);
        }
    }
}
