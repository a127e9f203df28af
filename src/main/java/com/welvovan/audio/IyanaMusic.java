package com.welvovan.audio;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import framework.iyana.Global;

import java.io.IOException;

/**
 * Registry of MediaPlayers filled in load order; keys match ignoring case. getInstance lazily
 * creates the shared instance.
 */
public class IyanaMusic 
{

	private IyanaMusicPlayer[] musicPlayer;
	private static IyanaMusic the_instance;
    public final int MAX_SOUNDS = 30;
    public final int MAX_STREAMS = 30;
    /**
     * Index of the next slot to fill. It advances only after a load fully succeeds, so a failed
     * load leaves its slot to be reused by the next call.
     */
    private int nextSlot = 0;
    
    
    public static IyanaMusic getInstance()
    {
        if (the_instance == null)
            the_instance = new IyanaMusic();
        return the_instance;
    }
    
    public IyanaMusic()
    {
        musicPlayer = new IyanaMusicPlayer[MAX_SOUNDS];
    }
    
    /**
     * Indices from MAX_SOUNDS up are clamped, with nextSlot, to the last slot (29). A player is created only for an
     * empty slot; the slot takes the key of each sound loaded into it.
     */
    private void prepareMediaPlayer(String key, int slot)
    {
        if (slot >= MAX_SOUNDS) 
        {
                slot=nextSlot=MAX_SOUNDS-1;
        }
        if (musicPlayer[slot]==null)
        {
           musicPlayer[slot] = new IyanaMusicPlayer();
        }
        musicPlayer[slot].key = key;
    }
    public void LoadSound(String fileName, String key)
    {
        LoadSound(fileName, key,false);
    }
    
    /**
     * Loads an asset into the next slot and prepares it synchronously. On any failure it returns
     * early without advancing nextSlot.
     */
    public void LoadSound(String fileName, String key , boolean loop)
    {
    	AssetFileDescriptor assetFD = null;
    	
        prepareMediaPlayer(key,nextSlot);
        // The loop flag is stored on the slot, and playWithKey applies it again before each start.
        musicPlayer[nextSlot].loop = loop;
        musicPlayer[nextSlot].mediaPlayer.setLooping(musicPlayer[nextSlot].loop);
        try
        {

        	assetFD = Global.getInstance().currentActivity.getAssets().openFd(fileName);
        }
        catch(Exception ex)
        {
        	ex.printStackTrace();
        	return;
        }
        
        try {
            musicPlayer[nextSlot].mediaPlayer.reset();
            musicPlayer[nextSlot].mediaPlayer.setDataSource(assetFD.getFileDescriptor(),
													                assetFD.getStartOffset(),
													                assetFD.getLength());
            musicPlayer[nextSlot].mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        catch(IOException ex)
        {
        	ex.printStackTrace();
        	return;
        }
        catch(IllegalStateException ex)
        {
        	ex.printStackTrace();
        	return;
        }
        finally
        {
        	// The descriptor may be closed once setDataSource has returned, and is closed on failure too.
        	try { assetFD.close(); } catch(IOException ex) { ex.printStackTrace(); }
        }
        
        try
        {

        	// prepare() blocks until the player can start.
        	musicPlayer[nextSlot].mediaPlayer.prepare();
        }
        catch(Exception ex)
        {
        	ex.printStackTrace();
        	return;
        }
        

        nextSlot++;
    }
    
    /**
     * Starts the Sound
     * @param KeyToPlay - Call the Key as you set in LoadSound
     */
    public void playWithKey(String KeyToPlay)
    {
        // Only the first matching slot that still has a player is started.
        for (int i=0;i<MAX_STREAMS;i++)
        {
            if (musicPlayer[i]!=null)
            {
                if (musicPlayer[i].key.equalsIgnoreCase(KeyToPlay))
                {
                    if (musicPlayer[i].mediaPlayer != null)
                    {
                        musicPlayer[i].mediaPlayer.setLooping(musicPlayer[i].loop);
                        musicPlayer[i].mediaPlayer.start();
                        return;
                    }
                }
            } 
        }
    }
    
    /**
     * Release all Music Players <bold> Always put this in onDestroy </bold>
     */
    public void removeAllSoundFiles()
    {
        // Players are released and nulled, but the slots, keys and nextSlot stay. Later
        // LoadSound calls fill new slots, and the old keys no longer play.
        for (int i=0;i<MAX_STREAMS;i++)
        {
            if (musicPlayer[i] != null)
            {
                if (musicPlayer[i].mediaPlayer != null)
                {
                    musicPlayer[i].mediaPlayer.stop();
                    musicPlayer[i].mediaPlayer.release();
                    musicPlayer[i].mediaPlayer = null;
                }
            }
        }
    }
    
    /**
     * Sets all media players to have 0 volume
     */
    public void MuteAll()
    {
        for (int i=0;i<MAX_STREAMS;i++)
        {
            if(musicPlayer[i] != null)
            {
                if(musicPlayer[i].mediaPlayer != null)
                {
                    musicPlayer[i].mediaPlayer.setVolume(0,0);
                }
            }
        }
    }

    /**
     * Sets all media players to have 1 volume
     */
    public void unMuteAll()
    {
        for (int i=0;i<MAX_STREAMS;i++)
        {
            if(musicPlayer[i] != null)
            {
                if(musicPlayer[i].mediaPlayer != null)
                {
                    musicPlayer[i].mediaPlayer.setVolume(1,1);
                }
            }
        }
    }
    /**
     * Stop the Sound
     * @param KeyToStop - Sound that you want to stop as you set
     */
    public void stopWithKey(String KeyToStop)
    {
        for (int i=0;i<MAX_STREAMS;i++)
        {
            if (musicPlayer[i]!=null)
            {
                if (musicPlayer[i].key.equalsIgnoreCase(KeyToStop))
                {
                    if (musicPlayer[i].mediaPlayer != null)
                    {
                        musicPlayer[i].mediaPlayer.stop();
                        // A stopped player is prepared again at its start, so that playWithKey can start it.
                        try
                        {
                        	musicPlayer[i].mediaPlayer.prepare();
                        	musicPlayer[i].mediaPlayer.seekTo(0);
                        }
                        catch(Exception ex)
                        {
                        	ex.printStackTrace();
                        }
                        return;
                    }
                }
            }
        }
    }
    
    /**
     * Pause the Sound
     * @param KeyToPause - key of the sound file you want to pause
     */
    public void pauseWithKey(String KeyToPause)
    {
        for (int i = 0; i < MAX_STREAMS; i++)
        {
            if (musicPlayer[i]!=null)
            {
                if (musicPlayer[i].key.equalsIgnoreCase(KeyToPause))
                {
                    if (musicPlayer[i].mediaPlayer != null)
                    {
                        musicPlayer[i].mediaPlayer.pause();
                        return;
                    }
                }
            }
        }
    }
    
    /**
     * Pauses all active players
     */
    public void onPause()
    {
        // Pauses the players that are playing and marks them for onResume.
        for (int i=0;i<MAX_STREAMS;i++)
        {
            if (musicPlayer[i]!=null)
            {
                if (musicPlayer[i].mediaPlayer != null && musicPlayer[i].mediaPlayer.isPlaying())
                {
                    musicPlayer[i].mediaPlayer.pause();
                    musicPlayer[i].mustResume = true;
                }
            }
        }

    }
    
    /**
     * Starts again the players that onPause paused <bold> Always put this in onResume </bold>
     */
    public void onResume()
    {
        for (int i=0;i<MAX_STREAMS;i++)
        {
            if (musicPlayer[i]!=null)
            {
                if (musicPlayer[i].mediaPlayer != null)
                {
                    if (musicPlayer[i].mustResume == true)
                    {
                        musicPlayer[i].mediaPlayer.start();
                        musicPlayer[i].mustResume = false;
                    }
                }
            }
        }
    }
    
    /**
     * Returns the player of the first matching slot, or null when no slot with that key still has
     * a player.
     */
    public MediaPlayer getMediaPlayerWithKey(String KeyToStop)
    {
        for (int i=0;i<MAX_STREAMS;i++)
        {
            if (musicPlayer[i]!=null)
            {
                if (musicPlayer[i].key.equalsIgnoreCase(KeyToStop))
                {
                    if (musicPlayer[i].mediaPlayer != null)
                    {
                        return musicPlayer[i].mediaPlayer;
                    }
                }
            }
        }
        return null; //May Cause Null Pointer Exceptions
    }
}
