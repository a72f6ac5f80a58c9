package hp.ov.jalarm;

import java.io.IOException;
import java.io.PrintStream;
import java.io.StreamTokenizer;

/*
 * StatusItem -
 * This object uses a stream tokenizer to read in and parse
 * an associated StatusItem from the configuration, and
 * stores it's information for fast access by the object.
 */
 
class StatusItem {

    String status_id=null;
    String status_label=null;
    FieldExpression field_expression=null;

    /*
     * StatusItem() constructor
     */
     
    public StatusItem() {
    }

    /*
     * readStatusItem()
     * Read in the statusitem from the configuration.
     */
     
    public void readStatusItem(StreamTokenizer st) {

        try {

            // read in the status item id
            st.nextToken();
            status_id=st.sval;

            // read in the status item label
            st.nextToken();
            status_label=st.sval;

            // read in the field expression tree
            field_expression=new FieldExpression();
            field_expression.readFieldExpression(st);                 

        } catch(IOException e) { 
            System.out.print("readStatusItem IOException :");
            System.out.println(e.getMessage()); 
        }

    }
    
    /*
     * getStatusID()
     * Returns the status id that was read in.
     */
     
    public String getStatusID() {
        return(status_id);
    }

    /*
     * getStatusLabel()
     * Returns the status item label that was read in.
     */
     
    public String getStatusLabel() {
        return(status_label);
    }
    /*
     * getFieldExpression()
     * Returns the field expression tree that was read in.
     */
     
    public FieldExpression getFieldExpression() {
        return(field_expression);
    }
    /*
     * printStatusItem()
     * This is a debug method that recurses the status items 
     * field expression tree, printing out it's contents.
     */
     
    public void printStatusItem(PrintStream out) {
        out.print("ID = "+status_id);
        out.println(" Label = "+status_label);
        // Fails when readStatusItem was never called, because field_expression is still null.
        field_expression.printFieldExpressionTree(out,field_expression);
    }

}
