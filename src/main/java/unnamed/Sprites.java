package unnamed;

/**
 * The animation data of the mission's objects.
 */
public final class Sprites
{
	public static AnuLoader player = null;
	public static AnuLoader hazard = null;
	public static AnuLoader hitEnemy = null;
	public static AnuLoader hitPlayer = null;
	public static AnuLoader wanderer = null;
}
