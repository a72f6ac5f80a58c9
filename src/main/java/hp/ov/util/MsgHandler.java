package hp.ov.util;

import hp.ov.session.Session;

import java.util.Locale;
import java.util.ResourceBundle;

public final class MsgHandler {

    /**
     * Returns a message's <strong>locale specific</strong> string associated with this
     * message id, or a default string if the bundle is invalid or
     * the message can't be found.
     *
     * @param  id          The id of the message to retrieve.
     * @param  defaultText The default message.
     * @return The locale specific string associated with <code>id</code>,
     * or <code>defaultText</code> if the bundle is invalid or the id doesn't exist.
     */
    public static String getString( int id, String defaultText )
	{
	    // The bundle is resolved lazily, only once; later locale changes are not seen. The check
	    // is unsynchronized, so concurrent first calls may each resolve it.
	    if(! initialized ) {
		rb = getResourceBundle(getOvSessionLocale());
		initialized = true;
	    }

	    // A null bundle means English or a failed load, so the caller's default text is used as
	    // is.
	    if( rb == null )
            {
    	    	return defaultText;
            }

            try
            {
                // Keys are the numeric id as a string, for example id 2 looks up "2"; a missing
                // key throws and falls back to defaultText.
                return rb.getString( id+"" );
            }
            catch( Exception e )
            {
                return defaultText;
            }
            
	}
    


    /**
     * Returns a ResourceBundle object to access the resouces for locale "locale".
     * If null is specified for the locale, the default locale
     * will be used.  If the locale has language = "en",
     * then null will be returned because the default strings
     * are already in English.
     * 
     * @return A java.util.ResourceBundle instance to access the resources for locale "locale".
     *
     * @param loc The locale-specific locale object
     */
    public static ResourceBundle getResourceBundle( Locale loc )
    {
    	// With no session locale, the JVM default locale is used.
    	if( loc == null )
    		loc = Locale.getDefault();

        // If language is en, return null
        if( loc.getLanguage().equals("en") )
            return null;
        try {
            return ResourceBundle.getBundle( "hp.ov.util.utilRes", loc );
        }
        catch( Exception e )
            {
            return null;
            }
    }

    /**
     * Any failure reading the session locale yields null, which getResourceBundle treats as the
     * default locale.
     */
    private static Locale getOvSessionLocale() {
	Locale loc = null;
	try {		
            loc = Session.getLocale();
        }
        catch( Exception e ) { };
        return loc;
    }
	private static ResourceBundle rb = null;
	private static boolean initialized = false;

}//MsgHandler
