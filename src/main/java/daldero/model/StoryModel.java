package daldero.model;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/** The story told so far. */
public class StoryModel
{
    /** @return the story's lines */
    public ObservableList<String> storyListProp()
    {
	return storyListM;
    } // storyListProp

    private final ObservableList<String> storyListM = FXCollections.observableArrayList();
} // class StoryModel
