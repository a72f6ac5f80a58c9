/*
 * Reads one filter definition (id, label and a field expression) from a tokenized stream and picks
 * the kind of input box used to show it. readFilterItem builds the FieldExpression tree, then
 * classifies it by the first entry type found in that tree and maps that type to a matching box
 * constant. filter_obj holds whatever object a caller attaches with setFilterObj; this class only
 * stores it and returns it.
 */
package hp.ov.jalarm;

import java.io.IOException;
import java.io.PrintStream;
import java.io.StreamTokenizer;

/**
* Class used for local alarm filtering capability. Filter Items encapsulate the logic for filtering
* incoming alarms into vectors of alarms of interest.
* @see FilterGroup
*/
class FilterItem
{
    final static int NO_OBJECT = 0;
    final static int SELECT_BOX = 1;
    final static int ENTRY_BOX = 2;
    final static int ENTRY_DATE_BOX = 3;
    final static int ENTRY_PULLDOWN_BOX = 4;
    final static int ENTRY_LIST_BOX = 5;

    String filter_id;
    String filter_label;
    FieldExpression field_expression;
    Object filter_obj;
    int obj_type;
    // kind of filter box, one of the *_BOX constants

    public FilterItem()
    {
        this.filter_id = null;
        this.filter_label = null;
        this.field_expression = null;
        this.filter_obj = null;
        this.obj_type = NO_OBJECT;
    }

    public void readFilterItem(StreamTokenizer stk)
    {
        try {
            stk.nextToken(); // id
            this.filter_id = stk.sval;

            stk.nextToken(); // label
            this.filter_label = stk.sval;

            // The expression reads tokens up to its EOFE marker, which leaves the tokenizer
            // positioned at whatever follows this item.
            this.field_expression = new FieldExpression();
            field_expression.readFieldExpression(stk);

            // entryFieldType searches the tree left side first and returns the first type that is
            // not NOTENTRY. For example, an && of a plain comparison and a date entry yields
            // ENTRYDATE, so this item gets ENTRY_DATE_BOX. A tree with no entries at all becomes
            // SELECT_BOX.
            int type = field_expression.entryFieldType(field_expression);

            switch (type) {
                case FieldExpression.NOTENTRY:
                    this.obj_type = SELECT_BOX;
                break;
                case FieldExpression.ENTRYTEXT:
                    this.obj_type = ENTRY_BOX;
                break;
                case FieldExpression.ENTRYDATE:
                    this.obj_type = ENTRY_DATE_BOX;
                break;
                case FieldExpression.ENTRYPULLDOWN:
                    this.obj_type = ENTRY_PULLDOWN_BOX;
                break;
                case FieldExpression.ENTRYLIST:
                    this.obj_type = ENTRY_LIST_BOX;
                break;
                // Any other code falls back to a select box, the same as NOTENTRY.
                default:
                    this.obj_type = SELECT_BOX;
                break;
            }
        } catch (IOException e) {
            System.out.print("readFilterItem IOException :");
            System.out.println(e.getMessage());
        }
    }

    public String getFilterID() { return this.filter_id; }

    public String getFilterLabel() { return this.filter_label; }

    public FieldExpression getFieldExpression() {
        return this.field_expression;
    }

    public void setFilterObj(Object fobj) { this.filter_obj = fobj; }

    public Object getFilterObj() { return this.filter_obj; }

    public int getObjType() { return this.obj_type; }

    public void printFilterItem(PrintStream ps)
    {
        ps.print("ID = " + this.filter_id);
        ps.println(" Label = " + this.filter_label);
        // Requires readFilterItem to have run first, since the constructor alone leaves
        // field_expression null. The expression prints the tree that is passed in, which here is
        // itself.
        field_expression.printFieldExpressionTree(
                ps, this.field_expression);
    }
}
