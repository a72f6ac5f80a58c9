/*
 * Static helpers for the alarm applet. They read integer tokens with a fallback, open a PSI
 * connection, split table specs and PSI data blocks through Vectorizer.parseData using the
 * separators in OvWWWvars, and turn one PSI event buffer into per-event field vectors.
 * parseEventData calls parsePSIData and then buildFieldDataVector, which pairs the flat token list
 * with the first event type's field specs. The two column helpers read a per-column span array in
 * which a positive entry at c marks the following span columns as covered by column c.
 */
package hp.ov.jalarm;

import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

// ------------------------------------------------------------------------
//
// Class: OvWWWutil - static OVW Applet Utility methods
//
// ------------------------------------------------------------------------

public class OvWWWutil {	


	/**
	 * Any exception, whether a missing token or a non-numeric one, yields dflt, and the token is
	 * consumed either way. A non-null delim becomes the tokenizer's delimiter set for later
	 * nextToken() calls too, so a later call with a null delim keeps splitting on it.
	 */
	public final static int getIntToken(StringTokenizer st, String delim, int dflt) {
		int result = dflt;

		try {
			if (delim == null)
				result = Integer.parseInt(st.nextToken());
			else
				result = Integer.parseInt(st.nextToken(delim));
		} catch (Exception e ) { 
			// NoSuchElementException for example 
			// it's okay to ignore it
		}

		return result;
	}


	/**
	 * On IOException the message (or a default) and the exception are printed. With exit_if_error
	 * the JVM exits with status 0; otherwise null is returned, so callers must check for it.
	 */
	public final static PSIConnection connectPSI(String hostname, int port, boolean exit_if_error, String msg) {
		PSIConnection conn = null;

		try {
			conn = new PSIConnection(hostname, port);
		} catch (IOException e) {
			if (msg == null) msg =  "OvWWWutil.connectPSI(): Error creating PSIConnection";
			System.out.println(msg);
			System.out.println(e.toString());
			if (exit_if_error) System.exit(0);
		}
		return conn;
	}


	public final static Vector parseColumnWidths(String buf) {

		Vector result = Vectorizer.parseData(buf, OvWWWvars.WidthSeparator, true);

		// A null result from parseData is returned as is. The walk runs from the end so that
		// removing an element never shifts an index still to be visited, and every empty string is
		// dropped, not just the last one.
		if (result != null) {
			// particularly the last "column" is often blank
			for (int i = result.size()-1; i>=0; i--)
				if ( ((String)result.elementAt(i)). length() == 0)
					result.removeElementAt(i);
		}

		return result;
	}

	public final static Vector parseCellStrings(String buf) {
		return Vectorizer.parseData(buf, OvWWWvars.SpecSeparator, false);

	}

	/**
	 * No compression here, so each value keeps its position for the odd-index reads in
	 * buildFieldDataVector.
	 */
	public final static Vector parsePSIData(String buf) {
		return Vectorizer.parseData (buf, OvWWWvars.PAD_CHAR_S, false);

	}

	// replace every PAD char in the input with PAD_CHAR
	public final static String replacePadChars(String input) {
		// A null input comes back as null; otherwise a new String is built from a copy of the
		// input.
		String output = input;
		if (input != null) {
			StringBuffer sb = new StringBuffer(input);
			for (int i = input.indexOf(OvWWWvars.PAD); i >= 0; i = input.indexOf(OvWWWvars.PAD, i+1)) 
				sb.setCharAt(i, OvWWWvars.PAD_CHAR);
				
			output = sb.toString();
		}
		return output;
	}
		
	public final static void printMessageString(String input) {
		if (input != null) {
		
			String output = replacePadChars ( input );
			// this might be a long string ... we don't put it out via Debug
			System.out.println(output);		
		}
	}

	/**
	 * Expects one pair of tokens per spec, with the value at the odd index of each pair. For
	 * example, three specs need at least six tokens and take values from indices 1, 3 and 5. Each
	 * spanned field gets an empty string in front of its value, so three specs with one spanned
	 * give four entries.
	 */
	public static Vector buildFieldDataVector (Vector fields, Vector fields_spec, ReadConfig rc) {

		String val_str = null, spanbuf = "";
		Vector fielddata = new Vector();
		int fdsize = fields.size();
		int fssize = fields_spec.size();

		// With too few tokens no values are read at all, and only the empty placeholders for
		// spanned fields are added, so the result can be empty.
		if (fdsize < 2*fssize) {
			// this is bad ...
			
			for (int i=0; i<fssize; i++) {
				FieldItem fi = (FieldItem) fields_spec.elementAt(i); 
				if ( fi.isSpanned(rc) )  fielddata.addElement(spanbuf);
			}

		} else {
			// values are at the odd indices of the parsed data

			for (int i=0; i<fssize; i++) {

				FieldItem fi = (FieldItem) fields_spec.elementAt(i); 
				int idx = i*2+1;

				val_str = (String) fields.elementAt(idx);

				if ( fi.isSpanned(rc) )  fielddata.addElement(spanbuf);
				fielddata.addElement(val_str);
			}
		}
		return fielddata;
	}


	/**
	 * Clears eventdata and sizes it to the number of configured events, then fills every slot with
	 * its own vector built from the same parsed buffer and the first type's fields. The event list
	 * must not be empty, because element 0 is read unconditionally.
	 */
	public static EventType parseEventData(String eventbuf, ReadConfig rc, Vector eventdata) {

		Vector events = rc.getEventList();
		int num_events = events.size();
		eventdata.removeAllElements();
		eventdata.setSize(num_events);

		EventType etype = (EventType) events.elementAt(0); // only the first event type is handled
		if (events.size() > 1) 
			System.out.println("OvWWWutil.parseEventData(): multi-event detected.  Not implemented.");

		Vector fields_spec = etype.getFieldList();

		// dissect the event ...

		Vector fields = OvWWWutil.parsePSIData(eventbuf);
		for (int e=0; e<num_events; e++) {
			Vector fielddata = OvWWWutil.buildFieldDataVector(fields, fields_spec, rc);
			eventdata.setElementAt(fielddata, e);
		}

		return etype;
	}

	/**
	 * Gives false for a null array or an index past its end; otherwise gives true only when this
	 * column's own span is positive.
	 */
	public static boolean columnIsSpanning(int column, int[] column_spans) {
		boolean result = false;
		if (column_spans != null && column_spans.length > column) {
			result = column_spans[column] > 0;
		}
		return result;
	}

	/**
	 * Gives false for column 0 or a null array. Example with spans {0,2,0,0} and column 3: at c=0
	 * the span is 0 and 0>=3 fails; at c=1 the span is 2 and 1+2>=3 holds, so the result is true.
	 */
	public static boolean columnIsSpanned(int column, int[] column_spans) {
		boolean result = false;
		if (column_spans != null && column > 0) {

			// for any previous field, see if it is "spanning the column"
			for (int c=0; c<column && c<column_spans.length; c++) {
				int span = column_spans[c];
				if (c+span >= column) return true;
				// Jumps over the columns this one covers; with the loop's c++, the next check
				// starts just after them.
				if (span > 0) c += span;
			}

		}
		return result;
	}
}
