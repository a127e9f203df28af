package com.welvovan.iyanaactivity;

import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.chartboost.sdk.Chartboost;
import com.welvovan.MagicBlocks.LauncherActivity;
import com.welvovan.MagicBlocks.R;
import com.welvovan.MagicBlocks.SuperGLSurfaceView;

import framework.iyana.BannerActivity;
import framework.iyana.Director;
import framework.iyana.GlRenderer;
import framework.iyana.Global;
import framework.iyana.Interstitial;

/**
 * The game activity that starts the engine: it works out the viewport of the 320 x 480 game on
 * this screen, shows the GL view with its renderer, feeds touches to the Director and keeps the
 * ad ids.
 */
public class IyanaActivity extends BannerActivity implements SensorEventListener {

	/**
	 * The renderer whose frames run the game.
	 */
	public GlRenderer glRenderer;
	private SuperGLSurfaceView glSurfaceView;
	private Director objDirector = new Director();

	private String sliderAppId, sliderAppSignature;
	private String interstitialId, bannerId;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Global global = Global.getInstance();
		global.context = this;
		global.currentActivity = this;
		SetViewPort();

		glSurfaceView = (SuperGLSurfaceView) getLayoutInflater().inflate(R.layout.activity_magic_blocks, null);
		glRenderer = new GlRenderer(this);
		glSurfaceView.setRenderer(glRenderer);
		setContentView(glSurfaceView);

		global.handlerShow = new Handler(Looper.getMainLooper(), new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				BannerActivity.ShowBannerAd();
				return true;
			}
		});
		global.handlerHide = new Handler(Looper.getMainLooper(), new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				BannerActivity.HideBannerAd();
				return true;
			}
		});
		global.handlerShowInterstitial = new Handler(Looper.getMainLooper(), new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				Interstitial.showInterstial();
				return true;
			}
		});
	}

	/**
	 * Fits the game into the screen at the largest scale that keeps its shape, centred. Large
	 * screens (screen size 3 and up) draw from the 640 x 960 sheets, the rest from the 480 x 640
	 * ones.
	 */
	private void SetViewPort()
	{
		Global global = Global.getInstance();
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		global.widthPix = metrics.widthPixels;
		global.heightPix = metrics.heightPixels;

		float scale = Math.min(global.widthPix / LauncherActivity.GAME_WIDTH, global.heightPix / LauncherActivity.GAME_HEIGHT);
		global.VIEW_PORT_NEW_WIDTH = LauncherActivity.GAME_WIDTH * scale;
		global.VIEW_PORT_NEW_HEIGHT = LauncherActivity.GAME_HEIGHT * scale;
		global.VIEW_PORT_START_X = (global.widthPix - global.VIEW_PORT_NEW_WIDTH) / 2;
		global.VIEW_PORT_START_Y = (global.heightPix - global.VIEW_PORT_NEW_HEIGHT) / 2;
		global.DipX = scale;
		global.DipY = scale;

		global.DEVICE_TYPE = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		float sheetWidth = global.DEVICE_TYPE >= 3 ? 640 : 480;
		float sheetHeight = global.DEVICE_TYPE >= 3 ? 960 : 640;
		global.DEVICE_SCALE_W = global.VIEW_PORT_NEW_WIDTH / sheetWidth;
		global.DEVICE_SCALE_H = global.VIEW_PORT_NEW_HEIGHT / sheetHeight;
		global.DEVICE_CONVERSION = 1;
		global.GraphicPath = global.DEVICE_TYPE >= 3 ? "graphics/640x960/" : "graphics/480x640/";
	}

	public void SetSliderKey(String appId, String appSignature)
	{
		sliderAppId = appId;
		sliderAppSignature = appSignature;
	}

	public void SetInterstitialId(String id)
	{
		interstitialId = id;
	}

	public void SetBannerId(String id)
	{
		bannerId = id;
	}

	/**
	 * Starts the sliding ad, loads the interstitial and builds the banner, with the ids set
	 * before.
	 */
	public void InitializeAds()
	{
		Global.getInstance().cb = Chartboost.startWithAppId(this, sliderAppId, sliderAppSignature);
		Interstitial.CreateInterstitial(this, interstitialId);
		BannerActivity.BannerView(bannerId);
	}

	/**
	 * Shows a cached sliding ad and answers true; else asks for one and answers false.
	 */
	public static boolean ShowSlidingInterstial()
	{
		Chartboost cb = Global.getInstance().cb;
		if(cb.hasInterstitial())
		{
			cb.showInterstitial();
			return true;
		}
		cb.cacheInterstitial();
		return false;
	}

	/**
	 * The exit ad; the game fills it.
	 */
	public void CreateHeyZap()
	{
	}

	/**
	 * Hands each touch to the Director in viewport pixels, y up from the viewport's lower left.
	 * While the quit board shows, a touch goes to its Yes and No buttons instead.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		Global global = Global.getInstance();
		float x = event.getX() - global.VIEW_PORT_START_X;
		float y = global.heightPix - event.getY() - global.VIEW_PORT_START_Y;

		if(global.QuitGame_Board != null && global.QuitGame_Board._visible)
		{
			if(event.getAction() == MotionEvent.ACTION_DOWN)
			{
				if(global.QuitGame_ButtonYes.pointInPolygon(x, y))
					finish();
				else if(global.QuitGame_ButtonNo.pointInPolygon(x, y))
					global.QuitGame_Board._visible = false;
			}
			return true;
		}

		switch(event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			objDirector.TouchDown(x, y, event);
			break;
		case MotionEvent.ACTION_MOVE:
			objDirector.TouchMove(x, y, event);
			break;
		case MotionEvent.ACTION_UP:
			objDirector.TouchUp(x, y, event);
			break;
		}
		return true;
	}

	/**
	 * The back key asks first: it shows the quit board.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			if(Global.getInstance().QuitGame_Board != null)
				Global.getInstance().QuitGame_Board._visible = true;
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause()
	{
		Global.getInstance().GameIsInSleepMode = true;
		glSurfaceView.onPause();
		// The scene stops its music while the game is away; the new surface loads it again.
		objDirector.RemoveCurrentScene();
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		glSurfaceView.onResume();
		Global.getInstance().GameIsInSleepMode = false;
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}

	public void onSensorChanged(SensorEvent event)
	{
	}
}
