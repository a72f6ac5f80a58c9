package jclass.table3.bean;

import java.awt.Color;
import java.awt.Frame;
import java.beans.PropertyEditorSupport;

import jclass.util.JCUtilConverter;

/**

 * This class provides a custom editor for Color properties.
 * <p>It provides an interface for specifying a Color object.

 */
public class ColorEditor extends PropertyEditorSupport {

    /**
     * Tags offered to the property sheet. "Custom" is not a color: setAsText treats it as a
     * request to open the chooser.
     */
    static String color_names[] = { "Black", "Blue", "Cyan", "DarkGray", "Gray",
				    "Green", "LightGray", "LightBlue", "Magenta", "Orange",
				    "Pink", "Red", "Yellow", "White",
				    "Custom"};
	
    ColorChooser chooser;

    public ColorEditor() {
	super();

	chooser = new ColorChooser(this);
    }


    /**
     * Returns the string array of color tags.
     */
    public String[] getTags() {
        return color_names;
    }


    /**
     * Sets the property value by parsing a given String.
     * <p>May raise java.lang.IllegalArgumentException if either the String is badly formatted or if this kind of property cannot be set using a String.
     */
    public void setAsText(String text) throws java.lang.IllegalArgumentException 
    {
        Color value = null;

	// "Custom" opens a fresh chooser and returns without changing the value.
	if (text.equals("Custom")) {
	    chooser = new ColorChooser(this);
	    chooser.pack();
	    chooser.show();
	    return;
	}

        value = JCUtilConverter.toColor(text);
        if (value == null) {
            throw new IllegalArgumentException("invalid color: " + text);
        }

	setValue(value);
    }


    /**
     * Compares only red, green and blue, so alpha is ignored. Both arguments must be non-null.
     */
    protected boolean eqColor(Color c1, Color c2)
    {
	if (c1.getRed() == c2.getRed()
	    && c1.getGreen() == c2.getGreen()
	    && c1.getBlue() == c2.getBlue())
	    return(true);
	else
	    return(false);
    }


    /**
     * Returns the property value as a String.
     */
    public String getAsText() {
	// A null value reads as "Black". The first matching name wins. Any color not in the list reads
	// as "Custom".
	Color val = getColor();
	if (val == null)
	  return "Black";
	if (eqColor(val, Color.black))
	  return "Black";
	if (eqColor(val, Color.blue))
	   return "Blue";
	if (eqColor(val, Color.cyan))
	    return "Cyan";
	if (eqColor(val, Color.darkGray))
	    return "DarkGray";
	if (eqColor(val, Color.gray))
	    return("Gray");
	if (eqColor(val, Color.green))
	    return("Green");
	if (eqColor(val, JCUtilConverter.lightBlue))
	    return("LightBlue");
	if (eqColor(val, Color.lightGray))
	    return("LightGray");
	if (eqColor(val, Color.magenta))
	    return("Magenta");
	if (eqColor(val, Color.orange))
	    return("Orange");
	if (eqColor(val, Color.pink))
	    return("Pink");
	if (eqColor(val, Color.red))
	    return("Red");
	if (eqColor(val, Color.white))
	    return("White");
	if (eqColor(val, Color.yellow))
	    return("Yellow");
	return("Custom");
    }


    /**
     * Returns a fragment of Java code that can be used to set a property to the current value.
     * <p>The expression represents code to create a Java primitive, a String  or a call to a constructor (value will be stored using a "beans.instantiate" call).
     */
    public String getJavaInitializationString() {
        Color color = (Color)getValue();
        if (color == null)
            return "Color.black";
        // getRGB packs alpha and RGB into one int. Opaque red is 0xFFFF0000 and prints as -65536.
        // new Color(int) ignores the alpha byte and makes the result opaque.
        return ("new Color("+getColor().getRGB()+")");
    }


    Color getColor() {
	return((Color)getValue());
    }


    void selectColor(Color c) {
	if (c!=null )
	    setColor(c);
    }


    /**
     * A null color is ignored, so this path never sets the value to null.
     */
    private void setColor(Color c) {
	if (c!=null) {
	    setValue(c);
	    firePropertyChange();
	}
    }


    /**
     * @exclude
     * <p>Returns a parent frame for a Dialog.
     * @return Frame a new frame, never null
     */
    public Frame findParent() {
	// Every call creates a new Frame to own a dialog.
	return(new Frame());
    }


}
