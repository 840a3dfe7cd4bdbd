package unnamed;

public final class Level
{
	/** Where a kind-25 chase ends on its way back. */
	public static int rightEdge = 240;
	public static boolean chaseFinished = false;

	/** The spawn table repeats every CYCLE milliseconds. */
	public static final int CYCLE = 60000;

	/**
	 * One row a spawn: time (ms into the cycle), object (0 ChaseSprite, 1 Wanderer), type, kind,
	 * mode, x, y, velocity x, velocity y.
	 */
	public static final int[][] SPAWNS =
	{
		{ 1000, 0, 1, 25, 8, 236, 100, -3, 0 },
		{ 4000, 0, 1, 30, 0, 236, 175, -3, 0 },
		{ 7000, 1, 0, 0, 0, 120, 150, 2, 3 },
		{ 10000, 0, 1, 42, 10, 236, 230, -3, 0 },
		{ 13000, 0, 1, 44, 0, 236, 120, -3, 1 },
		{ 16000, 0, 1, 31, 0, 236, 260, -3, -1 },
		{ 19000, 1, 1, 0, 0, 60, 200, -3, 2 },
		{ 22000, 0, 1, 45, 5, 236, 175, -3, 0 },
		{ 25000, 0, 1, 42, 0, 236, 90, -3, 0 },
		{ 28000, 0, 1, 32, 0, 236, 200, -3, 0 },
		{ 31000, 1, 2, 0, 0, 180, 100, 3, -2 },
		{ 34000, 0, 1, 45, 6, 236, 150, -3, 0 },
		{ 37000, 0, 1, 33, 0, 236, 250, -4, 0 },
		{ 40000, 0, 1, 50, 0, 236, 175, -3, 0 },
		{ 43000, 1, 3, 0, 0, 100, 250, -2, -3 },
		{ 46000, 0, 1, 45, 7, 236, 200, -3, 0 },
		{ 49000, 0, 1, 45, 0, 236, 120, -3, 0 },
		{ 52000, 0, 1, 25, 0, 236, 175, -4, 0 },
	};
}
