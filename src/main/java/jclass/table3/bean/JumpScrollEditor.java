package jclass.table3.bean;

import jclass.beans.EnumEditor;

/**
 * PropertyEditor for the jump scroll setting.
 */
public class JumpScrollEditor extends EnumEditor {

    /**
     * the list of names for the enum values.
     */
    static final String strings[] = {
        "JUMP_NONE",
        "JUMP_HORIZONTAL",
        "JUMP_VERTICAL",
        "JUMP_ALL",
    };

    /**
     * the list of values for the enum values.
     */
    static final int values[] = {
        0,
        1,
        2,
        3,
    };

    /**
     * Constructor
     */
    public JumpScrollEditor() {
        super(strings, values, "jclass.table3.JCTblEnum.");
    }
}
