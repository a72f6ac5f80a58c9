/*
 * Reads a named group of filter items from a tokenized stream and keeps them in order.
 * readFilterGroup takes an id token, a label token and a numeric count. It then lets each new
 * FilterItem read its own tokens from the same tokenizer, so the whole group definition is
 * consumed in one pass. printFilterGroup needs readFilterGroup to have run first, because fi_list
 * stays null until then.
 */
package hp.ov.jalarm;

import java.io.IOException;
import java.io.PrintStream;
import java.io.StreamTokenizer;
import java.util.Vector;

/**
 * Class used for local alarm filtering capability. A single FilterGroup groups together a number of
 * FilterItems all under one heading.
 * @see FilterItem
 */
class FilterGroup
{
    String fg_id;
    String fg_label;
    Vector fi_list;  // list of filter items

    public FilterGroup() {}

    public void readFilterGroup(StreamTokenizer tok) {
        try {
            tok.nextToken(); // id
            this.fg_id = tok.sval;

            tok.nextToken(); // label
            this.fg_label = tok.sval;

            tok.nextToken();

            // The count comes from nval, so this token must be numeric; a count of 3 reads three
            // items back to back, and 0 gives an empty list.
            int fi_count = (int)tok.nval;
            this.fi_list = new Vector(fi_count);
            int i = 0 ;
            while ( i < fi_count) {
                FilterItem fi = new FilterItem();
                fi.readFilterItem(tok);
                this.fi_list.addElement(fi);
                i++;
            }
       } catch (IOException e) {
           System.out.print("readFilterGroup IOException :");
           System.out.println(e.getMessage());
       }
    }

    public String getFilterGroupID() { return this.fg_id; }

    public String getFilterGroupLabel() { return this.fg_label; }

    public Vector getFilterItemList() { return fi_list; }

    public void printFilterGroup(PrintStream pps) {
        pps.print("ID = " + this.fg_id);
        pps.println(" Label = " + this.fg_label);
        for (int i=0; i < fi_list.size(); i++) {
            FilterItem lfi = (FilterItem) fi_list.elementAt(i);
            lfi.printFilterItem(pps);
        }
    }
}
