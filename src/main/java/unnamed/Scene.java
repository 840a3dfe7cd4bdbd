package unnamed;

/**
 * A mission in play: its time, the player, the objects and two message slots.
 */
public final class Scene
{
	/** Milliseconds of play. */
	public long time = 0;

	public boolean[] messageShown = new boolean[2];
	public int[] messageX = new int[2];
	public int[] messageTimer = new int[2];
	public int[] messageId = new int[2];
	public int messageWidth = 240;

	public Player player = null;
	public GameObject[] objects = new GameObject[16];

	private GameApp app;

	public Scene(GameApp appReference)
	{
		app = appReference;
	}

	public void release()
	{
		for (int i = 0; i < objects.length; i++)
		{
			if (objects[i] != null)
				objects[i].onEnd();
			objects[i] = null;
		}
		if (player != null)
			player.onEnd();
		player = null;
	}
}
