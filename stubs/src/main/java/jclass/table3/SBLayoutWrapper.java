// Stand-in for the table library's scrollbar layout value (third-party, not available): the offsets
// of the horizontal and the vertical scrollbar.
package jclass.table3;

import java.util.Vector;

public class SBLayoutWrapper {

    int horizOffset, vertOffset;

    public SBLayoutWrapper(int horizOffset, int vertOffset) {
	this.horizOffset = horizOffset;
	this.vertOffset = vertOffset;
    }

    // The text form: "3, 5", also the arguments of the int constructor
    public SBLayoutWrapper(String text) {
	Vector args = JCTblConverter.toArgs(text);
	horizOffset = JCTblConverter.toInt(JCTblConverter.arg(args, 0));
	vertOffset = JCTblConverter.toInt(JCTblConverter.arg(args, 1));
    }

    public String toString() {
	return horizOffset + ", " + vertOffset;
    }
}
