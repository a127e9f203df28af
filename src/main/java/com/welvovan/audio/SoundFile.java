package com.welvovan.audio;

import android.media.SoundPool;

/**
 * One sound of IyanaAudio's SoundPool. It acts on the stream it last started, at the master
 * volume, and plays silently while IyanaAudio is muted.
 */
public class SoundFile {

	public String Key;

	private int soundId;
	private int streamId;

	public SoundFile(int soundId)
	{
		this.soundId = soundId;
	}

	private SoundPool pool()
	{
		return IyanaAudio.singleton.getSoundPool();
	}

	private void start(int loop)
	{
		float volume = IyanaAudio.mute ? 0 : IyanaAudio.singleton.getMasterVolume();
		streamId = pool().play(soundId, volume, volume, 1, loop, 1.0f);
	}

	public void play()
	{
		start(0);
	}

	/**
	 * Loops until stopped.
	 */
	public void playContinuous()
	{
		start(-1);
	}

	public void Stop()
	{
		pool().stop(streamId);
	}

	public void Pause()
	{
		pool().pause(streamId);
	}

	public void Resume()
	{
		pool().resume(streamId);
	}

	public void SetVolume(float left, float right)
	{
		pool().setVolume(streamId, left, right);
	}

	public void unload()
	{
		pool().unload(soundId);
	}

	public int getId()
	{
		return soundId;
	}
}
