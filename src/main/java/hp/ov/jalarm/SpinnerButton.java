/*
 * Draws two stacked square arrow boxes on a canvas and turns mouse presses on them into
 * ActionEvents whose command is "UP" or "DOWN". setBounds recomputes the box positions from the
 * current height and insets, and paint draws each box raised or pressed according to its selection
 * flag. A press inside a box sends one event at once and starts a thread that sends another every
 * 200 ms while the box stays selected. A release or leaving the canvas clears the flags and the
 * thread reference, which ends that loop, so listeners get events both on the AWT event thread and
 * on the repeat thread.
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

//----------------------------------------
// A pair of up/down arrow buttons that send "UP" or "DOWN" action events,
// repeating while a button is held down
//----------------------------------------
public class SpinnerButton extends Canvas implements MouseListener, Runnable
{
    static final int UP      = 0;
    static final int DOWN    = 1;
    /**
     * Lower bound both for the box column size in spinnerLocations and for the font height in
     * getPreferredSize.
     */
    static final int MINWIDTH  = 25;
    static final int     PAD   = 4;
    static final String   DIR_UP   = "UP";
    static final String   DIR_DOWN = "DOWN";
    static final Color border1 = Color.black;
    static final Color border2 = Color.gray;
    private boolean up_selected = false;
    private boolean down_selected = false;
    /**
     * Command string of the events being sent; null whenever no box is pressed.
     */
    private String direction = null;
    private int     borderthickness    = 2;
    private int     pad;
    private int     spinner_total_width;
    private Insets  insets;
    private Point   spinupxy;
    private Point   spindnxy;
    /**
     * Side length of each box in pixels; 0 until spinnerLocations has run with a real Graphics,
     * and while it is 0 no point falls in the up box.
     */
    private int     spinwidth;

    private Vector    listeners;

    /**
     * Shared by all instances and raised once per press, only to give each repeat thread its own
     * name.
     */
    protected static int btnThreadCount = 0;
    /**
     * Volatile because the event thread writes it and the repeat thread reads it in its loop test;
     * the loop runs only while this still refers to that thread.
     */
    protected volatile Thread btnThread;

    //----------------------------------------

    public SpinnerButton()
    {
        spinner_total_width = MINWIDTH;
        pad            = PAD;
        insets         = new Insets(2,2,2,2);
        spinupxy       = new Point(0,0);
        spindnxy       = new Point(0,0);
        spinwidth      = 0;
        listeners      = new Vector();
        // Listens to its own mouse events, so press and release handling needs no outside wiring.
        addMouseListener( this );
    }

    //----------------------------------------

    public void setInsets( Insets insets )
    {
        this.insets = insets;
        repaint();
    }
    //----------------------------------------

    public Dimension getMinimumSize()
    {
        return getPreferredSize();
    }
    //----------------------------------------

    public void setSize( int width, int height )
    {
        // Routed through setBounds so the box positions are recomputed on a size change as well.
        setBounds( getLocation().x, getLocation().y, width, height );
    }
    //----------------------------------------

    public void setBounds(int x, int y, int width, int height )
    {
        super.setBounds( x, y, width, height );
        // getGraphics returns null while the canvas is not displayable, and spinnerLocations then
        // keeps the old layout; a later setBounds after the canvas is shown fills it in.
        spinnerLocations( getGraphics() );
    }
    //----------------------------------------

    private void spinnerLocations( Graphics dg )
    {
        Dimension d = getSize();
        if ( dg == null )
            return;

        dg.getFontMetrics();
        // The column size is the inner height when that exceeds 25, else 25. Example: height 60
        // with insets of 2 gives 56, so spinwidth is 27, the up box starts at y 2 and the down box
        // at 2 + 28 + 1 = 31, with a gap between them.
        if ( ( d.height - insets.top - insets.bottom ) > MINWIDTH )
            spinner_total_width = d.height - insets.top - insets.bottom;
        else
            spinner_total_width = MINWIDTH;
        spinupxy.x           = insets.left;
        spinupxy.y           = insets.top;
        spinwidth            = (spinner_total_width/2) - 1;
        spindnxy.x           = insets.left;
        spindnxy.y           = insets.top + (spinner_total_width/2) + 1;
    }
    //----------------------------------------

    public Dimension getPreferredSize()
    {
        // The font height is raised to at least 25; width is half of it plus the pad, and height
        // is it plus twice the pad, so a 15-pixel font gives 16 by 33.
        FontMetrics fm = getFontMetrics( getFont() );
        int height = fm.getHeight();
        if ( height < MINWIDTH ) height = MINWIDTH;
        return new Dimension( (height/2) + pad, height + (2*pad) );
    }
    //----------------------------------------

    public synchronized void addActionListener  (ActionListener listener) 
    {
        listeners.addElement( listener );
    }
    //----------------------------------------

    public synchronized void removeActionListener  (ActionListener listener) 
    {
        listeners.removeElement( listener );
    }
    //----------------------------------------

    private void sendEvent( ActionEvent e )
    {
        Vector targets;
        synchronized (this) {
            // A copy is taken under the lock and walked outside it, so listeners can add or remove
            // themselves during delivery without upsetting this loop, and the lock is not held
            // while they run.
            targets = (Vector) listeners.clone();
        }
        for (int i = 0; i < targets.size(); i++) {
            ActionListener l = (ActionListener) targets.elementAt(i);
            l.actionPerformed(e);
        }
    }

    //-----------------------------------------
    // repeats the current direction while a button is held down
    //----------------------------------------

    public void run()
    {
        // Once a release or exit sets btnThread to null, or a new press sets it to the next
        // thread, the loop ends within one sleep.
        while ( btnThread == Thread.currentThread() )
        {
            try
            {
                Thread.yield();
                // The first repeat comes at least 200 ms after the immediate event sent by
                // mousePressed.
                Thread.sleep( 200 );

                // The flags are checked again after each sleep, so a release that clears them
                // during the sleep stops further events.
                if ( up_selected || down_selected ) 
                    sendEvent(new ActionEvent( this, 
                                               ActionEvent.ACTION_PERFORMED, 
                                               direction ));
            } catch ( Exception e ) {
                // Any exception, an interrupt included, is logged and the loop goes on.
                Debug.println(Debug.ERROR,"Exception within SpinButton thread sleep(): " + e );
            }
        }
        // Cleared only if it is still this thread, so a thread a new press started runs on.
        if ( btnThread == Thread.currentThread() )
            btnThread = null;
    }

    //----------------------------------------

    public boolean inSpinUP( Point p )
    {
        // True for points inside the half-open square of side spinwidth whose top-left corner is
        // spinupxy.
        if ( ( p.x >= spinupxy.x && p.x < ( spinupxy.x+spinwidth )  ) && 
             ( p.y >= spinupxy.y && p.y < ( spinupxy.y+spinwidth )  ) )
        {
            return true;
        }
        return false;
    }
    //----------------------------------------

    public boolean inSpinDN( Point p )
    {
        // Tests the square that starts at spindnxy, with both far edges counted as inside.
        if ( ( p.x >= spindnxy.x && p.x <= ( spindnxy.x+spinwidth ) ) && 
             ( p.y >= spindnxy.y && p.y <= ( spindnxy.y+spinwidth ) ) ) 
        {
            return true;
        }
        return false;
    }
    //----------------------------------------
    // THIS IS FOR AUTO INCREMENTING WHEN HELD DOWN
    //----------------------------------------

    public void mouseClicked(MouseEvent e) 
    {
       // Sends an event only while a box is still marked selected; otherwise direction is null and
       // nothing is sent.
       if ( up_selected || down_selected )
            sendEvent(new ActionEvent( this, 
                                       ActionEvent.ACTION_PERFORMED, 
                                       direction ));
    }

    public void mouseEntered(MouseEvent e) { }

    public void mouseExited(MouseEvent e) 
    {
        // Leaving the canvas ends a hold the same way a release does, so dragging out of the
        // control stops the repeat.
        up_selected = false;
        down_selected = false;
        direction = null;
        if ( btnThread != null )
            btnThread = null;
        repaint();
    }

    //----------------------------------------
    public void mousePressed(MouseEvent e) 
    {
        Point p = e.getPoint();
        // direction is reset first so that a press outside both boxes leaves it null.
        direction = null;
        up_selected = inSpinUP(p);
        // The up box is tested first and takes precedence; the down box is checked only when the
        // up test fails.
        down_selected = (! up_selected) ? inSpinDN(p) : false;
        if ( up_selected || down_selected )
        {
            direction = (up_selected) ? DIR_UP : DIR_DOWN;
            sendEvent(new ActionEvent( this, 
                                       ActionEvent.ACTION_PERFORMED, 
                                       direction ));
            // Replacing btnThread makes any earlier repeat thread fail its loop test, so it stops
            // after at most one more event.
            btnThread = new Thread( this,
                                    "SpinnerButton-" + btnThreadCount++ );
            btnThread.start();
        }
        repaint();
    }

    //----------------------------------------

    public void mouseReleased(MouseEvent e) 
    {
        // Clearing btnThread ends the repeat loop within one sleep, and the cleared flags stop
        // both the loop and mouseClicked from sending.
        if ( btnThread != null )
            btnThread = null;
        up_selected = false;
        down_selected = false;
        direction = null;
        repaint();
    }

    //----------------------------------------

    private void drawDirBox( Graphics g, boolean selected, int dir_id, int x, int y, int width )
    {
        // A selected box gets black top and left edges with gray bottom and right edges, an
        // unselected one the reverse, giving a pressed or raised look; each edge is
        // borderthickness lines wide.
        if ( selected  ) 
        {
            g.setColor(border1);
            for ( int t = 0; t < borderthickness; t++ )
            {
                g.drawLine(x+t,y,        x+t, y+width );
                g.drawLine(x,y+t,        x+width, y+t );
            }
            g.setColor(border2);
            for ( int t = 0; t < borderthickness; t++ )
            {
                g.drawLine(x+width-t,(y+(t+1)),  x+width-t,y+width);
                g.drawLine(x+(t+1), y+width-t,   x+width,  y+width-t);
            }
        }
        else 
        {
            g.setColor(border2);
            for ( int t = 0; t < borderthickness; t++ )
            {
                g.drawLine(x+t,y,        x+t, y+width );
                g.drawLine(x,y+t,        x+width, y+t );
            }
            g.setColor(border1);
            for ( int t = 0; t < borderthickness; t++ )
            {
                g.drawLine(x+width-t,(y+(t+1)),  x+width-t,y+width);
                g.drawLine(x+(t+1), y+width-t,   x+width,  y+width-t);
            }
        }
        Insets insets         = new Insets(1,1,1,1);
        int[] px              = new int[3];
        int[] py              = new int[3];

        // The arrow is drawn inside the border with a further 1-pixel inset. Example: width 27
        // shrinks to 23, and the up arrow's corners are at (x+1, y+22), (x+11, y+1) and (x+22,
        // y+22) from the shifted x and y.
        x = x + borderthickness;
        y = y + borderthickness;
        width = width - (2*borderthickness);

        if ( dir_id == UP )
        {
            g.setColor(border1);
            px[0]         = x + insets.left;
            py[0]         = y + width - insets.bottom;
            px[1]         = x + (width/2);
            py[1]         = y + insets.top;
            px[2]         = x + width - insets.right;
            py[2]         = y + width - insets.bottom;
            g.fillPolygon(px, py, 3);
        }
        else
        {
            g.setColor(border1);
            // The down arrow mirrors the up arrow vertically, with its point on the bottom edge.
            px[0]         = x + insets.left;
            py[0]         = y + insets.top;
            px[1]         = x + (width/2);
            py[1]         = y + width - insets.bottom;
            px[2]         = x + width - insets.right;
            py[2]         = y + insets.top;
            g.fillPolygon(px, py, 3);
        }
    }
    //----------------------------------------

    public void paint(Graphics g) 
    {
        // Uses the positions from the last spinnerLocations run, so before a layout with a real
        // Graphics both boxes are drawn at the origin with size 0.
        drawDirBox( g, up_selected, UP, spinupxy.x, spinupxy.y, spinwidth );
        drawDirBox( g, down_selected, DOWN, spindnxy.x, spindnxy.y, spinwidth);
    }

// ##########################################################################
// ##### END OF CLASS                                                      ##
// ##########################################################################
}
