/*
 * Edits the text positioning of table cells as a property: a wrapper value is pushed into
 * tableView, and the alignment of a selected range is shown and changed through two AWT choice
 * lists. makePropertyPanel builds the horizontal and vertical choices and registers this editor as
 * their listener. updatePropertyPanel loads the choices from the selected range, and
 * itemStateChanged writes them back as one combined code. Each change fires a "textPositioning"
 * property change carrying the value read back from tableView. The choice fields are created only
 * in makePropertyPanel, so the handlers rely on it having run first.
 */
package jclass.table3.bean;

import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import jclass.beans.GroupPanel;
import jclass.table3.JCCellRange;
import jclass.table3.PropertyCellRenderer;
import jclass.table3.SeriesEditor;
import jclass.table3.TextPositioningWrapper;

/**
* A customizer for a Cell Text Positioning Property.
*/
public class TextPositioningEditor extends SeriesEditor implements ActionListener, ItemListener {

    /**
     * Both stay null until makePropertyPanel creates and fills them.
     */
    private Choice choiceAlignmentH, choiceAlignmentV;

    private final String LEFT = "left";
    private final String MIDDLE = "middle";
    private final String RIGHT = "right";
    private final String TOP = "top";
    private final String BOTTOM = "bottom";

    /** Set property value. */
    public void setValue(Object val) {

        // A null value is replaced by a default wrapper built from the fixed string below.
        if (val == null) {
            // set default
            val = new TextPositioningWrapper("(all all TOPLEFT)");
        }

	    // have to do this - setValue needs to be reflected in table view
    	tableView.setTextPositioning((TextPositioningWrapper)val);
        super.setValue(val);
    }

    /** Return property value. */
    public Object getValue() {
    	// Read from tableView instead of a stored field, so the value includes alignment edits
    	// made through the choices.
    	return tableView.getTextPositioning();
    }

    /** Set as text. */
    public void setAsText(String text) {
        // Null text leaves tpw null, which setValue turns into the default wrapper.
        TextPositioningWrapper tpw = null;
        if (text != null) {
            tpw = new TextPositioningWrapper(text);
        }
        setValue(tpw);
	    support.firePropertyChange("textPositioning",null,getValue());
    }

	/** Return a String that, in a Java source file, could be used to construct the object that is the value of this property. <P>
	 * Must be of the form: <code> new ClassName(arguments of this object) </code> */
	public String getJavaInitializationString() {
		// Quotes getAsText inside a constructor call, so the text "(all all TOPLEFT)" becomes new
		// jclass.table3.TextPositioningWrapper("(all all TOPLEFT)").
		return new StringBuffer("new jclass.table3.TextPositioningWrapper(\"")
		.append(getAsText())
		.append("\")")
		.toString();
	}

    /** Handle event. */
    public void itemStateChanged(ItemEvent e) {

        super.itemStateChanged(e);

        // With no range selected, a choice change is ignored and no event fires.
        JCCellRange aRange = getSelectedRange();
        if (aRange == null)
            return;

	    Object o = e.getSource();
        if (o.equals(choiceAlignmentH) || o.equals(choiceAlignmentV)) {
    	    // Both choices are read whichever one fired, so the code always combines the current
    	    // pair; "left" or "top" map to 0, "middle" to 1 and anything else to 2.
    	    String s = choiceAlignmentH.getSelectedItem();
    	    int ha = s.equals(LEFT) ? 0 : (s.equals(MIDDLE) ? 1 : 2);
    	    s = choiceAlignmentV.getSelectedItem();
    	    int va = s.equals(TOP) ? 0 : (s.equals(MIDDLE) ? 1 : 2);
    	    // For example, middle and bottom give ha 1 and va 2, which combine to code 7.
    	    tableView.setAlignment(aRange, getAlignment(ha, va));
    	    support.firePropertyChange("textPositioning",null,getValue());
        }
    }

    /** Update panel. */
    protected void updatePropertyPanel(JCCellRange aRange) {

	    // Fires before the null check, so listeners are notified even when the selection is
	    // cleared.
	    support.firePropertyChange("textPositioning",null,getValue());
        if (aRange == null)
            return;

        // Only the range's first cell is read, so the choices show its alignment even if other
        // cells in the range differ.
        int align = tableView.getAlignment(aRange.start_row, aRange.start_column);
        choiceAlignmentH.select(getHorizAlignment(align));
        choiceAlignmentV.select(getVertAlignment(align));
    }

    protected PropertyCellRenderer getPropertyCellRenderer() {
    	return new TextPositioningCellRenderer(this);
    }

    /** Create panel for sub-class. */
    protected Component makePropertyPanel() {

        choiceAlignmentH = new Choice();
        choiceAlignmentH.addItem(LEFT);
        choiceAlignmentH.addItem(MIDDLE);
        choiceAlignmentH.addItem(RIGHT);
        choiceAlignmentV = new Choice();
        choiceAlignmentV.addItem(TOP);
        choiceAlignmentV.addItem(MIDDLE);
        choiceAlignmentV.addItem(BOTTOM);
	    // The boxed group lays out label and choice pairs left-aligned, with 10-pixel horizontal
	    // and 6-pixel vertical gaps.
	    Container panel = new GroupPanel("Alignment");
	    FlowLayout layout = new FlowLayout(FlowLayout.LEFT, 10, 0);
	    layout.setVgap(6);
	    panel.setLayout(layout);
	    panel.add(new Label("Horizontal"));
	    panel.add(choiceAlignmentH);
	    panel.add(new Label("Vertical"));
	    panel.add(choiceAlignmentV);
        choiceAlignmentH.addItemListener(this);
        choiceAlignmentV.addItemListener(this);
        return panel;
    }

    // Alignment codes run row by row: 0-2 top, 3-5 middle, 6-8 bottom; left, middle, right within each row.
    private String getHorizAlignment(int align) {
        // Codes outside 0 to 8 are shown as LEFT.
        switch (align) {
	        case 0:
	        case 3:
	        case 6:
	            return LEFT;
	        case 1:
	        case 4:
	        case 7:
	            return MIDDLE;
	        case 2:
	        case 5:
	        case 8:
	            return RIGHT;
	        default:
	            return LEFT;
	    }
    }

    /**
     * Codes outside 0 to 8 are shown as TOP.
     */
    private String getVertAlignment(int align) {
        switch (align) {
	        case 0:
	        case 1:
	        case 2:
	            return TOP;
	        case 3:
	        case 4:
	        case 5:
	            return MIDDLE;
	        case 6:
	        case 7:
	        case 8:
	            return BOTTOM;
	        default:
	            return TOP;
	    }
    }

    /**
     * For ha and va each in 0 to 2 the result equals va * 3 + ha, matching the layout decoded by
     * the two methods above; for example, ha 2 and va 1 give 5.
     */
    private int getAlignment(int ha, int va) {
        switch (ha) {
	        case 0:
	            switch (va) {
		            case 0:
		                return 0;
		            case 1:
		                return 3;
		            case 2:
		                return 6;
	            }
	        case 1:
	            switch (va) {
		            case 0:
		                return 1;
		            case 1:
		                return 4;
		            case 2:
		                return 7;
	            }
	        case 2:
	            switch (va) {
		            case 0:
		                return 2;
		            case 1:
		                return 5;
		            case 2:
		                return 8;
	            }
	    }
	    return 0;
    }
}
