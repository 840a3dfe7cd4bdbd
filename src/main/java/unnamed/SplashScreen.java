/*
 * A splash screen that, once start has loaded its images and set state 7, draws on each render a
 * background, a cycling eye, a restarting title animation, two scrolling cloud layers and a
 * blinking prompt. All animation advances once per render call through counters held in fields.
 * Any key press, unless a pending skip consumes it, changes screen. unload resets the state, so
 * render draws nothing afterwards.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends Screen
{
	// Private Data:
	private int state = 0;

	private Image backgroundImage = null;

	private Image eyeImage = null;
	private Image cloudFrontImage = null;
	private Image cloudBackImage = null;

	private Animation fontSprite = null;

	private int eyeFrame = 0;
	private int cloudFrontX = 0;
	private int cloudBackX = 0;
	private int cloudFrontSpeed = 2;
	private int cloudBackSpeed = 3;
	
	/**
	 * Render counters: frameTimer paces the eye frames and blinkTimer the prompt blink.
	 */
	private short frameTimer = 0;
	private short blinkTimer = 0;


	// Methods:
	public SplashScreen(GameApp appReference)
	{
		super(appReference);
	}

	public void start()
	{
		try
		{
			loadImages();
			app.game.loadingBar.complete();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void render(Graphics g)
	{
		// Draws nothing until loadImages has set state 7.
		switch(state)
		{
			case 7:
				renderScene(g);
				break;
		}
	}

	public void onPointerPressed(int x, int y)
	{
	}

	public void onPointerReleased(int x, int y)
	{
	}

	public void onKeyPressed(int keyCode)
	{
		if (Settings.skipNextKey)
		{
			Settings.skipNextKey = false;
			return;
		}

		// Open the next menu.
		openMenu();
	}

	public void onKeyReleased(int keyCode)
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
		// Clear images.
		state = 0;

		backgroundImage = null;
		eyeImage = null;
		cloudFrontImage = null;
		cloudBackImage = null;

		fontSprite = null;

		System.gc();
	}

	private void renderScene(Graphics g)
	{
		Gfx.clear(g, 0x00000000);

		// Render the background.
		g.drawImage(backgroundImage, 120, 160, Graphics.VCENTER | Graphics.HCENTER);

		// Render the draw eye...
		drawEyeFrames(g);

		// Reset the clip regions.
		Gfx.resetClip(g);

		// Render the title animation.
		fontSprite.draw(g, 120, 200);

		fontSprite.update();

		if (!fontSprite.playing)
		{
			// Restart the animation once it has ended.
			fontSprite.setAction(0);
			fontSprite.loops = -1;
		}

		// Draw clouds.
		drawClouds(g);

		// Draw Text
		blinkTimer = (short)(blinkTimer % 10);
		// Kept in 0 to 9, so the prompt shows for 5 renders and hides for 5.
		if(blinkTimer < 5)
			TextRenderer.drawOutlined(g, GameApp.texts[40], 0xFFFF00, 0xFF0000, 120, 320 - (TextRenderer.getLineHeight()*2), Graphics.TOP | Graphics.HCENTER);
		blinkTimer += 1;
	}

	private void drawEyeFrames(Graphics g)
	{
		int drawY = 68;

		// The eye image holds 4 frames stacked vertically. A clip window at y 68 one frame tall
		// shows the frame moved into it: with 20-pixel frames, frame 2 is drawn at 28 so its rows
		// 40 to 59 fall in the window.
		int imageHeight = (eyeImage.getHeight() >> 2);

		int sourceY = 0;

		int sourceHeight = imageHeight;

		g.setClip(0, drawY, eyeImage.getWidth(), sourceHeight);

		drawY -= (sourceHeight * eyeFrame);

		// Higher frames are held longer: the old timer value must exceed (eyeFrame + 1) * 4, so
		// frame 0 lasts 6 renders and frame 3 lasts 18.
		if ((frameTimer++) > ((eyeFrame + 1) << 2))
		{
			if (eyeFrame < 3)
			{
				eyeFrame++;
			}
			else
			{
				eyeFrame = 0;
			}
			frameTimer = 0;
		}

		g.drawImage(eyeImage, 0, drawY, Graphics.TOP | Graphics.LEFT);

		Gfx.resetClip(g);
	}

	private void drawClouds(Graphics g)
	{
		// Draw the back clouds.
		g.drawImage(cloudBackImage, cloudBackX, 320, Graphics.BOTTOM | Graphics.LEFT);
		g.drawImage(cloudBackImage, (cloudBackX + cloudBackImage.getWidth()), 320, Graphics.BOTTOM | Graphics.LEFT);

		// Draw the front clouds.
		g.drawImage(cloudFrontImage, cloudFrontX, 320, Graphics.BOTTOM | Graphics.LEFT);
		g.drawImage(cloudFrontImage, (cloudFrontX + cloudFrontImage.getWidth()), 320, Graphics.BOTTOM | Graphics.LEFT);
		
		// Move the clouds.
		if(cloudFrontX > -240)
			cloudFrontX -= cloudFrontSpeed;
		else
			cloudFrontX += cloudFrontImage.getWidth();
		// Front clouds move 2 and back clouds 3 pixels left per render; past -240 each layer jumps
		// right by its image width, and the second copy drawn beside it fills the space behind.
		if(cloudBackX > -240)
			cloudBackX -= cloudBackSpeed;
		else
			cloudBackX += cloudBackImage.getWidth();
	}

	private void loadImages()
	{
		state = 7;
		try
		{
			backgroundImage = Gfx.loadImage("/CG/splashBk.png");

			cloudFrontImage = Gfx.loadImage("/CG/cloudy_front.png");
			cloudBackImage = Gfx.loadImage("/CG/cloudy_back.png");

			eyeImage = Gfx.loadImage("/CG/splashEye.png");

			// The animation's images are resolved through mapResourcePath below.
			fontSprite = new Animation(AnuLoader.load("/CG/splashFont.anu", false, this), 120, 320);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	private void openMenu()
	{
		app.game.changeScreen((byte)1, (byte)0, false, false);
	}

	public String mapResourcePath(String originalPath, int id)
	{
		// Map the image index of an animation file to its texture path.
		String result = null;

		// Returns null for any other file or image index.
		if (originalPath.equals("/CG/splashFont.anu"))
		{
			switch(id)
			{
				case 0:
					result = "/CG/splashFont.png";
					break;
			}
		}

		return result;
	}
}
