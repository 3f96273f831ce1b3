package daldero.model;

import gamef.model.GameSpace;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

/** State of the game shown by the window; starts empty. */
public class Model
{
    /** @return the measurement systems to choose from */
    public Unit[] getUnits()
    {
	return Unit.values();
    } // getUnits

    /** @return current measurement system */
    public Unit getUnit()
    {
	return unitM.get();
    } // getUnit

    /** @return current measurement system */
    public ObjectProperty<Unit> unitProperty()
    {
	return unitM;
    } // unitProperty

    /** @return day count */
    public IntegerProperty dateTimeProperty()
    {
	return dateTimeM;
    } // dateTimeProperty

    /** @return day count, read through its property */
    public int getDateTime()
    {
	return dateTimeProperty().get();
    } // getDateTime

    /** @return name of the player's location */
    public StringProperty locNameProperty()
    {
	return locNameM;
    } // locNameProperty

    /** @return player's name */
    public StringProperty playNameProperty()
    {
	return playNameM;
    } // playNameProperty

    /** @return text size in points */
    public IntegerProperty fontSizeProperty()
    {
	return fontSizeM;
    } // fontSizeProperty

    /** @return the game's objects */
    public GameSpace getSpace()
    {
	return spaceM;
    } // getSpace

    /** @param space the game's objects */
    public void setSpace( GameSpace space )
    {
	spaceM = space;
    } // setSpace

    /** @return the story */
    public StoryModel getStoryModel()
    {
	return storyM;
    } // getStoryModel

    private final ObjectProperty<Unit> unitM = new SimpleObjectProperty<>( Unit.values()[0] );
    private final IntegerProperty dateTimeM = new SimpleIntegerProperty();
    private final StringProperty locNameM = new SimpleStringProperty();
    private final StringProperty playNameM = new SimpleStringProperty();
    private final IntegerProperty fontSizeM = new SimpleIntegerProperty( 12 );
    private GameSpace spaceM = new GameSpace();
    private final StoryModel storyM = new StoryModel();
} // class Model
