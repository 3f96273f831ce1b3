/*
 * Opens a debug window that splits into a game-object tree on the left and a detail view on the
 * right. Selecting a tree node or typing an id both go through goTo, which records the selection
 * in selectPropM, shows its id in the text field and hands the object to the detail pane. The pane
 * registers itself on the story list, and every invalidation redraws the detail for the current
 * selection. The talk button opens a dialog window and adds the selected object to it as an
 * argument.
 */
package daldero.ui.debug;

import gamef.Debug;
import gamef.model.AbsVerify;
import gamef.model.GameBase;
import gamef.model.GameSpace;

import daldero.MediatorFx;
import daldero.ui.Icons;
import daldero.ui.MainPane;
import daldero.ui.debug.dialog.DialogPane;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Orientation;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.SplitPane;
import javafx.scene.control.TextField;
import javafx.scene.control.TreeItem;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.Stage;

/**
 * Pane with most debug functions/widgets.
 */
public class DebugPane extends SplitPane implements InvalidationListener
{
    /**
     * Show debug pane.
     */
    public static void showDebug()
    {
	// Each call builds a new pane and stage, and each pane adds its own listener to the story
	// list, and removes it when its window closes.
	DebugPane dp = new DebugPane();

	Scene scene = new Scene( dp, 800, 600 , Color.BEIGE );
	Stage stage = new Stage();

	// Lets the mediator apply the application's styling to this scene.
	MediatorFx.instance().style( scene );
	stage.setTitle("Debug");
	stage.setScene(scene);
	stage.setOnHidden( event -> MediatorFx.instance().getModel().getStoryModel().storyListProp()
			   .removeListener( dp ) );
	stage.sizeToScene();
	stage.show();
    } // showDebug

    /**
     * Process control to show a game base. 
     * @param base object to show, may be null
     */
    public void goTo( GameBase base )
    {
	if( Debug.isOnFor(this) )
	    Debug.debug( this, "goTo(" + (base==null?"null":base.debugId()) + ')' );

	// selectPropM holds the selection that addToDialog and invalidated read later.
	selectPropM.set( base );
	
	// sync with text entry fields
	tfIdM.setText( base==null?"null":base.getId() );

	// set child
	detailM.setObj( base );
    }

    /**
     * Go to specific object via its id.
     * @param id id of the object to show
     */
    public void goToId( String id )
    {
	if( Debug.isOnFor(this) )
	    Debug.debug( this, "goTo(" + id + ')' );

	GameSpace gs = MediatorFx.instance().getModel().getSpace();
	// Whatever the id map yields for the typed id, including no match, is passed straight to goTo.
	GameBase base = gs.getIdMap().get( id );

	goTo( base );
    } // goToId

    /**
     * Display a dialog window.
     */
    public void showDialog()
    {
	if( Debug.isOnFor(this) )
	    Debug.debug( this, "showDialog()" );

	// The returned pane is kept so that addToDialog can add an argument to it.
	pnDialogueM = DialogPane.showDialog();
    } // showDialog

    public DebugPane()
    {
	init();
    } // DebugPane

    /**
     * Common initialize.
     */
    private void init()
    {
	if( Debug.isOnFor(this) ) {
	    Debug.debug( this, "init()" );

	    setStyle( "-fx-background-color: #aa77aa" );	
	}

	treePaneM = new GameTreePane();
	treePaneM.setMaxSize( Double.MAX_VALUE, Double.MAX_VALUE );

	// right side
	detailM = new DebugDetailPane(this);
	detailM.setMaxSize( Double.MAX_VALUE, Double.MAX_VALUE );

	detailSclM = new ScrollPane();
	detailSclM.setContent( detailM );
	detailSclM.setHbarPolicy( ScrollPane.ScrollBarPolicy.NEVER );
	detailSclM.setFitToWidth( true );

	// buttons
	butDiaShowM = new Button( "Dialogue test");
	// This button calls DialogPane.showDialog directly, so pnDialogueM is not updated by it.
	butDiaShowM.setOnAction( event -> DialogPane.showDialog() );
	
	rControlsM.setSpacing( MainPane.padS );
	rControlsM.setMaxWidth( Double.MAX_VALUE );
	rControlsM.setAlignment( Pos.CENTER_RIGHT );
	// The id field and the talk button share the top row, and the field takes the spare width.
	rControlsM.getChildren().addAll( tfIdM, btnDiaAddM );
	HBox.setHgrow( tfIdM, Priority.ALWAYS );

	leftM.setPadding( MainPane.defaultInsets() );
	leftM.setSpacing( MainPane.padS );
	leftM.getChildren().addAll( butDiaShowM, treePaneM );
	VBox.setVgrow( treePaneM, Priority.ALWAYS );

	rightM.setPadding( MainPane.defaultInsets() );
	rightM.setSpacing( MainPane.padS );
	rightM.getChildren().addAll( rControlsM, detailSclM );

	setOrientation( Orientation.HORIZONTAL );
	// The divider starts at 40% of the width.
	setDividerPositions( 0.4f );

	getItems().addAll( leftM, rightM );
	
	// This runs after the debug-only style above, so it replaces that background.
	setStyle( "-fx-background-color: transparent" );

	// handlers
	treePaneM.getTreeView().getSelectionModel().selectedItemProperty()
	.addListener(new TreeSelListener());

	// Pressing Enter in the id field looks up the typed id.
	tfIdM.setOnAction( event -> goToId( tfIdM.getText() ) );
	btnDiaAddM.setOnAction( event -> addToDialog() );
	
	// The pane listens to the story list so that story changes refresh the detail view through
	// invalidated.
	MediatorFx.instance().getModel().getStoryModel().storyListProp().addListener( this );
    } // init

    /**
     * Add the argument to the current dialog window.
     */
    private void addToDialog()
    {
	if( Debug.isOnFor(this) )
	    Debug.debug( this, "addToDialog()" );

	// This is null when nothing is selected, and then null is added as the argument.
	AbsVerify obj = selectPropM.get();
	GameBase base = null;

	if( obj instanceof GameBase )
	    base = (GameBase) obj;

	// The dialog is opened first so that pnDialogueM refers to the window that receives the
	// argument.
	showDialog();

	pnDialogueM.addArg(base);
    } // addToDialog

    @Override
    public void invalidated( Observable observable )
    {
	// Guards against re-entry if setObj causes another invalidation while it runs.
	if( updatingM )
	    return;

	try {
	    updatingM = true;
	
	    // Redraws from the current selection; the observable passed in is not consulted.
	    detailM.setObj( selectPropM.getValue() );
	} finally {
	    updatingM = false;
	}
    } // invalidated

    /**
     * Handle selection changes by passing away to debug pane.
     */
    class TreeSelListener
	implements ChangeListener<TreeItem<AbsVerify>>
    {
	@Override
	public void changed( final ObservableValue<? extends TreeItem<AbsVerify>> obsVal,
				      final TreeItem<AbsVerify> oldVal,	final TreeItem<AbsVerify> newVal )
        {
	    // A cleared selection, or a node that is not a GameBase, both clear the detail view
	    // through goTo(null).
	    if( newVal == null )
		goTo( null );
	    else {
		AbsVerify obj = newVal.getValue();

		if( obj instanceof GameBase )
		    goTo( (GameBase) obj );
		else
		    goTo( null );		
	    }
        } // changed
    } // class TreeSelListener

    // UI
    private final VBox leftM = new VBox();
    private final VBox rightM = new VBox();
    GameTreePane treePaneM;
    
    private final HBox rControlsM = new HBox(); // top of right side
    private final TextField tfIdM = new TextField(); // id text field
    private final Button btnDiaAddM = 
	new Button( null, new ImageView( Icons.imgTalkC ) );

    DebugDetailPane detailM; // right side child
    ScrollPane detailSclM;
    Button butDiaShowM;

    DialogPane pnDialogueM;

    /**
     * goTo only ever stores a GameBase or null here, even though the type is AbsVerify.
     */
    SimpleObjectProperty<AbsVerify> selectPropM = new SimpleObjectProperty<>();

    /**
     * Set only while invalidated is running.
     */
    private boolean updatingM;
} // class DebugPane
