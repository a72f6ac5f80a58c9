package hp.ov.jalarm;

import static org.junit.Assert.*;

import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.Vector;

import org.junit.Test;

/**
 * A filter item read from the spec: its postfix expression, ended by EOFE, becomes a tree whose
 * first entry leaf decides the filter's widget.
 */
public class FieldExpressionTest {

	@Test
	public void postfixFilterBuildsTreeAndPicksFirstEntryLeaf() throws Exception {
		// Critical severity, or received after 3600 and acknowledged as picked from No/Yes/All
		StreamTokenizer st = new StreamTokenizer(new StringReader(
			"f_mix \"Mixed\" NOTENTRY fld_sev Critical == "
			+ "\"3600\" ENTRYDATE fld_timet \"0\" >= "
			+ "No Yes All \"3\" ENTRYPULLDOWN fld_ack All == && || EOFE f_next"));
		// Operators such as ==, >= and && must come back as single word tokens, and quoted values
		// as one token each; otherwise the reader splits them apart.
		st.wordChars(33, 255);
		st.whitespaceChars(0, 32);
		st.quoteChar('"');
		FilterItem fi = new FilterItem();
		fi.readFilterItem(st);

		FieldExpression fe = fi.getFieldExpression();
		assertEquals(FieldExpression.OR_OP, fe.get_optype());
		FieldExpression sev = fe.get_left();
		assertEquals(FieldExpression.EQ_OP, sev.get_optype());
		assertEquals("fld_sev", sev.getFieldID());
		assertEquals("Critical", sev.get_value());
		assertEquals(FieldExpression.AND_OP, fe.get_right().get_optype());

		// the date leaf is the first entry, so the filter shows a date box with 3600 in it
		assertEquals(FilterItem.ENTRY_DATE_BOX, fi.getObjType());
		Vector entries = new Vector();
		fe.getEntryList(fe, entries);
		// Only the date and pulldown leaves are entries; the NOTENTRY severity leaf is not
		// collected.
		assertEquals(2, entries.size());
		FieldExpression date = (FieldExpression)entries.elementAt(0);
		assertEquals(FieldExpression.GTE_OP, date.get_optype());
		assertEquals("fld_timet", date.getFieldID());
		assertEquals("3600", date.get_value());
		FieldExpression ack = (FieldExpression)entries.elementAt(1);
		assertEquals(FieldExpression.ENTRYPULLDOWN, ack.entryType());
		assertEquals("All", ack.get_value());
		// The pulldown's choices come back in the reverse of the No Yes All order they were read
		// in.
		assertEquals("[All, Yes, No]", ack.get_entry_list().toString());

		// reading stopped at EOFE
		assertEquals(StreamTokenizer.TT_WORD, st.nextToken());
		assertEquals("f_next", st.sval);
	}

}
