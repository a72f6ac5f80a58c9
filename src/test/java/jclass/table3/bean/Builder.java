package jclass.table3.bean;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Label;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.util.Vector;

import org.junit.After;

/**
 * Drives property editors as a builder does: listens for changes and works their controls by
 * sending the events the user's actions send. Windows left open are disposed after each test.
 */
public abstract class Builder implements PropertyChangeListener {

	int changes;

	public void propertyChange(PropertyChangeEvent e) {
		changes++;
	}

	// A new editor given the builder's null value
	PropertyEditor open(PropertyEditor ed) {
		// The listener is registered before setValue so that any change it fires is counted. Tests
		// reset changes before they measure.
		ed.addPropertyChangeListener(this);
		ed.setValue(null);
		return ed;
	}

	@After
	public void closeWindows() {
		// Otherwise a dialog left open by one test would be found by shownMessage in the next.
		Window[] w = Window.getWindows();
		for (int i = 0; i < w.length; i++)
			w[i].dispose();
	}

	// The i-th component of class k in the editor's panel, in the order they were added
	static Component nth(Container c, Class k, int i) {
		Vector v = new Vector();
		collect(c, k, v);
		// Components are collected depth first in add order, and a match is not searched inside.
		// Asking for more matches than exist throws from elementAt.
		return (Component)v.elementAt(i);
	}

	private static void collect(Container c, Class k, Vector v) {
		for (int i = 0; i < c.getComponentCount(); i++) {
			Component x = c.getComponent(i);
			if (k.isInstance(x))
				v.addElement(x);
			else if (x instanceof Container)
				collect((Container)x, k, v);
		}
	}

	static void choose(Container c, int i, String item) {
		Choice ch = (Choice)nth(c, Choice.class, i);
		ch.select(item);
		// AWT sends no item event for a select made in code, so the user's event is dispatched by
		// hand.
		ch.dispatchEvent(new ItemEvent(ch, ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED));
	}

	static void check(Container c, int i, boolean state) {
		Checkbox cb = (Checkbox)nth(c, Checkbox.class, i);
		cb.setState(state);
		cb.dispatchEvent(new ItemEvent(cb, ItemEvent.ITEM_STATE_CHANGED, cb.getLabel(),
					       state ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
	}

	// Types text into a field and presses Enter
	static void type(Container c, int i, String text) {
		TextField tf = (TextField)nth(c, TextField.class, i);
		tf.setText(text);
		// setText fires no action event, so the one Enter would send is dispatched by hand.
		tf.dispatchEvent(new ActionEvent(tf, ActionEvent.ACTION_PERFORMED, text));
	}

	static void press(Container c, String label) {
		// There is no end test: a label that no button has ends in the exception from nth.
		for (int i = 0; ; i++) {
			Button b = (Button)nth(c, Button.class, i);
			if (b.getLabel().equals(label)) {
				b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, label));
				return;
			}
		}
	}

	// The text of the first label of a shown dialog, null if none is shown
	static String shownMessage() {
		Window[] w = Window.getWindows();
		for (int i = 0; i < w.length; i++)
			if (w[i] instanceof Dialog && w[i].isVisible())
				return ((Label)nth(w[i], Label.class, 0)).getText();
		return null;
	}
}
