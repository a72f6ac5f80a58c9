package hp.ov.jalarm;

import java.awt.Color;
import java.io.PrintStream;
import java.util.Vector;

/**
* Encapsulates the idea of an alarm category
* that's connected to a color.
*/

class AlarmCategory { 

    String color_string;
    String category_label;
    ColorLabelCanvas cl;

    /**
    * Construct an empty AlarmCategory object.
    */
    public AlarmCategory() {
        color_string = null;
        category_label = null;
        cl = null;
    }
    
    /**
    * Construct an AlarmCategory object.
    */
    public AlarmCategory(String category_label, String str, Vector vc) {
        // Known severity icon names are mapped to color IDs; any other value is kept and used as
        // the color ID directly.
        this.category_label = category_label;

        // Convert a severity icon name to a color String.

        if (str.equals("critical.gif")) { str = "c_red"; }
        else if (str.equals("major.gif")) { str = "c_orange"; }
        else if (str.equals("minor.gif")) { str = "c_yellow"; }
        else if (str.equals("warning.gif")) { str = "c_cyan"; }
        else if (str.equals("normal.gif")) { str = "c_green"; }

        color_string = str;
        cl = null;

        initColorLabelCanvas(vc);
    }

    /**
    * Initialize a ColorLabelCanvas object that goes with this
    * object.
    */
    private void initColorLabelCanvas (Vector vc) {
        // Pick color that corresponds to Category Color String. This is
        // obtained by scanning the metaData.
        ColorSpec cspec = null;
        // No break, so if several specs share the ID the last match wins, and earlier canvases are
        // thrown away.
        for (int i = 0; i < vc.size(); i++) {
            cspec = (ColorSpec) vc.elementAt(i);
            if (cspec.getColorID().equals(color_string)) {
                cl = new ColorLabelCanvas(category_label, cspec.getColor());
            }
        }
        // An unmatched color ID, including an empty spec Vector, falls back to gray, while the
        // message says lightGray.
        if (cl == null) {
            System.out.println("Could not find: '" + color_string +
                "' defaulting to lightGray.");
            cl = new ColorLabelCanvas(category_label, Color.gray);
        }
        cl.setLabelType(ColorLabelCanvas.BOX);
        cl.setShapeWidth(20);
        cl.setColorRule(ColorLabelCanvas.COLOR_SYMBOL);
        cl.setPad(15);
        cl.setEnable(true);
    }
    /**
    * Set the color String in the current AlarmCategory object.
    */
    public void setColorString (String str) {
        // Only the stored string changes; the existing canvas keeps its old color.
        color_string = str;
    }

    /**
    * Get the color String that's connected with the current
    * AlarmCategory object.
    */
    public String getColorString () {
        return color_string;
    }

    /**
    * Set the label String in the current AlarmCategory object.
    */
    public void setLabelString (String str) {
        // Only the stored label changes; the canvas built in the constructor keeps the old text.
        category_label = str;
    }

    /**
    * Get the label String that's connected with the current
    * AlarmCategory object.
    */
    public String getLabelString () {
        return category_label;
    }

    /**
    * Set the ColorLabel canvas associated with this object.
    */
    public void setColorLabelCanvas (ColorLabelCanvas cl) {
        this.cl = cl;
    }

    /**
    * Get the ColorLabel canvas associated with this object.
    */
    public ColorLabelCanvas getColorLabelCanvas () {
        return cl;
    }

    /**
    * Print this AlarmCategory object to the PrintStream st.
    */
    public void printAlarmCategory ( PrintStream st ) {
        st.print("Color: " + color_string);
        st.println(" Category: " + category_label);
    }
    
}
