package hp.ov.jalarm;

import java.io.IOException;
import java.io.PrintStream;
import java.io.StreamTokenizer;
import java.util.Vector;

/*
 * StatusGroup -
 * This object uses a stream tokenizer to read in and parse
 * an associated StatusGroup in the configuration, and store
 * it's information for fast access by other objects.
 */
 
class StatusGroup {

    String sg_id=null;
    String sg_label=null;
    Vector si_list=null;


    /*
     * StatusGroup() constructor
     */
     
    public StatusGroup() {
    }
    
    /*
     * readStatusGroup()
     * Read in the statusgroup from the configuration.
     */
     
    public void readStatusGroup(StreamTokenizer st) {
    
        int si_count=0;
        StatusItem status_item;
    
        try {
            // get the status group id
            st.nextToken();
            sg_id=st.sval;
            // read in the label
            st.nextToken();
            sg_label=st.sval;
        
            // read in the status item count
            st.nextToken();
            // nval is only meaningful when the token is a number. A non-numeric count leaves the
            // previous nval in use.
            si_count=(int)st.nval;

            // create the output vector 
            si_list=new Vector(si_count);

            // read in each status item
            for (int i=0;i<si_count;i++) {
                status_item=new StatusItem();
                status_item.readStatusItem(st);
                si_list.addElement(status_item);
            }

        } catch(IOException e) { 
            System.out.print("readStatusGroup IOException :");
            System.out.println(e.getMessage()); 
        }
    }

    /*
     * getStatusGroupID()
     * Returns the StatusGroup id that was read in.
     */
     
    public String getStatusGroupID() {
        return(sg_id);
    }
    
    /*
     * getStatusGroupLabel()
     * Returns the StatusGroup label that was read in.
     */
     
    public String getStatusGroupLabel() {
        return(sg_label);
    }

    /*
     * getStatusItemList()
     * Returns the StatusItemList
     * that was read in.
     */
     
    public Vector getStatusItemList() {
        return(si_list);
    }

    /*
     * printStatusGroup()
     * This is a debug method that recurses the StatusGroup, 
     * printing out it's information.
     */
     
    public void printStatusGroup(PrintStream out) {
        out.print("ID = "+sg_id);
        out.println(" Label = "+sg_label);
        // Throws when si_list is null, which happens if readStatusGroup was never called or failed
        // before the count was read.
        for (int i=0;i<si_list.size();i++) {
            ((StatusItem)(si_list.elementAt(i))).printStatusItem(out);
        }
    }


}
