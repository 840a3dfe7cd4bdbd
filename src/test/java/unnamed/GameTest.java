/*
 * Drives the real game headless through the emulator: startGame boots GameApp, waits for the first
 * screen and opens the main menu, and the tests then press keys on the Game canvas and check the
 * shown screen, shared static flags, scene objects or pixel counts in a 240 x 320 off-screen
 * image. The helpers poll the game thread every 10 ms for about two seconds. All tests share one
 * running game and its static state, so most first open a fresh menu or a fresh idle mission.
 */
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
	public static void startGame() throws Exception
	{
		// The emulator runs without a window.
		System.setProperty("java.awt.headless", "true");
		Headless.main(new String[] {"--appclassloader", "system", "unnamed.GameApp"});
		app = (GameApp) MIDletBridge.getCurrentMIDlet();
		game = app.game;
		image = Image.createImage(240, 320);
		// Waits for the splash screen the canvas starts with.
		nextScreen(null);
		freshMenu();
	}

	/** Waits until the game shows a screen other than old, and returns it. */
	private static Screen nextScreen(Screen old) throws InterruptedException
	{
		// At most 200 waits of 10 ms, about two seconds, before the assertion below decides.
		for (int i = 0; i < 200 && (game.screen == null || game.screen == old); i++)
			Thread.sleep(10);
		// Fails when no screen change came within the wait.
		assertNotSame(old, game.screen);
		return game.screen;
	}

	/** Shows s as a screen change does. */
	private static Screen show(Screen s) throws InterruptedException
	{
		// The game loop picks this up on its next frame, unloads the current screen and starts s
		// under the loading bar.
		game.nextScreen = s;
		for (int i = 0; i < 200 && game.screen != s; i++)
			Thread.sleep(10);
		assertSame(s, game.screen);
		return s;
	}

	private static MainMenu freshMenu() throws InterruptedException
	{
		Screen old = game.screen;
		// Any id but 3 makes a MainMenu, and the first call also makes the Scene.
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
		// Reads the rows y to y + height - 1 across the full width.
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
			// Expects the colour in the bottom 40 rows for the first five renders and not for the
			// next five.
			assertEquals("text 40 in frame " + frame, frame < 5, count(0xFFFF00, 280, 40) > 0);
		}

		Screen splash = show(new SplashScreen(app));
		// With skipNextKey set, the first key is expected only to clear the flag and ask for no
		// new screen; the second opens the menu.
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
		// A screen that paints the game in the middle of its own start, so the picture is taken
		// while loading is still true.
		show(new Screen(app)
		{
			public void start()
			{
				app.game.loadingBar.step();
				// Game.paint draws the bar rather than the screen because loading stays true until
				// complete().
				app.game.paint(image.getGraphics());
				// After one step of eight the fill is 160 / 8 = 20 pixels wide in the 10 rows from
				// y 155, plus the white outline.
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
		// complete() must have cleared the flag, or Game.paint would keep drawing the bar.
		assertFalse(game.loadingBar.loading);
	}

	@Test
	public void menuSelectionWrapsAndHelpOpensAndCloses() throws Exception
	{
		MainMenu menu = freshMenu();
		press(-1); // 0 wraps to 3
		press(56); // 3 wraps to 0
		// Down from item 0 then select is expected to open help.
		press(-2);
		press(-5);
		assertTrue(Settings.helpOpen);
		menu.render(image.getGraphics());
		// Expects white text in rows 55 to 154, where the help lines are drawn from y 60.
		assertTrue(count(0xFFFFFF, 55, 100) > 0);
		// Up is not a closing key, so help stays open; soft right then closes it.
		press(-1);
		assertTrue(Settings.helpOpen);
		press(-7);
		assertFalse(Settings.helpOpen);
	}

	@Test
	public void optionsSwitchSoundAndKeepItOnOk() throws Exception
	{
		freshMenu();
		// Down, key 2, down, down, then select is expected to reach and open the options.
		press(-2);
		press(50);
		press(-2);
		press(-2);
		press(-5);
		// Key 5 flips the choice and soft right closes without keeping it, so sound stays on.
		press(53);
		press(-7);
		assertTrue(Settings.isSoundOn());
		press(-5);
		// This time soft left keeps the flipped choice, turning sound off.
		press(53);
		press(-6);
		assertFalse(Settings.isSoundOn());
		press(-5);
		// Select is not a soft key, so inside options it flips the choice back before soft left
		// keeps it.
		press(-5);
		press(-6);
		assertTrue(Settings.isSoundOn());
	}

	@Test
	public void quitGoesBackOnSoftRightAndStartsAFreshMenuOnSoftLeft() throws Exception
	{
		MainMenu menu = freshMenu();
		Scene scene = game.scene;
		// A player is set so the quit can be seen to end it: Player.current() must be null
		// afterwards.
		scene.player = new Player(app);
		press(-1);
		press(-5);
		// The question is only drawn once ConfirmDialog reports the box fully open.
		for (int i = 0; i < 100 && !ConfirmDialog.finished; i++)
			Thread.sleep(10);
		menu.render(image.getGraphics());
		// Rows 130 to 189 are those of the fully open box, where the question is drawn in white at
		// y 160.
		assertTrue(count(0xFFFFFF, 130, 60) > 0);
		assertEquals(0, count(0xFFFF00, 0, 320));
		// Soft right is expected to close the question and show the menu again, in the colour that
		// was absent while it was open.
		press(-7);
		menu.render(image.getGraphics());
		assertTrue(count(0xFFFF00, 0, 320) > 0);

		press(-5);
		// Set just before confirming, so the quit is seen to reset them as Session.clear does.
		Stage.number = 3;
		Settings.missionStarted = true;
		press(-6);
		assertTrue(nextScreen(menu) instanceof MainMenu);
		// Quitting is expected to make a new Scene rather than keep the old one.
		assertNotSame(scene, game.scene);
		assertNull(Player.current());
		assertEquals(0, Stage.number);
		assertFalse(Settings.missionStarted);
	}

	@Test
	public void startOpensTheMissionWithMusicAndTheArrowsMoveThePlayer() throws Exception
	{
		MainMenu menu = freshMenu();
		// Soft right on the menu is expected to start the mission and its music.
		press(-7);
		assertTrue(nextScreen(menu) instanceof MissionScreen);
		assertTrue(SoundPlayer.getInstance().isPlaying());
		Scene scene = game.scene;
		long time = scene.time;
		int x = scene.player.getX();
		// Right sets the player's x velocity to 4 until release; over 300 ms the game loop runs
		// several frames of scene.update.
		press(-4);
		Thread.sleep(300);
		game.keyReleased(-4);
		assertTrue(scene.time > time);
		assertTrue(scene.player.getX() > x);
	}

	@Test
	public void softRightKeepsTheMissionAndQuitStartsAFreshOne() throws Exception
	{
		Screen menu = freshMenu();
		press(-7);
		Screen mission = nextScreen(menu);
		Player player = game.scene.player;
		// Leaving and re-entering the mission with soft right is expected to keep the same scene
		// and player.
		press(-7);
		menu = nextScreen(mission);
		press(-7);
		mission = nextScreen(menu);
		assertSame(player, game.scene.player);

		press(-7);
		menu = nextScreen(mission);
		// Up to the last item, select and soft left quit, so the next mission starts with a new
		// player.
		press(-1);
		press(-5);
		press(-6);
		menu = nextScreen(menu);
		press(-7);
		nextScreen(menu);
		assertNotSame(player, game.scene.player);
	}

	/** A fresh mission's scene that the game does not play: the test steps it. */
	private static Scene idleMission() throws Exception
	{
		freshMenu();
		press(-1);
		press(-5);
		press(-6);
		nextScreen(game.screen);
		// Starting a second MissionScreen loads the sprites and makes the player without it
		// becoming the game's screen, so the game loop never ticks this scene and the test steps
		// it by hand.
		new MissionScreen(app).start();
		return game.scene;
	}

	private static GameObject spawn(Scene scene, int object, int type, int kind, int mode, int x, int y, int velX)
	{
		// spawn ignores the time column; velocity y is 0.
		return scene.spawn(new int[] {0, object, type, kind, mode, x, y, velX, 0});
	}

	/** A hazard spawned on the player, after one update. */
	private static ChaseSprite hitPlayer(Scene scene, int kind, int mode)
	{
		// Clears what earlier hits left, so each hit starts from action 0, full speed and no
		// invincibility.
		scene.player.invincibleTime = 0;
		scene.player.slowTime = 0;
		scene.player.dispatchAction((byte) 0, scene.time);
		// Three pixels right of the player and moving left, so the boxes overlap on its first
		// update.
		GameObject hazard = spawn(scene, 0, 1, kind, mode, scene.player.getX() + 3, scene.player.getY(), -3);
		hazard.update(scene.time, scene.objects);
		return (ChaseSprite) hazard;
	}

	@Test
	public void hazardsGiveTheEffectOfTheirKindAndMode() throws Exception
	{
		Scene scene = idleMission();
		Player player = scene.player;
		int[] slidingKinds = {25, 30, 33, 42, 44, 50};
		for (int i = 0; i < slidingKinds.length; i++)
		{
			ChaseSprite hazard = hitPlayer(scene, slidingKinds[i], 8);
			assertTrue(player.isInvincible());
			assertEquals(1, hazard.state);
			assertEquals(-1, hazard.getVelocityX());
			assertSame((slidingKinds[i] == 44) ? Sprites.hazard : Sprites.hitPlayer, hazard.sprite);
			// kind / 10 == 3 picks 30 and 33, the only kinds expected to give 5000 ms of slowing.
			assertEquals((slidingKinds[i] / 10 == 3) ? 5000 : 0, player.slowTime);
		}

		int[][] stayingKindModes = {{25, 0}, {45, 6}, {45, 7}, {45, 5}};
		for (int i = 0; i < stayingKindModes.length; i++)
		{
			ChaseSprite hazard = hitPlayer(scene, stayingKindModes[i][0], stayingKindModes[i][1]);
			assertTrue(player.isInvincible());
			assertEquals(0, hazard.state);
		}
		// The kinds that stay are expected to leave the player in action 12, which holds it still.
		assertEquals(12, player.state);

		hitPlayer(scene, 45, 3);
		// Kind 45 in mode 3 is expected to pass without making the player invincible.
		assertFalse(player.isInvincible());

		ChaseSprite latched = hitPlayer(scene, 42, 10);
		// The first kind-42 mode-10 hit latches BossState; a second one is expected to do nothing
		// while the latch holds.
		assertTrue(BossState.latched);
		assertTrue(player.isInvincible());
		hitPlayer(scene, 42, 10);
		assertFalse(player.isInvincible());
		for (int i = 0; i < 100 && latched.active; i++)
		{
			scene.time += Game.FRAME;
			latched.update(scene.time, scene.objects);
		}
		// The latched object is expected to end within 100 updates and release the latch.
		assertFalse(latched.active);
		assertFalse(BossState.latched);
	}

	@Test
	public void hazardsLeaveThePlayAreaOrWhenTheirAnimationEnds() throws Exception
	{
		Scene scene = idleMission();
		GameObject across = spawn(scene, 0, 1, 50, 0, 5, 100, -3);
		GameObject chase = spawn(scene, 0, 1, 25, 0, 236, 100, -4);
		GameObject timed = spawn(scene, 0, 1, 45, 0, 120, 100, 0);
		GameObject slide = hitPlayer(scene, 50, 0);
		int slideX = slide.getX();
		int minChaseX = 236;
		for (int i = 0; i < 200; i++)
		{
			scene.time += Game.FRAME;
			for (int j = 0; j < scene.objects.length; j++)
				if (scene.objects[j] != null && scene.objects[j].active)
					scene.objects[j].update(scene.time, scene.objects);
			minChaseX = Math.min(minChaseX, chase.getX());
			// Expected lifetimes: across leaves on the first update, timed after 79 and slide
			// after 19; chaseFinished mirrors whether chase is gone.
			assertEquals("update " + i, i < 1, across.active);
			assertEquals("update " + i, i < 79, timed.active);
			assertEquals("update " + i, i < 19, slide.active);
			if (i < 19)
				assertEquals(slideX - i - 1, slide.getX());
			assertEquals(!chase.active, Level.chaseFinished);
		}
		assertTrue(minChaseX < -100);
		assertTrue(Level.chaseFinished);
		// The chase is expected to go past x -100 and come back to Level.rightEdge.
		assertTrue(chase.getX() >= Level.rightEdge);
	}

	@Test
	public void theStrikeHitsHazardsAndWhatTouchesThePlayer() throws Exception
	{
		Scene scene = idleMission();
		Player player = scene.player;
		GameObject touching = spawn(scene, 0, 1, 50, 0, 40, 175, 0);
		GameObject stunned = spawn(scene, 1, 0, 0, 0, 40, 175, 1);
		GameObject ahead = spawn(scene, 0, 1, 50, 0, 62, 175, 0);
		// The strike hits what meets the player's box: touching overlaps it, ahead at x 62 does
		// not.
		player.strike(scene.time, scene.objects);
		assertFalse(touching.active);
		assertTrue(Level.chaseFinished);

		stunned.update(scene.time, scene.objects);
		assertTrue(stunned.active);
		// The wanderer hit by the strike is expected to stay active without showing a message on
		// touching the player.
		assertFalse(scene.messageShown[0]);

		player.strike.update(scene.time, scene.objects);
		assertTrue(ahead.active);
		assertEquals(1, player.strike.state);
		assertSame(Sprites.hitEnemy, player.strike.sprite);
		int x = player.strike.getX();
		player.strike.update(scene.time, scene.objects);
		// After hitting, the strike is expected to use hitEnemy in state 1 and move one pixel
		// right an update.
		assertEquals(x + 1, player.strike.getX());
	}

	/** A wanderer of that type spawned on the player, after one update. */
	private static GameObject touch(Scene scene, int type)
	{
		// Placed on the player at (40, 175), so one update brings the touch.
		GameObject wanderer = spawn(scene, 1, type, 0, 0, 40, 175, 1);
		scene.time += Game.FRAME;
		wanderer.update(scene.time, scene.objects);
		return wanderer;
	}

	@Test
	public void wanderersBounceAndTouchingThePlayerGivesTheirEffect() throws Exception
	{
		Scene scene = idleMission();
		Player player = scene.player;
		GameObject roamer = spawn(scene, 1, 3, 0, 0, 228, 100, 4);
		for (int i = 0; i < 4; i++)
		{
			scene.time += Game.FRAME;
			roamer.update(scene.time, scene.objects);
		}
		assertEquals(-4, roamer.getVelocityX());
		// From x 228 at speed 4 the roamer is expected to turn at the right edge, ending at 224
		// moving left.
		assertEquals(224, roamer.getX());
		// Jumping the clock 20 s is expected to end the roamer within 100 updates.
		scene.time += 20000;
		for (int i = 0; i < 100 && roamer.active; i++)
		{
			scene.time += Game.FRAME;
			roamer.update(scene.time, scene.objects);
		}
		assertFalse(roamer.active);

		int power = player.attackPower;
		assertFalse(touch(scene, 0).active);
		assertEquals(power + 1, player.attackPower);
		assertEquals(134, scene.messageId[0]);
		assertFalse(touch(scene, 1).active);
		assertEquals(100, player.invincibleTime);
		// While invincible from type 1, a touching type 0 is expected to stay active.
		assertTrue(touch(scene, 0).active);
		player.invincibleTime = 0;
		Stage.number = 19;
		// At stage 19, type 2 is expected to add a Bonus with id 17 and show message 136 in slot
		// 1.
		touch(scene, 2);
		assertEquals(17, ((Bonus) player.items.lastElement()).id);
		assertEquals(136, scene.messageId[1]);
		assertFalse(touch(scene, 3).active);
		assertEquals(137, scene.messageId[1]);
		// Type 3 is expected to change neither items nor attack power.
		assertEquals(1, player.items.size());
		assertEquals(power + 1, player.attackPower);

		assertEquals(-scene.messageWidth, scene.messageX[1]);
		// Ten updates of 24 pixels bring the message from -240 to 0.
		for (int i = 0; i < 10; i++)
			scene.update();
		assertTrue(scene.messageShown[1]);
		assertEquals(0, scene.messageX[1]);
		for (int i = 0; i < 40; i++)
			scene.update();
		assertFalse(scene.messageShown[1]);
	}
}
