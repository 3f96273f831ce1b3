package daldero;

import gamef.model.GameBase;
import gamef.model.GameSpace;

import daldero.model.Model;
import daldero.model.Unit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.TextInputDialog;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

/** Carries out the windows' actions on the one model. */
public class MediatorFx
{
    /** @return the mediator, made with an empty model on first use */
    public static MediatorFx instance()
    {
	if( instanceC == null )
	    instanceC = new MediatorFx();

	return instanceC;
    } // instance

    /** @param stage main window, owner of the file dialogs */
    public void setStage( Stage stage )
    {
	stageM = stage;
    } // setStage

    /** @return the model */
    public Model getModel()
    {
	return modelM;
    } // getModel

    /** Ask for the player's name and start a new game in the model. */
    public void newGame()
    {
	TextInputDialog dialog = new TextInputDialog();
	dialog.initOwner( stageM );
	dialog.setHeaderText( "Your name?" );
	dialog.showAndWait().ifPresent( name -> {
	    GameBase player = new GameBase( "player", name );
	    GameBase square = new GameBase( "square", "village square" );
	    GameSpace space = new GameSpace();
	    space.getIdMap().put( player.getId(), player );
	    space.getIdMap().put( square.getId(), square );

	    setGame( new Save( 1, square.getName(), name, modelM.getUnit(), space,
		    List.of( name + " wakes up in the " + square.getName() + '.' ) ) );
	    saveFileM.set( "" );
	} );
    } // newGame

    /** Ask for a file and load the game saved there. */
    public void loadGame()
    {
	File file = new FileChooser().showOpenDialog( stageM );

	if( file != null )
	    load( file );
    } // loadGame

    /** Save to the current save file, or ask for one. */
    public void saveGame()
    {
	if( saveFileM.get().isEmpty() )
	    saveAsGame();
	else
	    save( new File( saveFileM.get() ) );
    } // saveGame

    /** Ask for a file and save the game there. */
    public void saveAsGame()
    {
	File file = new FileChooser().showSaveDialog( stageM );

	if( file != null )
	    save( file );
    } // saveAsGame

    /** End the program. */
    public void quitGame()
    {
	Platform.exit();
    } // quitGame

    /** @return true while there is no main window to close */
    public boolean disableQuit()
    {
	return stageM == null;
    } // disableQuit

    /** @param unit measurement system chosen */
    public void setUnits( Unit unit )
    {
	modelM.unitProperty().set( unit );
    } // setUnits

    /** @return path of the current save file, empty for none */
    public StringProperty saveFileProp()
    {
	return saveFileM;
    } // saveFileProp

    /**
     * Give a scene's root the model's text size.
     * @param scene scene to style
     */
    public void style( Scene scene )
    {
	Parent root = scene.getRoot();
	root.setStyle( "-fx-font-size: " + modelM.fontSizeProperty().get() + "pt; " + root.getStyle() );
    } // style

    /**
     * Read a saved game into the model and make its file the save file.
     * @param file file to read
     */
    void load( File file )
    {
	try( ObjectInputStream in = new ObjectInputStream( new FileInputStream( file ) ) ) {
	    setGame( (Save) in.readObject() );
	    saveFileM.set( file.getPath() );
	} catch( IOException | ClassNotFoundException | ClassCastException e ) {
	    new Alert( Alert.AlertType.ERROR, "Not a saved game: " + file ).show();
	}
    } // load

    /**
     * Write the game to a file and make it the save file.
     * @param file file to write
     */
    private void save( File file )
    {
	Model m = modelM;

	try( ObjectOutputStream out = new ObjectOutputStream( new FileOutputStream( file ) ) ) {
	    out.writeObject( new Save( m.getDateTime(), m.locNameProperty().get(),
		    m.playNameProperty().get(), m.getUnit(), m.getSpace(),
		    new ArrayList<>( m.getStoryModel().storyListProp() ) ) );
	    saveFileM.set( file.getPath() );
	} catch( IOException e ) {
	    new Alert( Alert.AlertType.ERROR, "Cannot save " + file + ": " + e ).show();
	}
    } // save

    /**
     * Put a game's values into the model, the story last.
     * @param save the values
     */
    private void setGame( Save save )
    {
	modelM.setSpace( save.space() );
	modelM.dateTimeProperty().set( save.day() );
	modelM.locNameProperty().set( save.loc() );
	modelM.playNameProperty().set( save.name() );
	modelM.unitProperty().set( save.unit() );
	modelM.getStoryModel().storyListProp().setAll( save.story() );
    } // setGame

    /** The values of a game that a save file holds. */
    record Save( int day, String loc, String name, Unit unit, GameSpace space, List<String> story )
	implements Serializable
    {
    } // record Save

    private static MediatorFx instanceC;

    private final Model modelM = new Model();
    private final StringProperty saveFileM = new SimpleStringProperty( "" );
    private Stage stageM;
} // class MediatorFx
