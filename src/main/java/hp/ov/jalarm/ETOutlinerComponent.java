package hp.ov.jalarm;

import java.applet.Applet;
import java.awt.Image;
import java.util.Vector;

import jclass.bwt.JCOutlinerComponent;
import jclass.bwt.JCOutlinerNode;
import jclass.util.JCString;
import jclass.util.JCVector;

/**
  This class is an extension of JCOutlinerComponent that supports
  column spanning.  For spanned cells it generates cell strings that
  contain all of the spanned cell value items.
  The setSpans() method is used to specify which columns will be
  spanned and by how much.
*/
class ETOutlinerComponent extends JCOutlinerComponent {

   // keep track of columns to be spanned by how much
   int spans[] = null;
   /**
    * Kept so addNotify can reapply them after the peer is created.
    */
   Image shortcutOpenIcon;
   Image shortcutCloseIcon;

   /**
     Empty constructor
   */
   public ETOutlinerComponent() {
       super();
   }

   /**
     Construct a component with the specified root node
     @param n the initial root node
   */
   public ETOutlinerComponent(JCOutlinerNode n) {
       // The root is set afterwards through the overriding setRootNode, so the spanned cell
       // strings get built.
       super(null);
       setRootNode(n);
   }
   
   public ETOutlinerComponent(int nms, boolean dis) {
       super(nms, dis);
   }

   public ETOutlinerComponent(JCOutlinerNode n, Applet a, String nm) {
       super(null, a, nm);
       setRootNode(n);
   }

   public void addNotify() {
       super.addNotify();
       // Reapplied here so icons set before the component was displayed still reach the base class
       // fields.
       setShortcutOpenIcon(shortcutOpenIcon);
       setShortcutCloseIcon(shortcutCloseIcon);
   }

   public void setShortcutOpenIcon(Image im){
       shortcutOpenIcon = im;
       // A null image keeps the base class's current shortcut icon.
       if(shortcutOpenIcon != null)
	   shortcut_open_icon = shortcutOpenIcon;
   }

   public void setShortcutCloseIcon(Image im){
       shortcutCloseIcon = im;
       if(shortcutCloseIcon != null)
	   shortcut_close_icon = shortcutCloseIcon;
   }

  /**
    Set which columns are to span, and by how much
    @param s an array of integers where the index of each integer
    corresponds to that column's span factor.
  */
  public void setSpans(int[] s) {
    // The array is kept as given, not copied; it only takes effect at the next setRootNode call.
    spans = s;
  }

  /**
    Re-write the cell data for spanned cells using all their data.
    This method extends the default version by adding additional code
    to allow generation of table strings for spanned cells.
   */
  public void setRootNode(JCOutlinerNode n) {
    // first loop through the nodes to trim the data
    int numNodes = countAllNodes(n, null);
    // Sized to the node count found by the first pass, which only counts; the second call fills
    // the vector.
    JCVector vector = new JCVector(numNodes);
    if ( vector != null ) {
      countAllNodes(n, vector);
      int numItems = vector.size();
      for ( int i = 0; i < numItems ; i++ ) {
        Object elem = vector.elementAt(i);
        if ( elem != null && (elem instanceof JCOutlinerNode) ) {
          JCOutlinerNode node = (JCOutlinerNode)elem;
          Object lbl = node.getLabel();
          if (  lbl instanceof Vector ) {
            Vector value_vector = (Vector)lbl;
	    int size = value_vector.size();
            for (int index = 0; index < size; index++) {
	      // Cells that are not spanning are left as they are.
	      if (OvWWWutil.columnIsSpanning(index,spans)) {

		// Spans are inclusive.
		int endspan = Math.min(index + spans[index], size - 1);

                JCString strng = new JCString();
                strng.add(value_vector.elementAt(index));
                for (int idx = index + 1; idx <= endspan; ++idx) {
                  strng.add(JCString.HORIZ_SPACE);
                  strng.add(value_vector.elementAt(idx));
                }
                // Only the first cell is replaced; the spanned cells keep their old values, and
                // the loop jumps past them.
                value_vector.setElementAt(strng, index);
		// skip over the spanned columns
		index = endspan;
              }
            }
          }
        }
      }
    }

    // call the base class to take over the node
    super.setRootNode(n);
  }

}
