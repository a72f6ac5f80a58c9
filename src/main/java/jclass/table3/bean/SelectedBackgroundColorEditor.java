/*
 * Offers a fixed list of color names as tags for the selected-background color, and only Black,
 * White and the custom entry are accepted. A name containing "Disabled" shows a DisabledDialog and
 * leaves the value unchanged, while the custom entry shows a dialog and then sets a fixed color.
 * getAsText maps the current color back to one of the tags and shows any unlisted color as the
 * custom entry.
 */
package jclass.table3.bean;

import java.awt.Color;
import java.awt.Frame;

import jclass.util.JCUtilConverter;

public class SelectedBackgroundColorEditor extends ColorEditor {

    static String[] color_names = {
	"Black",
	"Blue - Disabled",
	"Cyan - Disabled",
	"DarkGray - Disabled",
	"Gray - Disabled",
	"Green - Disabled",
	"LightGray - Disabled",
	"LightBlue - Disabled",
	"Magenta - Disabled",
	"Orange - Disabled",
	"Pink - Disabled",
	"Red - Disabled",
	"Yellow - Disabled",
	"White",
	"Custom - Default"
    };

    public String[] getTags() {
	return color_names;
    }

    public void setAsText(String text) throws IllegalArgumentException {
	Color color = null;
	// This check must come before the Disabled test below, since the custom tag does not contain
	// that word and would otherwise be passed to JCUtilConverter.toColor.
	if (text.equals("Custom - Default")) {
	    new DisabledDialog(new Frame(), 
		    "Custom colors are only available in the full version.").show();
	    setValue(new Color(0, 0, 128));
	    return;
	}
        // A position greater than 0 matches every tag that has the word after its color name, and
        // the value stays as it was.
        if (text.indexOf("Disabled") > 0) {
            new DisabledDialog(new Frame(), 
		    "That color is only available in the full version.").show();
            return;
        }

	color = JCUtilConverter.toColor(text);
	// Text the converter cannot read, including text typed by hand, raises
	// IllegalArgumentException instead of clearing the value.
	if (color == null) {
	    throw new IllegalArgumentException("invalid color: " + text);
	}
	
	setValue(color);
    }

    public String getAsText() {
	Color color = getColor();
	
	// A null color is reported as Black, the first tag.
	if (color == null) {
	    return "Black";
        } else if (eqColor(color, Color.black)) {
            return "Black";
        } else if (eqColor(color, Color.blue)) {
            return "Blue - Disabled";
        } else if (eqColor(color, Color.cyan)) {
            return "Cyan - Disabled";
        } else if (eqColor(color, Color.darkGray)) {
            return "DarkGray - Disabled";
        } else if (eqColor(color, Color.gray)) {
            return "Gray - Disabled";
        } else if (eqColor(color, Color.green)) {
            return "Green - Disabled";
        } else if (eqColor(color, JCUtilConverter.lightBlue)) {
            return "LightBlue - Disabled";
        } else if (eqColor(color, Color.lightGray)) {
            return "LightGray - Disabled";
        } else if (eqColor(color, Color.magenta)) {
            return "Magenta - Disabled";
        } else if (eqColor(color, Color.orange)) {
            return "Orange - Disabled";
        } else if (eqColor(color, Color.pink)) {
            return "Pink - Disabled";
        } else if (eqColor(color, Color.red)) {
            return "Red - Disabled";
        } else if (eqColor(color, Color.white)) {
            return "White";
        } else if (eqColor(color, Color.yellow)) {
            return "Yellow - Disabled";
        } else {
            return "Custom - Default";
        }
    }
}
