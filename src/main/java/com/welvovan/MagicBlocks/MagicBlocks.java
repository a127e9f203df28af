/*
 * Shows a full-screen loading image and then hands over to LauncherActivity. onCreate removes the
 * title bar, sets fullscreen and a black background, and adds a layout with the loading drawable.
 * It then schedules two Timer tasks: after DELAY it starts LauncherActivity and finishes this
 * activity, and after SOUND_DELAY it only logs and cancels its own timer. finish cancels the
 * splash timer.
 */
package com.welvovan.MagicBlocks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import framework.iyana.Global;

import java.util.Timer;
import java.util.TimerTask;

public class MagicBlocks extends Activity {
	private LinearLayout layout;
	private ProgressDialog progress;
	private Timer splashTimer;
	private Timer SoundTimer;
	/**
	 * Both delays are in milliseconds, as Timer.schedule expects.
	 */
	private long SOUND_DELAY = 300;
	private long DELAY = 2000;
	
	/* Constants */

	// Constants for landscape and portrait
	protected static boolean forceLandscape = false;
	protected static boolean forcePortrait = false;

	// Constant fullscreen
	protected static boolean forceFullscreen = false;

	public void setActivityBackgroundColor(int color) {
		View view = this.getWindow().getDecorView();
		view.setBackgroundColor(color);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		Log.d("MagicBlocks ", "***************MagicBlocks*******onCreate*****************");
		Global.getInstance().currentActivity = this;
	      
		// Window features must be requested before any content is added, so this comes before
		// addContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setActivityBackgroundColor(Color.BLACK);

		layout = new LinearLayout(this);
		layout.setGravity(Gravity.CENTER);
		layout.setBackgroundResource(R.drawable.loading);
		layout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		addContentView(layout, params);
		 
		// after the splash delay, switch to the game activity
		splashTimer = new Timer();
		// TimerTask.run executes on the Timer's background thread, not the UI thread.
		splashTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				startActivity(new Intent(MagicBlocks.this,
				LauncherActivity.class));
				// finish cancels splashTimer from inside its own task; Timer allows this, and the
				// running task still completes.
				finish();
				Log.d("splashTimer", "+++++ timer working +++++");
			}
		}, DELAY);
		SoundTimer = new Timer();
		SoundTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				Log.d("SoundTimer", "+++++ SOUND_DELAY timer working +++++");
				// Cancelling ends the timer's thread after this single run.
				SoundTimer.cancel();
			}
		}, SOUND_DELAY);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void finish() {
		super.finish();

		// Setting the field to null makes a second finish call skip the cancel.
		if (splashTimer != null) {
			splashTimer.cancel();
			splashTimer.purge();
			splashTimer = null;

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
}
