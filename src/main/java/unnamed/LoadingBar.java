package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The bar the game shows while a screen starts.
 */
public final class LoadingBar
{
	private static final int STEPS = 8;

	/** True from the start of a screen change until complete(). */
	public boolean loading = false;

	private int progress = 0;
	private Game game;

	public LoadingBar(Game owner)
	{
		game = owner;
	}

	void begin()
	{
		loading = true;
		progress = 0;
		show();
	}

	public void step()
	{
		progress++;
		show();
	}

	public void complete()
	{
		progress = STEPS;
		show();
		loading = false;
	}

	private void show()
	{
		game.repaint();
		game.serviceRepaints();
	}

	void draw(Graphics g)
	{
		Gfx.clear(g, 0x00000000);
		g.setColor(0xFFFFFF);
		g.drawRect(40, 155, 160, 10);
		g.fillRect(40, 155, Math.min(progress, STEPS) * 160 / STEPS, 10);
	}
}
