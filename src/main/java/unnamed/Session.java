package unnamed;

/**
 * The game's static state between missions.
 */
public final class Session
{
	public static void clear()
	{
		Stage.number = 0;
		Level.chaseFinished = false;
		BossState.latched = false;
		Settings.missionStarted = false;
	}
}
