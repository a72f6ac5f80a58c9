package hp.ov.jalarm;

import java.util.Hashtable;

/**
 * IPC message codes and a table mapping each code to its IpcInfo. Codes 5, 9, 17 and 20 are not
 * assigned.
 */
public class OvWWWipc {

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
   * REQUEST_FILTERLIST_ITEM and REQUEST_OVW_HILITE share the value 39, so a receiver cannot tell
   * them apart by code alone.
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
   * Each constant added here must also be registered in the static block, or ipcToString returns
   * "0" and getName returns "" for it.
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
  
  public static final int REQUEST_SAVE_STATE     = 61;
  public static final int REQUEST_RESTORE_STATE  = 62;
  public static final int REQUEST_SAVE_DIR       = 63;
  public static final int RETURN_SAVE_DIR        = 64;  
  public static final int RETURN_CATEGORY_ACK_INFO = 65;

  protected static Hashtable ipcInfo = null;
  private static boolean verboseConversions = false;

  static {
    // Built once at class load. Entries are keyed by IpcInfo.value, so the Integer given to each
    // IpcInfo must equal the matching constant above.
    ipcInfo = new Hashtable();
    IpcInfo info;

    info = new IpcInfo("REQUEST_UI_DATA", new Integer(1));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("RETURN_UI_EVENT_DATA", new Integer(2));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("RETURN_UI_ONE_LINE", new Integer(3));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("RETURN_UI_SUMM_DATA", new Integer(4));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("NOTIFY_UI_EXIT", new Integer(6));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("NOTIFY_PSI_CLOSING", new Integer(7));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("RETURN_NO_SELECTS", new Integer(8));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_SELECTED_EVENT", new Integer(10));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_SUMM_DATA", new Integer(11));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("NOTIFY_EVENTDB_CHANGED", new Integer(12));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_FIRSTPAGE", new Integer(13));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_LASTPAGE", new Integer(14));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_NEXTPAGE", new Integer(15));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_PREVPAGE", new Integer(16));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_USER_DATA", new Integer(18));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("RETURN_USER_DATA", new Integer(19));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("RETURN_CMD_ERROR", new Integer(21));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_CONTRIB_EVENTS", new Integer(22));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("RETURN_CONTRIB_EVENTS", new Integer(23));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_PAGENO", new Integer(24));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_PRINT", new Integer(25));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_CATEGORY_INFO", new Integer(26));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("RETURN_CATEGORY_STATUS", new Integer(27));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("NOTIFY_POPUP_MESSAGE", new Integer(28));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("NOTIFY_EVENT_DELETED", new Integer(29));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("NOTIFY_EVENT_CHANGED", new Integer(30));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("NOTIFY_NEW_EVENT", new Integer(31));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("NOTIFY_NEW_CACHE", new Integer(32));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_DETAILS", new Integer(33));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("RETURN_DETAILS", new Integer(34));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_EVENT_DELETE", new Integer(35));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_EVENT_ACK", new Integer(36));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_RUN_ACTION", new Integer(37));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("RETURN_CMD_OK", new Integer(38));
    ipcInfo.put(info.value, info);

    // Both entries use key 39, so this one is replaced by the next put and lookups of 39 report
    // REQUEST_OVW_HILITE.
    info = new IpcInfo("REQUEST_FILTERLIST_ITEM", new Integer(39));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_OVW_HILITE", new Integer(39));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("NOTIFY_BEEP", new Integer(40));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_SPECDATA", new Integer(41));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("RETURN_LOADING_DB", new Integer(42));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("NOTIFY_DB_LOADED", new Integer(43));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_EVENT_UNACK", new Integer(44));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_SAVE", new Integer(45));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_CAT_CHANGE", new Integer(46));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_SEV_CHANGE", new Integer(47));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_CONF_ACTIONS", new Integer(48));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("RETURN_CONF_ACTIONS", new Integer(49));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("RETURN_CONF_ONE_ACTION", new Integer(50));
    ipcInfo.put(info.value, info);
 
    info = new IpcInfo("REQUEST_CATEGORY_LIST", new Integer(51));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("RETURN_CATEGORY_LIST", new Integer(52));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("RETURN_UI_ONE_SELECT", new Integer(53));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_CONF_RUN_ACTION", new Integer(54));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_SEVERITIES", new Integer(55));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("RETURN_SEVERITIES", new Integer(56));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_SORT_FIELD", new Integer(57));
    ipcInfo.put(info.value, info);

	info = new IpcInfo("RETURN_ONE_SEVERITY", new Integer(58));
    ipcInfo.put(info.value, info);

	info = new IpcInfo("RETURN_ONE_CATEGORY", new Integer(59));
    ipcInfo.put(info.value, info);


	info = new IpcInfo("NOTIFY_NEW_CLIENT", new Integer(60));
    ipcInfo.put(info.value, info);

    info = new IpcInfo("REQUEST_SAVE_STATE", new Integer(61));
    ipcInfo.put(info.value, info);
    
    info = new IpcInfo("REQUEST_RESTORE_STATE", new Integer(62));
    ipcInfo.put(info.value, info);
       
    info = new IpcInfo("REQUEST_SAVE_DIR", new Integer(63));
    ipcInfo.put(info.value, info);
   
    info = new IpcInfo("RETURN_SAVE_DIR", new Integer(64));
    ipcInfo.put(info.value, info);
    
    info = new IpcInfo("RETURN_CATEGORY_ACK_INFO", new Integer(65));
    ipcInfo.put(info.value, info);
  }

  /**
   * Converts the int based IPC message into a String with its
   * value; returns "0" for an unknown message
   */
  public static String ipcToString(int ipcValue) {
    // Hashtable lookup uses Integer equality, so a new Integer with the same value finds the
    // stored entry.
    Integer key = new Integer(ipcValue);
    IpcInfo info = (IpcInfo) ipcInfo.get(key);
    if (info == null) {
      if (verboseConversions) {
        System.out.println("OvWWWipc.ipcToString(" + ipcValue + ") " + "UNKNOWN");
      }
      // Unknown codes return "0" and not null, so callers can always concatenate the result.
      return "0";
    }
    // The returned text is the valueString held in IpcInfo, not the name.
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
    Integer key = new Integer(ipcValue);
    IpcInfo info = (IpcInfo) ipcInfo.get(key);
    if (info == null) {
      if (verboseConversions) {
        System.out.println("IPCstring(" + ipcValue + ") " + "UNKNOWN");
      }
      // Unknown codes return an empty string and not null.
      return "";
    }
    if (verboseConversions) {
      System.out.println("OvWWWipc.getName(" + ipcValue + ") = " + info.name);
    }
    return info.name;
  }
}
