/*
 * Builds the title bar, a horizontal strip of labels and buttons whose actions are forwarded to
 * the MediatorFx singleton. The labels are kept current by invalidation listeners on the model's
 * date, location, player-name and unit properties and on the mediator's save-file property. The
 * unit combo box is synced both ways: user choices go to MediatorFx.setUnits, and model changes
 * re-select the box. The font buttons restyle the scene root and store the new size back in the
 * model.
 */
package daldero.ui;

import gamef.Debug;
import gamef.text.util.TextUtil;

import daldero.MediatorFx;
import daldero.model.Model;
import daldero.ui.debug.DebugPane;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.paint.Color;

/**
 * Pane for use as title - holds buttons for common
 * actions and location text and clock.
 */
public class TitlePane extends HBox
{
    /**
     * initialize.
     */
    public TitlePane()
    {
    // All setup happens here, so MediatorFx.instance() must already return a model when the pane
    // is built.
    init();
    } // TitlePane

    /**
    * Initialize.
    */
    private void init()
    {
    setSpacing( MainPane.padS );
    
    if( Debug.isOnFor(this) ) {
	    Debug.debug( this, "init()" );

	    setStyle( "-fx-background-color: #4466aa" );	
    }

    // The listeners below are registered on this particular model's properties.
    mediatorM = MediatorFx.instance();
    modelM = mediatorM.getModel();

    labDateTimeM = new Label();
    labDateTimeM.setTextFill( Color.WHITE );

    labLocationM = new Label();
    labLocationM.setTextFill( Color.ALICEBLUE );

    labPlayNameM = new Label();
    labPlayNameM.setTextFill( Color.BISQUE );
    // An unbounded maximum width lets the Hgrow ALWAYS setting below stretch this label and push
    // the buttons to the right.
    labPlayNameM.setMaxWidth( Double.MAX_VALUE );

    labFileNameM = new Label();
    labFileNameM.setTextFill( Color.CADETBLUE );

    butNewGameM = new Button( "New Game" );
    butNewGameM.setOnAction( event -> mediatorM.newGame() );

    butLoadM = new Button( "Load" );
    butLoadM.setOnAction( event -> mediatorM.loadGame() );

    butSaveM = new Button( "Save" );
    // Save and Save as look up the mediator at click time rather than using the cached field.
    butSaveM.setOnAction( event -> MediatorFx.instance().saveGame() );

    butSaveAsM = new Button( "Save as" );
    butSaveAsM.setOnAction( event -> MediatorFx.instance().saveAsGame() );

    butQuitM = new Button( "Quit" );
    // The Quit disabled state is read once, at construction.
    butQuitM.setDisable( MediatorFx.instance().disableQuit() );
    butQuitM.setOnAction( event -> mediatorM.quitGame() );

    butDebugM = new Button( "Debug" );
    butDebugM.setOnAction( event -> DebugPane.showDebug() );

    butFontPlusM = new Button( null,
	    new ImageView( Icons.imgFontPlusC ) );
    butFontPlusM.setTooltip( new Tooltip( "Bigger text" ) );
    butFontPlusM.setOnAction( event -> fontChange( true ) );

    butFontMinusM = new Button( null,
	    new ImageView( Icons.imgFontMinusC ) );
    butFontMinusM.setTooltip( new Tooltip( "Smaller text" ) );
    butFontMinusM.setOnAction( event -> fontChange( false ) );

    cbUnitM = new FlagComboBox();
    cbUnitM.getItems().addAll( modelM.getUnits() );
    cbUnitM.getSelectionModel().selectFirst();
    cbUnitM.getSelectionModel().select( modelM.getUnit() );
    cbUnitM.setTooltip( new Tooltip( "Select measurement system" ) );
    // the event handler - probably belongs in MainPane or Mediator?
    cbUnitM.getSelectionModel().selectedItemProperty().addListener(
	    ( ov, was, now ) -> MediatorFx.instance().setUnits(now) );

    // Insertion order is the left-to-right layout order; the Debug button is added only when Debug
    // is on globally, between New Game and Load.
    ObservableList<Node> children = getChildren();
    children.add( labDateTimeM );
    children.add( labLocationM );
    children.add( labPlayNameM );
    children.add( butNewGameM );
    if(Debug.isOn()) children.add( butDebugM );
    children.add( butLoadM );
    children.add( butSaveM );
    children.add( labFileNameM );
    children.add( butSaveAsM );
    children.add( butQuitM );
    children.add( butFontPlusM );
    children.add( butFontMinusM );
    children.add( cbUnitM );

    setHgrow( labPlayNameM, Priority.ALWAYS );
    
    // These labels get text only when a property is invalidated, since nothing sets them here.
    modelM.dateTimeProperty().addListener(
	    obs -> labDateTimeM.setText(
		    "Day " + mediatorM.getModel().getDateTime()
		    )
	    );

    // Reading the property inside the listener revalidates it, so the next change fires the
    // listener again.
    modelM.locNameProperty().addListener(
	    obs -> labLocationM.setText(
		    TextUtil.initCap( mediatorM.getModel().locNameProperty().get() )
		    )
	    );
    
    modelM.playNameProperty().addListener(
	    obs -> labPlayNameM.setText( modelM.playNameProperty().get() )
	    );
    
    // model change propagate to combobox
    modelM.unitProperty().addListener( obs -> {
	// A change in selection also fires the combo box listener, so the unit is passed back to
	// MediatorFx.setUnits.
	cbUnitM.getSelectionModel().select( modelM.unitProperty().get() ); // auto select
	} );

    mediatorM.saveFileProp().addListener(
	    obs -> labFileNameM.setText(
		    mediatorM.saveFileProp().get()
		    )
	    );
    } // init

    /**
     * Process font change.
     * <p>
     * Only styles root pane.
     * @param bigger true = bigger, false=smaller
     */
    private void fontChange( boolean bigger )
    {	
    boolean debug = Debug.isOnFor( this );
    if( debug ) Debug.debug( this, "fontChange("+bigger+')' );

    // With no model, the counter kept in fontSizeM is used instead.
    Model model = MediatorFx.instance().getModel();
    Parent root = getScene().getRoot();

    // Starting from the model's value means the step begins at the stored size rather than this
    // pane's last value.
    if( model != null )
	fontSizeM = model.fontSizeProperty().get();

    // For example, 12 becomes 13 when bigger, or 11 when smaller; at 8 smaller stays at 8.
    if( bigger )
	fontSizeM++;
    else
	fontSizeM = Math.max( 8, fontSizeM-1 );

    // The whole inline style of the root is replaced, so the background colour is set again along
    // with the font size.
    StringBuilder sb = new StringBuilder();
    sb.append( "-fx-background-color: #336699;" )
	.append( " -fx-font-size: " )
	.append( fontSizeM )
	.append( "pt;" );
    String style = sb.toString();

    if( debug ) Debug.debug( this, "fontChange: style="+style );

    root.setStyle( style );

    // Saved back so that the next call and other views start from the new size.
    if( model != null )
	model.fontSizeProperty().set( fontSizeM );
    } // fontChange

    private MediatorFx mediatorM;
    private Model modelM;

    private Label labDateTimeM;
    private Label labLocationM;
    private Label labPlayNameM;
    private Label labFileNameM;

    private Button butNewGameM;
    private Button butLoadM;
    private Button butSaveM;
    private Button butSaveAsM;
    private Button butQuitM;
    private Button butDebugM;
    private Button butFontPlusM;
    private Button butFontMinusM;

    /**
     * Starting size, used only while no model is available.
     */
    private int fontSizeM = 12; // font size

    private FlagComboBox cbUnitM; 
} // class TitlePane
