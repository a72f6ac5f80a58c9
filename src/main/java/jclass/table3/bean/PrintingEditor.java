/*
 * Edits a table's printing settings through an AWT panel of checkboxes and two text fields, and
 * converts them to and from a PrintWrapper. setValue pushes a wrapper into the controls, while
 * getValue and getJavaInitializationString build a new one from them, so the value lives only in
 * the controls. The controls are enabled in a chain: the preview box needs the menu box, the
 * header and footer boxes need the preview box, and each text field needs its own box. Every
 * checkbox change, and every Enter or focus loss in a text field, fires a property change with no
 * old or new value, so listeners must call getValue.
 */
package jclass.table3.bean;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyEditorSupport;

import jclass.table3.PrintWrapper;

//
// PropertyEditor for controlling the PRINTING property of JCTable.
//
public class PrintingEditor extends PropertyEditorSupport 
  implements ActionListener, FocusListener, ItemListener {

    // Components for the propertyPanel panel.
    Panel propertyPanel;
    Checkbox showMenu;
    Checkbox showPreview;
    Checkbox headerchk, footerchk;
    TextField header, footer;
    
    // Initialization
    public PrintingEditor() {
	// init has to run here because every other method reads the controls it creates.
	init();
    }
    
    public void init() {
	propertyPanel = new Panel();
	propertyPanel.setLayout(new BorderLayout());
	showMenu = new Checkbox("Enable Print Menu");
	showMenu.addItemListener(this);
	showPreview = new Checkbox("Enable Print Preview");
	showPreview.addItemListener(this);
	Panel checkP = new Panel();
	// Four rows of two cells: the menu and preview boxes, the header box and field, the footer box
	// and field, then the hint label beside an empty cell.
	checkP.setLayout(new GridLayout(4, 2, 2, 2));
	checkP.add(showMenu);
	checkP.add(showPreview);
	
	// Header
	headerchk = new Checkbox("Use Header");
	headerchk.addItemListener(this);
	header    = new TextField(30);
	header.addFocusListener(this);
	header.addActionListener(this);
	checkP.add(headerchk); checkP.add(header);

	// Footer
	footerchk = new Checkbox("Use Footer");
	footerchk.addItemListener(this);
	footer = new TextField(30);
	footer.addFocusListener(this);
	footer.addActionListener(this);
	checkP.add(footerchk); checkP.add(footer);
	checkP.add(new Label("Use ^P for page number."));

	propertyPanel.add("South", checkP);
    }


    // ----------- Event handling -----------------
    public void actionPerformed(ActionEvent evt) {
	// Pressing Enter in either text field publishes its text at once; the two branches do the same
	// thing.
	if (evt.getSource() == header) {
	    firePropertyChange();
	} else if (evt.getSource() == footer) {
	    firePropertyChange();
	}
    }

    public void focusLost(FocusEvent event) {
	// Leaving a text field also publishes its text, so an edit counts without pressing Enter.
	if (event.getSource() == header) {
	    firePropertyChange();
	} else if (event.getSource() == footer) {
	    firePropertyChange();
	}
    }

    public void focusGained(FocusEvent event) {
    }

    public void itemStateChanged(ItemEvent event) {
	if (event.getSource() == showMenu) {
	    // Turning the menu off disables everything below it but keeps the controls' states, so
	    // turning it back on restores them; for example, with preview off and the header box on,
	    // the header box and field stay disabled.
	    if (showMenu.getState() == false) {
		showPreview.setEnabled(false);
		headerchk.setEnabled(false);
		header.setEnabled(false);
		footerchk.setEnabled(false);
		footer.setEnabled(false);
	    } else {
		showPreview.setEnabled(true);
		headerchk.setEnabled(showPreview.getState());
		header.setEnabled(showPreview.getState() && headerchk.getState());
		footerchk.setEnabled(showPreview.getState());
		footer.setEnabled(showPreview.getState() && footerchk.getState());
	    }
	    firePropertyChange();
	} else if (event.getSource() == showPreview) {
	    // This branch does not check the menu box, because preview can only be clicked while it is
	    // enabled, and that needs the menu on.
	    if (showPreview.getState() == false) {
		headerchk.setEnabled(false);
		header.setEnabled(false);
		footerchk.setEnabled(false);
		footer.setEnabled(false);
	    } else {
		headerchk.setEnabled(true);
		header.setEnabled(headerchk.getState());
		footerchk.setEnabled(true);
		footer.setEnabled(footerchk.getState());
	    }
	    firePropertyChange();
	} else if (event.getSource() == headerchk) {
	    // Unchecking the box keeps the typed text in the field, but getValue then reports an empty
	    // header.
	    if (headerchk.getState() == true) {
		header.setEnabled(true);
	    } else {
		header.setEnabled(false);
	    }
	    firePropertyChange();
	} else if (event.getSource() == footerchk) {
	    if (footerchk.getState() == true) {
		footer.setEnabled(true);
	    } else {
		footer.setEnabled(false);
	    }
	    firePropertyChange();
	}
    }


    // ---------- PropertyEditor implementation -------------------
    public Component getCustomEditor() {
	return propertyPanel;
    }

    public boolean supportsCustomEditor() {
	return true;
    }

    public boolean isPaintable() {
	return true;
    }

    public void paintValue(Graphics gfx, Rectangle box) {
	return;
    }

    /**
     * A null value becomes an empty header and footer with menu and preview on, in the argument
     * order header, footer, menu, preview that getValue uses. Nothing is fired here; setAsText
     * fires after calling this.
     */
    public void setValue(Object object) {
	if (object == null)
	    object = new PrintWrapper("", "", true, true);

	PrintWrapper wrapper = (PrintWrapper)object;
	    
	// Set the values of the GUI.
	header.setText(wrapper.printHeader);
	// A non-empty header is taken to mean its checkbox is on, an empty one that it is off.
	if (wrapper.printHeader.equals("") == false) {
	    headerchk.setState(true);
	} else {
	    headerchk.setState(false);
	}
	footer.setText(wrapper.printFooter);
	if (wrapper.printFooter.equals("") == false) {
	    footerchk.setState(true);
	} else {
	    footerchk.setState(false);
	}

	// Update the controls on the GUI.
	showMenu.setState(wrapper.showPrintMenu);
	showPreview.setState(wrapper.showPrintPreview);
	// Everything is enabled first and then switched off in the same order as the item cascade, so
	// the result matches what clicking would give; for example, menu on, preview on and an empty
	// footer leave only the footer box unchecked and the footer field disabled.
	showPreview.setEnabled(true);
	headerchk.setEnabled(true);
	header.setEnabled(true);
	footerchk.setEnabled(true);
	footer.setEnabled(true);
	if (showMenu.getState() == false) {
	    showPreview.setEnabled(false);
	    headerchk.setEnabled(false);
	    header.setEnabled(false);
	    footerchk.setEnabled(false);
	    footer.setEnabled(false);
	}
	if (showPreview.getState() == false) {
	    headerchk.setEnabled(false);
	    header.setEnabled(false);
	    footerchk.setEnabled(false);
	    footer.setEnabled(false);
	}
	if (headerchk.getState() == false) {
	    header.setEnabled(false);
	}
	if (footerchk.getState() == false) {
	    footer.setEnabled(false);
	}

    }

    /**
     * The text of an unchecked header or footer is replaced by an empty string, which setValue
     * reads back as an unchecked box.
     */
    public Object getValue() {
	return new PrintWrapper(
	     (headerchk.getState() == true) ? header.getText() : "",
	     (footerchk.getState() == true) ? footer.getText() : "",
	     showMenu.getState(), showPreview.getState());
    }

    public String getJavaInitializationString() {
	// Header and footer follow the same checkbox rule as getValue, so generated code matches the
	// edited value; a backslash or quote in the text is escaped for the string literal.
	String headerArg = "\"" + ((headerchk.getState() == true)
			  ? header.getText().replace("\\", "\\\\").replace("\"", "\\\"")
			  : "") + "\"";
	String footerArg = "\"" + ((footerchk.getState() == true)
			  ? footer.getText().replace("\\", "\\\\").replace("\"", "\\\"")
			  : "") + "\"";
	// The booleans appear as true or false literals; for example, header a"b checked, footer
	// unchecked, menu on and preview off give new jclass.table3.PrintWrapper("a\"b", "", true,
	// false).
	String showMenuArg = String.valueOf(showMenu.getState());
	String showPreviewArg = String.valueOf(showPreview.getState());
	return "new jclass.table3.PrintWrapper(" + headerArg + ", " + 
				   footerArg + ", " + showMenuArg + ", " + showPreviewArg + ")";
    }

    public void setAsText(String text) {
	PrintWrapper wrap = null;
	// A null text falls back to the defaults in setValue; any other text is parsed by
	// PrintWrapper's string constructor, and the change is fired here because setValue fires
	// nothing.
	if (text != null) wrap = new PrintWrapper(text);
	setValue(wrap);
	firePropertyChange();
    }

    public String getAsText() {
	return String.valueOf(getValue());
    }

}
