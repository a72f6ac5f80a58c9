/*
 * Offers a fixed list of color names as tags for the selected-foreground color, and only Black and
 * White are accepted. Any name containing "Disabled", the custom entry included, shows a
 * DisabledDialog and leaves the value unchanged. getAsText maps the current color back to one of
 * the tags and shows any unlisted color as "Custom - Disabled".
 */
package jclass.table3.bean;

import java.awt.Color;
import java.awt.Frame;

import jclass.util.JCUtilConverter;

public class SelectedForegroundColorEditor extends ColorEditor {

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
	"Custom - Disabled"
    };

    public String[] getTags() {
	return color_names;
    }

    public void setAsText(String text) throws IllegalArgumentException {
	Color color = null;
	// The custom tag also contains "Disabled", so this earlier check only picks a different
	// message; both paths leave the value unchanged.
	if (text.equals("Custom - Disabled")) {
	    new DisabledDialog(new Frame(), 
		    "Custom colors are only available in the full version.").show();
	    return;
	}
        // For example, "Red - Disabled" gives index 6, so the dialog shows, while "Black" gives -1
        // and goes on to the converter.
        if (text.indexOf("Disabled") > 0) {
            new DisabledDialog(new Frame(), 
		    "That color is only available in the full version.").show();
            return;
        }

	color = JCUtilConverter.toColor(text);
	// Text the converter cannot read raises IllegalArgumentException rather than clearing the
	// value.
	if (color == null) {
	    throw new IllegalArgumentException("invalid color: " + text);
	}

	setValue(color);
    }

    public String getAsText() {
	Color color = getColor();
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
            // Any color not matched above, including one set directly through setValue, is shown
            // with the custom tag, which setAsText then refuses.
            return "Custom - Disabled";
        }
    }
}
