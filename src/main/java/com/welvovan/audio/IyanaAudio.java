/*
 * Keeps up to 30 short sounds in one SoundPool, each wrapped in a SoundFile stored under a text
 * key in a fixed array. createSoundFile loads an asset and fills an empty slot. Play, Stop and
 * SetVolume then act on every slot whose key matches, ignoring case, and the All methods act on
 * every filled slot. The constructor publishes itself as singleton, and destroy unloads each sound
 * and releases the pool, after which soundPool is null.
 */
package com.welvovan.audio;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import framework.iyana.Global;

public class IyanaAudio {

	/**
	 * Set by each constructor call, so it refers to the most recently created instance.
	 */
	public static IyanaAudio singleton;
	
	public static final int MAX_SOUNDS = 30;
	public static final int MAX_STREAMS = 30;
	
	private SoundFile[] soundArr = new SoundFile[MAX_SOUNDS];
	
	private SoundPool soundPool;
	
	private int index;
	private int freeSlot;
	private float masterVolume;
	
	/**
	 * Static, so the flag is shared by all instances; mute() and unmute() change only this flag,
	 * while MuteAll and unMuteAll also change volumes.
	 */
	public static boolean mute = false;
	
	public IyanaAudio() {
		singleton = this;
		soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
		masterVolume = 1.0f;
	}
	
	public void mute() {
		mute = true;
	}
	public void unmute() {
		mute = false;
	}
	public boolean isMuted()
	{
		return mute;
	}
	
	/**
	 * Every slot whose key matches is played, not just the first; isContinuous picks
	 * playContinuous over play.
	 */
	public void Play(String key,boolean isContinuous) {
		for (index = 0 ; index < MAX_STREAMS ; index++)
		{
			if(soundArr[index] != null)
			if (soundArr[index].Key.equalsIgnoreCase(key))
			{
				if(isContinuous == false)
					soundArr[index].play();
				else
					soundArr[index].playContinuous();
			}
		}
	}
	
	public void Stop(String key) {
		for (index = 0; index < MAX_STREAMS; index++){
			if(soundArr[index] != null)
			if (soundArr[index].Key.equalsIgnoreCase(key)){
				soundArr[index].Stop();
			}
		}
	}
	
	public void StopAll() {
		for (index = 0; index < MAX_STREAMS; index++){
			if(soundArr[index] != null)
				soundArr[index].Stop();
		}
	}
	
	public void SetVolume(String key, float left, float right) {
		for (index = 0; index < MAX_STREAMS; index++){
			if(soundArr[index] != null)
			if (soundArr[index].Key.equalsIgnoreCase(key)){
				soundArr[index].SetVolume(left, right);
			}
		}
	}
	
	public void PauseAll() {
		for (index = 0; index < MAX_STREAMS; index++)
			if(soundArr[index] != null)
				soundArr[index].Pause();
	}
	
	public void ResumeAll() {
		for (index = 0; index < MAX_STREAMS; index++)
			if(soundArr[index] != null)
				soundArr[index].Resume();
	}
	
	/**
	 * Sets volume 0 on both channels; unMuteAll sets 1, not any earlier per-sound volume.
	 */
	public void MuteAll(){
		for (index = 0; index < MAX_STREAMS; index++)
			if(soundArr[index] != null)
				soundArr[index].SetVolume(0,0);
		mute();
	}
	public void unMuteAll(){
		for (index = 0; index < MAX_STREAMS; index++)
			if(soundArr[index] != null)
				soundArr[index].SetVolume(1,1);
		unmute();
	}
	
	/**
	 * Exceptions from unloading or release are swallowed, and soundPool is nulled either way.
	 */
	public void destroy() {
		try{
			for (index = 0 ; index < MAX_STREAMS ; index++)
				if(soundArr[index] != null)
					soundArr[index].unload();
			if(soundPool != null)
				soundPool.release();
		}
		catch(Exception ex){}
		
		soundPool = null;
	}
	
	public SoundFile[] getSounds() {
		return soundArr;
	}
	
	public SoundPool getSoundPool() {
		return soundPool;
	}
	
	/**
	 * Loads the asset into the pool and stores it under key. Returns null if the asset can't
	 * be opened or no slot is free.
	 */
	public SoundFile createSoundFile(String fileName, String key){
		SoundFile newSoundFile = null;
		AssetFileDescriptor assetFD = null;
		try{
			assetFD = Global.getInstance().currentActivity.getAssets().openFd(fileName);
			int soundID = soundPool.load(assetFD, 0);
			assetFD.close();
			newSoundFile = new SoundFile(soundID);
			newSoundFile.Key = key;
			freeSlot = -1;
			// The loop keeps overwriting freeSlot, so the highest empty index wins: with slots 3
			// and 7 empty, the sound goes to 7.
			for (index = 0 ; index < MAX_SOUNDS ; index++){
				if (soundArr[index] == null)
					freeSlot = index;
			}
			if (freeSlot == -1)
			{
				// No slot keeps it, so the pool lets it go again.
				soundPool.unload(soundID);
				return null;
			}
			soundArr[freeSlot] = newSoundFile;
		}catch(Exception ex){
			ex.printStackTrace();
			return null;
		}
		return newSoundFile;
	}
	
	/**
	 * The pool entry is unloaded first; every slot equal to soundFile is then cleared.
	 */
	public void removeSoundFile(SoundFile soundFile){
		soundPool.unload(soundFile.getId());
		for (index = 0 ; index < MAX_SOUNDS ; index++)
		{
			if (soundArr[index] != null && soundArr[index].equals(soundFile))
				soundArr[index] = null;
		}
	}
	
	public void removeAllSoundFiles() {
		for (index = 0 ; index < MAX_SOUNDS ; index++)
			soundArr[index] = null;
		soundPool.release();
	}
	
	public void setMasterVolume(float masterVolume){
		this.masterVolume = masterVolume;
	}
	
	public float getMasterVolume() {
		return masterVolume;
	}
}
