// Stand-in for a GUI builder (none can be had here): it creates the property editor named on the
// command line, sets its value (the text form given as second argument, or null for the editor's
// default; a text that is not one of its tags, or that it refuses, is rejected and the default
// taken), shows its custom editor panel or its tags in a Frame and prints getAsText and
// getJavaInitializationString after every change.
//   java -cp target/jalarm-1.0.jar host.BeanHost jclass.table3.bean.AppearanceEditor
package host;

import java.awt.Choice;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;

public class BeanHost implements PropertyChangeListener, ItemListener {

    PropertyEditor editor;
    Choice tags;

    public static void main(String[] args) throws Exception {
	if (args.length < 1) {
	    System.err.println("usage: BeanHost <editor class> [value text]");
	    System.exit(2);
	}
	PropertyEditor editor = (PropertyEditor)Class.forName(args[0]).newInstance();
	new BeanHost(editor, args.length > 1 ? args[1] : null).show(args[0]);
    }

    BeanHost(PropertyEditor editor, String text) {
	this.editor = editor;
	editor.addPropertyChangeListener(this);
	try {
	    // a builder offers only the tags of an editor without a panel; other text is refused
	    if (text != null && !editor.supportsCustomEditor() && editor.getTags() != null
		&& !java.util.Arrays.asList(editor.getTags()).contains(text))
		throw new IllegalArgumentException(text + " is not one of the editor's tags");
	    if (text != null)
		editor.setAsText(text);
	} catch (IllegalArgumentException ex) {
	    System.out.println("rejected: " + ex.getMessage());
	    text = null;
	}
	if (text == null)
	    editor.setValue(null);
	print();
    }

    void show(String title) {
	final Frame frame = new Frame(title);
	// With neither a panel nor tags, the Frame stays empty. A builder would show a text field for
	// getAsText and setAsText.
	if (editor.supportsCustomEditor()) {
	    frame.add("Center", editor.getCustomEditor());
	} else if (editor.getTags() != null) {
	    tags = new Choice();
	    String[] t = editor.getTags();
	    for (int i = 0; i < t.length; i++)
		tags.addItem(t[i]);
	    tags.select(editor.getAsText());
	    tags.addItemListener(this);
	    frame.add("North", tags);
	}
	frame.addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e) {
		    frame.dispose();
		    System.exit(0);
		}
	    });
	frame.pack();
	frame.setVisible(true);
    }

    public void itemStateChanged(ItemEvent e) {
	try {
	    editor.setAsText(tags.getSelectedItem());
	} catch (IllegalArgumentException ex) {
	    System.out.println("rejected: " + ex.getMessage());
	}
	tags.select(editor.getAsText());
    }

    public void propertyChange(PropertyChangeEvent e) {
	print();
    }

    void print() {
	System.out.println("getAsText: " + editor.getAsText());
	System.out.println("getJavaInitializationString: " + editor.getJavaInitializationString());
    }
}
