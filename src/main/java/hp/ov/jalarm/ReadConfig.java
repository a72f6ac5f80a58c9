/*
 * Loads a display configuration of color specs, enum types and event types from a token stream,
 * and answers color, image and enum lookups against it. The stream comes from a CGI request to the
 * local host, from a named host, or from a reader the caller supplies. Each constructor sets up a
 * StreamTokenizer the same way, then reads the three sections in order. Each section is a count
 * followed by that many entries, and each entry class reads its own tokens. Read errors are
 * printed rather than thrown, so a list can stay null or be left partly filled.
 */
package hp.ov.jalarm;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Vector;

class ReadConfig 
{
    /**
     * Each list stays null until its read method has run.
     */
    Vector color_list;
    Vector enum_list;
    Vector event_list;
    public Vector getColorList()
    {
        return(color_list);
    }

    public Vector getEnumList()
    {
        return(enum_list);
    }

    public Vector getEventList()
    {
        return(event_list);
    }


    /* the hostname of the machine that this applet is running on */
    public static String getLocalHost() {
        String hostname = null;

        try {
            hostname = (InetAddress.getLocalHost()).getHostName();
        } catch (UnknownHostException e) {
            System.out.println("Error: Could not get localhost - " + e);
        }
        return hostname;
    }

    public ReadConfig()
    {
        try 
        {
	    // The CGI reply body is the configuration text that the three section readers parse.
	    String url_name="http://" + getLocalHost() + "/cgi-bin/drive?specfiles=NNM.spec&specfilecount=1";
            URL url=new URL(url_name);
            try
            {
                BufferedReader br=new BufferedReader(new InputStreamReader(url.openStream()));
		StreamTokenizer st = new StreamTokenizer(br);
		// Characters 33 to 255 become word characters and 0 to 32 separators, so punctuation stays
		// inside words. Digits still parse as numbers, and the count reads through nval rely on
		// that.
		st.wordChars(33, 255);
		st.whitespaceChars(0, 32);
		// A double-quoted token can hold spaces, and the quotes are not part of its value.
		st.quoteChar('"');
		// This order must match the order of the sections in the stream, because each reader
		// consumes the next count.
		read_color_list(st);
		read_enum_list(st);
		read_event_list(st);
            }
            catch(IOException ioe) {
		System.out.print("ReadConfig IOException :");System.out.println(ioe.getMessage());
	    }
	} catch(MalformedURLException me) {
	    System.out.print("ReadConfig MalformedURLException :"); System.out.println(me.getMessage());
	}
    }


    public ReadConfig(String ipcHostName)
    {
        try 
        {
	    String url_name="http://" + ipcHostName + "/cgi-bin/drive?specfiles=NNM.spec&specfilecount=1";
            URL url=new URL(url_name);
            try
            {
                BufferedReader br=new BufferedReader(new InputStreamReader(url.openStream()));
		StreamTokenizer st = new StreamTokenizer(br);
		st.wordChars(33, 255);
		st.whitespaceChars(0, 32);
		st.quoteChar('"');
		read_color_list(st);
		read_enum_list(st);
		read_event_list(st);
            }
            catch(IOException ioe) {
		System.out.print("ReadConfig IOException :");System.out.println(ioe.getMessage());
	    }
	} catch(MalformedURLException me) {
	    System.out.print("ReadConfig MalformedURLException :"); System.out.println(me.getMessage());
	}
    }


    /**
     * Parses an already open reader with the same tokenizer settings, and leaves closing the
     * reader to the caller.
     */
    public ReadConfig(BufferedReader br)
    {
        StreamTokenizer st=new StreamTokenizer(br);
	st.wordChars(33, 255);
	st.whitespaceChars(0, 32);
	st.quoteChar('"');
	read_color_list(st);
	read_enum_list(st);
	read_event_list(st);
    }


    public void read_color_list(StreamTokenizer st)
    {
        try
	{
	    // The count is cast from a double, so a section starting "2" reads exactly two entries. A
	    // count of 0 leaves an empty list.
	    st.nextToken();int no_colors=(int)st.nval;
	    color_list=new Vector(no_colors);
	    ColorSpec cs;
	    for(int i=0;i<no_colors;i++)
	    {
	        cs=new ColorSpec();
	        // The entry reads its own tokens from the shared tokenizer, so it must stop exactly at
	        // the start of the next entry or section count.
	        cs.readColorSpec(st);
	        color_list.addElement(cs);
	    }
	}
	catch(IOException ioe) {
	    System.out.print("read_color_list IOException :");System.out.println(ioe.getMessage());
	}
    }


    public void read_enum_list(StreamTokenizer st)
    {
        try
	{
	    st.nextToken();int no_enums=(int)st.nval;
	    enum_list=new Vector(no_enums);
	    EnumType et;
	    for(int i=0;i<no_enums;i++)
	    {
	        et=new EnumType();
	        et.readEnumType(st);
	        enum_list.addElement(et);
	    }
	}
	catch(IOException ioe) {
	    System.out.print("read_enum_list IOException :");System.out.println(ioe.getMessage());
	}
    }


    public void read_event_list(StreamTokenizer st)
    {
        try
	{
	    st.nextToken();int no_events=(int)st.nval;
	    event_list=new Vector(no_events);
	    EventType et;
	    for(int i=0;i<no_events;i++)
	    {
	        et=new EventType();
	        et.readEventType(st);
	        event_list.addElement(et);
	    }
	}
	catch(IOException ioe) {
	    System.out.print("read_event_list IOException :");System.out.println(ioe.getMessage());
	}
    }

    /**
     * Scans every enum type's values and stops at the first one whose name matches. Its color id
     * is resolved through lookupColor, and the method returns null when no name matches.
     */
    Color lookupEnumColor(String enumname) {
	Vector my_enum_list = getEnumList();		// array of EnumType
	for(int i=0; i<my_enum_list.size(); i++) {
	    EnumType et = (EnumType)my_enum_list.elementAt(i);
	    Vector my_enum_desc_list = et.getEnumList();     // array of EnumVal pair
	    for(int j=0; j<my_enum_desc_list.size(); j++) {
		EnumVal ev = (EnumVal)my_enum_desc_list.elementAt(j);
		if(ev.getEnumName().equals(enumname)) 
		    return lookupColor(ev.getColorID());
	    }
	}
	return null;
    }

    /**
     * Uses the same first-match search as lookupEnumColor, but returns the matched value's image
     * drawn for the given component and color.
     */
    Image lookupEnumImage(Component given_component, Color given_color,
			  String enumname) {
	Vector my_enum_list = getEnumList();		// array of EnumType
	for(int i=0; i<my_enum_list.size(); i++) {
	    EnumType et = (EnumType)my_enum_list.elementAt(i);
	    Vector my_enum_desc_list = et.getEnumList();     // array of EnumVal pair
	    for(int j=0; j<my_enum_desc_list.size(); j++) {
		EnumVal ev = (EnumVal)my_enum_desc_list.elementAt(j);
		if(ev.getEnumName().equals(enumname)) 
		    return ev.getImage(given_component, given_color);
	    }
	}
	return null;
    }


    /**
     * Matches on the enum type id, not on a value name. It returns true once any value of a
     * matching type has a color id.
     */
    boolean hasImage(String enumid) {
	Vector my_enum_list = getEnumList();		// array of EnumType
	for(int i=0; i<my_enum_list.size(); i++) {
	    EnumType et = (EnumType)my_enum_list.elementAt(i);
	    if( et.getEnumID().equals(enumid) ) {
		Vector my_enum_desc_list = et.getEnumList();     // array of EnumVal pair
		for(int j=0; j<my_enum_desc_list.size(); j++) {
		    EnumVal ev = (EnumVal)my_enum_desc_list.elementAt(j);
		    if( ev.getColorID() != null ) return true;
		}
	    }
	}
	return false;
    }

    /**
     * Linear scan in read order. The first ColorSpec with an equal id wins, and null means no spec
     * has that id.
     */
    Color lookupColor(String colorname) {

	Vector my_color_list = getColorList();
	for(int i=0; i<my_color_list.size(); i++) {
	    ColorSpec cs = (ColorSpec)my_color_list.elementAt(i);
	    if(cs.getColorID().equals(colorname)) {
		return cs.getColor();
	    }
	}
	return null;
    }

    /**
     * Prints the three sections in the order they were read.
     */
    public void printConfig()
    {
        System.out.println("**** Color list: ");
        for(int i=0;i<color_list.size();i++)
            ((ColorSpec)color_list.elementAt(i)).printColorSpec(System.out);
        System.out.println("**** Enum list: ");
        for(int i=0;i<enum_list.size();i++)
            ((EnumType)enum_list.elementAt(i)).printEnumType(System.out);
        System.out.println("**** Event list: ");
        for(int i=0;i<event_list.size();i++)
            ((EventType)event_list.elementAt(i)).printEventType(System.out);
    }
}
