package com.welvovan.MagicBlocks;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import framework.iyana.CreateTexture;
import framework.iyana.Director;
import framework.iyana.Global;
import framework.iyana.Scene;
import gl.standin.GL10StandIn;

/**
 * Hosts the game as Android would under Robolectric: starts LauncherActivity, gives its renderer
 * a surface on the GL stand-in, feeds it frames and touches.
 */
public class GameHost {

	public final GL10StandIn gl = new GL10StandIn();
	public final ActivityController<LauncherActivity> controller;
	public final LauncherActivity activity;

	/** A fresh process: the game's singletons start over. */
	public static void resetGlobals() {
		ReflectionHelpers.setStaticField(Global.class, "the_instance", null);
	}

	public GameHost(Intent intent) {
		controller = Robolectric.buildActivity(LauncherActivity.class, intent).setup();
		activity = controller.get();
		createSurface();
	}

	/** Starts the game on a device that has an accelerometer and whose media players load. */
	public static GameHost launch() {
		resetGlobals();
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		return new GameHost(new Intent());
	}

	/** Waits up to 4 s for the splash to start the next activity and finish; answers its intent or null. */
	public static Intent nextAfterSplash(MagicBlocks splash) throws InterruptedException {
		Intent next = null;
		for (int i = 0; i < 40 && (next == null || !splash.isFinishing()); i++) {
			Thread.sleep(100);
			if (next == null)
				next = shadowOf(splash).getNextStartedActivity();
		}
		return next;
	}

	public static Global global() {
		return Global.getInstance();
	}

	/** What a new GL surface brings: onSurfaceCreated, then onSurfaceChanged. */
	public void createSurface() {
		activity.glRenderer.onSurfaceCreated(gl.gl, null);
		activity.glRenderer.onSurfaceChanged(gl.gl, (int) global().widthPix, (int) global().heightPix);
	}

	public void frame() {
		activity.glRenderer.onDrawFrame(gl.gl);
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++)
			frame();
	}

	/** Feeds frames until a scene of that type runs; fails after maxFrames. */
	@SuppressWarnings("unchecked")
	public <T extends Scene> T runUntil(Class<T> type, int maxFrames) {
		for (int i = 0; i < maxFrames; i++) {
			if (type.isInstance(global().CurrentScene))
				return (T) global().CurrentScene;
			frame();
		}
		throw new AssertionError("no " + type.getSimpleName() + " after " + maxFrames + " frames, but " + global().CurrentScene);
	}

	/** Feeds frames until done, at most maxFrames; answers whether it is done. */
	public boolean framesUntil(int maxFrames, BooleanSupplier done) {
		for (int i = 0; i < maxFrames && !done.getAsBoolean(); i++)
			frame();
		return done.getAsBoolean();
	}

	/** Feeds frames until the fading splash overlay is clear. */
	public void untilFadedOut(int maxFrames) {
		framesUntil(maxFrames, () -> global().splashScreen.alpha <= 0);
		frame();
	}

	/** A touch event at a point in game units (320 x 480, y up). */
	public void touch(int action, float gameX, float gameY) {
		Global g = global();
		float x = gameX * g.DipX + g.VIEW_PORT_START_X;
		float y = g.heightPix - (gameY * g.DipY + g.VIEW_PORT_START_Y);
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.onTouchEvent(event);
		event.recycle();
	}

	public void tap(CreateTexture sprite) {
		tap(sprite.point.x, sprite.point.y);
	}

	/** A private field of a scene or sprite, as the screen shows it. */
	public static <T> T field(java.lang.Object owner, String name) {
		return ReflectionHelpers.getField(owner, name);
	}

	/** The saved progress that LevelSelection reads. */
	public void saveProgress(int unlockedLevel) {
		activity.getSharedPreferences("com.welvovan.MagicBlocks", Context.MODE_PRIVATE).edit()
				.putInt("com.welvovan.MagicBlocks_key", unlockedLevel).commit();
	}

	/** Where level n's button sits on the first page of the level select. */
	public static float[] levelButton(int level) {
		int i = level - 1;
		return new float[] { 70 + 60 * (i % 4), 420 - 72 * (i / 4) };
	}

	/** Opens the level select, picks an unlocked level of the first page and waits for its board. */
	public CloseTheDoorsGamePlay openLevel(int level) {
		new Director().AddNextScene(new LevelSelection());
		untilFadedOut(60);
		float[] at = levelButton(level);
		tap(at[0], at[1]);
		CloseTheDoorsGamePlay board = runUntil(CloseTheDoorsGamePlay.class, 60);
		untilFadedOut(60);
		return board;
	}

	/** A finger drawn across the screen in five moves, a frame after each. */
	public void swipe(float fromX, float toX, float y) {
		touch(MotionEvent.ACTION_DOWN, fromX, y);
		for (int step = 1; step <= 5; step++) {
			touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 5, y);
			frame();
		}
		touch(MotionEvent.ACTION_UP, toX, y);
		frame();
	}

	public void tap(float gameX, float gameY) {
		touch(MotionEvent.ACTION_DOWN, gameX, gameY);
		touch(MotionEvent.ACTION_UP, gameX, gameY);
	}
}
