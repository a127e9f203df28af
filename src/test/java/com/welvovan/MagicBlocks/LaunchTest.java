/*
 * Checks how the game starts under Robolectric. The splash activity shows its loading layout and
 * then hands off to LauncherActivity. The launched game then sets up its screen metrics, sounds,
 * ads and accelerometer before it draws the logo and title scenes. Each test clears the game's
 * Global singleton first, so values from an earlier test do not carry over.
 */
package com.welvovan.MagicBlocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.heyzap.sdk.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import framework.iyana.Global;
import framework.iyana.LogoLoading;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void splashShowsLoadingThenStartsTheGame() throws Exception {
		// The splash is built directly here rather than through GameHost.launch, so the singleton
		// reset is done by hand.
		GameHost.resetGlobals();
		MagicBlocks splash = Robolectric.buildActivity(MagicBlocks.class).setup().get();
		LinearLayout layout = (LinearLayout) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(R.drawable.loading, shadowOf(layout.getBackground()).getCreatedFromResId());
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, layout.getLayoutParams().width);
		// Nothing is started during setup; the handoff comes later, and nextAfterSplash polls for
		// it for up to 4 s.
		assertEquals(null, shadowOf(splash).getNextStartedActivity());

		Intent next = GameHost.nextAfterSplash(splash);
		assertNotNull(next);
		assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void gameStartSetsUpTheEngineAdsSoundsAndSensorThenRunsTheLogoAndTheTitle() {
		GameHost host = GameHost.launch();
		Global g = Global.getInstance();
		assertSame(host.activity, g.currentActivity);
		assertSame(host.activity, g.context);
		// The default screen gives 320 by 470 pixels, so for the 320 x 480 game area the height is
		// the limit. The viewport is 470 high and 470*320/480 ≈ 313.3 wide, centred at a start X
		// of about 3.3.
		assertEquals(320f, g.widthPix, 0f);
		assertEquals(470f, g.heightPix, 0f);
		assertEquals(470f, g.VIEW_PORT_NEW_HEIGHT, 0.01f);
		assertEquals(470f * 320 / 480, g.VIEW_PORT_NEW_WIDTH, 0.01f);
		assertEquals((320 - g.VIEW_PORT_NEW_WIDTH) / 2, g.VIEW_PORT_START_X, 0.01f);
		// DipX scales game units to pixels by the height: 470/480 ≈ 0.979.
		assertEquals(470f / 480, g.DipX, 0.0001f);
		assertEquals(2, g.DEVICE_TYPE);
		assertEquals(g.VIEW_PORT_NEW_WIDTH / 480, g.DEVICE_SCALE_W, 0.0001f);
		// Device type 2 picks the 480x640 sheets, and the width scale is taken against 480; the
		// large-screen test below expects 640 instead.
		assertEquals("graphics/480x640/", g.GraphicPath);

		int sounds = 0;
		for (com.welvovan.audio.SoundFile sound : g.gameSoundPool.getSounds())
			sounds += sound == null ? 0 : 1;
		// Empty slots of the pool are null and are not counted, so only 13 slots hold a sound.
		assertEquals(13, sounds);
		assertTrue(g.viewBanner.isLoaded());
		assertEquals("YOUR_BANNER_AD_UNIT_ID", g.viewBanner.getAdUnitId());
		assertEquals(View.VISIBLE, g.viewBanner.getVisibility());
		assertSame(g.layout, g.viewBanner.getParent());
		assertNotNull(g.cb);
		SensorManager sensors = (SensorManager) host.activity.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		assertNotNull(accelerometer);
		assertTrue(shadowOf(sensors).hasListener(host.activity, accelerometer));
		assertTrue(InterstitialAd.isAvailable());

		host.frame();
		assertNotNull(g.splashScreen);
		assertNotNull(g.QuitGame_Board);
		assertTrue(g.CurrentScene instanceof LogoLoading);
		// After the first frame, which creates the splash overlay and the quit board, at least two
		// textures are live.
		assertTrue(host.gl.liveTextureCount() >= 2);
		// Fails with an AssertionError naming the current scene if the title is not up within 300
		// frames.
		host.runUntil(DefaultScreen.class, 300);
	}

	/**
	 * An xlarge mdpi screen of 800 by 1280 dp moves the game to device type 3 or higher. It then
	 * uses the 640x960 sheets, with the width scale taken against 640 rather than 480.
	 */
	@Test
	@Config(qualifiers = "w800dp-h1280dp-xlarge-mdpi")
	public void largeScreensDrawFromTheLargeSheets() {
		GameHost host = GameHost.launch();
		Global g = Global.getInstance();
		assertTrue(g.DEVICE_TYPE >= 3);
		assertEquals("graphics/640x960/", g.GraphicPath);
		assertEquals(g.VIEW_PORT_NEW_WIDTH / 640, g.DEVICE_SCALE_W, 0.0001f);
		host.frame();
		assertTrue(g.CurrentScene instanceof LogoLoading);
	}
}
