/*
 * Provides a toolbar container that lays out children left to right with no gaps inside a fixed
 * 4-pixel inset and paints a shaded border. The constructor installs the FlowLayout through
 * super.setLayout because the overridden setLayout ignores every later request. getPreferredSize
 * derives width from the current bounds and the widest child and height from the tallest child;
 * getMinimumSize and the border painting both reuse it.
 */
package hp.ov.jalarm;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;

public class ToolBarPanel extends Panel {

    static final int b_thickness = 2;
    static final Color border1 = SystemColor.controlShadow;
    static final Color border2 =  SystemColor.controlDkShadow;

    private Dimension tbd = new Dimension(0,0);

    private int borderthickness = b_thickness;
    private int ipad = 4;
    private Insets internalinsets = new Insets(ipad, ipad, ipad, ipad);

    public  ToolBarPanel() {
        // Calls super directly, since this class's setLayout discards its argument.
        super.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        setBackground(SystemColor.control);
        setForeground(SystemColor.controlText);
    }

    /**
     * Ignores the argument so the left-aligned FlowLayout from the constructor stays in place.
     */
    public  void setLayout(LayoutManager mgr) {
    	// Prevent setting of the layout manager
    }

    public  Insets getInsets() {
        return internalinsets;
    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    /**
     * Keeps the current location and routes the change through setBounds.
     */
    public void setSize(int width, int height) {
        setBounds( getLocation().x, getLocation().y, width,  height);
    }

    public void setBounds(int x, int y, int width, int height) {
        super.setBounds( x, y, width,  height);
    }

    protected String paramString() {
	String rv = internalinsets.toString() + ",borderthickness=" + borderthickness ;
	return  super.paramString() +"," + rv;
    }

    /**
     * Width follows the current bounds unless they are narrower than the flow layout wants.
     * Example: bounds 50 wide, flow wants 300, widest child 60, ipad 4 gives 68; with bounds 100
     * the width stays 100.
     */
    public Dimension getPreferredSize() {
        tbd = super.getPreferredSize();

        Rectangle frameBounds = super.getBounds();
        if (frameBounds.width < tbd.width) {
            Component cs[] = this.getComponents();
            int 
                maxWidth = 0;
            for (int i = 0; i < cs.length; i++) {
                maxWidth = Math.max(cs[i].getSize().width, maxWidth);
            }
            if (maxWidth + 2 * ipad >= frameBounds.width ) {
                tbd.width = maxWidth + 2 * ipad ;
            } else {
                tbd.width = frameBounds.width; 
            }
        } else {
            tbd.width = frameBounds.width; 
        }

        Component cs[] = this.getComponents();
        int totWidth = 0 ;
        int maxHeight = 0;
        // Child sizes come from getSize, which is zero before the first layout, so a toolbar not
        // yet laid out reports height 8.
        for (int i = 0; i < cs.length; i++) {
	    Dimension wd = cs[i].getSize();
            totWidth     += wd.height;
            maxHeight = Math.max(wd.height, maxHeight);
        }


        // The returned object is the tbd field, replaced on each call.
        tbd.height = maxHeight + 2 * ipad;
        return tbd;
    }

    /**
     * Draws the panel's raised border.
     *
     * @param   g            context in which to paint
     */
    private void drawButtonEdge(Graphics g) {
	boolean up = true;
        Point g_loc = new Point(0,0);
        // The border spans from the origin to the preferred size, not to the actual bounds.
        Dimension bd = this.getPreferredSize();

        int x = g_loc.x;
        int y = g_loc.y;
        int x2 = x + bd.width-1;
        int y2 = y + bd.height-1;

        // Remember the original color so that we can set it back
        Color oldcolor = g.getColor();

        if (up) {
            g.setColor(border1);

            // Each pass moves one pixel inward, so borderthickness 2 yields two-pixel edges.
            for (int i=0;i<borderthickness;i++){
                g.drawLine(x+i,  y,   x+i,  y+y2); // left
                g.drawLine(x,    y+i, x+x2, y+i);  // top
            }
            
	    for (int i=0;i<borderthickness;i++){
                g.drawLine(x2-i, y+i+1, x2-i,  y2); // right
                g.drawLine(x+i+1, y2-i,  x2, y2-i); // bottom
            }
            
        } else {
            g.setColor(border2);
            for (int i=0;i<borderthickness;i++){
                g.drawLine(x+i,  y,   x+i,  y+y2); // left
                g.drawLine(x,    y+i, x+x2, y+i);  // top
            }

            g.setColor(border1);
            for (int i=0;i<borderthickness;i++){
                g.drawLine(x2-i, y+i+1, x2-i,  y2);   // right
                g.drawLine(x+i+1, y2-i,  x2, y2-i);  // bottom
            }
        }
        // Restores the caller's color for any painting after this.
        g.setColor(oldcolor);
    }

    public void paint(Graphics g) {
        drawButtonEdge(g);
    }

}
