/*
 * Checks two parsers: Vectorizer.parseData, run over a table of delimiter and data cases with its
 * last flag false and then true, and OvWWWutil.parseEventData, fed an alarm row built from the
 * alarms event type that ReadConfigTest's helpers read from the spec file.
 */
package hp.ov.jalarm;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

/**
 * Splitting of delimited data (the cases ParseTestData holds) and of an alarm row as the browser
 * gets it in a NOTIFY_EVENT_CHANGED or NOTIFY_NEW_EVENT line.
 */
public class OvWWWutilTest {

	@Test
	public void parseDataGivesTheCountsParseTestDataExpects() {
		ParseTestData[] cases = {
			new ParseTestData("\n%|", "testString1 (#1 of 1)", 1, 1),
			new ParseTestData("|", "testString1 (#1 of 2)|", 2, 2),
			new ParseTestData("\n%|", "|%\n", 4, 2),
			new ParseTestData("\n", "\nblank first line, 3 total\n", 3, 3),
			new ParseTestData("\n|", "testString2 - (#1 of 4)\n(#2 of 4)|\n(#4 of 4)", 4, 3),
			new ParseTestData("\n%|", "testString3 - 6 lines (#1 of 6)\n%\n(#4 of 6)\n\n", 6, 3),
			new ParseTestData("\n%|", "hello\ngoodbye\n%who\nare\nyou%\n", 8, 6),
			new ParseTestData("\n%*=+|", "\n|\n%+=\n\n%*\n", 12, 2)
		};
		for (int i = 0; i < cases.length; i++) {
			ParseTestData t = cases[i];
			// The message carries the case index, so a failure names the table entry that broke.
			assertEquals("case " + i, t.nTokens, Vectorizer.parseData(t.data, t.delimiters, false).size());
			assertEquals("case " + i + " compressed", t.nCompressedTokens,
				Vectorizer.parseData(t.data, t.delimiters, true).size());
		}
		// With one delimiter per split and no compression, n delimiters give n+1 tokens: "a%%b%"
		// yields a, an empty token between the two %, b, and an empty token after the trailing %.
		Vector v = Vectorizer.parseData("a%%b%", "%", false);
		assertEquals("[a, , b, ]", v.toString());
	}

	@Test
	public void alarmRowKeepsValuesInSpecOrderWithSpanCellBeforeSeverity() throws Exception {
		// readSpec reads stubs/server/jalarm.spec relative to the working directory.
		ReadConfig rc = ReadConfigTest.readSpec();
		EventType et = ReadConfigTest.alarms(rc);
		Vector fields = et.getFieldList();
		// " <fid><BEL><value><BEL>...", the acknowledge value empty
		StringBuffer line = new StringBuffer(" ");
		Vector expected = new Vector();
		for (int i = 0; i < fields.size(); i++) {
			FieldItem fi = (FieldItem)fields.elementAt(i);
			// fld_sev gets a severity name and fld_ack stays empty; every other field gets a value
			// unique to its position, so any misordering shows.
			String value = fi.getFieldID().equals("fld_sev") ? "Major"
				: fi.getFieldID().equals("fld_ack") ? "" : "v" + i;
			// The line already starts with a space, so only the pairs after the first need a
			// leading BEL.
			if (i > 0) line.append(OvWWWvars.PAD_CHAR);
			line.append(fi.getFieldID()).append(OvWWWvars.PAD_CHAR).append(value);
			// A spanned field's expected row holds an extra empty cell just before its value.
			if (fi.isSpanned(rc)) expected.addElement("");
			expected.addElement(value);
		}
		Vector eventdata = new Vector();
		// parseEventData returns the event type it matched and appends the parsed row to
		// eventdata.
		assertSame(et, OvWWWutil.parseEventData(line.toString(), rc, eventdata));
		assertEquals(expected, eventdata.elementAt(0));
	}
}
