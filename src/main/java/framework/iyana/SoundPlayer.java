/*
 * Plays one sound resource through an Android MediaPlayer made from Global's context. Every
 * control method checks for a null player first, so once UnloadPlayer has released it, or if
 * creation returned null, all calls quietly do nothing.
 */
package framework.iyana;

import android.media.MediaPlayer;

public class SoundPlayer {
	
	
	MediaPlayer player;
	/**
	 * Static, so the last looping value set is shared across all players, though each SetLooping
	 * call applies it only to its own player.
	 */
	private static boolean isLooping = false;
	
	
	public  SoundPlayer(int soundID)
	{
		UnloadPlayer();
		isLooping =  false;
		 player = MediaPlayer.create(
                 Global.getInstance().context, 
                 soundID);
	}
	public void initializeAudioManager()
	{
	
	}
	
	
	public void SetLooping(boolean IsLooping)
	{
		isLooping  = IsLooping;
		if (player!=null)
		{
		player.setLooping(isLooping);
		}
	}
	public void Pause()
	{
		if (player!=null)
			{
				player.pause();
			}
	}
	public void Play()
	{
		if (player!=null)
			{
			if (player.isPlaying() == false)
			{
			player.start();
			}
			}
	}
	
	public void SetFromBegining()
	{
		if (player!=null)
			{
		player.seekTo(0);
			}
	}
	
	/**
	 * Pauses rather than stops, so the player stays ready; Play resumes from the same point unless
	 * SetFromBegining rewinds it first.
	 */
	public void Stop()
	{
		if (player!=null)
			{
		if (player.isPlaying())
			{
			Pause();
			}
			}
	}
	/**
	 * Releases the native player and clears the reference, which turns every later call into a
	 * no-op.
	 */
	public void UnloadPlayer()
	{
	
		if (player!=null)
			{
			if (player.isPlaying())
				{
					player.stop();
				}
			player.release();
			player = null;
			}
	}


}
