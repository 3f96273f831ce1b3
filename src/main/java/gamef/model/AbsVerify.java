package gamef.model;

import java.io.Serializable;

/** Base of all game objects. */
public abstract class AbsVerify implements Serializable
{
    /** @return name for debug output */
    public String debugId()
    {
	return getClass().getSimpleName();
    } // debugId

    /** Lists and trees show the debug name. */
    @Override
    public String toString()
    {
	return debugId();
    } // toString
} // class AbsVerify
