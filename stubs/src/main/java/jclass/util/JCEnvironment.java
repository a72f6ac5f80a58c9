// Stand-in for the jclass environment probe (third-party, not available).
package jclass.util;

// Whether the table runs inside the JBuilder design tool, told here by the system property
// jclass.jbuilder.
public class JCEnvironment {

    public static boolean isJBuilder() {
	return Boolean.getBoolean("jclass.jbuilder");
    }
}
