// Stand-in for the jclass utility library's converter (third-party, not available): colour names
// (and #rrggbb) to colours.
package jclass.util;

import java.awt.Color;

public class JCUtilConverter {

    // The one named colour java.awt.Color lacks
    public static Color lightBlue = new Color(173, 216, 230);

    static String[] names = {"black", "blue", "cyan", "darkGray", "gray", "green", "lightGray",
			     "lightBlue", "magenta", "orange", "pink", "red", "white", "yellow"};
    static Color[] colors = {Color.black, Color.blue, Color.cyan, Color.darkGray, Color.gray,
			     Color.green, Color.lightGray, lightBlue, Color.magenta, Color.orange,
			     Color.pink, Color.red, Color.white, Color.yellow};

    // A colour name in any case, or #rrggbb; null for anything else
    public static Color toColor(String s) {
	if (s == null)
	    return null;
	s = s.trim();
	for (int i = 0; i < names.length; i++) {
	    if (names[i].equalsIgnoreCase(s))
		return colors[i];
	}
	if (s.startsWith("#")) {
	    try {
		return Color.decode(s);
	    } catch (NumberFormatException e) {
	    }
	}
	return null;
    }
}
