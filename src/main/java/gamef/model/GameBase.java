package gamef.model;

/** Game object with an id and a name. */
public class GameBase extends AbsVerify
{
    /**
     * @param id unique id
     * @param name name shown to the player
     */
    public GameBase( String id, String name )
    {
	idM = id;
	nameM = name;
    } // GameBase

    /** @return unique id */
    public String getId()
    {
	return idM;
    } // getId

    /** @return name shown to the player */
    public String getName()
    {
	return nameM;
    } // getName

    @Override
    public String debugId()
    {
	return super.debugId() + ':' + idM;
    } // debugId

    private final String idM;
    private final String nameM;
} // class GameBase
