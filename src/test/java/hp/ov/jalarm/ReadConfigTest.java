/*
 * Reads the spec file with ReadConfig and checks the severity enum's names and colours, and the
 * alarms event type's page size, field list, single UUID field, severity field and toolbar.
 * readSpec and alarms are package helpers that OvWWWutilTest also calls.
 */
package hp.ov.jalarm;

import static org.junit.Assert.*;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

import org.junit.Test;

/**
 * Reads the alarm server stand-in's spec the way TestRead and AlarmCategoryList do, and checks
 * only what later additions to the spec keep.
 */
public class ReadConfigTest {

	/**
	 * The finally block closes the reader even when ReadConfig throws on a malformed spec.
	 */
	static ReadConfig readSpec() throws IOException {
		BufferedReader br = new BufferedReader(new FileReader("stubs/server/jalarm.spec"));
		try {
			return new ReadConfig(br);
		} finally {
			br.close();
		}
	}

	/**
	 * Linear search by event ID; fail throws, so the trailing return null only satisfies the
	 * compiler.
	 */
	static EventType alarms(ReadConfig rc) {
		Vector events = rc.getEventList();
		for (int i = 0; i < events.size(); i++) {
			EventType et = (EventType)events.elementAt(i);
			if ("alarms".equals(et.getEventID())) return et;
		}
		fail("no alarms event type");
		return null;
	}

	@Test
	public void severityValuesCarryTheirColours() throws IOException {
		ReadConfig rc = readSpec();
		// Parallel arrays: index i gives the name and colour expected at position i of the
		// severity list, so the spec's order of values matters.
		String[] names = { "Critical", "Major", "Minor", "Warning", "Normal", "Unknown" };
		Color[] colours = { Color.red, Color.orange, Color.yellow, Color.cyan, Color.green, Color.blue };
		Vector types = rc.getEnumList();
		Vector values = null;
		// values stays null when no enum type is named severity; if several are, the last one
		// wins.
		for (int i = 0; i < types.size(); i++)
			if ("severity".equals(((EnumType)types.elementAt(i)).getEnumID()))
				values = ((EnumType)types.elementAt(i)).getEnumList();
		assertNotNull(values);
		for (int i = 0; i < names.length; i++) {
			EnumVal ev = (EnumVal)values.elementAt(i);
			assertEquals(names[i], ev.getEnumName());
			assertEquals(EnumVal.COLOR, ev.getIDType());
			// The colour is looked up by value name alone, not through the enum type.
			assertEquals(colours[i], rc.lookupEnumColor(names[i]));
		}
	}

	@Test
	public void alarmsEventTypeHasItsFieldsPageSizeAndUuid() throws IOException {
		ReadConfig rc = readSpec();
		EventType et = alarms(rc);
		assertEquals(50, et.getMaxLoadCount());
		// The stored field count must equal the length of the field list read.
		assertEquals(et.getFieldList().size(), et.getFieldCount());
		String uuid = null;
		FieldItem sev = null;
		for (int i = 0; i < et.getFieldList().size(); i++) {
			FieldItem fi = (FieldItem)et.getFieldList().elementAt(i);
			// The null check makes a second UUID field fail, so exactly one must exist.
			if (fi.isUUID()) {
				assertNull("one UUID field only", uuid);
				uuid = fi.getFieldID();
			}
			if ("fld_sev".equals(fi.getFieldID())) sev = fi;
		}
		assertEquals("fld_uuid", uuid);
		assertEquals("enum:severity", sev.getFieldType());
		assertEquals("Severity", sev.getFieldLabel());
		assertTrue(sev.isSpanned(rc));

		// the lists after the fields were read in step: the toolbar, read last, is whole
		boolean found = false;
		for (int i = 0; i < et.getButtonList().size(); i++) {
			ButtonItem bi = (ButtonItem)et.getButtonList().elementAt(i);
			// The loop does not break, so if b_ack appears twice the last entry decides.
			if ("b_ack".equals(bi.getButtonID())) found = "a_ack".equals(bi.getActionID());
		}
		assertTrue(found);
	}
}
