/*
 * A title menu with four items (0 to 3) and a two-level state: level 0 moves and activates the
 * selection, level 1 forwards keys to the help screen, options screen or quit dialog until they
 * hand control back. start loads the arrow, dialog, help and options screens and the menu
 * animation, stepping the loading bar after each. render draws whichever level is active, and
 * unload drops the references and unloads help and options. selectionStack records the chosen item
 * per level, so level 1 knows which sub-screen owns the keys.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class MainMenu extends Screen
{
	// Private Data:
	private int menuState = 0;
	/**
	 * Sized 3, but the shown code indexes only 0 and 1, since menuState only moves between those
	 * two values.
	 */
	private int[] selectionStack = null;
	private int selection = 0;

	/**
	 * Vertical pixels between items; the arrow y is arrowY + selection * 22 + 75, e.g. 58 + 2 * 22
	 * + 75 = 177 for item 2.
	 */
	private int itemSpacing = 22;
	private int arrowBobOffset = 0;

	private Image arrowImage = null;

	private int arrowBaseX = 0;
	private int arrowBaseY = 0;

	private int arrowX = 0;
	private int arrowY = 0;

	private Animation menuSprite = null;

	private ConfirmDialog subMenu = null;


	// Methods:
	public MainMenu(GameApp appReference)
	{
		super(appReference);
	}


	public void start()
	{
		try
		{
			selection = 0;
			menuState = 0;

			selectionStack = new int[3];

			arrowImage = Gfx.loadImage("/menu/Arrow_tiny.png");

			arrowBaseX = 120;
			arrowBaseY = 262;

			// arrowX = 32 and arrowY = 58, offsets that render adds to.
			arrowX = arrowBaseX - 88;
			arrowY = arrowBaseY - 204;

			app.game.loadingBar.step();
			subMenu = new ConfirmDialog(app);

			app.game.loadingBar.step();

			app.game.loadHelpScreen();
			app.game.loadingBar.step();
			app.game.loadOptionsScreen();
			app.game.loadingBar.step();
			menuSprite = new Animation(AnuLoader.load("/menu/GW_UI_SystemMenu.anu", true, this), 120, 320);
			menuSprite.setAction(0);
			menuSprite.loops = -1;
			app.game.loadingBar.step();

			app.game.loadingBar.complete();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void onKeyPressed(int keyCode)
	{
		// A pending skip flag consumes exactly one key press and clears itself.
		if (Settings.skipNextKey)
		{
			Settings.skipNextKey = false;
			return;
		}

		switch (menuState)
		{
			case 0:
				switch(keyCode)
				{
					case -7: // Soft Right
						startMission();
						break;
					case -2: // Down
					case 56: // Key 8
						// Selection wraps: Down from 3 gives 0, Up from 0 gives 3. Each move is
						// copied into selectionStack[0], which Select reads.
						if (selection >= 3)
						{
							selection = 0;
						}
						else
						{
							selection += 1;
						}
						selectionStack[menuState] = selection;
						break;
					case -1: // Up
					case 50: // Key 2
						if (selection <= 0)
						{
							selection = 3;
						}
						else
						{
							selection -= 1;
						}
						selectionStack[menuState] = selection;
						break;
					case -6: // Soft Left
					case -5: // Select
					case 53: // Key 5
						// Items 1 to 3 raise menuState to 1 and record the item in
						// selectionStack[1]; item 0 starts the mission directly.
						switch (selectionStack[menuState])
						{
							case 0:
								startMission();
								break;
							case 1:
								menuState++;
								selectionStack[menuState] = selection;

								Settings.helpOpen = true;
								break;
							case 2:
								menuState++;
								selectionStack[menuState] = selection;

								app.game.openOptionsScreen();
								break;
							case 3:
								menuState++;
								selectionStack[menuState] = selection;

								subMenu.open();
								break;
						}
						break;
				}
				break;
			case 1:
				switch(selectionStack[menuState])
				{
					case 1:
						// When the help or options handler returns false, control goes back to
						// level 0; help also clears Settings.helpOpen.
						if (!app.game.helpKeyPressed(keyCode))
						{
							menuState--;

							Settings.helpOpen = false;
						}
						break;
					case 2:
						if (app.game.optionsKeyPressed(keyCode))
							break;
						menuState--;
						break;
					case 3:
						switch (keyCode)
						{
							// Soft Left confirms quitting: it releases and clears the scene and
							// session, then changes screen; Soft Right cancels back to level 0;
							// other keys are ignored.
							case -6: // Soft Left
								app.game.scene.release();
								app.game.scene = null;

								Session.clear();

								app.game.changeScreen((byte)1, (byte)0, false, false);
								break;
							case -7: // Soft Right
								menuState--;
								break;
						}
						break;
				}
				break;
		}
	}

	public void onKeyReleased(int keyCode)
	{
	}

	public void onIdle()
	{
	}

	public void onResume()
	{
		switch (menuState)
		{
			case 1:
				switch (selectionStack[menuState])
				{
					case 1:
						break;
					case 2:
						break;
					case 3:
						// The dialog is advanced only while ConfirmDialog.finished is false.
						if (!ConfirmDialog.finished)
							subMenu.update();
						break;
				}
				break;
		}
	}

	public void render(Graphics g)
	{
		Gfx.clear(g, 0x00000000);

		switch (menuState)
		{
			// arrowBobOffset cycles 0 to 5 per render, shifting the arrow right by up to 5 pixels;
			// the arrow is the left half of its image, drawn mirrored.
			case 0:
				// Animate the arrow selector.
				if (arrowBobOffset < 5)
					arrowBobOffset++;
				else
					arrowBobOffset = 0;

				// Reset our clip position.
				Gfx.resetClip(g);

				// Draw the menu sprite.
				menuSprite.draw(g, arrowBaseX, arrowBaseY);

				// Draw the arrow selector icon.
				Gfx.drawRegion(g, arrowImage, 0, 0, (arrowImage.getWidth() >> 1), arrowImage.getHeight(), Sprite.TRANS_MIRROR,
					(arrowX + arrowBobOffset + 50), (arrowY + (selection * itemSpacing) + 75), Graphics.TOP | Graphics.LEFT);

				// Draw the soft-key bar.
				SoftKeyBar.draw(g, 0, true, (byte) 1, true, (byte) 3);
				break;
			case 1:
				switch (selectionStack[menuState])
				{
					case 1:
						app.game.drawHelpScreen(g);
						break;
					case 2:
						app.game.drawOptionsScreen(g);
						break;
					case 3:
						// Render the sub menu.
						subMenu.draw(g, true, GameApp.texts[29], 0, true, (byte) 1, true, (byte) 2);
						break;
				}
				break;
		}
	}

	public void onPointerPressed(int x, int y)
	{
	}

	public void onPointerReleased(int x, int y)
	{
	}

	/**
	 * Help and options were loaded in start, so they are unloaded here to pair with it.
	 */
	public void unload()
	{
		// Clear the member pointers.
		selection = 0;

		menuSprite = null;
		subMenu = null;
		selectionStack = null;
		arrowImage = null;

		// Release shared resources.
		app.game.unloadHelpScreen();
		app.game.unloadOptionsScreen();

		// Clear available resources.
		AnuLoader.clearCache();
	}

	private void startMission()
	{
		Settings.missionStarted = true;

		// Mission music plays if something is already playing or sound is on.
		if(SoundPlayer.getInstance().isPlaying() || Settings.isSoundOn())
		{
			SoundPlayer.getInstance().play("/music/mission.mid");
		}

		app.game.changeScreen((byte) 1, (byte) 3, false, false);
	}

	/**
	 * Returns null for any other file or image index.
	 */
	public String mapResourcePath(String originalPath, int id)
	{
		// Map the image index of an animation file to its texture path.
		String result = null;

		if (originalPath.equals("/menu/GW_UI_SystemMenu.anu"))
		{
			switch(id)
			{
				case 0:
					result = "/menu/UI_01.png";
					break;
				case 1:
					result = "/menu/text_01.png";
					break;
				case 2:
					result = "/menu/text_03.png";
					break;
			}
		}

		return result;
	}
}
