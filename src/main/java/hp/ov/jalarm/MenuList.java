/*
 * Reads a list id and a count from a StreamTokenizer, then that many MenuItems records of three
 * tokens each. A list of 2 items therefore uses 8 tokens.
 */
package hp.ov.jalarm;

import java.io.IOException;
import java.io.PrintStream;
import java.io.StreamTokenizer;
import java.util.Vector;

class MenuList 
{
    String	ml_id   = null;  // unique id of list
    Vector 	m_list  = null;  // list of items


    public MenuList() 
    {
    }

    public void readMenuList(StreamTokenizer st) 
    {
	try {
	    st.nextToken();
	    ml_id = st.sval;
	    
	    st.nextToken();
	    // The cast truncates nval. A negative count makes new Vector throw
	    // IllegalArgumentException, which the IOException handler does not catch.
	    int size = (int) st.nval;
	    
	    m_list = new Vector(size);
	    for(int i = 0; i < size; i++) {
		MenuItems mi = new MenuItems();
		mi.readMenuItem(st);
		m_list.addElement(mi);
	     }
	}
	catch (IOException ioe) {
	    System.out.print("readMenuList IOException :");
	    System.out.println(ioe.getMessage());
	}
    }

    public String getMenuListID() 
    {
	return ml_id;
    }

    public Vector getMenuList() 
    {
	return m_list;
    }

    /**
     * Needs m_list from a completed read, otherwise this throws NullPointerException. Items print
     * in the order they were read.
     */
    public void printMenuList(PrintStream ps) 
    {
	ps.println("ID = "+ml_id);
	for (int i = 0; i < m_list.size(); i++) {
	    ((MenuItems)m_list.elementAt(i)).printMenuItems(ps);
	}
    }
}
