/*
 * Draws text in the platform's default font.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text in the default font.
 */
public final class TextRenderer
{
	public static void drawOutlined(Graphics g, String text, int rgb, int outlineRgb, int x, int y, int anchor)
	{
		g.setFont(Font.getDefaultFont());
		g.setColor(outlineRgb);
		for (int i = 0; i < 4; i++)
			g.drawString(text, x + (i & 1) * 2 - 1, y + (i >> 1) * 2 - 1, anchor);
		g.setColor(rgb);
		g.drawString(text, x, y, anchor);
	}

	public static int getLineHeight()
	{
		return Font.getDefaultFont().getHeight();
	}
}
