// Stand-in for the jclass key-and-modifiers description (third-party, not available).
package jclass.cell;

import java.awt.event.InputEvent;

public class KeyModifier {

    // 16 (the button 1 mask, never set on a key) stands for any modifiers
    static final int ANY = InputEvent.BUTTON1_MASK;
    static final int KEY_MASKS = InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK
	| InputEvent.ALT_MASK | InputEvent.META_MASK;

    protected int key;
    protected int modifiers;
    public boolean canInitializeEdit;

    public KeyModifier(int key) {
	this(key, 0, false);
    }

    public KeyModifier(int key, int modifiers, boolean canInitializeEdit) {
	this.key = key;
	this.modifiers = modifiers;
	this.canInitializeEdit = canInitializeEdit;
    }

    public boolean match(int key, int modifiers) {
	return key == this.key
	    && (this.modifiers == ANY || (modifiers & KEY_MASKS) == this.modifiers);
    }
}
