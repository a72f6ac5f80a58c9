/*
 * Holds one event type definition read from a StreamTokenizer and can print it back. readEventType
 * reads tokens in a fixed order: the id, the load limit, the default action and popup menu ids,
 * then seven counted lists (fields, sort groups, status groups, filter groups, menu groups,
 * actions, buttons). Each list is a count token followed by that many items, each parsed by its
 * item class's own reader. All of the readers advance the same tokenizer, so the order of the
 * calls must match the order of the stream. An IOException in a list reader is printed and reading
 * moves on to the next list, and the getters hand out the stored values and Vectors as they are.
 */
package hp.ov.jalarm;

import java.io.IOException;
import java.io.PrintStream;
import java.io.StreamTokenizer;
import java.util.Vector;

class EventType {

    String event_id = null; //name of event type(parent node)
    /**
     * Taken from a numeric token; see readEventType.
     */
    int    maxloadcount = 0; //max # of events to load
    String defaction_id = null;  // Default Action stuff
    String popupmenu_id = null;  // Pop-up Menu stuff
    /**
     * The count read from the stream, kept separately from field_list.
     */
    int field_count = 0; //# of elements in field_list
    Vector field_list = null; //list where field items are stored
    Vector sort_group_list = null; //list where sort items are stored
    Vector status_group_list = null;  //list where status items are stored
    Vector filter_group_list = null;  //list where filter items are stored
    Vector menu_group_list = null;  //list where menu items are stored
    Vector action_list = null;  //list where Action items are stored
    Vector button_list = null;  //list where Button items are stored

    public EventType () {        
    }

    /**
     * Reads the four header tokens itself and then delegates to the list readers; this method
     * leaves the tokenizer positioned after the last button item.
     */
    public void readEventType(StreamTokenizer t) {
    	try {
	    t.nextToken();
	    event_id = t.sval;
	    t.nextToken();
	    // nval is a double, so the cast truncates toward zero: a token 100 gives 100, and 12.7
	    // gives 12.
	    maxloadcount = (int) t.nval;
	    t.nextToken();
	    // The id tokens here must be word tokens; the literal word NULL is stored as null so that
	    // printEventType and callers treat the id as absent.
	    if ( t.sval.equals("NULL") ) {
			defaction_id = null;
	    }
	    else {
			defaction_id = t.sval;
		}
	    t.nextToken();
	    if ( t.sval.equals("NULL") ) {
			popupmenu_id = null;
		}
	    else {
			popupmenu_id = t.sval;
		}
	    // These calls must stay in this order because each one consumes its section of the shared
	    // tokenizer.
	    readFieldList(t);
	    readSortGroupList(t);
	    readStatusGroupList(t);
			readFilterGroupList(t);
			readMenuGroupList(t);
	    readActionList(t);
	    readButtonList(t);
	}
	catch (IOException e) {
	    System.out.print("readEventType IOException :");
	    System.out.println(e.getMessage());
    	}
	return;
    }

    /**
     * Reads a count token and then exactly that many FieldItems, each consuming its own tokens
     * from t.
     */
    public void readFieldList(StreamTokenizer t) {
    	try {
	    t.nextToken();
	    field_count = (int) t.nval;
	    // A count of 0 gives an empty Vector rather than null; a negative count makes the Vector
	    // constructor throw IllegalArgumentException, which this catch does not handle.
	    field_list = new Vector(field_count);
	    for(int i = 0; i < field_count; i++) {
		FieldItem fieldItem = new FieldItem();
		fieldItem.readFieldItem(t);
		field_list.addElement(fieldItem);
	    }
	}
	catch (IOException e) {
	    System.out.print("readFieldList IOException :");
	    System.out.println(e.getMessage());
	    // Zeroed so that getFieldCount reports 0 after a failed read.
	    field_count = 0;
    	}
	return;
    }

    /**
     * Same count-then-items pattern as readFieldList; if the count token cannot be read,
     * sort_group_list keeps its earlier value, which is null for a fresh object.
     */
    public void readSortGroupList(StreamTokenizer t) {
    	try {
	    t.nextToken();
	    int sort_count = (int) t.nval;
	    sort_group_list = new Vector(sort_count);
	    for(int i = 0; i < sort_count; i++) {
		SortGroup sortGroup = new SortGroup();
		sortGroup.readSortGroup(t);
		sort_group_list.addElement(sortGroup);
	    }
	}
	catch (IOException e) {
	    System.out.print("readSortGroupList IOException :");
	    System.out.println(e.getMessage());
    	}
	return;
    }

    public void readStatusGroupList(StreamTokenizer t) {
	try {
	    t.nextToken();
	    int status_count = (int) t.nval;
	    status_group_list = new Vector(status_count);
	    for(int i = 0; i < status_count; i++) {
		StatusGroup statusGroup = new StatusGroup();
		statusGroup.readStatusGroup(t);
		status_group_list.addElement(statusGroup);
	    }
	}
	catch (IOException e) {
	    System.out.print("readStatusGroupList IOException :");
	    System.out.println(e.getMessage());
    	}
	return;
    }
    
    public void readFilterGroupList(StreamTokenizer t) {
	try {
	    t.nextToken();
	    int filter_count = (int) t.nval;
	    filter_group_list = new Vector(filter_count);
	    for (int i = 0; i < filter_count; i++) {
			FilterGroup filterGroup = new FilterGroup();
			filterGroup.readFilterGroup(t);
			filter_group_list.addElement(filterGroup);
	    }
	}
	catch (IOException e) {
	    System.out.print("readFilterGroupList IOException :");
	    System.out.println(e.getMessage());
    	}
	return;
    }

		public void readMenuGroupList(StreamTokenizer t) {
			try {
				t.nextToken();
				int menu_count = (int) t.nval;
				menu_group_list = new Vector(menu_count);
				for (int i = 0; i < menu_count; i++) {
					MenuGroup menuGroup = new MenuGroup();
					menuGroup.readMenuGroup(t);
					menu_group_list.addElement(menuGroup);
				}
			}
			catch (IOException e) {
				System.out.print("readMenuGroupList IOException :");
				System.out.println(e.getMessage());
			}
			return;
		}

    public void readActionList(StreamTokenizer t) {
	try {
	    t.nextToken();
	    int action_count = (int) t.nval;
	    action_list = new Vector(action_count);
	    for(int i = 0; i < action_count; i++) {
		ActionItem actionItem = new ActionItem();
		actionItem.readActionItem(t);
		action_list.addElement(actionItem);
	    }
	}
	catch (IOException e) {
	    System.out.print("readActionList IOException :");
	    System.out.println(e.getMessage());
    	}
	return;
    }

    public void readButtonList(StreamTokenizer t) {
	try {
	    t.nextToken();
	    int button_count = (int) t.nval;
	    button_list = new Vector(button_count);
	    for(int i = 0; i < button_count; i++) {
		ButtonItem buttonItem = new ButtonItem();
		buttonItem.readButtonItem(t);
		button_list.addElement(buttonItem);
	    }
	}
	catch (IOException e) {
	    System.out.print("readButtonList IOException :");
	    System.out.println(e.getMessage());
    	}
	return;
    }

    /**
     * Prints in the same order that readEventType reads, leaving out the default action and popup
     * menu lines when those ids are null.
     */
    public void printEventType(PrintStream p) {
    p.print("ID = " + event_id);
    p.println(" MaxLoadCount = " + maxloadcount);
    if(defaction_id != null) {
		p.println("DEFAULT_ACTION = " + defaction_id);
    }
    if(popupmenu_id != null) {
		p.println("POPUP_MENU = " + popupmenu_id);
    }
    printFieldList(p);
    printSortGroupList(p);
    printStatusGroupList(p);
    printFilterGroupList(p);
		printMenuGroupList(p);
    printActionList(p);
    printButtonList(p);
    return;
    }

    /**
     * A null list, one never read or whose read failed before the Vector was created, prints a
     * message, while an empty list prints nothing.
     */
    public void printFieldList(PrintStream p) {
	if( field_list != null ) {
	    for(int i = 0; i < field_list.size(); i++) {
		FieldItem fieldItem =
		    (FieldItem)field_list.elementAt(i);
		fieldItem.printFieldItem(p);
	    }
	}
	else {
		System.out.println("Field List contains no elements");	
	}
	return;
    }

    public void printSortGroupList(PrintStream p) {
	if( sort_group_list != null ) {
	    for(int i = 0; i < sort_group_list.size(); i++) {
		SortGroup sortGroup =
		    (SortGroup)sort_group_list.elementAt(i);
		sortGroup.printSortGroup(p);
	    }
	}
	else{
		System.out.println("Sort Group List contains no elements");
	}
	return;
    }
    
    public void printStatusGroupList(PrintStream p) {
	if( status_group_list != null ) {
	    for(int i = 0; i < status_group_list.size(); i++) {
		StatusGroup statusGroup =
		    (StatusGroup)status_group_list.elementAt(i);
		statusGroup.printStatusGroup(p);
	    }
	}
	else{
		System.out.println("Status Group List contains no elements");	
	}
	return;
    }

    public void printFilterGroupList(PrintStream p) {
	if( filter_group_list != null ) {
	    for(int i = 0; i < filter_group_list.size(); i++) {
		    FilterGroup filterGroup = (FilterGroup)filter_group_list.elementAt(i);
		    filterGroup.printFilterGroup(p);
	    }
	}
	else{
		System.out.println("Filter Group List contains no elements");	
	}
	return;
    }

		public void printMenuGroupList(PrintStream p) {
			if( menu_group_list != null ) {
				for(int i = 0; i < menu_group_list.size(); i++) {
					MenuGroup menuGroup = (MenuGroup)menu_group_list.elementAt(i);
					menuGroup.printMenuGroup(p);
				}
			}
			else{
				System.out.println("Menu Group List contains no elements");
			}
			return;
		}

		public void printActionList(PrintStream p) {
	if( action_list != null ) {
	    for(int i = 0; i < action_list.size(); i++) {
			ActionItem actionItem = (ActionItem)action_list.elementAt(i);
			actionItem.printActionItem(p);
	    }
	}
	else{
		System.out.println("Action List contains no elements");
	}
	return;
    }

    public void printButtonList(PrintStream p) {
	if( button_list != null ) {
	    for(int i = 0; i < button_list.size(); i++) {
			ButtonItem buttonItem = (ButtonItem)button_list.elementAt(i);
			buttonItem.printButtonItem(p);
	    }
	}
	else{
		System.out.println("Button List contains no elements");
	}
	return;
    }

    public String getEventID() {
		return event_id;
    }
    
    public int getMaxLoadCount() {
		return maxloadcount;
    }

    public String getDefaultActionID() {
		return defaction_id;
    }
    
    public String getPopupMenuID() {
		return popupmenu_id;
    }
    
    /**
     * Returns the stored Vector itself, so changes a caller makes to it are seen by this object;
     * the same holds for the other list getters.
     */
    public Vector getFieldList() {
		return field_list;
    }
    
    public Vector getSortGroupList() {
		return sort_group_list;
    }

    public Vector getStatusGroupList() {
		return status_group_list;
    }

    public Vector getFilterGroupList() {
		return filter_group_list;
    }

		public Vector getMenuGroupList() {
			return menu_group_list;
		}

    public Vector getActionList() {
		return action_list;
    }

    public Vector getButtonList() {
		return button_list;
    }

    /**
     * Returns the count token as read, not field_list.size().
     */
    public int getFieldCount() {
		return field_count;
    }

    /**
     * Counts the fields whose isSpanned(readConfig) is true, and returns 0 when field_list is
     * null; for example, with 5 fields of which 2 report spanned it returns 2.
     */
    public int getSpannedFieldCount(ReadConfig readConfig) {
		int spannedCount = 0;
		if (field_list != null) {
			for (int i = 0; i < field_list.size(); i++) {
				FieldItem field = (FieldItem)field_list.elementAt(i);
				if (field.isSpanned(readConfig)) {
					spannedCount += 1;
				}
			}
		}

		return spannedCount;
    }

}
