/*
 * Holds one sort entry read as four consecutive tokens (id, label, field id and direction) from
 * the StreamTokenizer that SortGroup passes in and goes on using afterwards. printSortItem writes
 * all four on one line.
 */
package hp.ov.jalarm;

import java.io.IOException;
import java.io.PrintStream;
import java.io.StreamTokenizer;

class SortItem
{
    String sort_id = null;
    String sort_label = null;
    String field_id = null;
    String sort_direction = null;


    public SortItem() {  }

    public void readSortItem(StreamTokenizer stoken)
    {
        // On an IOException the message is printed and the fields not yet read keep their earlier
        // values, null for a new item.
        try
        {
            stoken.nextToken();
            sort_id = stoken.sval;

            stoken.nextToken();
            sort_label = stoken.sval;

            stoken.nextToken();
            field_id = stoken.sval;

            stoken.nextToken();
            sort_direction = stoken.sval;

        } catch (IOException e) { System.out.print("readSortGroup IOException :");
                                  System.out.println( e.getMessage() );
        }
    }

    public String getSortID() { return sort_id; }
    public String getSortLabel() { return sort_label; }
    public String getFieldID() { return field_id; }
    public String getSortDirection() { return sort_direction; }

        public void printSortItem(PrintStream pstr)
        {
            pstr.print( "ID = " + sort_id );
            pstr.print( " Label = " + sort_label );
            pstr.print( " FieldID = " + field_id );
            pstr.println( " Direction = " + sort_direction );
        }
}
