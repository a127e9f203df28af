/*
 * Checks the game's audio classes on a launched game. IyanaAudio plays short sounds by key through
 * a SoundPool. IyanaMusic keeps one MediaPlayer per key. SoundPlayer wraps a single player for a
 * raw resource. Keys match regardless of case, as BELL against bell and THEME against theme show.
 * IyanaAudio.mute is static, so it is cleared before each launch to stop a muted state from
 * carrying over between tests.
 */
package com.welvovan.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import com.welvovan.MagicBlocks.GameHost;
import com.welvovan.MagicBlocks.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool.Playback;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import framework.iyana.Global;
import framework.iyana.SoundPlayer;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {

	@Before
	public void launch() {
		IyanaAudio.mute = false;
		GameHost.launch();
	}

	/**
	 * Reads the shadow SoundPool's private list of play calls; each Playback keeps the volumes and
	 * loop count it was given.
	 */
	private static List<Playback> played(IyanaAudio audio) {
		return ReflectionHelpers.getField(shadowOf(audio.getSoundPool()), "playedSounds");
	}

	/**
	 * Counts the non-null slots, since getSounds answers the whole slot array, empty slots
	 * included.
	 */
	private static int loaded(IyanaAudio audio) {
		int count = 0;
		for (SoundFile sound : audio.getSounds())
			if (sound != null)
				count++;
		return count;
	}

	@Test
	public void gameSoundsPlayByKeyOnceOrLoopingAtTheMasterVolume() {
		IyanaAudio audio = Global.getInstance().gameSoundPool;
		assertEquals(13, loaded(audio));
		// The master volume 0.5 reaches the left channel of the play call. A looping play passes
		// loop -1 and a single play passes 0.
		audio.setMasterVolume(0.5f);
		audio.Play("BELL", false);
		audio.Play("bgloop", true);
		List<Playback> played = played(audio);
		assertEquals(2, played.size());
		assertEquals(0, played.get(0).loop);
		assertEquals(0.5f, played.get(0).leftVolume, 0f);
		assertEquals(-1, played.get(1).loop);
	}

	@Test
	public void mutedSoundsPlaySilentlyAndRemovedOnesNotAtAll() {
		IyanaAudio audio = Global.getInstance().gameSoundPool;
		// MuteAll still plays the sound, but at volume 0; unMuteAll brings the volume back to 1.
		audio.MuteAll();
		audio.Play("bell", false);
		assertEquals(0f, played(audio).get(0).leftVolume, 0f);
		audio.unMuteAll();
		audio.Play("bell", false);
		assertEquals(1f, played(audio).get(1).rightVolume, 0f);

		// Once the bell's SoundFile is removed, Play with its key records nothing, and the loaded
		// count drops from 13 to 12.
		for (SoundFile sound : audio.getSounds())
			if (sound != null && sound.Key.equals("bell"))
				audio.removeSoundFile(sound);
		audio.Play("bell", false);
		assertEquals(2, played(audio).size());
		assertEquals(12, loaded(audio));
	}

	@Test
	public void aMissingAssetLoadsNothingAndTheNextSoundTakesTheHighestFreeSlot() {
		IyanaAudio audio = new IyanaAudio();
		// For an asset that does not exist, createSoundFile answers null and fills no slot; the
		// next sound then takes index MAX_SOUNDS - 1.
		assertNull(audio.createSoundFile("sound/none.mp4", "none"));
		SoundFile bell = audio.createSoundFile("sound/bell.mp4", "bell");
		assertEquals(bell, audio.getSounds()[IyanaAudio.MAX_SOUNDS - 1]);
	}

	@Test
	public void musicPlaysByKeyAndStopsMutesAndReleases() {
		IyanaMusic music = new IyanaMusic();
		music.LoadSound("sound/bgmusic.mp4", "theme", true);
		music.playWithKey("THEME");
		MediaPlayer player = music.getMediaPlayerWithKey("theme");
		shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		// Muting sets the player's volume to 0 without stopping it.
		music.MuteAll();
		assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
		music.pauseWithKey("theme");
		assertFalse(player.isPlaying());
		music.playWithKey("theme");
		shadowOf(player).setCurrentPosition(400);
		// The stop happens at position 400. After the looper runs, playWithKey starts the player
		// again from 0 instead of leaving it stopped.
		music.stopWithKey("theme");
		assertFalse(player.isPlaying());
		shadowOf(Looper.getMainLooper()).idle();
		music.playWithKey("theme");
		assertTrue("a stopped music plays again", player.isPlaying());
		assertEquals(0, player.getCurrentPosition());
		music.stopWithKey("theme");
		// removeAllSoundFiles drops every key, so later lookups answer null.
		music.removeAllSoundFiles();
		assertNull(music.getMediaPlayerWithKey("theme"));
	}

	@Test
	public void aMusicThatFailsToLoadLeavesItsSlotToTheNextUnderItsOwnKey() {
		IyanaMusic music = new IyanaMusic();
		// The missing file leaves no player under "none", and "loop", loaded next, still plays
		// under its own key.
		music.LoadSound("sound/none.mp4", "none");
		music.LoadSound("sound/bgloop.mp4", "loop");
		assertNull(music.getMediaPlayerWithKey("none"));
		music.playWithKey("loop");
		assertTrue(music.getMediaPlayerWithKey("loop").isPlaying());
	}

	@Test
	public void musicLoadedPastTheLastSlotTakesTheLastSlot() {
		IyanaMusic music = new IyanaMusic();
		// Loads MAX_SOUNDS + 1 sounds, one more than there are slots; the last one, keyed by
		// MAX_SOUNDS, must still play.
		for (int i = 0; i <= music.MAX_SOUNDS; i++)
			music.LoadSound("sound/bell.mp4", "sound" + i);
		music.playWithKey("sound" + music.MAX_SOUNDS);
		assertTrue(music.getMediaPlayerWithKey("sound" + music.MAX_SOUNDS).isPlaying());
	}

	@Test
	public void musicPausedWithTheAppComesBackAndSilentPlayersStaySilent() {
		IyanaMusic music = new IyanaMusic();
		music.LoadSound("sound/bgmusic.mp4", "theme");
		music.LoadSound("sound/bgloop.mp4", "loop");
		music.playWithKey("theme");
		// onPause pauses the players that are playing, and onResume restarts only those; "loop"
		// was never started, so it stays silent.
		music.onPause();
		assertFalse(music.getMediaPlayerWithKey("theme").isPlaying());
		music.onResume();
		assertTrue(music.getMediaPlayerWithKey("theme").isPlaying());
		assertFalse(music.getMediaPlayerWithKey("loop").isPlaying());
	}

	@Test
	public void soundPlayerPlaysLoopsStopsRewindsAndUnloadsItsRawSound() {
		// The MediaPlayer is created when the SoundPlayer is constructed from the raw resource id.
		SoundPlayer sound = new SoundPlayer(R.raw.bell);
		MediaPlayer player = ReflectionHelpers.getField(sound, "player");
		assertNotNull(player);
		sound.SetLooping(true);
		sound.Play();
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		shadowOf(player).setCurrentPosition(400);
		// Stop keeps the position at 400; SetFromBegining moves it back to 0 once the looper has
		// run.
		sound.Stop();
		assertFalse(player.isPlaying());
		assertEquals(400, player.getCurrentPosition());
		sound.SetFromBegining();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, player.getCurrentPosition());
		// After UnloadPlayer the player field is null, and the final Play must not throw.
		sound.UnloadPlayer();
		assertNull(ReflectionHelpers.getField(sound, "player"));
		sound.Play();
	}
}
