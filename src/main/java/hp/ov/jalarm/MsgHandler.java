package hp.ov.jalarm;

import hp.ov.session.Session;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class handles messages from message catalogs. It takes a message number as input and returns
 * the string associated with that message number, using a resource bundle. It uses locale information
 * from the OvSession first. If this is not availble, it uses the default locale. This allows the
 * same message to be displayed in different languages, depending on the Manager's locale. The message
 * strings are stored in a resource bundle called "jalarmRes_<languageCode>", where <languageCode>
 * is a 2 letter language code (or blank for a "default" bundle)
 *
 */
public final class MsgHandler {
    /**
     * The main method. This looks up a message in the correct resource bundle, and returns the string.
     * @param msgNum the message number.
     * @param defaultString the string to use if the message is not available for the given resource bundle
     */
    public static String getString(int msgNum, String defaultString) {
        // The bundle is looked up once and cached; a later change of session locale is not seen.
        // This check is not synchronized, so two threads may both load it.
        if (!initialized) {
	    rb = getResourceBundle(getOvSessionLocale());
            initialized = true;
        }
        // A null bundle means English or no bundle found, so callers always get their default
        // text.
        if (rb == null) {
            return defaultString;
        }
        try {
            // Keys are the message number as a decimal string, so 42 looks up "42"; a missing key
            // falls back to the default.
            return rb.getString(msgNum + "");
        } catch (Exception e) {
            return defaultString;
        }
    }

    /**
     * A null locale falls back to the JVM default locale.
     */
    public static ResourceBundle getResourceBundle(Locale locale) {
        if (locale == null) {
            locale = Locale.getDefault();
        }
        // English uses the default strings, so no bundle is loaded
        if (locale.getLanguage().equals("en")) {
            return null;
        }
        try {
            // Bundles are named after the base name hp.ov.jalarm.jalarmRes plus locale suffixes.
            return ResourceBundle.getBundle("hp.ov.jalarm.jalarmRes", locale);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the locale of the OvSession, or null if it
     * is not available
     */
    private static Locale getOvSessionLocale() {
        // Any failure to reach the session is treated as no locale, so getResourceBundle uses the
        // default.
        try {
	    return Session.getLocale();
	} catch (Exception e) {
            return null;
        }
    }

    private static ResourceBundle rb = null;
    private static boolean initialized = false;
}
