// Stand-in for the table library's edit state (traversable, editable) value (third-party, not available): two series
// strings (see JCTblConverter) that Table applies to its cells.
package jclass.table3;

import java.util.Vector;

public class EditStateWrapper {

    String traversable, editable;

    public EditStateWrapper(String traversable, String editable) {
	this.traversable = traversable;
	this.editable = editable;
    }

    // The text form: both series as quoted arguments
    public EditStateWrapper(String text) {
	Vector args = JCTblConverter.toArgs(text);
	traversable = JCTblConverter.arg(args, 0);
	editable = JCTblConverter.arg(args, 1);
    }

    public String toString() {
	return JCTblRevConverter.toArgs(new String[] {traversable, editable});
    }
}
