// Stand-in for the table library's appearance value (third-party, not available): the foreground,
// background and font series strings (see JCTblConverter) that Table applies to its cells.
package jclass.table3;

import java.util.Vector;

public class AppWrapper {

    String foreground, background, font;

    public AppWrapper(String foreground, String background, String font) {
	this.foreground = foreground;
	this.background = background;
	this.font = font;
    }

    // The text form: the three series as quoted arguments
    public AppWrapper(String text) {
	Vector args = JCTblConverter.toArgs(text);
	foreground = JCTblConverter.arg(args, 0);
	background = JCTblConverter.arg(args, 1);
	font = JCTblConverter.arg(args, 2);
    }

    public String toString() {
	return JCTblRevConverter.toArgs(new String[] {foreground, background, font});
    }
}
