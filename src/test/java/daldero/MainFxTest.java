/*
 * Starts the real application through TestFX and checks that the main window shows the title bar
 * above a list holding the model's own story list. It also checks that the static switch set by
 * Debug.set decides whether a newly built title bar has a Debug button, and which classes
 * Debug.isOnFor traces.
 */
package daldero;

import static org.junit.jupiter.api.Assertions.*;

import gamef.Debug;

import daldero.ui.MainPane;
import daldero.ui.TitlePane;

import javafx.scene.control.ListView;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;
import org.testfx.api.FxRobot;
import org.testfx.api.FxToolkit;
import org.testfx.util.WaitForAsyncUtils;

/**
 * The start and the debug switch.
 */
class MainFxTest extends FxRobot
{
    @Test
    void startShowsTitleBarOverStory() throws Exception
    {
	Stage stage = FxToolkit.registerPrimaryStage();
	// The named parameter debug reaches MainFx.start, which calls Debug.set("TitlePane") before
	// building MainPane, so a Debug button is expected in the title bar.
	FxToolkit.setupApplication( MainFx.class, "--debug=TitlePane" );

	MainPane root = (MainPane) stage.getScene().getRoot();
	// assertSame proves the list view holds the model's own observable list rather than a copy, so
	// story lines added to the model show at once.
	assertSame( MediatorFx.instance().getModel().getStoryModel().storyListProp(),
		( (ListView<?>) root.getCenter() ).getItems() );
	TitlePane title = (TitlePane) root.getTop();
	assertTrue( from( title ).lookup( "Debug" ).tryQuery().isPresent() );
	// MainFx.start gave the stage to the mediator, so Quit is expected to be enabled here.
	assertFalse( from( title ).lookup( "Quit" ).queryButton().isDisabled() );
    } // startShowsTitleBarOverStory

    @Test
    void debugSwitchDecidesDebugButtonAndTrace() throws Exception
    {
	FxToolkit.registerPrimaryStage();
	Debug.set( null );
	// asyncFx builds the pane on the FX thread and get waits for it, so the switch in force at
	// construction is what counts.
	TitlePane plain = WaitForAsyncUtils.asyncFx( TitlePane::new ).get();
	assertFalse( from( plain ).lookup( "Debug" ).tryQuery().isPresent() );

	Debug.set( "MainPane,DebugPane" );
	TitlePane debug = WaitForAsyncUtils.asyncFx( TitlePane::new ).get();
	assertTrue( from( debug ).lookup( "Debug" ).tryQuery().isPresent() );
	// isOnFor reads the switch on every call and splits it at commas: "TitlePane" is not among
	// "MainPane" and "DebugPane", but matches after the next set.
	assertFalse( Debug.isOnFor( debug ) );
	Debug.set( "MainPane,TitlePane" );
	assertTrue( Debug.isOnFor( debug ) );
    } // debugSwitchDecidesDebugButtonAndTrace
} // class MainFxTest
