/*
 * Draws a text label, optionally paired with a filled box or circle, on an AWT canvas, and can act
 * as a push button. setBounds works out the label baseline and the shape corner and stores them;
 * setSize also goes through setBounds. paint only reuses those stored points, so the layout
 * setters change the picture only after the next setBounds. When a shape is shown,
 * processColorRule picks which of text and shape get the configured colour, then drawButtonEdge
 * bevels the shape. setEnable makes the canvas its own mouse listener: presses toggle the sunken
 * look, and clicks are sent on as ActionEvents whose command is the label.
 */
package hp.ov.jalarm;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

public class ColorLabelCanvas extends Canvas implements MouseListener {
    // align
    static final int LEFT = 0;
    static final int RIGHT = 1;
    // labeltype
    static final int NORMAL = 1;
    /**
     * Label types are compared for exact equality, never as bit masks: setLabelType turns any
     * other value, such as BOX | CIRCLE, into NORMAL, which shows text only.
     */
    static final int BOX = 2;
    static final int CIRCLE = 4;
    // colorrule
    static final int COLOR_TEXT = 1;
    /**
     * COLOR_BOTH equals COLOR_TEXT | COLOR_SYMBOL, but processColorRule switches on the exact
     * value, and setColorRule maps anything it does not recognise to COLOR_BOTH.
     */
    static final int COLOR_SYMBOL = 2;
    static final int COLOR_BOTH = 3;
    // default values
    static final int WIDTH = 10;
    static final int PAD = 4;
    /**
     * Minimum gap in milliseconds between two clicks for the second one to fire an action; see
     * mouseClicked.
     */
    static final int DBLCLICK_DELAY = 500;

    // border thickness
    static final int b_thickness = 2;

    /**
     * border1 is the dark edge colour and border2 the light one; drawButtonEdge swaps which of
     * them goes top-left to show pressed versus raised.
     */
    static final Color border1 = Color.black;
    static final Color border2 = Color.gray;

    /**
     * True from a mouse press until the release or until the pointer leaves the canvas; it selects
     * the sunken bevel.
     */
    private boolean button_selected;
    /**
     * Set by setEnable; a bevel is drawn and mouse events are received only while this is true.
     */
    private boolean button_active;
    private int borderthickness;
    private boolean no_text;
    /**
     * Time of the previous click as given by MouseEvent.getWhen; because it starts at 0, the first
     * click fires.
     */
    private long lastclick = 0;

    // labels,boxes,etc.
    private Color color;
    private Color background;
    private String label;
    private int pad = PAD;
    private int align = LEFT;
    private int shape_width = WIDTH;
    private int labeltype = NORMAL;
    private int colorrule = COLOR_BOTH;
    private Insets insets = new Insets(b_thickness, b_thickness, b_thickness, b_thickness);
    /**
     * Baseline of the label and top-left corner of the shape, both computed only in setBounds;
     * they stay at (0,0) until setBounds runs while getGraphics returns non-null.
     */
    private Point labelxy = new Point(0, 0);
    private Point shapexy = new Point(0, 0);

    // event stuff for sendEvent()
    private Vector listeners = new Vector();

    /**
     * Starts with black text on white, inactive and with the text shown; the shape settings keep
     * their field defaults until they are changed.
     */
    public ColorLabelCanvas(String string) {
        label = string;
        color = Color.black;
        background = Color.white;
        button_selected = false;
        button_active = false;
        borderthickness = b_thickness;
        no_text = false;
    }

    public ColorLabelCanvas(String string, Color c) {
        label = string;
        color = c;
        background = Color.white;
        button_selected = false;
        button_active = false;
        borderthickness = b_thickness;
        no_text = false;
    }

    /**
     * Non-positive widths fall back to WIDTH (10 px); the stored positions are not recomputed
     * here.
     */
    public void setShapeWidth(int w) {
        if (w <= 0) {
            shape_width = WIDTH;
        } else {
            shape_width = w;
        }
    }

    /**
     * Gap between shape and text; non-positive values fall back to PAD (4 px).
     */
    public void setPad(int p) {
        if (p <= 0) {
            pad = PAD;
        } else {
            pad = p;
        }
    }

    /**
     * Read only by processColorRule, so it does not hide the text of a NORMAL label.
     */
    public void setNoText(boolean o) {
        no_text = o;
    }

    /**
     * Keeps a copy of the colour and also hands it to Canvas.
     */
    public void setBackground(Color bgc) {
        background = bgc;
        super.setBackground(bgc);
    }

    public void setLabelType(int l) {
        if ((l == BOX) || (l == CIRCLE)) {
            labeltype = l;
        } else {
            labeltype = NORMAL;
        }
    }

    // set color to be either black text or symbol
    public void setColorRule(int c) {
        if ((c == COLOR_TEXT) || (c == COLOR_SYMBOL)) {
            colorrule = c;
        } else {
            colorrule = COLOR_BOTH;
        }
    }

    /**
     * Any value other than RIGHT means LEFT, which puts the shape to the left of the text.
     */
    public void setShapeAlign(int l) {
        if (l == RIGHT) {
            align = RIGHT;
        } else {
            align = LEFT;
        }
    }

    /**
     * Only the repaint happens now: getPreferredSize uses the new insets at once, while
     * shapeLocation sees them at the next setBounds.
     */
    public void setInsets(Insets i) {
        insets = i;
        repaint();
    }

    /**
     * Reports the preferred size as the minimum.
     */
    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    public String getLabel() {
        return label;
    }

    /**
     * Routed through setBounds at the current location so the label and shape positions are
     * recomputed.
     */
    public void setSize(int width, int height) {
        setBounds(getLocation().x, getLocation().y, width, height);
    }

    /**
     * getGraphics returns null while the canvas is not displayable; both helpers then return
     * (0,0), so the positions are only meaningful once setBounds runs after the canvas can be
     * drawn on.
     */
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);

        // reset the locations of label and shape
        labelxy = labelLocation(getGraphics());
        shapexy = shapeLocation(getGraphics());
    }

    /**
     * Width is left inset + shape + pad + text width + right inset; height is the larger of font
     * height and shape width, plus the top and bottom insets. Example: insets 2, shape 10, pad 4,
     * text 40 px and font height 15 give 58 x 19.
     */
    public Dimension getPreferredSize() {
        FontMetrics fm = getFontMetrics(getFont());
        int height = fm.getHeight();

        if (shape_width > height) {
            height = shape_width;
        }

        return new Dimension(insets.left + shape_width + pad + fm.stringWidth(label)
                + insets.right, insets.top + height + insets.bottom);
    }

    protected String paramString() {
        String str = super.paramString();
        str += ",text=" + label;
        return str;
    }

    /**
     * y = height/2 + ascent/2 puts the text around the vertical middle: a height of 19 with ascent
     * 12 gives 9 + 6 = 15. For LEFT the text is centred in the area right of shape and pad: 14 +
     * (58 - 14)/2 - 40/2 = 16. For RIGHT it is centred in an area of the same width starting at 0:
     * 22 - 20 = 2.
     */
    private Point labelLocation(Graphics g) {
        Dimension d = getSize();
        if (g == null) {
            return new Point(0, 0);
        }
        FontMetrics fm = g.getFontMetrics();
        int y = (d.height / 2) + (fm.getAscent() / 2);
        int x = 0;

        if (align == LEFT) {
            x = shape_width + pad + (d.width - shape_width - pad) / 2 - fm.stringWidth(label) / 2;
        } else {
            x = (d.width - shape_width - pad) / 2 - fm.stringWidth(label) / 2;
        }

        // center the string when no shape is drawn
        if (labeltype == NORMAL) {
            // With the example above: 58/2 - 40/2 = 9.
            x = d.width / 2 - fm.stringWidth(label) / 2;
        }

        return new Point(x, y);
    }

    /**
     * The shape sits at the top inset unless it is shorter than the font, in which case it is
     * centred vertically: a height of 19 and shape 10 give y = 9 - 5 = 4. For RIGHT, x lands one
     * pad after the centred text's right end: (58 - 14)/2 + 40/2 + 4 = 46, with the text ending at
     * 2 + 40 = 42.
     */
    private Point shapeLocation(Graphics g) {
        Dimension d = getSize();
        if (g == null) {
            return new Point(0, 0);
        }
        FontMetrics fm = g.getFontMetrics();
        int y = insets.top;
        int x = 0;

        if (shape_width < fm.getHeight()) {
            y = d.height / 2 - shape_width / 2;
        }

        if (align == LEFT) {
            x = insets.left;
        } else {
            x = (d.width - shape_width - pad) / 2 + fm.stringWidth(label) / 2 + pad;
        }

        return new Point(x, y);
    }

    /**
     * COLOR_TEXT colours the text and makes the shape black, COLOR_SYMBOL does the reverse, and
     * COLOR_BOTH colours both. The bevel is drawn last so it lies over the filled shape.
     */
    private void processColorRule(Graphics g) {
        switch (colorrule) {
        case COLOR_TEXT:
            g.setColor(Color.black);
            // Any label type other than CIRCLE is filled as a square here; paint calls this method
            // only for types other than NORMAL.
            if (labeltype == CIRCLE) {
                g.fillOval(shapexy.x, shapexy.y, shape_width, shape_width);
            } else {
                g.fillRect(shapexy.x, shapexy.y, shape_width, shape_width);
            }
            g.setColor(color);
            if (!no_text) {
                g.drawString(label, labelxy.x, labelxy.y);
            }
            break;

        case COLOR_SYMBOL:
            g.setColor(color);
            if (labeltype == CIRCLE) {
                g.fillOval(shapexy.x, shapexy.y, shape_width, shape_width);
            } else {
                g.fillRect(shapexy.x, shapexy.y, shape_width, shape_width);
            }
            g.setColor(Color.black);
            if (!no_text) {
                g.drawString(label, labelxy.x, labelxy.y);
            }
            break;

        case COLOR_BOTH:
            g.setColor(color);
            if (labeltype == CIRCLE) {
                g.fillOval(shapexy.x, shapexy.y, shape_width, shape_width);
            } else {
                g.fillRect(shapexy.x, shapexy.y, shape_width, shape_width);
            }
            if (!no_text) {
                g.drawString(label, labelxy.x, labelxy.y);
            }
            break;
        default:
            System.err.println("Error: Unknown colorrule");
        }

        drawButtonEdge(g);
    }

    //
    // Event stuff
    //

    public synchronized void addActionListener(ActionListener l) {
        // Add and remove are synchronized on this, the same lock sendEvent holds while it copies
        // the list.
        listeners.addElement(l);
    }

    public synchronized void removeActionListener(ActionListener l) {
        listeners.removeElement(l);
    }

    /**
     * Copies the list under the lock and delivers outside it, so a listener may add or remove
     * listeners during delivery without changing this round; listeners are called in the order
     * they were added.
     */
    private void sendEvent(ActionEvent e) {
        Vector targets;
        synchronized (this) {
            targets = (Vector) listeners.clone();
        }

        for (int i = 0; i < targets.size(); i++) {
            ActionListener target = (ActionListener) targets.elementAt(i);
            target.actionPerformed(e);
        }
    }

    //
    // mouse event stuff
    //
    public void mouseClicked(MouseEvent e) {

        // A click closer than DBLCLICK_DELAY to the previous one is swallowed but still resets
        // lastclick. After a click that fires at time T, one at T+300 is swallowed, one at T+900
        // fires (a 600 ms gap), and one at T+700 would not fire.
        Debug.println(Debug.INFORMATION, "double click delay: " + (e.getWhen() - lastclick));
        if ((e.getWhen() - lastclick) >= DBLCLICK_DELAY) {
            sendEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, label));
        }

        lastclick = e.getWhen();
    }

    public void mouseEntered(MouseEvent e) {
    }

    /**
     * Leaving the canvas cancels the pressed look even if the button is still held.
     */
    public void mouseExited(MouseEvent e) {
        button_selected = false;
        repaint();
    }

    /**
     * Press and release only switch the bevel; the action itself comes from mouseClicked.
     */
    public void mousePressed(MouseEvent e) {
        button_selected = true;
        repaint();
    }

    public void mouseReleased(MouseEvent e) {
        button_selected = false;
        repaint();
    }

    // setEnable Canvas on/off
    public void setEnable(boolean value) {
        // Enabling turns on the bevel and subscribes this canvas to its own mouse events;
        // disabling undoes both, so a disabled canvas fires no actions.
        button_active = value;

        if (button_active) {
            addMouseListener(this);
        } else {
            removeMouseListener(this);
        }
    }

    /**
     * Draws only for an enabled canvas. Pressed gives dark top-left and light bottom-right
     * (sunken); otherwise the colours swap (raised). Boxes get borderthickness lines per edge,
     * each one pixel further in; circles get two half-disc arcs with a smaller disc on top,
     * leaving a ring.
     */
    private void drawButtonEdge(Graphics g) {
        int i;

        if (button_active) {
            // Draw for selected button
            if (button_selected) {
                if (labeltype != CIRCLE) {
                    // draw top and left border
                    g.setColor(border1);
                    // Line i runs along the left column x+i and the top row y+i.
                    for (i = 0; i < borderthickness; i++) {
                        g.drawLine(shapexy.x + i, shapexy.y, shapexy.x + i, shapexy.y + shape_width);
                        g.drawLine(shapexy.x, shapexy.y + i, shapexy.x + shape_width, shapexy.y + i);
                    }

                    // draw bottom and right border
                    g.setColor(border2);

                    for (i = 0; i < borderthickness; i++) {
                        // Bottom and right lines start at offset i+1, so they leave the corner
                        // pixels the top and left lines already set.
                        g.drawLine(shapexy.x + shape_width - i, shapexy.y + (i + 1), shapexy.x
                                + shape_width - i, shapexy.y + shape_width);
                        g.drawLine(shapexy.x + (i + 1), shapexy.y + shape_width - i, shapexy.x
                                + shape_width, shapexy.y + shape_width - i);
                    }

                    return;
                }

                g.setColor(border1);
                // The arc from 45 to 225 degrees covers the upper-left half of the disc, and the
                // one from 225 degrees covers the lower-right half.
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
                if (colorrule == COLOR_TEXT) {
                    // Black under COLOR_TEXT, to match the fill processColorRule gave the symbol.
                    g.setColor(Color.black);
                } else {
                    g.setColor(color);
                }
                // Inner disc inset by borderthickness on every side: shape 10 and thickness 2 give
                // a 6 px disc at +2, leaving a 2 px ring of the two arcs.
                g.fillOval(shapexy.x + borderthickness, shapexy.y + borderthickness, shape_width
                        - 2 * borderthickness, shape_width - 2 * borderthickness);
                return;
            }

            // Draw for non-selected button
            if (labeltype != CIRCLE) {
                // draw top and left border
                g.setColor(border2);
                for (i = 0; i < borderthickness; i++) {
                    g.drawLine(shapexy.x + i, shapexy.y, shapexy.x + i, shapexy.y + shape_width);
                    g.drawLine(shapexy.x, shapexy.y + i, shapexy.x + shape_width, shapexy.y + i);
                }

                // draw bottom and right border
                g.setColor(border1);

                for (i = 0; i < borderthickness; i++) {
                    g.drawLine(shapexy.x + shape_width - i, shapexy.y + (i + 1), shapexy.x
                            + shape_width - i, shapexy.y + shape_width);
                    g.drawLine(shapexy.x + (i + 1), shapexy.y + shape_width - i, shapexy.x
                            + shape_width, shapexy.y + shape_width - i);
                }

                return;
            }

            g.setColor(border2);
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
            if (colorrule == COLOR_TEXT) {
                g.setColor(Color.black);
            } else {
                g.setColor(color);
            }
            g.fillOval(shapexy.x + borderthickness, shapexy.y + borderthickness, shape_width - 2
                    * borderthickness, shape_width - 2 * borderthickness);
        }
    }

    /**
     * NORMAL labels draw only the text in the configured colour, with no shape or bevel even when
     * the canvas is enabled; all other types go through processColorRule.
     */
    public void paint(Graphics g) {
        if (labeltype == NORMAL) {
            g.setColor(color);
            g.drawString(label, labelxy.x, labelxy.y);
            return;
        }

        processColorRule(g);
    }
}
