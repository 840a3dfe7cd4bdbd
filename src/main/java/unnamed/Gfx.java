/*
 * Drawing helpers for a fixed 240 x 320 canvas: clear resets the clip first so its fill covers the
 * whole screen, and drawRegion passes its arguments on to Graphics unchanged.
 */
package unnamed;

import java.io.IOException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Drawing helpers for the 240 x 320 screen.
 */
public final class Gfx
{
	public static Image loadImage(String path) throws IOException
	{
		return Image.createImage(path);
	}

	public static void clear(Graphics g, int rgb)
	{
		resetClip(g);
		g.setColor(rgb);
		g.fillRect(0, 0, 240, 320);
	}

	public static void resetClip(Graphics g)
	{
		g.setClip(0, 0, 240, 320);
	}

	public static void drawRegion(Graphics g, Image image, int sourceX, int sourceY, int width, int height,
		int transform, int x, int y, int anchor)
	{
		g.drawRegion(image, sourceX, sourceY, width, height, transform, x, y, anchor);
	}
}
