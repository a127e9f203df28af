/*
 * Holds one shared, mutable state object for the whole app: render handles, scene references,
 * screen and scale values, game progress, ad handles, audio pools and sensor readings. Callers
 * reach it through getInstance, which creates the object on first use and hands back that same
 * object afterwards. Other classes read and write its public fields directly; for example, Line
 * reads the GL handle, SoundPlayer the context, LogoLoading the splash texture, fade step and
 * landing scene, and Interstitial the current activity.
 */
package framework.iyana;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdView;
import com.welvovan.audio.IyanaAudio;
import com.welvovan.audio.IyanaMusic;

import javax.microedition.khronos.opengles.GL10;

import text.iyana.TextRenderer.CreateText;

// Global variable set to be used all across the application

public class Global
	{
		public  float DEVICE_CONVERSION;
		/**
		 * Values of 3 or more select the larger sprite sizes in LogoLoading and Particle.
		 */
		public  int DEVICE_TYPE;
		
		public  boolean GameIsActive ;
		public boolean GameIsInSleepMode;
		public  Context context;
		public  GL10 globalGl;
		/**
		 * Prefix joined directly to asset file names, e.g. GraphicPath + "ball.png", so it must
		 * carry its own trailing separator.
		 */
		public  String GraphicPath;
		public  Scene CurrentScene,LandingScene;
		public Scene RunningOnScene;
		public  GetTexture gTexture_0;
		public CreateTexture splashScreen;
		public boolean CreatedSplashScreen;
		/**
		 * Alpha change per drawn frame in LogoLoading's fades; at 0.05 a full fade from 1 to 0
		 * takes about 20 frames.
		 */
		public float splashScreenSpeed;
		/**
		 * Must be set before Interstitial's five second timer fires, because the timer posts work
		 * through it to the UI thread.
		 */
		public Activity currentActivity; 
		public boolean ChangeScene;
		public boolean LandScapeMode;
		public float heightPix;
		public float widthPix;
		public float DipX;
		public float DipY;
		public float VIEW_PORT_START_X,VIEW_PORT_START_Y;
		public float VIEW_PORT_NEW_WIDTH,VIEW_PORT_NEW_HEIGHT;
		public float GESTURE_THRESHOLD_DP = 16.0f;
		
		public float DEVICE_SCALE_W,DEVICE_SCALE_H;
		
		public float CHANGE_IN_PIXEL_PER_DENSITY;
		
		public float carSpeedInc;
		public float nextAiCarRandom;
		public int NUM_TOTAL_LEVELS;
		public float currentLane1Speed;
		public float currentLane2Speed;
		public float currentLane3Speed;
		public float currentLane4Speed;
		
		public IyanaAudio gameSoundPool;
		public IyanaMusic gameMusicPool;
		
		public Handler handlerShow;
		public Handler handlerHide;
		public LinearLayout layout;
		public Chartboost cb;
		public Button testButton;
		public boolean defaultScreen;
		public int layoutVisible;
		public int layoutInvisible;
		
		public int unLockedLevel;
		public int[] RecordMovesPerLevel;
		public int[] StarWonPerLevel;
		public int global_cashCollected_value;
		public int cashCollectedPerLevel;
		public int global_highScore_value;
		public int firstCarAvialable;
		
		public int currentLevel;
		
		public String UserName = "";
		public String email_id = "";
		public int carSelected;
		public String regId;
		
		public CreateTexture  QuitGame_Board;
		public CreateTexture  QuitGame_ButtonYes;
		public CreateTexture  QuitGame_ButtonNo;
		
		public CreateText GlobalText;
		public float acclX;
		public float acclY;
		public float acclZ;
		public float prevAcclX = 0.0f;
		public float prevAcclY = 0.0f;
		public float prevAcclZ = 0.0f;
    	public int gameMode = 0;
		
		public AdView viewBanner = null;
		
		public Handler handlerShowInterstitial;
	    public Handler handlerHideInterstitial;
		
	    public Global instance;
	
		/**
		 * Lazily created by getInstance; the public constructor can still make separate instances
		 * that do not share this state.
		 */
		private static Global the_instance;
		
		/**
		 * Sets only game defaults (first car, fade step, 40 levels, zero lane speeds); every
		 * reference field stays null until other code assigns it.
		 */
		public Global()
			{
				carSelected = 1;
				carSpeedInc = 0.0f;
				splashScreenSpeed = 0.05f;
				nextAiCarRandom = 1.0f;
				NUM_TOTAL_LEVELS = 40;
				currentLane1Speed = 0.0f;
				currentLane2Speed = 0.0f;
				currentLane3Speed = 0.0f;
				currentLane4Speed = 0.0f;
			}
		/**
		 * First call creates the object and later calls return that same object, so fields written
		 * anywhere are seen everywhere.
		 */
		public static Global getInstance( )
			{
				if (the_instance == null)
					{
						the_instance = new Global();
					}
				return the_instance;
			}
		
		
			
	}
