// Stand-in for the jclass base widget (third-party, not available).
package jclass.base;

import java.awt.Color;
import java.awt.Container;
import java.awt.SystemColor;

// A lightweight container whose widgets take their default colours from the system colours when
// use_system_colors is set.
public class BaseComponent extends Container {

    public static boolean use_system_colors = false;

    protected Color defaultBackground() {
	return use_system_colors ? SystemColor.text : Color.white;
    }

    protected Color defaultForeground() {
	return use_system_colors ? SystemColor.textText : Color.black;
    }
}
