package hp.ov.jalarm;

import java.io.IOException;
import java.io.PrintStream;
import java.io.StreamTokenizer;
import java.util.Stack;
import java.util.Vector;

/**
 *  Class used to describe the filter expression of a FilterItem.
 * <p>
 * Field expressions are formed by combining the expressions in the
 * following table using the logical and arithmetic operators ==, !=, <,
 * >, <=, >=, &&, and ||.
 * @see FilterItem
 */
class FieldExpression
{

    final static int AND_OP = 0;
    final static int OR_OP = 1;
    final static int GT_OP = 2;
    final static int LT_OP = 3;
    final static int GTE_OP = 4;
    final static int LTE_OP = 5;
    final static int EQ_OP = 6;
    final static int NE_OP = 7;

    final static int NOTENTRY = 0;
    final static int ENTRYTEXT = 1;
    final static int ENTRYDATE = 2;
    final static int ENTRYPULLDOWN = 3;
    final static int ENTRYLIST = 4;

    int op_type;
    String field_id;
    int entry_type;
    String value;
    Vector entry_list;
    FieldExpression left;
    FieldExpression right;

    //region Constructors

    /**
     * Create Field Expression object with all members initialized.
     *
     * @param op_type Mnemonic for some operation - AND_OP, OR_OP, LT_OP, etc.
     * @param field_id Field ID String.
     * @param entry_type One of: NOTENTRY, ENTRYTEXT, ENTRYDATE, ENTRYPULLDOWN, ENTRYLIST.
     * @param value Field value String.
     * @param entry_list Entry list.
     * @param left Left operand.
     * @param right Right operand.
     */
    public FieldExpression(int op_type,
                           String field_id,
                           int entry_type,
                           String value,
                           Vector entry_list,
                           FieldExpression left,
                           FieldExpression right)
    {
        this.op_type = op_type;
        this.field_id = field_id;
        this.entry_type = entry_type;
        this.value = value;
        this.entry_list = entry_list;
        this.left = left;
        this.right = right;
    }

    /**
     * Create Field Expression object with all members initialized to reasonable default
     * values. - Note: op_type will need to be re-initialized
     */
    public FieldExpression()
    {
        this.op_type = -1;
        this.field_id = null;
        this.entry_type = NOTENTRY;
        this.value = null;
        this.entry_list = null;
        this.left = null;
        this.right = null;
    }
    //endregion Constructors

    //region Get op fields

    /**
     * Return op type.
     */
    public int get_optype() { return op_type; }

    /**
     * Return field ID string.
     */
    public String getFieldID() { return field_id; }

    /**
     * Return field value.
     */
    public String get_value() { return value; }

    /**
     * Return entry type.
     */
    public int entryType() { return entry_type; }

    /**
     * Return entry list.
     */
    public Vector get_entry_list() { return entry_list; }

    /**
     * Return left-hand.
     */
    public FieldExpression get_left() { return left; }

    /**
     * Return right-hand.
     */
    public FieldExpression get_right() { return right; }
    //endregion Get op fields

    private FieldExpression loadFieldExpression(Stack Se, int optype)
    {

        FieldExpression f;
        String s, op_value, field_id;

        op_value = (String)Se.pop();
        field_id = (String)Se.pop();
        s = (String)Se.pop();
        f = null;

        // s names the entry type
        if (s.equals("NOTENTRY")) {
            f = new FieldExpression(optype, field_id, NOTENTRY, op_value,
                                    null, null, null);
        } else if (s.equals("ENTRY")) {
            f = new FieldExpression(optype, field_id, ENTRYTEXT, op_value,
                                    null, null, null);
        } else if (s.equals("ENTRYDATE")) {
            // A date entry carries one token more than the others; the popped date token replaces
            // op_value as the stored value, and op_value is dropped.
            String dt_op_value = (String)Se.pop();
            f = new FieldExpression(optype, field_id, ENTRYDATE, dt_op_value,
                                    null, null, null);
        } else if (s.equals("ENTRYPULLDOWN")) {
            // count number in pull down list
            String p1 = (String) Se.pop();
            // The count token sits just above the list items, so the list comes out in reverse
            // file order. Example: file "a b c 3" yields [c, b, a]. A non-numeric count throws
            // NumberFormatException, which is not caught here.
            int num_el = Integer.parseInt(p1);
            Vector l = new Vector();
            for (int counter = 0; counter < num_el; counter++) {
                l.addElement((String)Se.pop());
            }
            f = new FieldExpression(optype, field_id, ENTRYPULLDOWN, op_value,
                                    l, null, null);
        } else if (s.equals("ENTRYLIST")) {
            // count number in list
            String p1  = (String)Se.pop();
            // Same layout as the pulldown case: count first, then that many items, collected in
            // reverse file order.
            int num_el = Integer.parseInt(p1);
            Vector l = new Vector();
            for (int counter = 0; counter < num_el; counter++) {
                l.addElement((String)Se.pop());
            }
            f = new FieldExpression(optype, field_id, ENTRYLIST, op_value,
                                    l, null, null);
        } else {
            // An unknown type word falls back to a plain comparison without an entry list rather
            // than failing the read.
            System.out.println("Unknown entry type: " + s +
                               " defaulting to NOTENTRY.");
            f = new FieldExpression(optype, field_id, NOTENTRY, op_value,
                                    null, null, null);
        }

        return f;
    }

    /**
     * Read a Field Expression tree expression string (i.e. from the
     * config file) and load into this (the class calling this function) FieldExpression<br>
     * and all the created Field Expressions trees. Reading stops at the EOFE token.
     *
     * @param st Tokenized incoming stream
     */
    public void readFieldExpression(StreamTokenizer st) {
        try {
            // Postfix evaluation: operand words are pushed as Strings, and operators replace them
            // with FieldExpression nodes. After a well-formed expression exactly one node remains
            // when EOFE is read.
            Stack Se = new Stack();
            boolean done = false;
            while (!done) {
                st.nextToken();
                // A numeric token leaves sval null, and so does end of stream, so either throws
                // NullPointerException here; only IOException is caught below.
                if (st.sval.equals("EOFE")) {
                    // done, pop only expression back to local fields
                    done = true;
                    // Copies the finished tree into this object field by field, since the caller
                    // holds a reference to this instance. An empty stack at this point throws
                    // EmptyStackException.
                    FieldExpression fe = (FieldExpression)Se.pop();
                    this.op_type = fe.get_optype();
                    this.field_id = fe.getFieldID();
                    this.value = fe.get_value();
                    this.entry_type = fe.entryType();
                    this.entry_list = fe.get_entry_list();
                    this.left = fe.get_left();
                    this.right = fe.get_right();
                } else if (st.sval.equals("&&")) {
                    // pop two and match
                    FieldExpression fe2 = (FieldExpression)Se.pop();
                    FieldExpression fe1 = (FieldExpression)Se.pop();
                    FieldExpression new1 = new FieldExpression(AND_OP, null,
                                                               NOTENTRY, null, null,
                                                               fe1, fe2);
                    Se.push(new1);
                } else if (st.sval.equals("||")) {
                    // pop two and match
                    FieldExpression fe2 = (FieldExpression)Se.pop();
                    FieldExpression fe1 = (FieldExpression)Se.pop();
                    FieldExpression new1 = new FieldExpression(OR_OP, null,
                                                               NOTENTRY, null, null,
                                                               fe1, fe2);
                    Se.push(new1);
                } else if (st.sval.equals("==")) {
                    // pop three and match and push new FE
                    FieldExpression fe1 = loadFieldExpression(Se, EQ_OP);
                    Se.push(fe1);
                } else if (st.sval.equals("!=")) {
                    // pop three and match and push new FE
                    FieldExpression fe1 = loadFieldExpression(Se, NE_OP);
                    Se.push(fe1);
                } else if (st.sval.equals(">")) {
                    // pop three and match and push new FE
                    FieldExpression fe1
                        = loadFieldExpression(Se, GT_OP);
                    Se.push(fe1);
                } else if (st.sval.equals("<")) {
                    // pop three and match and push new FE
                    FieldExpression fe1
                        = loadFieldExpression(Se, LT_OP);
                    Se.push(fe1);
                } else if (st.sval.equals(">=")) {
                    // pop three and match and push new FE
                    FieldExpression fe1  = loadFieldExpression(Se, GTE_OP);
                    Se.push(fe1);
                } else if (st.sval.equals("<=")) {
                    // pop three and match and push new FE
                    FieldExpression fe1  = loadFieldExpression(Se, LTE_OP);
                    Se.push(fe1);
                } else {
                    // Any token that is not an operator or EOFE is stored as a raw operand for a
                    // later operator to consume.
                    Se.push(st.sval);
                }
            }
        } catch (IOException e) {
            System.out.print("ReadFieldExpression IOException :");
            System.out.println(e.getMessage());
        }
    }

    //region Entry & field type analyses

    /**
     * Determine the entry(field) type.
     *
     * @param expr Source Field Expression
     */
    public int entryFieldType(FieldExpression expr)
    {
        // first entry type other than NOTENTRY found in the tree, left side first

        if (expr == null) {
            return NOTENTRY;
        } else {
            if (expr.get_optype() == OR_OP) {
                int leftType, rightType;
                leftType = entryFieldType(expr.get_left());
                rightType = entryFieldType(expr.get_right());
                if (leftType != NOTENTRY) {
                    return leftType;
                } else if (rightType != NOTENTRY) {
                    return rightType;
                } else {
                    return NOTENTRY;
                }
            } else if (expr.get_optype() == AND_OP) {
                int leftType, rightType;
                leftType = entryFieldType(expr.get_left());
                rightType = entryFieldType(expr.get_right());
                if (leftType != NOTENTRY) {
                    return leftType;
                } else if (rightType != NOTENTRY) {
                    return rightType;
                } else {
                    return NOTENTRY;
                }
            }
        }
        return expr.entryType();
    }


    /**
     * Get the entry list.
     * @param expr Source field expression
     * @param entries Vector that collects the entry expressions.
     */
    public void getEntryList(FieldExpression expr, Vector entries)
    {
        if (expr == null) {
            return;
        } else {
            if (expr.get_optype() == OR_OP) {
                getEntryList(expr.get_left(), entries);
                getEntryList(expr.get_right(), entries);
            }
            if (expr.get_optype() == AND_OP) {
                getEntryList(expr.get_left(), entries);
                getEntryList(expr.get_right(), entries);
            }
        }
        if (expr.entryType() != NOTENTRY) {
            entries.addElement(expr);
        }
    }
    //endregion Entry & field type analyses

    //region Field Expression Tree Printing

    public void printFieldExpressionTree(PrintStream ps, FieldExpression expr)
    {
        if (expr == null) {
            System.out.println("Error field_expression null");
            return;
        } else {
            if (expr.get_optype() == OR_OP) {
                printFieldExpressionTree(ps, expr.get_left());
                ps.println(" || ");
                printFieldExpressionTree(ps, expr.get_right());
                return;
            } else if (expr.get_optype() == AND_OP) {
                printFieldExpressionTree(ps, expr.get_left());
                ps.println(" && ");
                printFieldExpressionTree(ps, expr.get_right());
                return;
            }
        }
        if (expr.getFieldID() != null) {
            ps.print(expr.getFieldID());
        }
        switch(expr.get_optype()) {
            case GT_OP :
                ps.print(" > ");
            break;
            case LT_OP :
                ps.print(" < ");
            break;
            case GTE_OP:
                ps.print(" >= ");
            break;
            case LTE_OP:
                ps.print(" <= ");
            break;
            case EQ_OP :
                ps.print(" == ");
            break;
            case NE_OP :
                ps.print(" != ");
            break;
            default :
                System.out.print("Error in printFieldExpression switch: ");
                System.out.println("Unknown type!");
        }
        // print out rest of entry info, based on entry_type
        switch (expr.entryType()) {
            case NOTENTRY:
                if (expr.getFieldID() != null) {
                    ps.print(expr.get_value());
                }
            break;
            case ENTRYTEXT:
                ps.print("TEXT_ENTRY DEFAULT = ");
                if (expr.getFieldID() != null) {
                    ps.print(expr.get_value());
                }
            break;
            case ENTRYDATE:
                ps.print("DATE_ENTRY DEFAULT = ");
                if (expr.getFieldID() != null) {
                    ps.print(expr.get_value());
                }
            break;
            case ENTRYPULLDOWN:
                ps.print("PULLDOWN_ENTRY DEFAULT LIST = ");
                // traverse through entry list
                Vector l = (expr.get_entry_list());
                // A pulldown leaf read by loadFieldExpression always has a list, but it can be
                // empty when the count was 0.
                if (l.size() == 0) {
                    // should not be possible for a pulldown entry
                    System.out.println(
                        "Warning: empty vector list in pulldown entry, should not be possible.");
                    ps.print("NULL ");
                }
                for (int counter = 0; counter < l.size(); counter++) {
                    ps.print( l.elementAt(counter) + " ");
                }
            break;
            case ENTRYLIST:
                ps.print("LIST_ENTRY DEFAULT LIST = ");
                // traverse through entry list
                Vector v = (expr.get_entry_list());
                if (v.size() == 0) {
                    ps.print("NULL ");
                }
                for (int counter = 0; counter < v.size(); counter++) {
                    ps.print( v.elementAt(counter) + " ");
                }
            break;
            default :
                System.out.println("Error in printEntryType switch: " + "Unknown type!");
            break;
        }
        ps.println("");
    }
    //endregion Field Expression Tree Printing
}
