/*
 * Reads one action record from a StreamTokenizer and keeps its parts for the getters and for
 * printActionItem. A record is three string tokens (id, type, string), then a count and that many
 * field ids, then a count and that many user ids. printActionItem walks both Vectors, so it needs
 * readActionItem to have run first.
 */
package hp.ov.jalarm;

import java.io.IOException;
import java.io.PrintStream;
import java.io.StreamTokenizer;
import java.util.Vector;

class ActionItem
{

  String action_id = null;
  String action_type = null;
  String action_string = null;
  Vector field_ids = null;
  Vector user_ids = null;

  public ActionItem() {}

  public void readActionItem (StreamTokenizer stk) {
    try {
      int num;
      // Read one action

      stk.nextToken();
      action_id = stk.sval;
      stk.nextToken();
      action_type = stk.sval;
      stk.nextToken();
      action_string = stk.sval;

      stk.nextToken();
      // The count token must be a number, since it is read from nval and truncated to int. For
      // example, 2 followed by "a" "b" fills field_ids with those two strings.
      num = (int) stk.nval;
      field_ids = new Vector(num);
      for (int i = 0; i < num; i++) {
        stk.nextToken();
        field_ids.addElement(stk.sval);
      }

      stk.nextToken();
      num = (int) stk.nval;
      user_ids = new Vector(num);
      for (int i = 0; i < num; i++) {
        stk.nextToken();
        user_ids.addElement(stk.sval);
      }

    } catch (IOException e) {
      // An IOException is only printed, so fields read before the failure keep their values and
      // the rest stay as they were.
      System.out.print("readActionItem IOException :");
      System.out.println (e.getMessage());
    }
  }

  public String getActionID () {
    return action_id;
  }

  public String getActionType () {
    return action_type;
  }

  public String getActionString () {
    return action_string;
  }

  public Vector getFieldIDs () {
    return field_ids;
  }

  public Vector getUserIDs () {
    return user_ids;
  }

  public void printActionItem ( PrintStream st ) {
    String s;
    st.print("ID = " + action_id);
    st.print(" Type = " + action_type);
    st.println(" String = " + action_string);
    for (int i = 0; i < field_ids.size(); i++) {
      s = (String) field_ids.elementAt(i);
      st.println("field[ " + i + " ] = " + s);
    }
    for (int i = 0; i < user_ids.size(); i++) {
      s = (String) user_ids.elementAt(i);
      st.println("user[ " + i + " ] = " + s);
    }

  }
  
}
