package daldero;

import gamef.Debug;

import daldero.ui.MainPane;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.stage.Stage;

/** Start of the program: opens the main window. */
public class MainFx extends Application
{
    /** @param args --debug=all or --debug=Class,... to trace */
    public static void main( String[] args )
    {
	launch( args );
    } // main

    @Override
    public void start( Stage stage )
    {
	Debug.set( getParameters().getNamed().get( "debug" ) );
	MediatorFx.instance().setStage( stage );

	Scene scene = new Scene( new MainPane(), 1000, 600 );
	MediatorFx.instance().style( scene );
	stage.setTitle( "Text adventure" );
	stage.setScene( scene );
	stage.show();
    } // start
} // class MainFx
