/*
 * Modal AWT dialog holding a scrolling text area with OK and Cancel buttons. A caller sets the
 * text and shows the dialog, which blocks until a button hides it, then reads getResult and
 * getText.
 */
package jclass.table3.bean;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//
// TextDialog
//
// Modal dialog for editing a block of text, with OK and Cancel buttons.
//
class TextDialog extends Dialog implements ActionListener {
    
    // Components
    private TextArea text;
    private Button buttonOK;
    private Button buttonCancel;
    /**
     * Starts false; only OK sets it to true, and Cancel sets it back to false.
     */
    private boolean result = false;
    
    TextDialog(Frame parent, String title) {
	super(parent, title, true);
	setLayout(new BorderLayout(0, 10));

	//create center panel
	Panel p = new Panel();
	p.setLayout(new BorderLayout());
	
	//text edit box
	p.add("Center", text = new TextArea("", 15, 50, TextArea.SCROLLBARS_BOTH));

	//create button panel
	Panel sp = new Panel();
	sp.setLayout(new FlowLayout(FlowLayout.RIGHT, 8, 8));
	sp.add(buttonOK = new Button("OK"));
	sp.add(buttonCancel = new Button("Cancel"));

	//assembly
	add("Center", p);
	add("South", sp);

	//listener assembly
	buttonCancel.addActionListener(this);
	buttonOK.addActionListener(this);

	// This runs before pack, so the helper places the dialog's top-left corner without knowing its
	// final size.
	setLocation();
	pack();
    }

    public void actionPerformed(ActionEvent evt) {
	Object source = evt.getSource();
	if (source.equals(buttonOK) || source.equals(buttonCancel)) {
	    result = (source.equals(buttonOK) ? true : false);
	    // Hiding the modal dialog returns control to the caller that showed it.
	    setVisible(false);
	} 
    }


    public void setText(String text_) {		
	text.setText(text_);
    }
    
    public boolean getResult() {		
	return result;
    }
    
    public String getText() {
	return text.getText();
    }

    //helper function for window placement
    private void setLocation() {
	Component parent = getParent();
	Point location = parent.getLocation();
	Dimension size = parent.getSize();
	// Puts the dialog's corner at the parent's center; for example, a parent at (100, 100) sized
	// 400 by 300 gives (300, 250). The parent frame must not be null, since its location is read.
	setLocation(location.x+size.width/2, location.y+size.height/2);
    }
}
