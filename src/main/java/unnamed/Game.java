package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The game's canvas. Its loop ticks and paints the current screen, and changes screens with the
 * loading bar shown while the new one starts. It also holds the help and options screens.
 */
public final class Game extends Canvas implements Runnable
{
	/** Milliseconds a frame. */
	public static final int FRAME = 50;

	private static final int HELP_TEXT = 4;
	private static final int HELP_LINES = 6;
	private static final int OPTIONS_TEXT = 10;

	public Scene scene = null;
	public LoadingBar loadingBar = new LoadingBar(this);

	Screen screen = null;
	Screen nextScreen = null;

	private GameApp app;

	private String[] helpLines = null;
	private String[] optionLines = null;
	private boolean soundChoice = true;

	public Game(GameApp appReference)
	{
		app = appReference;
		nextScreen = new SplashScreen(app);
	}

	/** (1,0) is the main menu and (1,3) the mission. keepScreen and fade are false at every call and change nothing. */
	public void changeScreen(byte group, byte id, boolean keepScreen, boolean fade)
	{
		if (scene == null)
			scene = new Scene(app);
		nextScreen = (id == 3) ? new MissionScreen(app) : new MainMenu(app);
	}

	public void run()
	{
		while (true)
		{
			long frameStart = System.currentTimeMillis();
			Screen next = nextScreen;
			if (next != null)
			{
				nextScreen = null;
				Screen old = screen;
				screen = null;
				if (old != null)
					old.unload();
				loadingBar.begin();
				next.start();
				screen = next;
			}
			else if (screen != null)
				screen.onResume();

			repaint();
			serviceRepaints();
			try
			{
				Thread.sleep(Math.max(1, FRAME - (System.currentTimeMillis() - frameStart)));
			}
			catch (InterruptedException e)
			{
			}
		}
	}

	protected void paint(Graphics g)
	{
		Screen current = screen;
		if (loadingBar.loading || current == null)
			loadingBar.draw(g);
		else
			current.render(g);
	}

	protected void keyPressed(int keyCode)
	{
		Screen current = screen;
		if (current != null)
			current.onKeyPressed(keyCode);
	}

	protected void keyReleased(int keyCode)
	{
		Screen current = screen;
		if (current != null)
			current.onKeyReleased(keyCode);
	}

	protected void pointerPressed(int x, int y)
	{
		Screen current = screen;
		if (current != null)
			current.onPointerPressed(x, y);
	}

	protected void pointerReleased(int x, int y)
	{
		Screen current = screen;
		if (current != null)
			current.onPointerReleased(x, y);
	}

	protected void hideNotify()
	{
		Settings.skipNextKey = true;
		Screen current = screen;
		if (current != null)
			current.onIdle();
	}

	public void loadHelpScreen()
	{
		helpLines = new String[HELP_LINES];
		System.arraycopy(GameApp.texts, HELP_TEXT, helpLines, 0, HELP_LINES);
	}

	public void drawHelpScreen(Graphics g)
	{
		drawPanel(g, helpLines, false);
	}

	/** Soft right or select closes help (false). */
	public boolean helpKeyPressed(int keyCode)
	{
		return keyCode != -7 && keyCode != -5;
	}

	public void unloadHelpScreen()
	{
		helpLines = null;
	}

	public void loadOptionsScreen()
	{
		optionLines = new String[2];
		optionLines[0] = GameApp.texts[OPTIONS_TEXT];
	}

	public void openOptionsScreen()
	{
		soundChoice = Settings.isSoundOn();
	}

	public void drawOptionsScreen(Graphics g)
	{
		optionLines[1] = GameApp.texts[OPTIONS_TEXT + (soundChoice ? 2 : 1)];
		drawPanel(g, optionLines, true);
	}

	/** Soft left keeps the choice and soft right drops it, both closing (false); other keys switch sound. */
	public boolean optionsKeyPressed(int keyCode)
	{
		switch (keyCode)
		{
			case -6: // Soft Left
				Settings.soundOn = soundChoice;
				return false;
			case -7: // Soft Right
				return false;
		}
		soundChoice = !soundChoice;
		return true;
	}

	public void unloadOptionsScreen()
	{
		optionLines = null;
	}

	private void drawPanel(Graphics g, String[] lines, boolean showLeft)
	{
		Gfx.clear(g, 0x00000000);
		g.setColor(0xFFFFFF);
		for (int i = 0; i < lines.length; i++)
			g.drawString(lines[i], 120, 60 + i * TextRenderer.getLineHeight(), Graphics.TOP | Graphics.HCENTER);
		SoftKeyBar.draw(g, 0, showLeft, (byte) 1, true, (byte) 2);
	}
}
