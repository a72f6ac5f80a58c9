/*
 * Works the printing, enumeration and colour editors as a builder would, through Builder's event
 * helpers. Each test checks getAsText, getValue and the generated Java initializer. The Custom
 * colour test opens the modal chooser on the event thread and finds it by polling the window list.
 * The restricted editors are checked to show a message and keep their previous colour.
 */
package jclass.table3.bean;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.TextEvent;

import org.junit.Test;

/**
 * The printing editor, the enumeration editors and the colour editors, with the colours the
 * restricted colour editors refuse.
 */
public class PropertyEditorsTest extends Builder {

	@Test
	public void printingHeaderAndMenuSwitchCascade() {
		PrintingEditor ed = (PrintingEditor)open(new PrintingEditor());
		java.awt.Container panel = (java.awt.Container)ed.getCustomEditor();
		// Checkbox indexes follow the panel's add order: 2 is Use Header and 0 is Enable Print
		// Menu.
		check(panel, 2, true);		// Use Header
		type(panel, 0, "Alarms ^P");
		assertEquals("new jclass.table3.PrintWrapper(\"Alarms ^P\", \"\", true, true)", ed.getJavaInitializationString());
		check(panel, 0, false);		// Enable Print Menu
		assertFalse(nth(panel, TextField.class, 0).isEnabled());
		// One change each: the header checkbox, the typed title and the cleared print menu.
		assertEquals(3, changes);

		PrintingEditor again = new PrintingEditor();
		again.setAsText(ed.getAsText());
		// The title survives in the text form even though its field is disabled; the print-menu
		// flag comes across as false.
		assertEquals("\"Alarms ^P\", \"\", false, true", again.getAsText());
	}

	@Test
	public void enumEditorsWriteTheConstantName() {
		BorderTypeEditor ed = (BorderTypeEditor)open(new BorderTypeEditor());
		assertEquals("BORDER_NONE", ed.getAsText());
		ed.setAsText("BORDER_IN");
		// The name BORDER_IN reads back as the integer 3.
		assertEquals(new Integer(3), ed.getValue());
		assertEquals("jclass.table3.JCTblEnum.BORDER_IN", ed.getJavaInitializationString());
		try {
			// A constant from another enumeration is refused, not mapped to a border.
			ed.setAsText("JUMP_ALL");
			fail("a name of another enumeration is taken");
		} catch (IllegalArgumentException e) {
		}
	}

	@Test
	public void colourByNameAndCustomThroughTheChooser() throws Exception {
		final ColorEditor ed = (ColorEditor)open(new ColorEditor());
		assertEquals("LightBlue", textOf(ed, "LightBlue"));
		ed.setAsText("Orange");
		assertEquals("new Color(" + Color.orange.getRGB() + ")", ed.getJavaInitializationString());
		try {
			ed.setAsText("Mauve");
			fail("an unknown colour is taken");
		} catch (IllegalArgumentException e) {
		}

		// "Custom" opens the modal chooser; the builder's thread goes on while it is shown
		EventQueue.invokeLater(new Runnable() {
			// Runs on the event thread because the modal chooser blocks its caller until it is
			// closed.
			public void run() {
				ed.setAsText("Custom");
			}
		});
		ColorChooser chooser = null;
		// Polls up to 100 times at 50 ms, about 5 seconds; if no chooser appears it stays null and
		// nth throws.
		for (int i = 0; i < 100 && chooser == null; i++) {
			Thread.sleep(50);
			Window[] w = Window.getWindows();
			for (int j = 0; j < w.length; j++)
				if (w[j] instanceof ColorChooser && w[j].isVisible())
					chooser = (ColorChooser)w[j];
		}
		// Field 2 is blue; red and green stay 255 and 200 from the previous value, orange, so the
		// result is (255, 200, 7).
		TextField blue = (TextField)nth(chooser, TextField.class, 2);
		blue.setText("7");
		// The text event lets the chooser read the new value as it would from typing.
		blue.dispatchEvent(new TextEvent(blue, TextEvent.TEXT_VALUE_CHANGED));
		press(chooser, "OK");
		// Gives the event thread time to hand the chosen colour back to the editor.
		Thread.sleep(200);
		assertEquals(new Color(255, 200, 7), ed.getValue());
		assertEquals("Custom", ed.getAsText());
	}

	@Test
	public void restrictedEditorsOnlyTakeBlackAndWhite() {
		FocusRectColorEditor focus = (FocusRectColorEditor)open(new FocusRectColorEditor());
		focus.setAsText("White");
		// A "- Disabled" entry shows the message and keeps the previous value, white.
		focus.setAsText("Red - Disabled");
		assertEquals("That color is only available in the full version.", shownMessage());
		assertEquals(Color.white, focus.getValue());
		closeWindows();
		// The disabled Custom entry is refused the same way, again keeping white.
		focus.setAsText("Custom - Disabled");
		assertEquals(Color.white, focus.getValue());
		closeWindows();

		SelectedBackgroundColorEditor back = (SelectedBackgroundColorEditor)open(new SelectedBackgroundColorEditor());
		// The editor still holds its default, navy (0, 0, 128), after the refusal.
		back.setAsText("Custom - Default");
		assertEquals("Custom colors are only available in the full version.", shownMessage());
		assertEquals(new Color(0, 0, 128), back.getValue());

		SelectedForegroundColorEditor fore = (SelectedForegroundColorEditor)open(new SelectedForegroundColorEditor());
		fore.setAsText("Black");
		fore.setAsText("Custom - Disabled");
		assertEquals(Color.black, fore.getValue());
	}

	static String textOf(ColorEditor ed, String name) {
		ed.setAsText(name);
		return ed.getAsText();
	}
}
