package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game as the emulator does and drives it with key presses.
 */
public class GameTest
{
	private static GameApp app;
	private static Game game;
	private static Image image;

	@BeforeClass
	public static void startGame()
	{
		System.setProperty("java.awt.headless", "true");
		Headless.main(new String[] {"--appclassloader", "system", "unnamed.GameApp"});
		app = (GameApp) MIDletBridge.getCurrentMIDlet();
		game = app.game;
		image = Image.createImage(240, 320);
	}

	/** Waits until the game shows a screen other than old, and returns it. */
	private static Screen nextScreen(Screen old) throws InterruptedException
	{
		for (int i = 0; i < 200 && (game.screen == null || game.screen == old); i++)
			Thread.sleep(10);
		assertNotSame(old, game.screen);
		return game.screen;
	}

	/** Shows s as a screen change does. */
	private static Screen show(Screen s) throws InterruptedException
	{
		game.nextScreen = s;
		for (int i = 0; i < 200 && game.screen != s; i++)
			Thread.sleep(10);
		assertSame(s, game.screen);
		return s;
	}

	private static MainMenu freshMenu() throws InterruptedException
	{
		Screen old = game.screen;
		game.changeScreen((byte) 1, (byte) 0, false, false);
		return (MainMenu) nextScreen(old);
	}

	private static void press(int keyCode)
	{
		game.keyPressed(keyCode);
	}

	private static int count(int rgb, int y, int height)
	{
		int[] pixels = new int[240 * height];
		image.getRGB(pixels, 0, 240, 0, y, 240, height);
		int n = 0;
		for (int i = 0; i < pixels.length; i++)
			if ((pixels[i] & 0xFFFFFF) == rgb)
				n++;
		return n;
	}

	@Test
	public void splashBlinksItsTextAndAnyKeyOpensTheMenu() throws Exception
	{
		// The game paints its own screen meanwhile, so this one is drawn apart from it.
		Screen drawn = new SplashScreen(app);
		drawn.start();
		Graphics g = image.getGraphics();
		for (int frame = 0; frame < 10; frame++)
		{
			drawn.render(g);
			assertEquals("text 40 in frame " + frame, frame < 5, count(0xFFFF00, 280, 40) > 0);
		}

		Screen splash = show(new SplashScreen(app));
		Settings.skipNextKey = true;
		press(-5);
		assertFalse(Settings.skipNextKey);
		assertNull(game.nextScreen);
		press(53);
		assertTrue(nextScreen(splash) instanceof MainMenu);
	}

	@Test
	public void theLoadingBarShowsWhileAScreenStarts() throws Exception
	{
		final int[] barPixels = new int[1];
		show(new Screen(app)
		{
			public void start()
			{
				app.game.loadingBar.step();
				app.game.paint(image.getGraphics());
				barPixels[0] = count(0xFFFFFF, 155, 10);
				app.game.loadingBar.complete();
			}

			public void render(Graphics g)
			{
			}

			public void onKeyPressed(int keyCode)
			{
			}

			public void onKeyReleased(int keyCode)
			{
			}

			public void onPointerPressed(int x, int y)
			{
			}

			public void onPointerReleased(int x, int y)
			{
			}

			public void onResume()
			{
			}

			public void onIdle()
			{
			}

			public void unload()
			{
			}

			public String mapResourcePath(String anuPath, int imageIndex)
			{
				return null;
			}
		});
		assertTrue(barPixels[0] > 0);
		assertFalse(game.loadingBar.loading);
	}

	@Test
	public void menuSelectionWrapsAndHelpOpensAndCloses() throws Exception
	{
		MainMenu menu = freshMenu();
		press(-1); // 0 wraps to 3
		press(56); // 3 wraps to 0
		press(-2);
		press(-5);
		assertTrue(Settings.helpOpen);
		menu.render(image.getGraphics());
		assertTrue(count(0xFFFFFF, 55, 100) > 0);
		press(-1);
		assertTrue(Settings.helpOpen);
		press(-7);
		assertFalse(Settings.helpOpen);
	}

	@Test
	public void optionsSwitchSoundAndKeepItOnOk() throws Exception
	{
		freshMenu();
		press(-2);
		press(50);
		press(-2);
		press(-2);
		press(-5);
		press(53);
		press(-7);
		assertTrue(Settings.isSoundOn());
		press(-5);
		press(53);
		press(-6);
		assertFalse(Settings.isSoundOn());
		press(-5);
		press(-5);
		press(-6);
		assertTrue(Settings.isSoundOn());
	}

	@Test
	public void quitGoesBackOnSoftRightAndStartsAFreshMenuOnSoftLeft() throws Exception
	{
		MainMenu menu = freshMenu();
		Scene scene = game.scene;
		scene.player = new Player(app);
		press(-1);
		press(-5);
		for (int i = 0; i < 100 && !ConfirmDialog.finished; i++)
			Thread.sleep(10);
		menu.render(image.getGraphics());
		assertTrue(count(0xFFFFFF, 130, 60) > 0);
		assertEquals(0, count(0xFFFF00, 0, 320));
		press(-7);
		menu.render(image.getGraphics());
		assertTrue(count(0xFFFF00, 0, 320) > 0);

		press(-5);
		Stage.number = 3;
		Settings.missionStarted = true;
		press(-6);
		assertTrue(nextScreen(menu) instanceof MainMenu);
		assertNotSame(scene, game.scene);
		assertNull(Player.current());
		assertEquals(0, Stage.number);
		assertFalse(Settings.missionStarted);
	}
}
