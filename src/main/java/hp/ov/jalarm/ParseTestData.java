/*
 * Checks Vectorizer.parseData against a table of cases. Each case gives a delimiter set, an input
 * string and the expected token counts with and without compression. runTests parses every case
 * both ways, prints each result, and prints a report when a count differs. Nothing is thrown or
 * returned, so failures show only on standard output.
 */
package hp.ov.jalarm;

import java.util.Vector;

// ------------------------------------------------------------------------
//
// Class: ParseTestData
//
// ------------------------------------------------------------------------

class ParseTestData {
  public String data=null, delimiters=null;
	public int nTokens;
  public int nCompressedTokens;
  /**
   * The arguments take delimiters first and data second.
   */
  ParseTestData(String delimiters, String data, int nTokens, int nCompressedTokens) { 
    this.delimiters=delimiters;
    this.data=data;
    this.nTokens=nTokens;
    this.nCompressedTokens=nCompressedTokens;
  }

  static void runTests() { 
    // For example, "|%\n" split on "\n%|" contains three delimiters and is expected to give four
    // tokens uncompressed but two compressed.
    ParseTestData[] parse_tests = {
			new ParseTestData("\n%|", "testString1 (#1 of 1)", 1,1),
      new ParseTestData("|", "testString1 (#1 of 2)|", 2,2),
      new ParseTestData("\n%|", "|%\n", 4, 2),
      new ParseTestData("\n", "\nblank first line, 3 total\n", 3,3),
			new ParseTestData("\n|", "testString2 - (#1 of 4)\n(#2 of 4)|\n(#4 of 4)", 4,3),
			new ParseTestData("\n%|", "testString3 - 6 lines (#1 of 6)\n%\n(#4 of 6)\n\n", 6,3),
			new ParseTestData("\n%|", "hello\ngoodbye\n%who\nare\nyou%\n", 8,6),
			new ParseTestData("\n%*=+|", "\n|\n%+=\n\n%*\n", 12,2),
      null
    };

    for (int i=0; i<parse_tests.length; i++) {
      ParseTestData tst = parse_tests[i];
      // The trailing null ends the run before the array bound is reached.
      if (tst==null) break; // sentinel
      Vector data;
      // check with compress=false
      data=Vectorizer.parseData(tst.data, tst.delimiters, false);
      System.out.println("input["+i+"] parsed into "+data.toString()); 
      if (data.size() != tst.nTokens) {
        System.out.println("Vectorizer: parseData returned unexpected results:");
        System.out.println("  expected "+tst.nTokens+" tokens, but got "+data.size());
        System.out.println("  input["+i+"]: '"+tst.data+"' results: "+data.toString()); 
      }
      // now check with compress=true
      data=Vectorizer.parseData(tst.data, tst.delimiters, true);
      System.out.println("input["+i+"] (compressed) parsed into "+data.toString()); 
      if (data.size() != tst.nCompressedTokens) {
        System.out.println("Vectorizer: parseData returned unexpected results:");
        System.out.println("  expected "+tst.nCompressedTokens+" tokens, but got "+data.size());
        System.out.println("  input["+i+"]: '"+tst.data+"' results: "+data.toString()); 
      }
    }
  }
}
