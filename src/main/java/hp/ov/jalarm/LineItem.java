/*
 * Pairs an alarm's UUID with one line of text and a selection flag, which both constructors start
 * as false. The setters let callers change any of the three later, and printLineEntry writes them
 * to standard output as "[ uuid ] : line".
 */
package hp.ov.jalarm;

/**
 *  Represents an individual line entry associated with a particular alarm entry.
 */
class LineItem
{

    String uuid;
    String line_entry;
    boolean selected;

    public LineItem()
    {
        this.uuid = null;
        this.line_entry = null;
        this.selected = false;
    }

    public LineItem(String s, String l)
    {
        this.uuid = s;
        this.line_entry = l;
        this.selected = false;
    }
    
    public boolean isSelected() { return this.selected;}

    public void setSelected(boolean v) { this.selected = v;}

    public String getUUID() { return this.uuid; }

    public void setUUID(String newuuid) { this.uuid = newuuid; }

    public String getLine() { return this.line_entry; }

    public void setLine(String newline) { this.line_entry = newline; }

    public void printLineEntry()
    {
        System.out.println("[ "+this.uuid+" ] : "+this.line_entry);
    }
}
