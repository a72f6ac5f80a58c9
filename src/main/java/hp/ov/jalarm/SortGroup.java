/*
 * Reads one sort group from a StreamTokenizer: an id and a label, a numeric count, then that many
 * sort items, each reading its own fields from the same tokenizer. Since the tokenizer is shared,
 * the tokens must come in exactly this order, and it is left just past the group's last item for
 * the caller to go on. printSortGroup writes the group line and then one line per item.
 */
package hp.ov.jalarm;

import java.io.IOException;
import java.io.PrintStream;
import java.io.StreamTokenizer;
import java.util.Vector;

class SortGroup
{
    String sg_id = null;
    String sg_label = null;
    Vector sort_item_list = null; // Vector of SortItem objects

    public SortGroup() { }

    public void readSortGroup(StreamTokenizer stoken)
    {
        try
        {
            // get the ID
            stoken.nextToken();
            sg_id = stoken.sval;

            // get the label
            stoken.nextToken();
            sg_label = stoken.sval;

            // get the number of sort items
            stoken.nextToken();
            // The third token's numeric value, truncated to int. 0 gives an empty list; a negative
            // value makes the Vector constructor throw IllegalArgumentException, which this catch
            // does not handle.
            int item_count = (int)stoken.nval;

            sort_item_list = new Vector(item_count);

            for (int i = 0; i < item_count; i++)
            {
                SortItem tmp_si = new SortItem();
                tmp_si.readSortItem(stoken);
                sort_item_list.addElement(tmp_si);
            }

        } catch (IOException e) { System.out.print("readSortGroup IOException :");
                                  System.out.println( e.getMessage() );
        }
    }


    public String getSortGroupID() { return sg_id; }
    public String getSortGroupLabel() { return sg_label; }
    public Vector getSortItemList() { return sort_item_list; }


    public void printSortGroup(PrintStream pstr)
    {
        pstr.print( "ID = " + sg_id);
        pstr.println( " Label = " + sg_label );

        // sort_item_list stays null until readSortGroup has run, so a group has to be read before
        // it is printed.
        for ( int i = 0; i < sort_item_list.size(); i++ )
        {
            SortItem tmp_si = (SortItem)sort_item_list.elementAt(i);
            tmp_si.printSortItem(pstr);
        }
    }
}
