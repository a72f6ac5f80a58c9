/*
 * Edits the border type property as six named choices, each paired by position with an int and
 * passed to EnumEditor together with a class-name prefix.
 */
package jclass.table3.bean;

import jclass.beans.EnumEditor;

/**
 * Editor for the BorderType property.
 *
 */

public class BorderTypeEditor extends EnumEditor {

    static final String [] strings = {
        "BORDER_NONE",
          "BORDER_ETCHED_IN",
          "BORDER_ETCHED_OUT",
          "BORDER_IN",
          "BORDER_OUT",
          "BORDER_PLAIN",
    };

    /**
     * Must match strings in length and order.
     */
    static final int [] values = {
          0,
          1,
          2,
          3,
          4,
          5,
    };

    public BorderTypeEditor() {
        super(strings, values, "jclass.table3.JCTblEnum.");
    }

}
