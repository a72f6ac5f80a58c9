package jclass.table3.bean;

import jclass.beans.EnumEditor;

/**
 * PropertyEditor for EditSizePolicy
 */
public class EditSizePolicyEditor extends EnumEditor {

    /**
     * the list of names for the enum values.
     */
    static final String strings[] = {
        "EDIT_SIZE_TO_CELL",
        "EDIT_ENSURE_MINIMUM_SIZE",
        "EDIT_ENSURE_PREFERRED_SIZE",
    };

    /**
     * the list of values for the enum values.
     */
    static final int values[] = {
        0,
        1,
        2,
    };

    /**
     * Constructor
     */
    public EditSizePolicyEditor() {
        // Names and values pair up by index, so both arrays must keep the same length and order;
        // the prefix goes to EnumEditor with them.
        super(strings, values, "jclass.table3.JCTblEnum.");
    }
}
