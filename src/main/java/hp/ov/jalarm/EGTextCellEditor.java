package hp.ov.jalarm;

import java.awt.Dimension;
import java.awt.Event;
import java.awt.event.KeyEvent;

import jclass.base.BaseComponent;
import jclass.bwt.JCTextField;
import jclass.cell.CellInfo;
import jclass.cell.InitialEvent;
import jclass.cell.KeyModifier;

/**
 * A read-only cell editor used when clicking on a cell in the
 * scrollable table.
 * @see jclass.cell.CellInfo
 * @see jclass.bwt.JCTextField
 */
public class EGTextCellEditor extends JCTextField 
{
    static
    {
	// we want everything on this widget to be system colors (user config)
	BaseComponent.use_system_colors = true;
    }

    private Object obj;

    /**
     * Keys this editor wants to receive before the table handles them.
     */
    static KeyModifier[] reservedKeys = {
    	new KeyModifier(KeyEvent.VK_CANCEL),
    	new KeyModifier(KeyEvent.VK_END),
    	new KeyModifier(KeyEvent.VK_ENTER, 16, true),
        new KeyModifier(KeyEvent.VK_ESCAPE),
        new KeyModifier(KeyEvent.VK_HELP),
        new KeyModifier(KeyEvent.VK_HOME),
        new KeyModifier(KeyEvent.VK_LEFT),
	new KeyModifier(KeyEvent.VK_RIGHT),
        new KeyModifier(KeyEvent.VK_SPACE, 16, true),
        new KeyModifier(KeyEvent.VK_TAB)
    };

    /**
     * Initializes the editor and remembers the cell's value.
     */
    public void initialize(InitialEvent evt, CellInfo info, Object value)
    {
	super.initialize(evt, info, value);
	
	// Kept so getCellEditorValue returns exactly the value shown. Any text the field might hold is
	// never read back.
	obj = value;

    }

    /**
     * Always reports the value as unmodified.
     */
    public boolean isModified()
    {
	// Reporting no change means the table never treats a visit to this cell as an edit.
	return false;
    }
    /**
     * Returns the value this editor was initialized with. 
     */
    public Object getCellEditorValue()
    {
	return obj;
    }

  /**
     * Returns the CellEditor's reserved keys.
     * This is used to specify what keys the editor needs
     * called before the Table uses them.
     * @see jclass.cell.CellEditor
     */
    public KeyModifier[] getReservedKeys()
    {
	return reservedKeys;
    }

    /**
     * Returns the preferred size of the JCTextField component. The size 
     * returned here lets the CellInfo algorithm determine how much space is
     * needed to display the cell's data.
     * @see jclass.cell.CellInfo
     */
    public Dimension getPreferredSize(CellInfo cell, Object value)
    {
	return super.getPreferredSize(cell, value);
    }

    // The following methods override the base class editing operations:
    // each one beeps and leaves the textfield's contents unchanged.

    public boolean pasteFromClipboard(Event event)
    {
	beep();
	return false;
    }

    protected boolean deleteSelection()
    {
	beep();
	return false;
    }

    protected boolean deleteRange(int beginPos, int endPos)
    {
	beep();
	return false;
    }

    protected boolean deleteChar(Event event, boolean forward)
    {
	beep();
	return false;
    }

    // Enter is accepted silently; any other character beeps
    protected boolean insertChar(Event event, int ch)
    {
	// Returns false in both cases, so no character is ever inserted.
	if (ch != 10)
	{
	    beep();
	}
	return false;
    }
}
