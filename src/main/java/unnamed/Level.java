package unnamed;

public final class Level
{
	/** Where a kind-25 chase ends on its way back. */
	public static int rightEdge = 240;
	public static boolean chaseFinished = false;
}
