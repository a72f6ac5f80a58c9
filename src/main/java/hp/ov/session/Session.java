package hp.ov.session;

import java.applet.Applet;
import java.util.Locale;

/**
 * The web session of the page that holds an applet: the session's user
 * and its locale, given as the page parameters OVUser and OVLocale
 * (a locale name such as "de_DE").
 */
public class Session {

    // the locale of the last session found
    private static Locale locale = null;

    private String user;

    public Session(Applet applet) throws NoSessionException {
	user = applet.getParameter("OVUser");
	String loc = applet.getParameter("OVLocale");
	// Only a page with neither parameter has no session; a user without a locale keeps the locale
	// found earlier.
	if (user == null && loc == null) {
	    throw new NoSessionException("No session parameters on the page");
	}
	if (loc != null) {
	    int i = loc.indexOf('_');
	    // Without '_' the name is a language only; "de_DE" gives language de and country DE.
	    locale = (i < 0) ? new Locale(loc) :
		new Locale(loc.substring(0, i), loc.substring(i + 1));
	}
    }

    public String getUser() {
	return user;
    }

    // null when no session has given a locale
    public static Locale getLocale() {
	return locale;
    }
}
