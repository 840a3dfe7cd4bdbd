package unnamed;

public final class BossState
{
	/** Held by the one kind-42 object in mode 10 that has struck. */
	public static boolean latched = false;
}
