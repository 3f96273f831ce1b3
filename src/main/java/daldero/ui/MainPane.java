package daldero.ui;

import daldero.MediatorFx;

import javafx.geometry.Insets;
import javafx.scene.control.ListView;
import javafx.scene.layout.BorderPane;

/** Root of the main window: title bar on top, the story below. */
public class MainPane extends BorderPane
{
    /** Spacing between widgets. */
    public static final double padS = 5;

    /** @return padding of padS all round */
    public static Insets defaultInsets()
    {
	return new Insets( padS );
    } // defaultInsets

    /** Build the title bar and the story list. */
    public MainPane()
    {
	setStyle( "-fx-background-color: #336699" );
	setPadding( defaultInsets() );
	setTop( new TitlePane() );
	setCenter( new ListView<>( MediatorFx.instance().getModel().getStoryModel().storyListProp() ) );
    } // MainPane
} // class MainPane
