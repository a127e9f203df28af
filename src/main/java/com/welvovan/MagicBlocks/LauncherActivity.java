/*
 * Runs the game: onCreate sets the game mode and level count in Global, loads the shared sound
 * pool, publishes itself as Global.currentActivity, sets up push messaging and ad ids, picks
 * DefaultScreen as the landing scene, registers the accelerometer and starts Heyzap. Accelerometer
 * readings are rotated to match the display's rotation and written to Global.acclX, acclY and
 * acclZ for game code to read. onStop unregisters the sensor listener and onRestart registers it
 * again. finish shows an interstitial or video ad if one is ready, empties the sound pool and then
 * finishes.
 */
package com.welvovan.MagicBlocks;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.Surface;

import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.InterstitialAd;
import com.heyzap.sdk.ads.VideoAd;
import com.welvovan.audio.IyanaAudio;
import com.welvovan.iyanaactivity.IyanaActivity;

import framework.iyana.Director;
import framework.iyana.Global;
import framework.iyana.ScanningThread;

/**
 * Launcher class for Iyana Framework.
 */
public class LauncherActivity extends IyanaActivity {

	/**
	 * GLSurfaceView, which is used for drawing.
	 */
	private GLSurfaceView glSurfaceView;
	private Director objDirector;
	/**
	 * Height of game
	 */
	public static final float GAME_HEIGHT = 480;

	/**
	 * Width of game
	 */
	public static final float GAME_WIDTH = 320;
	/**
	 * Game density, which is multiplied with the texture coordinates.
	 */
	public float GAME_DENSITY;
	/**
	 * Device Width
	 */
	public float PHONE_WIDTH;

	/**
	 * Device Height
	 */
	public float PHONE_HEIGHT;
	
	// Constants for landscape and portrait
	protected static boolean forceLandscape = false;
	protected static boolean forcePortrait = false;

	// Constant fullscreen
	protected static boolean forceFullscreen = false;
	// Thread used for loading
	public volatile ScanningThread runner;

	public static float DIPX;
	public static float DIPY;

	public float WINDOW_WIDTH;
	public float WINDOW_HEIGHT;
	
	 private static String appId = "YOUR_SLIDER_APP_ID";
	 private static String appSignature = "YOUR_SLIDER_APP_SIGNATURE";
	 
	 public String Interstial_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	 public String Banner_ID = "YOUR_BANNER_AD_UNIT_ID";
	
	 public double DEFAULT_RANGE_ACCEL = 19.6f;
	 /**
	  * Read in this class only by the log line in InitializeAccel.
	  */
	 public double CHANGE_IN_RANGE_ACCEL = 1.0f;
	// Sensor
	private SensorManager sensorManager;
	
	public void onCreate(Bundle savedInstanceState) {		

		   // Both values are set before super.onCreate runs, so they are already in place during
		   // the base activity's creation.
		   Global.getInstance().gameMode = 0;
		   Global.getInstance().NUM_TOTAL_LEVELS = 40;
		   
		   super.onCreate(savedInstanceState);

		   LoadSound();
		        
			Log.d("BubbleBubble ", " call from Activity ");
			// Must be set before SetUpHeyZap, which passes Global.currentActivity to
			// HeyzapAds.start.
			Global.getInstance().currentActivity = this;

			// Log in to the push service and register this device with it.
			PushNotificationIyana.Logger();
			// Logger runs first so App42API is initialised and the user is set before the device
			// registers.
			PushNotificationIyana.Register();

			InitializeAds();

			// The landing scene is assigned before the empty message 0 is sent to handlerShow.
			Global.getInstance().LandingScene = new DefaultScreen();
			
			
			Global.getInstance().handlerShow.sendEmptyMessage(0);
			 
			 // initialise Accelo meter
			InitializeAccel();
			
			SetUpHeyZap();
	}


	 public void SetUpHeyZap() {
		     HeyzapAds.start("YOUR_HEYZAP_PUBLISHER_ID", Global.getInstance().currentActivity);
	  	     InterstitialAd.fetch();
		     VideoAd.fetch();
	}
	 
	     @Override
	     public void CreateHeyZap() {
	     	    // An interstitial is preferred over a video; if neither has been fetched, nothing
	     	    // is shown.
	     	    if (InterstitialAd.isAvailable()) {
	    	    	         InterstitialAd.display(this);
	    	    }
	     	    else if (VideoAd.isAvailable()) {
	    	    	         VideoAd.display(this);
	    	     }
		    
	      }


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds no items, so no options menu entries come from this activity.
		return true;
	}

	

	@Override
	protected void onStop() {
		// The accelerometer is let go while the game is out of sight; onRestart registers it again.
		sensorManager.unregisterListener(this);
		super.onStop();
	}	

	@Override
	protected void onRestart() {
		super.onRestart();
		InitializeAccel();
	}

	@Override
	public void finish() {
		// The ad is requested before the sound pool is emptied and before the activity finishes.
		CreateHeyZap();
		//Unload the sound.
		UnLoadSound();
		
		super.finish();
		
	}
	
	  @Override
	  public void InitializeAds () {
		  // initialize the Sliding ad attributes
		  SetSliderKey(appId,appSignature);

		  // initialize the Interstial Ad
		  SetInterstitialId(Interstial_ID);	   
		  
		  // Initialize the Banner ad
		  SetBannerId(Banner_ID); 	  
		  
		  super.InitializeAds();
	  }

		/**
		 * Replaces Global.gameSoundPool with a new IyanaAudio and registers each asset under a key
		 * equal to its file name without folder or extension; for example, "sound/bell.mp4" is
		 * registered under "bell".
		 */
		public void LoadSound() {
			
			
			Global.getInstance().gameSoundPool = new IyanaAudio();
			
			
			Global.getInstance().gameSoundPool.createSoundFile("sound/bgloop2.mp4", "bgloop2");			
			Global.getInstance().gameSoundPool.createSoundFile("sound/bgmusic2.mp4", "bgmusic2");			
			Global.getInstance().gameSoundPool.createSoundFile("sound/bgmusic.mp4", "bgmusic");
			
			Global.getInstance().gameSoundPool.createSoundFile("sound/bgloop.mp4", "bgloop");
			Global.getInstance().gameSoundPool.createSoundFile("sound/anotherboat.mp4", "anotherboat");
			Global.getInstance().gameSoundPool.createSoundFile("sound/bell.mp4", "bell");
			
			Global.getInstance().gameSoundPool.createSoundFile("sound/brake.mp4", "brake");
			Global.getInstance().gameSoundPool.createSoundFile("sound/carnitro.mp4", "carnitro");
			Global.getInstance().gameSoundPool.createSoundFile("sound/carstrike.mp4", "carstrike");
			
			
			Global.getInstance().gameSoundPool.createSoundFile("sound/clicksound.mp4", "clicksound");
			Global.getInstance().gameSoundPool.createSoundFile("sound/explosion.mp4", "explosion");
			Global.getInstance().gameSoundPool.createSoundFile("sound/normal.mp4", "normal");
			
			Global.getInstance().gameSoundPool.createSoundFile("sound/startanimsound.mp4", "startanimsound");			
			
		
		}
		
		/**
		 * Clears every file registered on the pool that LoadSound created.
		 */
		public void UnLoadSound() {
			Global.getInstance().gameSoundPool.removeAllSoundFiles();
		}
		
public void InitializeAccel (){
		
		// Registers for the default accelerometer at SENSOR_DELAY_GAME; onRestart calls this again
		// after onStop has unregistered the listener.
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		sensorManager.registerListener(
				this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
		
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

		Log.w("Iyanadroid", " ** rangeOfAccl ** 3 :: "
				+ CHANGE_IN_RANGE_ACCEL);
	}
		
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
			
		}

		/**
		 * Remaps the device axes to screen axes by display rotation. Example: at ROTATION_90, raw
		 * values (2, 9, 1) give x = -9, y = 2, z = 1.
		 */
		@Override
		public void onSensorChanged(SensorEvent event) {
			// get the change of the x,y,z values of the accelerometer
			
			
			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
				float x = event.values[0], y = event.values[1];

				// Fetching screen orientation

				switch (getWindowManager().getDefaultDisplay().getRotation()) {

				case Surface.ROTATION_0:
					x = event.values[0];
					y = event.values[1];
					break;
				case Surface.ROTATION_90:
					x = -event.values[1];
					y = event.values[0];
					break;
				case Surface.ROTATION_180:
					x = -event.values[0];
					y = -event.values[1];
					break;
				case Surface.ROTATION_270:
					x = event.values[1];
					y = -event.values[0];
					break;
				// Any other rotation keeps the raw x and y from the initialiser.
				default:
					break;
				}
				
				 Global.getInstance().acclX = x;
				 Global.getInstance().acclY = y;
				 // Z is stored unrotated, since screen rotation only swaps or flips the x and y
				 // axes.
				 Global.getInstance().acclZ = event.values[2];

		}

		}

}
