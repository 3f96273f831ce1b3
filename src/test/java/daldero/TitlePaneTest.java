/*
 * Drives the title bar inside a bare MainPane through the singleton mediator and its model: New
 * Game, the unit choice, text size, Quit, and saving then loading. Mediator and model live as long
 * as the JVM and are shared by every test, so each test checks only what its own steps set. start
 * never calls MediatorFx.setStage, which the Quit test depends on.
 */
package daldero;

import static org.junit.jupiter.api.Assertions.*;

import daldero.model.Model;
import daldero.model.Unit;
import daldero.ui.MainPane;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.testfx.api.FxRobot;
import org.testfx.framework.junit5.ApplicationTest;

/**
 * The title bar's jobs through the real mediator and model, and the loading step behind Load.
 */
public class TitlePaneTest extends ApplicationTest
{
    @Override
    public void start( Stage stage )
    {
	stage.setScene( new Scene( new MainPane() ) );
	stage.show();
    } // start

    /** Start a new game for name through the New Game button. */
    public static void newGame( FxRobot robot, String name )
    {
	// Types the name into the dialog's text field and confirms; the mediator then builds a space
	// of player and square, day 1 and one story line. Public and static so DebugPaneTest can reuse
	// it.
	robot.clickOn( "New Game" ).clickOn( ".dialog-pane .text-field" ).write( name ).clickOn( "OK" );
    } // newGame

    @Test
    void newGameFillsLabelsAndCancelKeepsThem()
    {
	newGame( this, "Ann" );
	// Cancel makes showAndWait return empty, so ifPresent skips setGame and Ann's game stays.
	clickOn( "New Game" ).clickOn( "Cancel" );
	// The location is stored as "village square", so the title bar is expected to show it with a
	// capital first letter.
	for( String text : List.of( "Day 1", "Village square", "Ann" ) )
	    assertTrue( lookup( text ).tryQuery().isPresent(), text );
	// Story line built as name + " wakes up in the " + square name + '.', giving this exact text.
	assertEquals( List.of( "Ann wakes up in the village square." ),
		modelM.getStoryModel().storyListProp() );
    } // newGameFillsLabelsAndCancelKeepsThem

    @Test
    void unitFollowsBothWays()
    {
	ComboBox<Unit> box = lookup( ".combo-box" ).queryComboBox();
	// Choosing in the combo must reach the model, and setting the model must move the combo, so
	// the link runs both ways.
	clickOn( box ).clickOn( "IMPERIAL" );
	assertEquals( Unit.IMPERIAL, modelM.getUnit() );
	interact( () -> modelM.unitProperty().set( Unit.METRIC ) );
	assertEquals( Unit.METRIC, box.getValue() );
    } // unitFollowsBothWays

    @Test
    void fontStepsFromModelWithFloorAtEight()
    {
	clickOn( button( "Bigger text" ) );
	// From the model's starting size 12, one step gives 13, and MediatorFx.style writes
	// "-fx-font-size: 13pt; " into the root's style.
	assertEquals( 13, modelM.fontSizeProperty().get() );
	assertTrue( button( "Bigger text" ).getScene().getRoot().getStyle().contains( "13pt" ) );

	interact( () -> modelM.fontSizeProperty().set( 9 ) );
	// From 9, two steps down would give 7; the expected 8 shows a floor.
	clickOn( button( "Smaller text" ) ).clickOn( button( "Smaller text" ) );
	assertEquals( 8, modelM.fontSizeProperty().get() );
    } // fontStepsFromModelWithFloorAtEight

    @Test
    void quitDisabledWithoutStage()
    {
	assertTrue( lookup( "Quit" ).queryButton().isDisabled() );
    } // quitDisabledWithoutStage

    @Test
    void saveThenLoadBringsGameBack()
    {
	// TempDir gives each test a fresh directory.
	File file = dirM.resolve( "ann.sav" ).toFile();
	newGame( this, "Ann" );
	// With a non-empty save path, saveGame writes straight to it and opens no file chooser.
	interact( () -> mediatorM.saveFileProp().set( file.getPath() ) );
	clickOn( "Save" );
	// Copied before Bob's game replaces the story list.
	List<String> story = List.copyOf( modelM.getStoryModel().storyListProp() );

	newGame( this, "Bob" );
	// Bob's name and the IMPERIAL unit differ from Ann's save, so loading must overwrite both.
	interact( () -> modelM.unitProperty().set( Unit.IMPERIAL ) );
	// Calls the package-private load directly, skipping the FileChooser of loadGame.
	interact( () -> mediatorM.load( file ) );
	assertTrue( lookup( "Ann" ).tryQuery().isPresent() );
	// Ann's game was saved with METRIC, the unit in force when it started.
	assertEquals( Unit.METRIC, lookup( ".combo-box" ).queryComboBox().getValue() );
	assertEquals( story, modelM.getStoryModel().storyListProp() );
	assertEquals( file.getPath(), mediatorM.saveFileProp().get() );
    } // saveThenLoadBringsGameBack

    @Test
    void loadOfOtherFileKeepsGame() throws IOException
    {
	newGame( this, "Ann" );
	List<String> story = List.copyOf( modelM.getStoryModel().storyListProp() );
	// The text file has no serialization header, so ObjectInputStream throws an IOException; the
	// other file holds a String, so the cast to Save throws ClassCastException.
	File text = Files.writeString( dirM.resolve( "notes.txt" ), "notes" ).toFile();
	File other = dirM.resolve( "other.sav" ).toFile();
	try( ObjectOutputStream out = new ObjectOutputStream( new FileOutputStream( other ) ) ) {
	    out.writeObject( "not a game" );
	}

	for( File file : List.of( text, other ) ) {
	    interact( () -> mediatorM.load( file ) );
	    // Both failures are caught in load, which shows an alert and skips setGame and the save
	    // path update.
	    assertTrue( lookup( "Not a saved game: " + file ).tryQuery().isPresent() );
	    assertEquals( "Ann", modelM.playNameProperty().get() );
	    assertEquals( story, modelM.getStoryModel().storyListProp() );
	    // Empty because newGame reset the save path and neither load got past the read.
	    assertEquals( "", mediatorM.saveFileProp().get() );
	}
    } // loadOfOtherFileKeepsGame

    /** @return the button with the tooltip tip */
    private Button button( String tip )
    {
	// The text-size buttons are told apart by tooltip; get throws when none matches.
	return lookup( ".button" ).queryAllAs( Button.class ).stream()
	    .filter( b -> b.getTooltip() != null && b.getTooltip().getText().equals( tip ) )
	    .findFirst().get();
    } // button

    @TempDir
    Path dirM;

    /**
     * A new test instance per test, but always the same singleton mediator and model.
     */
    private final MediatorFx mediatorM = MediatorFx.instance();
    private final Model modelM = mediatorM.getModel();
} // class TitlePaneTest
