/*
 * Parses and holds one enumeration definition from a StreamTokenizer: an ID word, an element
 * count, then that many EnumVal entries read by EnumVal.readEnumeration, all in a single
 * readEnumType call. An IOException is printed and stops parsing with the fields partly set;
 * printEnumType writes the ID and each value, or a notice when no list was read.
 */
package hp.ov.jalarm;

import java.io.IOException;
import java.io.PrintStream;
import java.io.StreamTokenizer;
import java.util.Vector;

class EnumType {

  String enum_id = null;
  Vector enum_list = null;

  public EnumType() {
  }

  public void readEnumType(StreamTokenizer st) {
    int num_elements;

    try {
      st.nextToken();
      enum_id = st.sval;
      st.nextToken();
      num_elements = (int)st.nval;
      enum_list = new Vector(num_elements);
      for (int i = 0; i < num_elements; i++) {
        EnumVal el = new EnumVal();
        el.readEnumeration(st);
        enum_list.addElement(el);
      }
    } catch (IOException e) {
      System.out.print("readEnumType IOException :");
      System.out.println(e.getMessage());
    }
  }  

  public String getEnumID() {
    return enum_id;
  }

  public Vector getEnumList(){
    return enum_list;
  }

  public void printEnumType(PrintStream os) {
    EnumVal ev;

    os.println("ID = " + enum_id);
    if (enum_list != null) {
      for (int i = 0; i < enum_list.size(); i++) {
        ev = (EnumVal)enum_list.elementAt(i);
	ev.printEnumVal(os);
      }
    } else {
      os.println("Enum type contains no elements");
    }
  }

}
