package hp.ov.jalarm;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Vectorizer splits a delimited String into a Vector of Strings.
 * A leading delimiter and a trailing delimiter each give an empty string.
 * The compress flag affects handling of adjacent delimiter tokens:
 * with false, each further adjacent delimiter gives an empty string
 * ex. aaaXXbbb X  -> [aaa][][bbb]
 * with true, adjacent delimiters give no empty string
 * ex. aaaXXbbb X  -> [aaa][bbb]
**/

public class Vectorizer {

    private static String 
	EmptyString = new String();
    private final static boolean 
	verboseParsing = false;
    private final static boolean 
        doTest = false;

    /**
     * Returns tokens and empty strings per the class rules. Example with delimiter X: "XaaX" gives
     * [][aaa][]. A token is treated as a delimiter by its first character, which works because the
     * tokenizer returns each delimiter as its own one-character token.
     */
    public static Vector parseData(String data, String delim, boolean compress) {
        StringTokenizer  st = new StringTokenizer(data, delim, true);
        String          nt = null;
        String        last = null;
        Vector result = new Vector();
        boolean     needAdd = false;
        int   ct = 0;

        while (st.hasMoreTokens()) {
            nt = st.nextToken();
	    ct++;
            if (delim.indexOf(nt.charAt(0)) < 0) { // is this part of data
                needAdd = false;
                last = nt;
            } else {
		// it is a delimiter
                if (ct ==1 ) last = EmptyString;
		else if (needAdd) last = (compress ? null: EmptyString);
		else last =null;
		// Marks that a delimiter was seen with no data after it yet, so a following delimiter or
		// the end of input adds an empty string.
		needAdd = true;
            }
            if (last !=null) result.addElement(last);
        }
        // A trailing delimiter adds one final empty string.
        if (needAdd) 
	    result.addElement(EmptyString);// if last is a delimiter
        return result;
    }

}
