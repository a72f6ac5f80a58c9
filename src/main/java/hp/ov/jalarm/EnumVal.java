package hp.ov.jalarm;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StreamTokenizer;

/**
 * This class contains the enum value (color and text) for each enum ID.
 */
 
class EnumVal {

  /**
   * Possible values of id_type, set from the second token of an entry.
   */
  static final int UNSET = 0;
  static final int COLOR = 1;
  static final int GIF = 2;

  String color_id;
  int id_type;
  String enum_name;
  Image img = null;
  
  public EnumVal() {
    color_id = null;
    enum_name = null;
    id_type = UNSET;
  }

  /**
   * This function reads the enum name, type, and
   * color id from the tokenizer.
   * 
   * @param st Stream tokenizer attached to config file.    
   */    
  public void readEnumeration(StreamTokenizer st) {

    try {
      // Expects three word tokens in order: name, type, and color id. A type token that is not a
      // word makes st.sval null and throws here.
      st.nextToken();
      enum_name = st.sval;
      st.nextToken();
      if (st.sval.equals("COLOR")) {
        id_type = COLOR;
      } else if (st.sval.equals("GIF")) {
        id_type = GIF;
      } else {
        // Any type other than COLOR or GIF is taken as UNSET, and getImage then returns null.
        id_type = UNSET;
      }
      st.nextToken();
      // The literal word NULL means no color id.
      if (st.sval.equals("NULL")) {
        color_id = null;
      } else {
        color_id = st.sval;
      }
    } catch (IOException e) {
      System.out.print("EnumVal IOException : ");
      System.out.println(e.getMessage());
    }
  }

  /**
   * Provides for getting the image associated with an enum ID value.
   * @return img Image object containing desired image, possibly null.
   * @param c Component that will own this image.
   * @param b Background color for the image.   
   */
  public Image getImage(Component c, Color b) { 

    // The first image built is cached, so later calls ignore c and b.
    if (img != null)
      return img;

    ColoredSymbol cs = null;

    switch (id_type) {
    case UNSET:
      img = null;
      return img; 
    case COLOR:
      // The COLOR case does not use color_id.
      cs = new ColoredSymbol(c, ColoredSymbol.BOX, b);
      img = cs.getImage();
      return cs.getImage();
    case GIF:
      // For GIF, color_id is passed to the symbol instead of a color.
      cs = new ColoredSymbol(c, color_id);
      img = cs.getImage();
      return cs.getImage();
    }
    img = null;
    return img;
  }

  public String getColorID() {
    return color_id;
  }
  
  public int getIDType() {
    return id_type;
  }

  public String getEnumName() {
    return enum_name;
  }

  public void printEnumVal(PrintStream ps) {
    if (color_id != null) {
      ps.print(enum_name);
      ps.print(" = ");
      ps.println(color_id);
    } else {
      ps.println(enum_name);
    }
  }

}
