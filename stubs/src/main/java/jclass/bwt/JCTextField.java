// Stand-in for the jclass one-line text field (third-party, not available).
package jclass.bwt;

import java.awt.Event;

// A text component that takes no line breaks.
public class JCTextField extends JCTextComponent {

    public JCTextField() {
	super();
    }

    protected boolean insertChar(Event event, int ch) {
	if (ch == '\n' || ch == '\r')
	    return false;
	return super.insertChar(event, ch);
    }
}
