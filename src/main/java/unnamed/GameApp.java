/*
 * Reads every line of /texts.txt into the shared texts table, then shows a full-screen Game canvas
 * and starts its loop on a new thread; startApp does this once, however often the host calls it.
 */
package unnamed;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Vector;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the host starts. It reads the texts and runs the game canvas full-screen.
 */
public final class GameApp extends MIDlet
{
	/** Line N of /texts.txt. */
	public static String[] texts = null;

	public Game game = null;

	public void startApp()
	{
		if (game != null)
			return;

		texts = readTexts("/texts.txt");
		game = new Game(this);
		game.setFullScreenMode(true);
		Display.getDisplay(this).setCurrent(game);
		new Thread(game).start();
	}

	public void pauseApp()
	{
	}

	public void destroyApp(boolean unconditional)
	{
	}

	private static String[] readTexts(String path)
	{
		Vector lines = new Vector();
		try
		{
			Reader in = new InputStreamReader(GameApp.class.getResourceAsStream(path), "UTF-8");
			StringBuffer line = new StringBuffer();
			// Lines end only at '\n': a '\r' before it stays in the line, and text after the last
			// newline is not kept.
			for (int c = in.read(); c != -1; c = in.read())
			{
				if (c == '\n')
				{
					lines.addElement(line.toString());
					line.setLength(0);
				}
				else
					line.append((char) c);
			}
			in.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}
}
