/*
 * Drives the game activity under Robolectric through the GameHost harness. Each test starts from a
 * launched activity that has rendered one frame. The tests cover the quit board behind the back
 * key, how pausing and resuming put the game to sleep and then reload the running scene and its
 * music, the level select rebuilding on a new surface, and accelerometer readings turned to the
 * display rotation. Changes are made with host.frame, host.tap and the activity controller, so
 * each assertion reads state after the frame or tap that causes it.
 */
package com.welvovan.MagicBlocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.Surface;

import com.heyzap.sdk.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;

import framework.iyana.Director;
import framework.iyana.Global;
import framework.iyana.Scene;

@RunWith(RobolectricTestRunner.class)
public class ActivityTest {

	private GameHost host;

	@Before
	public void launch() {
		host = GameHost.launch();
		host.frame();
	}

	/**
	 * Calls onKeyDown directly rather than dispatching a key event, then runs a frame so the board
	 * and its buttons are read after drawing.
	 */
	private void pressBack() {
		host.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		host.frame();
	}

	@Test
	public void backShowsTheQuitBoardWhoseNoGoesOnAndYesFinishes() {
		Global g = Global.getInstance();
		pressBack();
		assertTrue(g.QuitGame_Board._visible && g.QuitGame_ButtonYes._visible && g.QuitGame_ButtonNo._visible);
		Scene scene = g.CurrentScene;
		// While the board is up, every touch is consumed and only its Yes and No buttons react, so
		// a tap at (160, 60) away from them changes nothing.
		host.tap(160, 60);
		assertTrue("a touch beside the buttons leaves the board up", g.QuitGame_Board._visible);

		host.tap(g.QuitGame_ButtonNo);
		assertFalse(g.QuitGame_Board._visible);
		host.frame();
		assertSame(scene, g.CurrentScene);
		assertFalse(host.activity.isFinishing());

		pressBack();
		// Quitting with Yes is expected to show one more interstitial and to empty every slot of
		// the game sound pool.
		int shown = InterstitialAd.getDisplayedCount();
		host.tap(g.QuitGame_ButtonYes);
		assertTrue(host.activity.isFinishing());
		assertEquals(shown + 1, InterstitialAd.getDisplayedCount());
		for (com.welvovan.audio.SoundFile sound : g.gameSoundPool.getSounds())
			assertEquals(null, sound);
	}

	@Test
	public void leavingSleepsAndComingBackReloadsTheRunningScene() {
		Global g = Global.getInstance();
		LevelSelection running = new LevelSelection();
		new Director().AddNextScene(running);
		host.frames(3);

		// onPause sets GameIsInSleepMode, and the frames that follow must issue no glDrawArrays
		// calls.
		host.controller.pause();
		assertTrue(g.GameIsInSleepMode);
		int draws = host.gl.count("glDrawArrays");
		host.frames(3);
		assertEquals(draws, host.gl.count("glDrawArrays"));

		// Resuming alone clears the sleep flag; only a new surface and a frame bring back the same
		// scene object and drawing.
		host.controller.resume();
		assertFalse(g.GameIsInSleepMode);
		host.createSurface();
		host.frame();
		assertSame(running, g.CurrentScene);
		assertTrue(host.gl.count("glDrawArrays") > draws);
	}

	@Test
	public void theScenesMusicStopsWhileAwayAndPlaysOnceOnComingBack() {
		new Director().AddNextScene(new InstructionScreen());
		MediaPlayer before = GameHost.field(GameHost.field(Global.getInstance().CurrentScene, "sound1"), "player");
		assertTrue(before.isPlaying());
		// Pausing removes the current scene and must stop its sound1 player.
		host.controller.pause();
		assertFalse(before.isPlaying());

		host.controller.resume();
		host.createSurface();
		host.frame();
		// After the new surface the scene has a fresh player that plays, while the old one stays
		// stopped, so one track plays.
		MediaPlayer after = GameHost.field(GameHost.field(Global.getInstance().CurrentScene, "sound1"), "player");
		assertTrue(after.isPlaying());
		assertFalse(before.isPlaying());
	}

	@Test
	public void theLevelSelectComesBackWithItsTwoPagesAndEveryLevelInPlace() {
		LevelSelection select = new LevelSelection();
		new Director().AddNextScene(select);
		host.controller.pause();
		host.controller.resume();
		host.createSurface();
		// untilFadedOut(40) waits at most 40 frames for the fade, then the select is expected to
		// have two pages and its first button to open level 1.
		host.untilFadedOut(40);
		assertEquals(2, (int) GameHost.field(select, "NUM_PAGE_NEEDED"));
		float[] one = GameHost.levelButton(1);
		host.tap(one[0], one[1]);
		host.runUntil(CloseTheDoorsGamePlay.class, 40);
		assertEquals(1, Global.getInstance().currentLevel);
	}

	@Test
	public void tiltReadingsFollowTheScreenRotation() {
		Global g = Global.getInstance();
		SensorManager sensors = (SensorManager) host.activity.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		int[] rotations = { Surface.ROTATION_0, Surface.ROTATION_90, Surface.ROTATION_180, Surface.ROTATION_270 };
		// Raw readings (2, 5, 9.8) are turned with the display. At 90 degrees x takes -y and y
		// takes x, giving (-5, 2). At 180 both flip, and at 270 the result is (5, -2). z is never
		// changed.
		float[][] expected = { { 2, 5 }, { -5, 2 }, { -2, -5 }, { 5, -2 } };
		for (int i = 0; i < 4; i++) {
			shadowOf(host.activity.getWindowManager().getDefaultDisplay()).setRotation(rotations[i]);
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
					.setSensor(accelerometer).setValues(new float[] { 2, 5, 9.8f }).build());
			assertEquals(expected[i][0], g.acclX, 0f);
			assertEquals(expected[i][1], g.acclY, 0f);
			assertEquals(9.8f, g.acclZ, 0f);
		}
		// Stopping the activity must unregister the listener, and restarting and resuming must
		// register it again.
		host.controller.pause().stop();
		assertFalse("a stopped game no longer listens", shadowOf(sensors).hasListener(host.activity));
		host.controller.restart().resume();
		assertTrue(shadowOf(sensors).hasListener(host.activity));
	}
}
