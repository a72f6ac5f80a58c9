/*
 * Holds one menu entry read as three tokens: an id, a label and a type word. The literal word NULL
 * for the id or label becomes a Java null. The type word maps to one of three int constants, which
 * printMenuItems turns back into text.
 */
package hp.ov.jalarm;

import java.io.IOException;
import java.io.PrintStream;
import java.io.StreamTokenizer;

class MenuItems {
    /**
     * These are the type codes stored in m_type. The field's start value, 0, matches none of them.
     */
    final static int ACTION    = 1;    // MenuItem Type: ACTION
    final static int SEPARATOR = 2;    // MenuItem Type: SEPARATOR
    final static int MENU      = 3;    // MenuItem Type: MENU

    String  m_id    = null;          // unique id of the item
    String  m_label = null;          // display label for the item
    int     m_type  = 0;             // item type

    public MenuItems() 
    {
    }

    /**
     * Each of the three tokens must be a word or a quoted string. For a number token sval is null,
     * and the equals call throws NullPointerException. The NULL test is case-sensitive, so
     * lowercase null stays literal text.
     */
    public void readMenuItem(StreamTokenizer st) 
    {
	try {
	    st.nextToken();
	    m_id = st.sval;
	    if(m_id.equals("NULL")) {
		m_id = null;
	    }
        
	    st.nextToken();
	    m_label = st.sval;
	    if(m_label.equals("NULL")) {
		m_label = null;
	    }
        
	    st.nextToken();
	    // A type word other than the three checked leaves m_type unchanged. On a new item that is
	    // 0, which prints as UNKNOWN_TYPE.
	    if(st.sval.equals("ACTION"))    m_type = ACTION;
	    else if(st.sval.equals("MENU")) m_type = MENU;
	    else if(st.sval.equals("SEPARATOR")) m_type = SEPARATOR;
	}
	catch (IOException ioe) {
	    // If reading fails part way, the fields not yet read keep their earlier values.
	    System.out.print("readMenuItems IOException :");
	    System.out.println(ioe.getMessage());
	}
    }
    
    public String getMenuID() 
    {
	return m_id;
    }

    public String getMenuLabel() 
    {
	return m_label;
    }
    
    public int getMenuType() 
    {
	return m_type;
    }
    
    public void printMenuItems(PrintStream ps) 
    {
        // A null id or label prints as the text null through string concatenation.
        ps.print("ID = "+m_id);
        ps.print(" Label = "+m_label);
        switch(m_type) {
          case ACTION:
            ps.println(" ACTION");
            break;
          case SEPARATOR:
            ps.println(" SEPARATOR");
            break;
          case MENU:
            ps.println(" MENU");
            break;
          default:
            ps.println(" UNKNOWN_TYPE");
            break;
        }
    }
}
