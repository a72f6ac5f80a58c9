// Stand-in for the jclass text widget (third-party, not available).
package jclass.bwt;

import java.awt.Dimension;
import java.awt.Event;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import jclass.base.BaseComponent;
import jclass.cell.CellEditor;
import jclass.cell.CellInfo;
import jclass.cell.InitialEvent;
import jclass.cell.KeyModifier;

// A lightweight one-line text field that is also a cell editor. Every change of the text goes through
// the hooks insertChar, deleteChar, deleteRange, deleteSelection and pasteFromClipboard, so a subclass
// can refuse it.
public class JCTextComponent extends BaseComponent implements CellEditor, KeyListener, FocusListener {

    static KeyModifier[] reservedKeys = {
	new KeyModifier(KeyEvent.VK_LEFT), new KeyModifier(KeyEvent.VK_RIGHT),
	new KeyModifier(KeyEvent.VK_HOME), new KeyModifier(KeyEvent.VK_END)
    };

    protected StringBuffer text = new StringBuffer();
    protected int caret = 0;
    protected int selStart = 0;
    protected int selEnd = 0;
    protected String original = "";
    protected int scroll = 0;

    public JCTextComponent() {
	setBackground(defaultBackground());
	setForeground(defaultForeground());
	addKeyListener(this);
	addFocusListener(this);
	addMouseListener(new MouseAdapter() {
	    public void mousePressed(MouseEvent e) {
		requestFocus();
		moveCaret(offsetAt(e.getX()), false);
	    }
	});
    }

    public String getText() {
	return text.toString();
    }

    public void setText(String s) {
	text = new StringBuffer(s == null ? "" : s);
	caret = selStart = selEnd = text.length();
	repaint();
    }

    // --- CellEditor

    public void initialize(InitialEvent ev, CellInfo info, Object value) {
	setFont(info.getFont());
	original = (value == null) ? "" : value.toString();
	setText(original);
	scroll = 0;
	if (ev != null && ev.getEventType() == 0)
	    moveCaret(offsetAt(ev.getX()), false);
    }

    public Object getCellEditorValue() {
	return getText();
    }

    public boolean isModified() {
	return !original.equals(getText());
    }

    public KeyModifier[] getReservedKeys() {
	return reservedKeys;
    }

    public Dimension getPreferredSize(CellInfo info, Object value) {
	FontMetrics fm = getFontMetrics(info.getFont());
	return new Dimension(fm.stringWidth(value == null ? "" : value.toString()) + 6, fm.getHeight() + 4);
    }

    public Dimension getPreferredSize() {
	FontMetrics fm = getFontMetrics(getFont());
	return new Dimension(fm.stringWidth(getText()) + 6, fm.getHeight() + 4);
    }

    // --- editing hooks

    protected boolean insertChar(Event event, int ch) {
	text.insert(caret, (char) ch);
	moveCaret(caret + 1, false);
	return true;
    }

    protected boolean deleteChar(Event event, boolean forward) {
	return forward ? deleteRange(caret, caret + 1) : deleteRange(caret - 1, caret);
    }

    protected boolean deleteRange(int beginPos, int endPos) {
	beginPos = Math.max(beginPos, 0);
	endPos = Math.min(endPos, text.length());
	if (beginPos >= endPos)
	    return false;
	text.delete(beginPos, endPos);
	moveCaret(beginPos, false);
	return true;
    }

    protected boolean deleteSelection() {
	return deleteRange(Math.min(selStart, selEnd), Math.max(selStart, selEnd));
    }

    public boolean pasteFromClipboard(Event event) {
	String s;
	try {
	    s = (String) Toolkit.getDefaultToolkit().getSystemClipboard()
		.getContents(this).getTransferData(DataFlavor.stringFlavor);
	} catch (Exception e) {
	    return false;
	}
	for (int i = 0; i < s.length(); i++)
	    if (!insertChar(event, s.charAt(i)))
		return false;
	return true;
    }

    public void beep() {
	Toolkit.getDefaultToolkit().beep();
    }

    // --- keys: caret moves here, changes go through the hooks

    public void keyPressed(KeyEvent e) {
	Event ev = new Event(this, e.getWhen(), Event.KEY_PRESS, 0, 0, e.getKeyChar(), e.getModifiers());
	boolean shift = e.isShiftDown();
	switch (e.getKeyCode()) {
	case KeyEvent.VK_LEFT: moveCaret(caret - 1, shift); break;
	case KeyEvent.VK_RIGHT: moveCaret(caret + 1, shift); break;
	case KeyEvent.VK_HOME: moveCaret(0, shift); break;
	case KeyEvent.VK_END: moveCaret(text.length(), shift); break;
	case KeyEvent.VK_BACK_SPACE:
	    if (selStart != selEnd) deleteSelection(); else deleteChar(ev, false);
	    break;
	case KeyEvent.VK_DELETE:
	    if (selStart != selEnd) deleteSelection(); else deleteChar(ev, true);
	    break;
	case KeyEvent.VK_V:
	    if (e.isControlDown()) pasteFromClipboard(ev);
	    break;
	}
    }

    public void keyTyped(KeyEvent e) {
	char ch = e.getKeyChar();
	if (e.isControlDown() || ch == KeyEvent.CHAR_UNDEFINED || ch == '\b' || ch == 127 || ch == '\t')
	    return;
	Event ev = new Event(this, e.getWhen(), Event.KEY_PRESS, 0, 0, ch, e.getModifiers());
	if (selStart != selEnd && !deleteSelection())
	    return;
	insertChar(ev, ch);
    }

    public void keyReleased(KeyEvent e) {
    }

    public void focusGained(FocusEvent e) {
	repaint();
    }

    public void focusLost(FocusEvent e) {
	repaint();
    }

    // Moves the caret, extending the selection from where it was when extend is set
    protected void moveCaret(int pos, boolean extend) {
	caret = Math.max(0, Math.min(pos, text.length()));
	if (!extend)
	    selStart = caret;
	selEnd = caret;
	repaint();
    }

    protected int offsetAt(int x) {
	FontMetrics fm = getFontMetrics(getFont());
	int i = 0;
	while (i < text.length() && 2 - scroll + fm.stringWidth(text.substring(0, i + 1)) <= x)
	    i++;
	return i;
    }

    public void paint(Graphics g) {
	Dimension d = getSize();
	FontMetrics fm = g.getFontMetrics(getFont());
	String s = getText();
	int cx = fm.stringWidth(s.substring(0, caret));
	// keep the caret in view
	if (cx - scroll > d.width - 4)
	    scroll = cx - d.width + 4;
	if (cx < scroll)
	    scroll = cx;
	int y = (d.height - fm.getHeight()) / 2 + fm.getAscent();
	g.setColor(getBackground());
	g.fillRect(0, 0, d.width, d.height);
	int s0 = Math.min(selStart, selEnd), s1 = Math.max(selStart, selEnd);
	if (s0 != s1) {
	    int x0 = fm.stringWidth(s.substring(0, s0));
	    g.setColor(java.awt.SystemColor.textHighlight);
	    g.fillRect(2 - scroll + x0, 1, fm.stringWidth(s.substring(s0, s1)), d.height - 2);
	}
	g.setFont(getFont());
	g.setColor(getForeground());
	g.drawString(s, 2 - scroll, y);
	if (hasFocus())
	    g.drawLine(2 - scroll + cx, 2, 2 - scroll + cx, d.height - 3);
    }
}
