/*
 * Drives the debug window that the title bar's Debug button opens, after a New Game for Ann has
 * put the player and the square into the model's space. Checks the object tree, the detail rows,
 * id lookup through the text field, the Dialogue test window and redrawing on story changes. open,
 * field, texts and dialogue are shared helpers.
 */
package daldero.ui.debug;

import static org.junit.jupiter.api.Assertions.*;

import gamef.Debug;
import gamef.model.GameSpace;

import daldero.MediatorFx;
import daldero.TitlePaneTest;
import daldero.ui.MainPane;

import java.util.List;
import java.util.Objects;

import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Labeled;
import javafx.scene.control.TextInputControl;
import javafx.scene.control.TreeItem;
import javafx.scene.input.KeyCode;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.Test;
import org.testfx.framework.junit5.ApplicationTest;

/**
 * The debug window's jobs, opened by the title bar's Debug button after New Game.
 */
class DebugPaneTest extends ApplicationTest
{
    @Override
    public void start( Stage stage )
    {
	// Set before MainPane is built, since the title bar's Debug button depends on the switch at
	// construction.
	Debug.set( "DebugPane" );
	stage.setScene( new Scene( new MainPane() ) );
	stage.show();
    } // start

    @Test
    void treeHoldsGameObjects()
    {
	TreeItem<?> root = open().treePaneM.getTreeView().getRoot();
	GameSpace space = MediatorFx.instance().getModel().getSpace();
	assertSame( space, root.getValue() );
	// GameSpace keeps objects in a TreeMap, so children follow id order: player, then square.
	assertEquals( List.copyOf( space.getIdMap().values() ),
		root.getChildren().stream().map( TreeItem::getValue ).toList() );
    } // treeHoldsGameObjects

    @Test
    void selectionShowsDetailAndId()
    {
	DebugPane dp = open();
	clickOn( "GameBase:player" );
	assertEquals( "player", field( dp ).getText() );
	// setObj shows the debug id, then a row for each declared field up the class chain: GameBase's
	// idM and nameM; AbsVerify declares none.
	assertEquals( List.of( "GameBase:player", "idM = player", "nameM = Ann" ), texts( dp.detailM, ".label" ) );

	clickOn( "GameSpace" );
	// Selecting the space root is expected to leave no label in the detail.
	assertEquals( List.of(), texts( dp.detailM, ".label" ) );
    } // selectionShowsDetailAndId

    @Test
    void idLookupShowsObjectOrNull()
    {
	DebugPane dp = open();
	clickOn( field( dp ) ).write( "square" ).type( KeyCode.ENTER );
	assertEquals( "GameBase:square", texts( dp.detailM, ".label" ).get( 0 ) );

	interact( field( dp )::clear );
	clickOn( field( dp ) ).write( "nothing" ).type( KeyCode.ENTER );
	// An unknown id puts "null" in the field, and setObj(null) clears the detail.
	assertEquals( "null", field( dp ).getText() );
	assertEquals( List.of(), texts( dp.detailM, ".label" ) );
    } // idLookupShowsObjectOrNull

    @Test
    void dialogueListsArgument()
    {
	// The talk control is the node next to the id field in its parent.
	Node talk = field( open() ).getParent().getChildrenUnmodifiable().get( 1 );
	clickOn( "Dialogue test" );
	assertEquals( List.of(), dialogue() );
	clickOn( talk );
	// With nothing selected the talk control adds a null argument, which DialogPane.addArg
	// accepts.
	assertEquals( List.of( "null" ), dialogue() );
	clickOn( "GameBase:player" ).clickOn( talk );
	assertEquals( List.of( "GameBase:player" ), dialogue() );
    } // dialogueListsArgument

    @Test
    void storyChangeRedrawsDetailUntilClosed()
    {
	DebugPane dp = open();
	clickOn( "GameBase:player" );
	// Clearing the detail by hand shows the later redraw comes from the story change, not from the
	// selection.
	interact( () -> dp.detailM.getChildren().clear() );
	interact( () -> MediatorFx.instance().getModel().getStoryModel().storyListProp().add( "Later." ) );
	assertEquals( "GameBase:player", texts( dp.detailM, ".label" ).get( 0 ) );

	// After the window is hidden, a story change must leave the cleared detail empty.
	interact( () -> { window( "Debug" ).hide(); dp.detailM.getChildren().clear(); } );
	interact( () -> MediatorFx.instance().getModel().getStoryModel().storyListProp().add( "Closed." ) );
	assertEquals( List.of(), texts( dp.detailM, ".label" ) );
    } // storyChangeRedrawsDetailUntilClosed

    /** @return the pane of the debug window opened after a new game for Ann */
    private DebugPane open()
    {
	TitlePaneTest.newGame( this, "Ann" );
	clickOn( "Debug" );
	// The root of the window titled Debug is the DebugPane.
	return (DebugPane) window( "Debug" ).getScene().getRoot();
    } // open

    /** @return the id field */
    private TextInputControl field( DebugPane dp )
    {
	return from( dp ).lookup( ".text-field" ).queryTextInputControl();
    } // field

    /** @return texts of the labelled nodes below node that match selector */
    private List<String> texts( Node node, String selector )
    {
	return from( node ).lookup( selector ).queryAllAs( Labeled.class ).stream()
	    .map( Labeled::getText ).filter( Objects::nonNull ).toList();
    } // texts

    /** @return what the Dialogue window lists, after closing it */
    private List<String> dialogue()
    {
	Window win = window( "Dialogue" );
	// Hidden on the FX thread first; the cells are read from the hidden window's scene.
	interact( win::hide );
	return texts( win.getScene().getRoot(), ".list-cell" );
    } // dialogue
} // class DebugPaneTest
