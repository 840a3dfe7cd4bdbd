/*
 * Plays MIDI resources through a lazily made single instance: each play closes the previous MMAPI
 * player before starting the new one, so one resource plays at a time.
 */
package unnamed;

import javax.microedition.media.Manager;

/**
 * Plays one MIDI resource at a time through MMAPI.
 */
public final class SoundPlayer
{
	private static SoundPlayer instance = null;

	private javax.microedition.media.Player player = null;

	public static SoundPlayer getInstance()
	{
		if (instance == null)
			instance = new SoundPlayer();
		return instance;
	}

	public void play(String resourcePath)
	{
		try
		{
			if (player != null)
				player.close();
			player = Manager.createPlayer(getClass().getResourceAsStream(resourcePath), "audio/midi");
			player.start();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public boolean isPlaying()
	{
		// True only while the last created player is in the STARTED state.
		return player != null && player.getState() == javax.microedition.media.Player.STARTED;
	}
}
