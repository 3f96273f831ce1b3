package daldero.ui.debug;

import gamef.model.AbsVerify;

import java.lang.reflect.Field;

import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

/** Shows an object's fields and their values. */
public class DebugDetailPane extends VBox
{
    /** @param debugPane pane this one is part of */
    public DebugDetailPane( DebugPane debugPane )
    {
	debugPaneM = debugPane;
    } // DebugDetailPane

    /**
     * Show an object: its debug id, then a row a field.
     * @param obj object to show, null to clear
     */
    public void setObj( AbsVerify obj )
    {
	getChildren().clear();
	if( obj == null )
	    return;

	getChildren().add( new Label( obj.debugId() ) );
	for( Class<?> c = obj.getClass(); c != null; c = c.getSuperclass() ) {
	    for( Field field : c.getDeclaredFields() ) {
		Object value;
		try {
		    field.setAccessible( true );
		    value = field.get( obj );
		} catch( IllegalAccessException e ) {
		    value = e;
		}
		getChildren().add( new Label( field.getName() + " = " + value ) );
	    }
	}
    } // setObj

    private final DebugPane debugPaneM;
} // class DebugDetailPane
