package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The mission: plays the game's scene. Arrows or 2/4/6/8 move the player while held, 5 or select
 * strikes, and soft right goes back to the main menu with the scene kept.
 */
public final class MissionScreen extends Screen
{
	private static final int SPEED = 4;

	public MissionScreen(GameApp appReference)
	{
		super(appReference);
	}

	public void start()
	{
		try
		{
			Sprites.load(this);
			Scene scene = app.game.scene;
			if (scene.player == null)
			{
				scene.player = new Player(app);
				scene.player.enterState(scene.time, 0);
				scene.player.setX(40);
				scene.player.setY(175);
			}
			app.game.loadingBar.complete();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void render(Graphics g)
	{
		app.game.scene.draw(g);
		SoftKeyBar.draw(g, 0, false, (byte) 1, true, (byte) 2);
	}

	public void onKeyPressed(int keyCode)
	{
		if (Settings.skipNextKey)
		{
			Settings.skipNextKey = false;
			return;
		}

		Scene scene = app.game.scene;
		switch (keyCode)
		{
			case -7: // Soft Right
				app.game.changeScreen((byte) 1, (byte) 0, false, false);
				break;
			case -5: // Select
			case 53: // Key 5
				scene.player.strike(scene.time, scene.objects);
				break;
			default:
				steer(keyCode, SPEED);
				break;
		}
	}

	public void onKeyReleased(int keyCode)
	{
		steer(keyCode, 0);
	}

	private void steer(int keyCode, int speed)
	{
		Player player = app.game.scene.player;
		switch (keyCode)
		{
			case -1: // Up
			case 50: // Key 2
				player.setVelocityY(-speed);
				break;
			case -2: // Down
			case 56: // Key 8
				player.setVelocityY(speed);
				break;
			case -3: // Left
			case 52: // Key 4
				player.setVelocityX(-speed);
				break;
			case -4: // Right
			case 54: // Key 6
				player.setVelocityX(speed);
				break;
		}
	}

	public void onPointerPressed(int x, int y)
	{
	}

	public void onPointerReleased(int x, int y)
	{
	}

	public void onResume()
	{
		app.game.scene.update();
	}

	public void onIdle()
	{
	}

	public void unload()
	{
	}

	/** Each animation file has one image, the PNG of the same name. */
	public String mapResourcePath(String anuPath, int imageIndex)
	{
		return (imageIndex == 0) ? anuPath.substring(0, anuPath.length() - 3) + "png" : null;
	}
}
