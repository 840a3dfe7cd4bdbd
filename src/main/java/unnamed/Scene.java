/*
 * Runs one mission on a clock that moves Game.FRAME milliseconds per update. Each update spawns
 * the Level.SPAWNS rows now due, then updates the player, the player's strike and each active
 * object, then slides and times the two message slots; draw paints in the same order, with the
 * player on top. The 16 object slots are fixed and reused once an object turns inactive.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A mission in play: its time, the player, the objects that Level's table spawns, and two
 * message slots.
 */
public final class Scene
{
	private static final int MESSAGE_TIME = 2000;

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
	private int nextSpawn = 0;
	private long cycleStart = 0;

	public Scene(GameApp appReference)
	{
		app = appReference;
	}

	/** One frame of play. */
	public void update()
	{
		time += Game.FRAME;
		// Rows must be in time order. The loop lets several rows come due in one frame; after the
		// last row cycleStart moves on by CYCLE, so at time 61000 the row at 1000 ms is due again.
		while (Level.SPAWNS[nextSpawn][0] <= time - cycleStart)
		{
			spawn(Level.SPAWNS[nextSpawn]);
			if (++nextSpawn == Level.SPAWNS.length)
			{
				nextSpawn = 0;
				cycleStart += Level.CYCLE;
			}
		}

		// player must already be set, as MissionScreen.start does, before the first update.
		player.update(time, objects);
		if (player.strike != null && player.strike.active)
			player.strike.update(time, objects);
		for (int i = 0; i < objects.length; i++)
		{
			if (objects[i] != null && objects[i].active)
				objects[i].update(time, objects);
		}

		// A message slides in from the left, then hides after MESSAGE_TIME.
		for (int i = 0; i < 2; i++)
		{
			// A message set at -240 reaches 0 after ten updates of 24 pixels and stays there.
			messageX[i] = Math.min(0, messageX[i] + 24);
			messageTimer[i] += Game.FRAME;
			if (messageTimer[i] > MESSAGE_TIME)
				messageShown[i] = false;
		}
	}

	/** Puts the object of a Level.SPAWNS row in a free slot, if there is one. */
	GameObject spawn(int[] row)
	{
		for (int i = 0; i < objects.length; i++)
		{
			// A null or inactive slot is taken; with all 16 active the row is dropped and null
			// returned.
			if (objects[i] == null || !objects[i].active)
			{
				GameObject spawned = (row[1] == 0) ? new ChaseSprite(app) : new Wanderer(app);
				objects[i] = spawned;
				spawned.sprite = (row[1] == 0) ? Sprites.hazard : Sprites.wanderer;
				spawned.enterState(time, row[2]);
				spawned.kind = row[3];
				spawned.mode = row[4];
				spawned.setX(row[5]);
				spawned.setY(row[6]);
				spawned.setVelocityX(row[7]);
				spawned.setVelocityY(row[8]);
				// reset runs last, once every field of the row is in place.
				spawned.reset(time);
				return spawned;
			}
		}
		return null;
	}

	public void draw(Graphics g)
	{
		Gfx.clear(g, 0x103010);
		g.setColor(0x000000);
		// The top 55 rows stay black; Player keeps its y at 55 or more.
		g.fillRect(0, 0, 240, 55);
		for (int i = 0; i < objects.length; i++)
		{
			if (objects[i] != null && objects[i].active)
				objects[i].draw(g, time);
		}
		if (player.strike != null && player.strike.active)
			player.strike.draw(g, time);
		player.draw(g, time);

		g.setColor(0xFFFFFF);
		for (int i = 0; i < 2; i++)
		{
			if (messageShown[i])
				g.drawString(GameApp.texts[messageId[i]], messageX[i] + 4, 4 + i * 24, Graphics.TOP | Graphics.LEFT);
		}
	}

	public void release()
	{
		for (int i = 0; i < objects.length; i++)
		{
			// Each slot is emptied after its object ends, and the player's onEnd clears
			// Player.current().
			if (objects[i] != null)
				objects[i].onEnd();
			objects[i] = null;
		}
		if (player != null)
			player.onEnd();
		player = null;
	}
}
