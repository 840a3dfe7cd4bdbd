package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Plays the actions of loaded animation data, one step an update. It starts on action 0, once.
 */
public final class Animation
{
	/** Further runs of the action: -1 forever, 0 none. */
	public int loops = 0;
	public boolean playing = false;

	private AnuLoader data;
	private int action = 0;
	private int step = 0;

	public Animation(AnuLoader animationData, int x, int y)
	{
		data = animationData;
		setAction(0);
	}

	public void setAction(int index)
	{
		action = index;
		step = 0;
		playing = true;
	}

	public void update()
	{
		if (!playing || ++step < data.length(action))
			return;

		if (loops == 0)
		{
			playing = false;
			step--;
			return;
		}
		if (loops > 0)
			loops--;
		step = 0;
	}

	public void draw(Graphics g, int x, int y)
	{
		data.draw(g, action, step, x, y);
	}
}
