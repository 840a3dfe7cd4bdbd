package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The soft-key labels along the bottom of the screen.
 */
public final class SoftKeyBar
{
	/** The labels are GameApp.texts[label]; style is 0 at every call and changes nothing. */
	public static void draw(Graphics g, int style, boolean showLeft, byte leftLabel, boolean showRight, byte rightLabel)
	{
		int height = TextRenderer.getLineHeight() + 4;
		g.setColor(0x202040);
		g.fillRect(0, 320 - height, 240, height);
		g.setColor(0xFFFFFF);
		if (showLeft)
			g.drawString(GameApp.texts[leftLabel], 4, 318, Graphics.BOTTOM | Graphics.LEFT);
		if (showRight)
			g.drawString(GameApp.texts[rightLabel], 236, 318, Graphics.BOTTOM | Graphics.RIGHT);
	}
}
