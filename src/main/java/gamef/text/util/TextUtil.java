package gamef.text.util;

/** Text helpers. */
public class TextUtil
{
    /**
     * @param str text, may be null
     * @return str with its first letter in upper case
     */
    public static String initCap( String str )
    {
	if( str == null || str.isEmpty() )
	    return str;

	return Character.toUpperCase( str.charAt( 0 ) ) + str.substring( 1 );
    } // initCap
} // class TextUtil
