package gamef;

import java.util.Arrays;

/** Debug trace switch, set from the command line. */
public class Debug
{
    /**
     * Set the switch from a --debug value: "all" or class names.
     * @param spec "all", simple class names separated by commas, or null for off
     */
    public static void set( String spec )
    {
	specC = spec;
    } // set

    /** @return true when --debug was given */
    public static boolean isOn()
    {
	return specC != null;
    } // isOn

    /**
     * @param obj object to trace
     * @return true when obj's class is traced
     */
    public static boolean isOnFor( Object obj )
    {
	return isOn() && ( specC.equals( "all" )
	    || Arrays.asList( specC.split( "," ) ).contains( obj.getClass().getSimpleName() ) );
    } // isOnFor

    /**
     * Print a trace line to standard error.
     * @param obj object traced
     * @param msg message
     */
    public static void debug( Object obj, String msg )
    {
	System.err.println( obj.getClass().getSimpleName() + ": " + msg );
    } // debug

    private static String specC;
} // class Debug
