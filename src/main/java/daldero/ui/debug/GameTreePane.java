package daldero.ui.debug;

import gamef.model.AbsVerify;
import gamef.model.GameBase;
import gamef.model.GameSpace;

import daldero.MediatorFx;

import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.layout.StackPane;

/** Tree of the current game's objects under their space. */
public class GameTreePane extends StackPane
{
    /** Build the tree from the model's space. */
    public GameTreePane()
    {
	GameSpace space = MediatorFx.instance().getModel().getSpace();
	TreeItem<AbsVerify> root = new TreeItem<>( space );
	root.setExpanded( true );

	for( GameBase base : space.getIdMap().values() )
	    root.getChildren().add( new TreeItem<>( base ) );

	treeViewM.setRoot( root );
	getChildren().add( treeViewM );
    } // GameTreePane

    /** @return the tree */
    public TreeView<AbsVerify> getTreeView()
    {
	return treeViewM;
    } // getTreeView

    private final TreeView<AbsVerify> treeViewM = new TreeView<>();
} // class GameTreePane
