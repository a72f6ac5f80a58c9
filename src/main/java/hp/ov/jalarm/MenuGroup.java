/*
 * Reads one menu group from a StreamTokenizer into an id, a label and two Vectors of MenuList: one
 * for the menu bar and one for menus. Each MenuList reads its own items through MenuItems from the
 * same tokenizer, so the tokens must come in that nested order. printMenuGroup needs a complete
 * prior read.
 */
package hp.ov.jalarm;

import java.io.IOException;
import java.io.PrintStream;
import java.io.StreamTokenizer;
import java.util.Vector;

class MenuGroup 
{
    String		mg_id		= null;    // unique id of the group
    String 		mg_label	= null;    // Display label for the group
    Vector		mb_list		= null;    // MenuBar MenuList's
    Vector		m_list		= null;    // Menu MenuList's


    public MenuGroup() 
    {
    }

    /**
     * Takes tokens in a fixed order: id, label, a count, that many MenuList records, a second
     * count, then that many more. For example, g1 Alarms 1, then a two-item list (8 tokens), then
     * 0, uses 12 tokens and leaves m_list empty.
     */
    public void readMenuGroup(StreamTokenizer st) 
    {
	try {
	    st.nextToken();
	    mg_id = st.sval;
	    
	    st.nextToken();
	    mg_label = st.sval;
	    
	    st.nextToken();
	    // The cast truncates nval, so 2.0 gives 2. A negative count makes new Vector throw
	    // IllegalArgumentException, which the IOException handler below does not catch.
	    int size = (int) st.nval;
	    
	    mb_list = new Vector(size);
	    for(int i = 0; i < size; i++) {
		MenuList ml = new MenuList();
		ml.readMenuList(st);
		mb_list.addElement(ml);
	    }

	    st.nextToken();
	    size = (int) st.nval;
	    
	    m_list = new Vector(size);
	    for(int i = 0; i < size; i++) {
		MenuList ml = new MenuList();
		ml.readMenuList(st);
		m_list.addElement(ml);
	    }
	}
	catch (IOException ioe) {
	    // On an IOException, fields read before the failure keep their values and the rest stay as
	    // they were, which is null on a new group.
	    System.out.print("readMenuGroup IOException :");
	    System.out.println(ioe.getMessage());
	}
    }

    public String getMenuGroupID() 
    {
	return mg_id;
    }

    public String getMenuGroupLabel() 
    {
	return mg_label;
    }

    public Vector getMenuBarList() 
    {
	return mb_list;
    }

    public Vector getMenuList() 
    {
	return m_list;
    }

    public void printMenuGroup(PrintStream ps) 
    {
        ps.print("Menu Group ID = "+mg_id);
        ps.println(" Menu Group Label = "+mg_label);

	// Menu bar lists print before menu lists. If either Vector is still null, this throws
	// NullPointerException.
	for (int i = 0; i < mb_list.size(); i++) {
	    ((MenuList)mb_list.elementAt(i)).printMenuList(ps);
	}
	for (int i = 0; i < m_list.size(); i++) {
	    ((MenuList)m_list.elementAt(i)).printMenuList(ps);
	}
    }
}
