/*
 * Lets a user pick the color of a focus rectangle from a fixed list of tags, turning each tag into
 * a color and each color back into a tag. Only "Black" and "White" are applied; every other tag
 * opens a dialog and leaves the value as it was. It builds on ColorEditor, whose getColor and
 * eqColor supply the current color and the comparison.
 */
package jclass.table3.bean;

import java.awt.Color;
import java.awt.Frame;

import jclass.util.JCUtilConverter;

public class FocusRectColorEditor extends ColorEditor {

    /**
     * Each entry must match a string that getAsText can return, so the selected tag can be shown
     * for the current color.
     */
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
        "Custom - Disabled",
    };

    public FocusRectColorEditor() {
    }

    public String[] getTags() {
        return color_names;
    }

    /**
     * "Custom" alone matches the first branch, while the listed "Custom - Disabled" tag matches
     * the second because "Disabled" appears after index 0.
     */
    public void setAsText(String text) throws IllegalArgumentException {
        Color color = null;

        // no custom colors currently
        if(text.equals("Custom")) {
            // Returning after the dialog leaves the current color unchanged and throws nothing.
            DisabledDialog d =
                new DisabledDialog(new Frame(),
                                   "Custom colors are only available in the full version.");
            d.show();
            return;
        }
        else if(text.indexOf("Disabled") > 0) {
            DisabledDialog d =
                new DisabledDialog(new Frame(),
                                   "That color is only available in the full version.");
            d.show();
            return;
        }
        else
            color = JCUtilConverter.toColor(text);

        // Any text that JCUtilConverter.toColor cannot turn into a color, such as an unknown name,
        // is rejected here rather than stored as null.
        if(color == null) {
            throw new IllegalArgumentException("invalid color: " + text);
        }
        else {
            setValue(color);
        }
    }

    /**
     * A null color is shown as "Black", the first tag.
     */
    public String getAsText() {
        Color color = getColor();
        if(color == null) {
            return "Black";
        }

        if(eqColor(color, Color.black))
            return "Black";
        if(eqColor(color, Color.blue))
            return "Blue - Disabled";
        if(eqColor(color, Color.cyan))
            return "Cyan - Disabled";
        if(eqColor(color, Color.darkGray))
            return "DarkGray - Disabled";
        if(eqColor(color, Color.gray))
            return "Gray - Disabled";
        if(eqColor(color, Color.green))
            return "Green - Disabled";
        if(eqColor(color, JCUtilConverter.lightBlue))
            return "LightBlue - Disabled";
        if(eqColor(color, Color.lightGray))
            return "LightGray - Disabled";
        if(eqColor(color, Color.magenta))
            return "Magenta - Disabled";
        if(eqColor(color, Color.orange))
            return "Orange - Disabled";
        if(eqColor(color, Color.pink))
            return "Pink - Disabled";
        if(eqColor(color, Color.red))
            return "Red - Disabled";
        if(eqColor(color, Color.white))
            return "White";
        if(eqColor(color, Color.yellow))
            return "Yellow - Disabled";

        // Any color that matches none of the fourteen named colors falls back to the custom tag.
        return "Custom - Disabled";
    }
}
