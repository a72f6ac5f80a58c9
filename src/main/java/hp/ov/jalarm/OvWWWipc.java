/*
 * Defines the int codes of the IPC messages and a static table that maps each code to an IpcInfo
 * record, used to turn a code into its name or its value string. The static initializer fills the
 * table once when the class loads. Each record is filed under its value, built from the code's
 * Integer. ipcToString and getName only read the table. A code with no entry gives "0" from
 * ipcToString and an empty string from getName. Setting verboseConversions makes either lookup
 * print a trace line to standard output.
 */
package hp.ov.jalarm;

import java.util.Hashtable;

public class OvWWWipc {

  /**
   * The codes are not contiguous: 5, 9, 17 and 20 have no constant, nor do 0 or anything above 65.
   * Looking up any of these falls through to the unknown-code results.
   */
  public static final int REQUEST_UI_DATA         =  1;
  public static final int RETURN_UI_EVENT_DATA    =  2;
  public static final int RETURN_UI_ONE_LINE      =  3;
  public static final int RETURN_UI_SUMM_DATA     =  4;
  public static final int NOTIFY_UI_EXIT          =  6;
  public static final int NOTIFY_PSI_CLOSING      =  7;
  public static final int RETURN_NO_SELECTS       =  8;
  public static final int REQUEST_SELECTED_EVENT  = 10;
  public static final int REQUEST_SUMM_DATA       = 11;
  public static final int NOTIFY_EVENTDB_CHANGED  = 12;
  public static final int REQUEST_FIRSTPAGE       = 13;
  public static final int REQUEST_LASTPAGE        = 14;
  public static final int REQUEST_NEXTPAGE        = 15;
  public static final int REQUEST_PREVPAGE        = 16;
  public static final int REQUEST_USER_DATA       = 18;
  public static final int RETURN_USER_DATA        = 19;
  public static final int RETURN_CMD_ERROR 	= 21;
  public static final int REQUEST_CONTRIB_EVENTS  = 22;
  public static final int RETURN_CONTRIB_EVENTS   = 23;
  public static final int REQUEST_PAGENO         = 24;
  public static final int REQUEST_PRINT          = 25;
  public static final int REQUEST_CATEGORY_INFO  = 26;
  public static final int RETURN_CATEGORY_STATUS = 27;
  public static final int NOTIFY_POPUP_MESSAGE   = 28;
  public static final int NOTIFY_EVENT_DELETED   = 29;
  public static final int NOTIFY_EVENT_CHANGED   = 30;
  public static final int NOTIFY_NEW_EVENT       = 31;
  public static final int NOTIFY_NEW_CACHE       = 32;
  public static final int REQUEST_DETAILS        = 33;
  public static final int RETURN_DETAILS         = 34;
  public static final int REQUEST_EVENT_DELETE   = 35;
  public static final int REQUEST_EVENT_ACK      = 36;
  public static final int REQUEST_RUN_ACTION     = 37;
  public static final int RETURN_CMD_OK          = 38;
  /**
   * REQUEST_FILTERLIST_ITEM and REQUEST_OVW_HILITE share the value 39, so code that compares
   * message codes cannot tell them apart.
   */
  public static final int REQUEST_FILTERLIST_ITEM= 39;
  public static final int REQUEST_OVW_HILITE     = 39;
  public static final int NOTIFY_BEEP            = 40;
  public static final int REQUEST_SPECDATA       = 41;
  public static final int RETURN_LOADING_DB      = 42;
  public static final int NOTIFY_DB_LOADED       = 43;
  public static final int REQUEST_EVENT_UNACK    = 44;
  public static final int REQUEST_SAVE           = 45;

  /**
   * Codes 46 to 60 follow on without gaps.
   */
  public static final int REQUEST_CAT_CHANGE       = 46;
  public static final int REQUEST_SEV_CHANGE       = 47;
  public static final int REQUEST_CONF_ACTIONS     = 48;
  public static final int RETURN_CONF_ACTIONS      = 49;
  public static final int RETURN_CONF_ONE_ACTION   = 50;
  public static final int REQUEST_CATEGORY_LIST    = 51;
  public static final int RETURN_CATEGORY_LIST     = 52;
  public static final int RETURN_UI_ONE_SELECT     = 53;
  public static final int REQUEST_CONF_RUN_ACTION  = 54;
  public static final int REQUEST_SEVERITIES       = 55;
  public static final int RETURN_SEVERITIES        = 56;
  public static final int REQUEST_SORT_FIELD       = 57;
  public static final int RETURN_ONE_SEVERITY       = 58;
  public static final int RETURN_ONE_CATEGORY       = 59;
  public static final int NOTIFY_NEW_CLIENT          = 60;
  
  /**
   * Codes 61 to 65 are the highest defined. Any value above 65 has no table entry.
   */
  public static final int REQUEST_SAVE_STATE     = 61;
  public static final int REQUEST_RESTORE_STATE  = 62;
  public static final int REQUEST_SAVE_DIR       = 63;
  public static final int RETURN_SAVE_DIR        = 64;  
  public static final int RETURN_CATEGORY_ACK_INFO = 65;

  /**
   * Maps each code's key to its IpcInfo. Only the static block below fills it, and both lookups
   * read it. It is protected, so subclasses can reach it as well.
   */
  protected static Hashtable ipcInfo = null;
  /**
   * Starts false. When true, each lookup prints the code with its name, or with UNKNOWN, to
   * standard output.
   */
  private static boolean verboseConversions = false;

  static {
    // Runs once when the class loads, before either static lookup can run, so the table is
    // complete whenever ipcToString or getName is called.
    ipcInfo = new Hashtable();
    // Reused for every entry. Each pair of statements builds a new IpcInfo from the constant's
    // identifier and its Integer, then files it under info.value.
    IpcInfo info;

    // The first argument is the constant's own identifier, the text that getName later returns
    // through info.name.
    info = new IpcInfo("REQUEST_UI_DATA", new Integer(REQUEST_UI_DATA));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("RETURN_UI_EVENT_DATA", new Integer(RETURN_UI_EVENT_DATA));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("RETURN_UI_ONE_LINE", new Integer(RETURN_UI_ONE_LINE));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("RETURN_UI_SUMM_DATA", new Integer(RETURN_UI_SUMM_DATA));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("NOTIFY_UI_EXIT", new Integer(NOTIFY_UI_EXIT));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("NOTIFY_PSI_CLOSING", new Integer(NOTIFY_PSI_CLOSING));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("RETURN_NO_SELECTS", new Integer(RETURN_NO_SELECTS));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_SELECTED_EVENT", new Integer(REQUEST_SELECTED_EVENT));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_SUMM_DATA", new Integer(REQUEST_SUMM_DATA));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("NOTIFY_EVENTDB_CHANGED", new Integer(NOTIFY_EVENTDB_CHANGED));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_FIRSTPAGE", new Integer(REQUEST_FIRSTPAGE));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_LASTPAGE", new Integer(REQUEST_LASTPAGE));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_NEXTPAGE", new Integer(REQUEST_NEXTPAGE));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_PREVPAGE", new Integer(REQUEST_PREVPAGE));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_USER_DATA", new Integer(REQUEST_USER_DATA));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("RETURN_USER_DATA", new Integer(RETURN_USER_DATA));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("RETURN_CMD_ERROR", new Integer(RETURN_CMD_ERROR));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_CONTRIB_EVENTS", new Integer(REQUEST_CONTRIB_EVENTS));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("RETURN_CONTRIB_EVENTS", new Integer(RETURN_CONTRIB_EVENTS));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_PAGENO", new Integer(REQUEST_PAGENO));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_PRINT", new Integer(REQUEST_PRINT));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_CATEGORY_INFO", new Integer(REQUEST_CATEGORY_INFO));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("RETURN_CATEGORY_STATUS", new Integer(RETURN_CATEGORY_STATUS));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("NOTIFY_POPUP_MESSAGE", new Integer(NOTIFY_POPUP_MESSAGE));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("NOTIFY_EVENT_DELETED", new Integer(NOTIFY_EVENT_DELETED));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("NOTIFY_EVENT_CHANGED", new Integer(NOTIFY_EVENT_CHANGED));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("NOTIFY_NEW_EVENT", new Integer(NOTIFY_NEW_EVENT));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("NOTIFY_NEW_CACHE", new Integer(NOTIFY_NEW_CACHE));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_DETAILS", new Integer(REQUEST_DETAILS));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("RETURN_DETAILS", new Integer(RETURN_DETAILS));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_EVENT_DELETE", new Integer(REQUEST_EVENT_DELETE));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_EVENT_ACK", new Integer(REQUEST_EVENT_ACK));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_RUN_ACTION", new Integer(REQUEST_RUN_ACTION));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("RETURN_CMD_OK", new Integer(RETURN_CMD_OK));
    ipcInfo.put(info.value, info);

    // This record and the next are both built from Integer 39. If their value keys are equal, the
    // Hashtable keeps one entry per key, so the REQUEST_OVW_HILITE record put next replaces this
    // one. A lookup of 39 then reports that later record.
    info = new IpcInfo("REQUEST_FILTERLIST_ITEM", new Integer(REQUEST_FILTERLIST_ITEM));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_OVW_HILITE", new Integer(REQUEST_OVW_HILITE));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("NOTIFY_BEEP", new Integer(NOTIFY_BEEP));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_SPECDATA", new Integer(REQUEST_SPECDATA));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("RETURN_LOADING_DB", new Integer(RETURN_LOADING_DB));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("NOTIFY_DB_LOADED", new Integer(NOTIFY_DB_LOADED));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_EVENT_UNACK", new Integer(REQUEST_EVENT_UNACK));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_SAVE", new Integer(REQUEST_SAVE));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_CAT_CHANGE", new Integer(REQUEST_CAT_CHANGE));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_SEV_CHANGE", new Integer(REQUEST_SEV_CHANGE));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_CONF_ACTIONS", new Integer(REQUEST_CONF_ACTIONS));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("RETURN_CONF_ACTIONS", new Integer(RETURN_CONF_ACTIONS));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("RETURN_CONF_ONE_ACTION", new Integer(RETURN_CONF_ONE_ACTION));
    ipcInfo.put(info.value, info);
 
    info = new IpcInfo("REQUEST_CATEGORY_LIST", new Integer(REQUEST_CATEGORY_LIST));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("RETURN_CATEGORY_LIST", new Integer(RETURN_CATEGORY_LIST));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("RETURN_UI_ONE_SELECT", new Integer(RETURN_UI_ONE_SELECT));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_CONF_RUN_ACTION", new Integer(REQUEST_CONF_RUN_ACTION));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_SEVERITIES", new Integer(REQUEST_SEVERITIES));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("RETURN_SEVERITIES", new Integer(RETURN_SEVERITIES));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_SORT_FIELD", new Integer(REQUEST_SORT_FIELD));
    ipcInfo.put(info.value, info);

	info = new IpcInfo("RETURN_ONE_SEVERITY", new Integer(RETURN_ONE_SEVERITY));
    ipcInfo.put(info.value, info);

	info = new IpcInfo("RETURN_ONE_CATEGORY", new Integer(RETURN_ONE_CATEGORY));
    ipcInfo.put(info.value, info);


	info = new IpcInfo("NOTIFY_NEW_CLIENT", new Integer(NOTIFY_NEW_CLIENT));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_SAVE_STATE", new Integer(REQUEST_SAVE_STATE));
    ipcInfo.put(info.value, info);
    
    info = new IpcInfo("REQUEST_RESTORE_STATE", new Integer(REQUEST_RESTORE_STATE));
    ipcInfo.put(info.value, info);
       
    info = new IpcInfo("REQUEST_SAVE_DIR", new Integer(REQUEST_SAVE_DIR));
    ipcInfo.put(info.value, info);
   
    info = new IpcInfo("RETURN_SAVE_DIR", new Integer(RETURN_SAVE_DIR));
    ipcInfo.put(info.value, info);
    
    // Code 65 is the last entry. Adding a new code needs both a constant above and a matching put
    // here, otherwise lookups treat it as unknown.
    info = new IpcInfo("RETURN_CATEGORY_ACK_INFO", new Integer(RETURN_CATEGORY_ACK_INFO));
    ipcInfo.put(info.value, info);
  }

  /**
   * Converts the int based IPC message into a String with its
   * value; returns "0" for an unknown message
   */
  public static String ipcToString(int ipcValue) {
    // Hashtable finds entries by equals and hashCode, so a fresh Integer matches a stored Integer
    // key of the same value.
    Integer key = new Integer(ipcValue);
    IpcInfo info = (IpcInfo) ipcInfo.get(key);
    // An unknown code, such as 5 or 0, traces when verbose and then returns "0". The result of
    // this method is therefore never null for a missing entry.
    if (info == null) {
      if (verboseConversions) {
        System.out.println("OvWWWipc.ipcToString(" + ipcValue + ") " + "UNKNOWN");
      }
      return "0";
    }
    // valueString is read from the IpcInfo built in the static block and returned as stored. The
    // verbose trace shows the code, its name and this value together.
    String valueString = info.valueString;
    if (verboseConversions) {
      System.out.println
          ("IPCstring(" + ipcValue + "[" + info.name + "]) = " + valueString);
    }
    return valueString;
  }

  /**
   * get the String name of the message
   * i.e 18 -> "REQUEST_USER_DATA"
   */
  public static String getName(int ipcValue) {
    // Same key lookup as ipcToString. Neither method changes the table.
    Integer key = new Integer(ipcValue);
    IpcInfo info = (IpcInfo) ipcInfo.get(key);
    // An unknown code here gives an empty string, not the "0" that ipcToString returns. Callers of
    // the two methods must test for different results.
    if (info == null) {
      if (verboseConversions) {
        System.out.println("IPCstring(" + ipcValue + ") " + "UNKNOWN");
      }
      return "";
    }
    if (verboseConversions) {
      System.out.println("OvWWWipc.getName(" + ipcValue + ") = " + info.name);
    }
    // For 39 this is the name from whichever record was put last under that key.
    return info.name;
  }
}
