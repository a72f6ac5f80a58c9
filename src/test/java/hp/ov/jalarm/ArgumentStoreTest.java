package hp.ov.jalarm;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

/**
 * The time-zone offset argument is in hhmm form; the date spinners of the filter dialog show
 * times in that zone.
 */
public class ArgumentStoreTest {

	@After
	public void resetOffset() {
		// The offset is static; putting it back to 0 keeps it from leaking into other tests.
		new ArgumentStore(null, null, null, null, false, 0, 0, 0);
	}

	@Test
	public void hhmmOffsetKeepsItsSignInHoursAndMinutes() {
		new ArgumentStore("localhost", "0:0", "admin", "/tmp/", false, 530, 2345, 2346);
		// 530 is 5 h 30 min: 19,800 s, returned here in milliseconds, 19,800,000.
		assertEquals((5 * 3600 + 30 * 60) * 1000, ArgumentStore.getTZseconds());
		DateSpinner ds = new DateSpinner("HH:mm");
		ds.resetTime(0L);
		assertEquals("05:30", ds.getDateString());

		new ArgumentStore("localhost", "0:0", "admin", "/tmp/", false, -530, 2345, 2346);
		ds = new DateSpinner("HH:mm");
		ds.resetTime(0L);
		// -530 is -5:30, so the epoch shows as 18:30 of the day before.
		assertEquals("18:30", ds.getDateString());
	}
}
