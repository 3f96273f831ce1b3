package daldero.ui.debug.dialog;

import gamef.model.GameBase;

import daldero.MediatorFx;
import daldero.ui.MainPane;

import javafx.scene.Scene;
import javafx.scene.control.ListView;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;

/** Dialogue test pane: lists its arguments. */
public class DialogPane extends StackPane
{
    /**
     * Open a dialogue window.
     * @return its pane
     */
    public static DialogPane showDialog()
    {
	DialogPane pane = new DialogPane();
	Scene scene = new Scene( pane, 400, 300 );
	Stage stage = new Stage();

	MediatorFx.instance().style( scene );
	stage.setTitle( "Dialogue" );
	stage.setScene( scene );
	stage.show();
	return pane;
    } // showDialog

    /** Build the argument list. */
    public DialogPane()
    {
	setPadding( MainPane.defaultInsets() );
	getChildren().add( argsM );
    } // DialogPane

    /** @param base argument to add, may be null */
    public void addArg( GameBase base )
    {
	argsM.getItems().add( base );
    } // addArg

    private final ListView<GameBase> argsM = new ListView<>();
} // class DialogPane
