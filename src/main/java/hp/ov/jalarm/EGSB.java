package hp.ov.jalarm;

import java.awt.Event;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.text.MessageFormat;

class EGSB extends EventGridSB implements MouseListener, MouseMotionListener
{
	protected static String ScrollTextTemplate = null;
	protected static MessageFormat ScrollTextFmt = null;
	static
	{
		// The template is read once, when the class is loaded, and shared by every instance.
		ScrollTextTemplate = EventBrowser.getScrollIndicatorText();
		ScrollTextFmt = new MessageFormat(ScrollTextTemplate);
	}

	// Bubble for display as user is scrolling
	protected SplashWindow scrollBubble;

	// Latches are used to tell us when the bubble is active
	protected boolean showingBubble;

	// Whether delayed scrolling is currently set up
	protected boolean delayed;

	// What table do we scroll?
	protected EventGrid table;

	/**
	* Switch that determines whether or not the scroll bubble
	* should be displayed.
	*/
	protected final static boolean displayBubble  = true;

	/**
	* Build a scroll bar for the event display table
	* 
	* @param t EventTable
	* @param orientation int
	*/
	public EGSB(EventGrid t, int orientation)
	{
		super(orientation);

		// Remember what table we're working on.
		table = t;

		// Listen for our mouse events
		addMouseListener(this);
		addMouseMotionListener(this);

		// Start out with a delayed slider
		delayed = false;
		delayedScroll(true);
	}

	/**
	* This is overridden to set delayed event filtering before
	* the values are updated.
	* 
	* @param value int
	* @param visibleAmount int
	* @param minimum int
	* @param maximum int
	*/
	public synchronized void setValues(
		int value, int visibleAmount, int minimum, int maximum)
	{
		// Delay is re-enabled before the new values are applied, so a stale position is not acted
		// on at once.
		delayedScroll(true);
		super.setValues(value, visibleAmount, minimum, maximum);
	}

	/**
	* Declare the scroll bar delayed.  Don't thrash around wiping out
	* the slider with values that may be stale.
	* 
	* @param onOff boolean
	*/
	public void delayedScroll(boolean onOff)
	{
		// Repeated calls with the same state do nothing. The filter time is only set when the
		// state changes.
		if (delayed == onOff)
			return;

		// Remember our new state
		delayed = onOff;

		// Set the filter time to infinity, or 0 (off)
		if (onOff)
			setFilterTime(Integer.MAX_VALUE);
		else
			setFilterTime(0);
	}

	// Scroll bar tag text
	protected String getBubbleText()
	{
		int value = getValue();
		int min = getMinimum();
		int max = getMaximum();
		int rows = table.getNumRows();

		// +1 to account for 0 based index
		int tempValue = value * rows / (max - min) + 1;

		Object[] sb_params = { new Integer(tempValue), new Integer(rows)};

		return ScrollTextFmt.format(sb_params);
	}

	/**
	 * Formats the widest expected text, rows of rows, so the bubble can size itself for every
	 * value while scrolling.
	 */
	protected String getBubbleMaxText()
	{
		int rows = table.getNumRows();

		Object[] sb_params =
			{ new Integer(rows), new Integer(rows)};

		return ScrollTextFmt.format(sb_params);
	}

	protected void showBubble()
	{
		// New or the same one we're using?
		if (scrollBubble == null)
		{
			// Construct and configure ...
			scrollBubble =
				new SplashWindow("scrollText", this, getBubbleText());

			scrollBubble.setMaxText(getBubbleMaxText());
			scrollBubble.setAlignment(SplashWindow.Right);
			scrollBubble.setJustification(SplashWindow.Left);
		}
		// Put it at the left edge, halfway down this scroll bar
		Graphics g = getGraphics();

		// getGraphics returns null when the scroll bar is not displayable, so the bubble is not
		// positioned or shown then.
		if (g != null)
		{
			Rectangle b = getBounds();
			Point p = getLocationOnScreen();
			if (b != null && p != null)
			{
				int x = p.x;

				int y = p.y + b.height / 2;

				// Any offset we have based on frame front area
				Point frontDelta =
					scrollBubble.getFrame().getLocationOnScreen();

				// Then finally set a location based on the frameFront
				// origin
				x -= frontDelta.x;
				y -= frontDelta.y;

				// Set the bubble to this location, adjusted for the
				// layout frontDelta
				scrollBubble.setOrigin(new Point(x, y));

				scrollBubble.setVisible(true);
			}
			g.dispose();
		}
	}

	protected void hideBubble()
	{
		if (scrollBubble != null)
		{
			// Get the old bubble's place on screen
			Point p = scrollBubble.getLocationOnScreen();
			Rectangle r = scrollBubble.getBounds();

			// Done with our bubble
			scrollBubble.setVisible(false);

			// Get the screen location of this scroll bar
			Point st = getLocationOnScreen();
			Graphics g = getGraphics();

			// Remove any clip
			g.setClip(null);

			// The old bubble's place relative to this scroll bar
			r.setLocation(p.x - st.x, p.y - st.y);
			g.dispose();
		}
	}

	/**
	 * Assumes showBubble has already created scrollBubble. It is only called while showingBubble
	 * is set.
	 */
	protected void updateBubble()
	{
		scrollBubble.setText(getBubbleText());
		scrollBubble.showIt();
	}

	public boolean mouseDown(Event evt, int x, int y)
	{
		// Were we clicked on the slider area, or just elsewhere on the
		// scroll bar
		showingBubble = pointInSlider(new Point(x, y));

		return super.mouseDown(evt, x, y);
	}

	public void mouseClicked(MouseEvent evt)
	{
	}

	public void mouseEntered(MouseEvent evt)
	{
	}

	public void mouseExited(MouseEvent evt)
	{
	}

	public void mousePressed(MouseEvent evt)
	{
		// If the mouse was pressed on the slider, show the bubble
		showingBubble = pointInSlider(evt.getPoint());
		if (showingBubble)
		{
			// Show and move a bubble to it's new spot
			showBubble();

			// Update the size and text based on current info
			updateBubble();
		}
	}

	public void mouseReleased(MouseEvent evt)
	{
		// If the mouse was pressed on the slider, remove the bubble
		if (showingBubble)
		{
			hideBubble();
		}
		// The flag is cleared on every release, so a later drag that did not start on the slider
		// shows no bubble.
		showingBubble = false;
	}

	public void mouseDragged(MouseEvent evt)
	{
		// If the mouse was pressed on the slider, update the bubble
		if (showingBubble)
		{
			// Update the size and text based on current info
			updateBubble();
		}
	}

	public void mouseMoved(MouseEvent evt)
	{
	}
}
