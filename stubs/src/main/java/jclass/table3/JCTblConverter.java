// Stand-in for the table library's text-to-value converter (third-party, not available). It reads
// the text forms of the bean property values:
//   a series     "(all all black)(2 3 red)": entries in parentheses, later entries win; each entry
//                holds a row and a column (cell series) or one index (row or column series), then
//                the value. An index is "all" (every row or column, labels included) or a number
//                (-1 the label, -997 every data row or column);
//   a range list "(0 0 1 2)(4 1 4 3)": start row, start column, end row, end column;
//   arguments    "\"a\", 5, true": the wrappers' constructor arguments, strings quoted.
package jclass.table3;

import java.util.StringTokenizer;
import java.util.Vector;

import jclass.util.JCVector;

public class JCTblConverter {

    public static JCVector toRangeList(String text) {
	JCVector list = new JCVector();
	Vector entries = toSeries(text);
	for (int i = 0; i < entries.size(); i++) {
	    String[] e = (String[])entries.elementAt(i);
	    if (e.length != 4)
		throw new IllegalArgumentException("not a cell range: " + text);
	    list.addElement(new JCCellRange(toIndex(e[0]), toIndex(e[1]), toIndex(e[2]), toIndex(e[3])));
	}
	return list;
    }

    // The entries of a series, each split into its words
    static Vector toSeries(String text) {
	Vector entries = new Vector();
	int start;
	while (text != null && (start = text.indexOf('(')) >= 0) {
	    int end = text.indexOf(')', start);
	    if (end < 0)
		throw new IllegalArgumentException("unclosed entry: " + text);
	    StringTokenizer st = new StringTokenizer(text.substring(start + 1, end));
	    String[] e = new String[st.countTokens()];
	    for (int i = 0; i < e.length; i++)
		e[i] = st.nextToken();
	    entries.addElement(e);
	    text = text.substring(end + 1);
	}
	return entries;
    }

    // "all" is the wildcard -998, anything else a number
    static int toIndex(String s) {
	if (s.equals("all"))
	    return -998;
	try {
	    return Integer.parseInt(s);
	} catch (NumberFormatException e) {
	    throw new IllegalArgumentException("not a row or column: " + s);
	}
    }

    // LEFT and TOP 0, RIGHT 2, BOTTOM 6 (the placement codes), or a number
    static int toPlacement(String s) {
	s = s.trim();
	if (s.equalsIgnoreCase("LEFT") || s.equalsIgnoreCase("TOP"))
	    return 0;
	if (s.equalsIgnoreCase("RIGHT"))
	    return 2;
	if (s.equalsIgnoreCase("BOTTOM"))
	    return 6;
	return toInt(s);
    }

    static int toInt(String s) {
	try {
	    return Integer.parseInt(s.trim());
	} catch (NumberFormatException e) {
	    throw new IllegalArgumentException("not a number: " + s);
	}
    }

    // Comma-separated arguments; quoted ones lose their quotes and backslash escapes
    static Vector toArgs(String text) {
	Vector args = new Vector();
	StringBuffer cur = new StringBuffer();
	boolean quoted = false;
	for (int i = 0; i < text.length(); i++) {
	    char c = text.charAt(i);
	    if (quoted && c == '\\' && i + 1 < text.length()) {
		cur.append(text.charAt(++i));
	    } else if (c == '"') {
		quoted = !quoted;
	    } else if (c == ',' && !quoted) {
		args.addElement(cur.toString().trim());
		cur.setLength(0);
	    } else if (quoted || !Character.isWhitespace(c)) {
		cur.append(c);
	    }
	}
	args.addElement(cur.toString());
	return args;
    }

    // The items of text between the separators, empty ones included
    static JCVector toVector(String text, char sep) {
	JCVector v = new JCVector();
	int start = 0, end;
	while ((end = text.indexOf(sep, start)) >= 0) {
	    v.addElement(text.substring(start, end));
	    start = end + 1;
	}
	v.addElement(text.substring(start));
	return v;
    }

    // Argument i, "" when there are fewer
    static String arg(Vector args, int i) {
	return i < args.size() ? (String)args.elementAt(i) : "";
    }
}
