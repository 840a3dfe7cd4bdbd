package unnamed;

/**
 * Flags the screens share, and the sound setting the options screen switches.
 */
public final class Settings
{
	/** Set when the game is hidden, so the key that brings it back is not acted on. */
	public static boolean skipNextKey = false;
	public static boolean helpOpen = false;
	public static boolean missionStarted = false;

	static boolean soundOn = true;

	public static boolean isSoundOn()
	{
		return soundOn;
	}
}
