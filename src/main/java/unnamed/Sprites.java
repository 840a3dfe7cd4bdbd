package unnamed;

/**
 * The animation data of the mission's objects.
 */
public final class Sprites
{
	public static AnuLoader player = null;
	public static AnuLoader strike = null;
	public static AnuLoader hazard = null;
	public static AnuLoader hitEnemy = null;
	public static AnuLoader hitPlayer = null;
	public static AnuLoader wanderer = null;

	/** Loads each file with a step of the loading bar. */
	public static void load(Screen screen) throws Exception
	{
		player = load(screen, "/game/player.anu");
		strike = load(screen, "/game/strike.anu");
		hazard = load(screen, "/game/hazard.anu");
		hitEnemy = load(screen, "/game/hitEnemy.anu");
		hitPlayer = load(screen, "/game/hitPlayer.anu");
		wanderer = load(screen, "/game/wanderer.anu");
	}

	private static AnuLoader load(Screen screen, String path) throws Exception
	{
		screen.app.game.loadingBar.step();
		return AnuLoader.load(path, false, screen);
	}
}
