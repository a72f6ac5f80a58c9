// Stand-in for the table library's value-to-text converter (third-party, not available). It writes
// the text forms JCTblConverter reads.
package jclass.table3;

import java.awt.Color;
import java.awt.Font;

import jclass.util.JCUtilConverter;
import jclass.util.JCVector;

public class JCTblRevConverter {

    static String[] colorNames = {"black", "blue", "cyan", "darkGray", "gray", "green", "lightGray",
				  "lightBlue", "magenta", "orange", "pink", "red", "white", "yellow"};
    static String[] styleNames = {"PLAIN", "BOLD", "ITALIC", "BOLDITALIC"};

    // "(sr sc er ec)" for each JCCellRange
    public static String fromRangeList(JCVector list) {
	StringBuffer b = new StringBuffer();
	for (int i = 0; list != null && i < list.size(); i++) {
	    JCCellRange r = (JCCellRange)list.elementAt(i);
	    b.append("(" + fromIndex(r.start_row) + " " + fromIndex(r.start_column) + " "
		     + fromIndex(r.end_row) + " " + fromIndex(r.end_column) + ")");
	}
	return b.toString();
    }

    // The elements joined by sep; a null element gives an empty item
    public static String fromVector(JCVector v, char sep) {
	StringBuffer b = new StringBuffer();
	for (int i = 0; v != null && i < v.size(); i++) {
	    if (i > 0)
		b.append(sep);
	    if (v.elementAt(i) != null)
		b.append(v.elementAt(i));
	}
	return b.toString();
    }

    static String fromIndex(int i) {
	return i == -998 ? "all" : String.valueOf(i);
    }

    // The colour's name, or #rrggbb
    static String fromColor(Color c) {
	for (int i = 0; i < colorNames.length; i++) {
	    if (JCUtilConverter.toColor(colorNames[i]).equals(c))
		return colorNames[i];
	}
	String hex = Integer.toHexString(c.getRGB() & 0xffffff);
	return "#000000".substring(0, 7 - hex.length()) + hex;
    }

    // Name-STYLE-size, as in Dialog-PLAIN-10
    static String fromFont(Font f) {
	return f.getName() + "-" + styleNames[f.getStyle() & 3] + "-" + f.getSize();
    }

    static String fromPlacement(int p, boolean horizontal) {
	if (horizontal)
	    return p == 0 ? "LEFT" : "RIGHT";
	return p == 0 ? "TOP" : "BOTTOM";
    }

    // Quoted, comma-separated constructor arguments
    static String toArgs(String[] args) {
	StringBuffer b = new StringBuffer();
	for (int i = 0; i < args.length; i++) {
	    if (i > 0)
		b.append(", ");
	    b.append('"');
	    for (int j = 0; j < args[i].length(); j++) {
		char c = args[i].charAt(j);
		if (c == '"' || c == '\\')
		    b.append('\\');
		b.append(c);
	    }
	    b.append('"');
	}
	return b.toString();
    }
}
