// Stand-in for the jclass beans library's enumeration property editor (third-party, not available):
// an int property shown as a list of constant names.
package jclass.beans;

import java.beans.PropertyEditorSupport;

public class EnumEditor extends PropertyEditorSupport {

    private String[] names;
    private int[] values;
    private String prefix;

    // names[i] is the tag of values[i]; prefix qualifies the names in generated source
    public EnumEditor(String[] names, int[] values, String prefix) {
	this.names = names;
	this.values = values;
	this.prefix = prefix;
	setValue(new Integer(values[0]));
    }

    // null gives the first value
    public void setValue(Object value) {
	super.setValue(value != null ? value : new Integer(values[0]));
    }

    public String[] getTags() {
	return names;
    }

    public String getAsText() {
	int i = index();
	return i < 0 ? String.valueOf(getValue()) : names[i];
    }

    public void setAsText(String text) throws IllegalArgumentException {
	for (int i = 0; i < names.length; i++) {
	    if (names[i].equals(text)) {
		setValue(new Integer(values[i]));
		return;
	    }
	}
	throw new IllegalArgumentException("unknown value: " + text);
    }

    public String getJavaInitializationString() {
	int i = index();
	return i < 0 ? String.valueOf(getValue()) : prefix + names[i];
    }

    // The position of the current value in values, -1 if it is not one of them
    private int index() {
	Object v = getValue();
	if (v instanceof Integer) {
	    for (int i = 0; i < values.length; i++) {
		if (values[i] == ((Integer)v).intValue())
		    return i;
	    }
	}
	return -1;
    }
}
