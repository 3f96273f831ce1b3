package gamef.model;

import java.util.Map;
import java.util.TreeMap;

/** The game's objects, by id. */
public class GameSpace extends AbsVerify
{
    /** @return objects by id, in order of id */
    public Map<String, GameBase> getIdMap()
    {
	return idMapM;
    } // getIdMap

    private final Map<String, GameBase> idMapM = new TreeMap<>();
} // class GameSpace
