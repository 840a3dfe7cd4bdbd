package unnamed;

import java.io.DataInputStream;
import java.util.Hashtable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
 * An animation file (.anu), big-endian, read with DataInputStream:
 *   byte imageCount
 *   byte actionCount, then for each action: byte frameCount, then for each frame:
 *     byte image, short sourceX, short sourceY, short width, short height,
 *     short offsetX, short offsetY (from the draw point to the frame's top left), byte length (updates)
 */

/**
 * Loads animation files, and holds one: its images and, for each action, its frames.
 */
public final class AnuLoader
{
	private static Hashtable cache = new Hashtable();

	public Image[] images = null;

	/** Eight values a frame, in the file's order. */
	public short[][] actions = null;

	public static AnuLoader load(String path, boolean useCache, Screen screen) throws Exception
	{
		AnuLoader data = (AnuLoader) cache.get(path);
		if (data != null)
			return data;

		DataInputStream in = new DataInputStream(AnuLoader.class.getResourceAsStream(path));
		data = new AnuLoader();
		data.images = new Image[in.readByte()];
		for (int i = 0; i < data.images.length; i++)
		{
			String imagePath = screen.mapResourcePath(path, i);
			if (imagePath != null)
				data.images[i] = Gfx.loadImage(imagePath);
		}
		data.actions = new short[in.readByte()][];
		for (int a = 0; a < data.actions.length; a++)
		{
			short[] frames = data.actions[a] = new short[in.readByte() * 8];
			for (int f = 0; f < frames.length; f += 8)
			{
				frames[f] = in.readByte();
				for (int k = 1; k < 7; k++)
					frames[f + k] = in.readShort();
				frames[f + 7] = in.readByte();
			}
		}
		in.close();

		if (useCache)
			cache.put(path, data);
		return data;
	}

	public static void clearCache()
	{
		cache.clear();
	}

	/** The updates that the action lasts. */
	int length(int action)
	{
		int total = 0;
		for (int f = 7; f < actions[action].length; f += 8)
			total += actions[action][f];
		return total;
	}

	/** Where in actions[action] the frame shown at that step starts; past the end, the last frame. */
	int frameAt(int action, int step)
	{
		short[] frames = actions[action];
		int f = 0;
		while (f < frames.length - 8 && (step -= frames[f + 7]) >= 0)
			f += 8;
		return f;
	}

	void draw(Graphics g, int action, int step, int x, int y)
	{
		short[] frames = actions[action];
		int f = frameAt(action, step);
		if (images[frames[f]] != null)
			g.drawRegion(images[frames[f]], frames[f + 1], frames[f + 2], frames[f + 3], frames[f + 4], 0,
				x + frames[f + 5], y + frames[f + 6], Graphics.TOP | Graphics.LEFT);
	}
}
