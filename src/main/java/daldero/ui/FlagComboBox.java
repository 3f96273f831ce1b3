package daldero.ui;

import daldero.model.Unit;

import java.util.EnumMap;
import java.util.Map;

import javafx.scene.control.ComboBox;
import javafx.scene.control.ListCell;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

/** Choice of measurement system, each shown with its flag. */
public class FlagComboBox extends ComboBox<Unit>
{
    /** Show flags in the list and the button. */
    public FlagComboBox()
    {
	setCellFactory( list -> new FlagCell() );
	setButtonCell( new FlagCell() );
    } // FlagComboBox

    /** Cell with a unit's flag and name. */
    static class FlagCell extends ListCell<Unit>
    {
	@Override
	protected void updateItem( Unit unit, boolean empty )
	{
	    super.updateItem( unit, empty );
	    boolean none = empty || unit == null;
	    setText( none ? null : unit.name() );
	    setGraphic( none ? null : new ImageView( flagsC.computeIfAbsent( unit,
		    u -> Icons.load( "flag" + u + ".png" ) ) ) );
	} // updateItem
    } // class FlagCell

    private static final Map<Unit, Image> flagsC = new EnumMap<>( Unit.class );
} // class FlagComboBox
