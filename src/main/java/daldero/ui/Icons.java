package daldero.ui;

import javafx.scene.image.Image;

/** Images of the buttons; blank placeholders. */
public class Icons
{
    public static final Image imgFontPlusC = load( "fontPlus.png" );
    public static final Image imgFontMinusC = load( "fontMinus.png" );
    public static final Image imgTalkC = load( "talk.png" );

    /**
     * @param name file name beside this class
     * @return the image
     */
    static Image load( String name )
    {
	return new Image( Icons.class.getResourceAsStream( name ) );
    } // load
} // class Icons
