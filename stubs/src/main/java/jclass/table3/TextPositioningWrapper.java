// Stand-in for the table library's text positioning value (third-party, not available): one series
// string of alignments, such as "(all all TOPLEFT)(0 2 MIDDLERIGHT)", that Table applies to its cells.
package jclass.table3;

public class TextPositioningWrapper {

    static String[] names = {"TOPLEFT", "TOPCENTER", "TOPRIGHT", "MIDDLELEFT", "MIDDLECENTER",
			     "MIDDLERIGHT", "BOTTOMLEFT", "BOTTOMCENTER", "BOTTOMRIGHT"};

    String series;

    public TextPositioningWrapper(String series) {
	this.series = series;
    }

    public String toString() {
	return series;
    }
}
