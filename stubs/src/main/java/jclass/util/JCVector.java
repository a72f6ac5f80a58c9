// Stand-in for the jclass library's vector (third-party, not available): a java.util.Vector with the
// constructors its callers use.
package jclass.util;

import java.util.Vector;

public class JCVector extends Vector {

    public JCVector() {
	super();
    }

    public JCVector(int capacity) {
	super(capacity);
    }

    // A copy of src
    public JCVector(Vector src) {
	super(src);
    }
}
