/*
 * Holds one field's display settings, read from a tokenized configuration stream, and answers
 * layout questions about them. readFieldItem fills all eight fields from consecutive tokens. The
 * accessors, isEnumeration and isSpanned then read those fields, and printFieldItem writes them
 * back out as text. isSpanned also needs a ReadConfig to check whether an image exists for an
 * enumeration's name.
 */
package hp.ov.jalarm;

import java.io.IOException;
import java.io.PrintStream;
import java.io.StreamTokenizer;

/**
 *  Class used for Field types and their associated UI information.
 */
class FieldItem
{
    boolean hidden;
    String field_type;
    String field_id;
    String field_label;
    String field_color;
    String field_action;
    boolean show_text;
    boolean uuid;

    public FieldItem()
    {
        this.hidden = false;
        this.field_type = null;
        this.field_id = null;
        this.field_label = null;
        this.field_color = null;
        this.field_action = null;
        this.show_text = false;
        this.uuid = false;
    }

    /**
     * Consumes exactly eight tokens in a fixed order: hidden flag, type, id, label, color, action,
     * show-text flag, UUID flag. Each flag is true only when its token equals HIDDEN, SHOWTEXT or
     * UUID exactly; any other word makes it false. On IOException the message is printed, and
     * fields not yet reached keep their earlier values.
     */
    public void readFieldItem(StreamTokenizer tok)
    {
        try {
            tok.nextToken();
            this.hidden = tok.sval.equals("HIDDEN"); // hidden

            tok.nextToken(); // text
            this.field_type = tok.sval;
            tok.nextToken(); // text
            this.field_id = tok.sval;

            tok.nextToken(); // text
            this.field_label = tok.sval;

            tok.nextToken(); // text
            // The word NULL means no color, so getFieldColor returns null and printFieldItem
            // leaves the color out.
            if (tok.sval.equals("NULL")) {
                this.field_color = null;
            } else {
                this.field_color = tok.sval;
            }

            tok.nextToken(); // text
            this.field_action = tok.sval;
            // Same NULL convention as the color: the action becomes null and is omitted when
            // printed.
            if (tok.sval.equals("NULL")) {
                this.field_action = null;
            } else
                this.field_action = tok.sval;


            tok.nextToken(); // text
            this.show_text = tok.sval.equals("SHOWTEXT");
            tok.nextToken(); // text
            this.uuid = tok.sval.equals("UUID");
        } catch (IOException e) {
            System.out.print("readFieldItem IOException :");
            System.out.println(e.getMessage());
        }
    }

    /**
     * Determine if field is hidden -- i.e. should
     * not be displayed.
     */
    public boolean isHidden() { return this.hidden; }

    /**
     * Determine if this FieldItem should span a couple of columns
     */
    public boolean isSpanned(ReadConfig parsedConfig)
    {
        // A field spans only when it shows text, its type is an enumeration, and the config has an
        // image named by the part after the prefix. For example, type "enum:severity" asks
        // hasImage("severity").
        if (!this.showText()) {
            return false;
        }
        String type = this.getFieldType();
        return isEnumeration(type)
            && parsedConfig.hasImage(type.substring(enumLen, type.length()));
    }

    public String getFieldType() { return this.field_type; }

    static final String enumId = "enum:";
    static final int enumLen = enumId.length();
    /**
     * True only for types longer than the prefix that also start with it. "enum:x" is true, while
     * "enum:" alone and null are false, so the substring taken in isSpanned is never empty.
     */
    public static boolean isEnumeration(String type)
    {
    if (type == null)
        return false;
    return type.length() > enumLen
        && type.substring(0, enumLen).equals(enumId);
    }

    public boolean isEnumeration()
    {
    return isEnumeration(this.field_type);
    }

    public String getFieldID() { return this.field_id; }

    public String getFieldLabel() { return this.field_label; }

    public String getFieldColor() { return this.field_color; }

    public String getFieldAction() { return this.field_action; }

    public boolean showText() { return this.show_text; }

    public boolean isUUID() { return this.uuid; }

    public void printFieldItem(PrintStream pps)
    {
        // Writes the fields in the same order they are read, but adds labels to color and action
        // and skips each of them when it is null.
        if (hidden) {
            pps.print("HIDDEN ");
        } else {
            pps.print("NOTHIDDEN ");
        }
        pps.print(this.field_type + " ");
        pps.print(this.field_id + " ");
        pps.print(this.field_label + " ");
        if (this.field_color != null) {
            pps.print(" Color = " + this.field_color + " ");
        }
        if (this.field_action != null) {
            pps.print(" Action = " + this.field_action + " ");
        }
        if (show_text) {
            pps.print("SHOWTEXT ");
        } else {
            pps.print("NOSHOWTEXT ");
        }
        if (uuid) {
            pps.print("UUID ");
        } else {
            pps.print("NOTUUID ");
        }
        pps.println(" ");
    }
}
