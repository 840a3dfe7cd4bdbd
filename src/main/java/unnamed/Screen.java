package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A screen the game shows. start() runs under the loading bar, onResume() is the per-frame tick.
 */
public abstract class Screen
{
	public GameApp app;

	public Screen(GameApp appReference)
	{
		app = appReference;
	}

	public abstract void start();

	public abstract void render(Graphics g);

	public abstract void onKeyPressed(int keyCode);

	public abstract void onKeyReleased(int keyCode);

	public abstract void onPointerPressed(int x, int y);

	public abstract void onPointerReleased(int x, int y);

	public abstract void onResume();

	public abstract void onIdle();

	public abstract void unload();

	/** The image path of image imageIndex in the animation file anuPath. */
	public abstract String mapResourcePath(String anuPath, int imageIndex);
}
