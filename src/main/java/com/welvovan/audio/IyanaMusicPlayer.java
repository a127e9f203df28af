package com.welvovan.audio;

import android.media.MediaPlayer;

/**
 * One slot of IyanaMusic: a media player with its key, its loop flag and whether onResume must
 * start it again.
 */
public class IyanaMusicPlayer {

	public String key;
	public boolean loop;
	public boolean mustResume;
	public MediaPlayer mediaPlayer = new MediaPlayer();
}
