package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A question box that opens over a few updates, with the soft-key bar below it.
 */
public final class ConfirmDialog
{
	private static final int OPEN_STEPS = 6;

	/** Set by update() once the box is fully open. */
	public static boolean finished = false;

	private int openStep = 0;

	public ConfirmDialog(GameApp appReference)
	{
	}

	public void open()
	{
		openStep = 0;
		finished = false;
	}

	public void update()
	{
		if (++openStep >= OPEN_STEPS)
			finished = true;
	}

	/** modal and barStyle change nothing; the last four arguments are the soft-key bar's. */
	public void draw(Graphics g, boolean modal, String question, int barStyle, boolean showLeft, byte leftLabel,
		boolean showRight, byte rightLabel)
	{
		int halfHeight = openStep * 30 / OPEN_STEPS;
		g.setColor(0x404080);
		g.fillRect(10, 160 - halfHeight, 220, halfHeight * 2);
		if (finished)
		{
			g.setColor(0xFFFFFF);
			g.drawString(question, 120, 160, Graphics.BASELINE | Graphics.HCENTER);
		}
		SoftKeyBar.draw(g, barStyle, showLeft, leftLabel, showRight, rightLabel);
	}
}
