/*
 * Extends the framework Global with public, app-wide fields for scenes to share: the GL handle,
 * scene-switch flags, screen and viewport metrics, device type and scale factors, the quit-dialog
 * sprites, per-level star and move records, accelerometer readings, splash-overlay settings and
 * platform handles. There are no accessors; callers read and write the fields directly.
 */
package com.welvovan.MagicBlocks;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.chartboost.sdk.Chartboost;

import framework.iyana.CreateTexture;
import framework.iyana.GetTexture;
import framework.iyana.Global;
import framework.iyana.Scene;

import javax.microedition.khronos.opengles.GL10;

public class GameGlobal extends Global
{
	/*
	 * This File Contains Global Variables which may be shared between Different Screens
	 */
	public GL10 globalGl;	
	public Boolean GameIsInSleepMode;
	public Boolean GameIsActive;
	public Scene RunningOnScene;
	public Scene CurrentScene;
	public boolean ChangeScene;	
	public float widthPix;
	public float heightPix;
	public float PHONE_WIDTH;
	public float PHONE_HEIGHT;
	public float CHANGE_IN_PIXEL_PER_DENSITY;
	
	public float DipX,DipY;
	public float VIEW_PORT_NEW_HEIGHT;
	public float VIEW_PORT_NEW_WIDTH;
	public float VIEW_PORT_START_X;
	public float VIEW_PORT_START_Y;
	public int DEVICE_TYPE;
	
	// scale factors for the device aspect ratio
	public float DEVICE_SCALE_H;
	public float DEVICE_SCALE_W;
	public float DEVICE_CONVERSION;
	
	public String GraphicPath;
	public GetTexture gTexture_0;
	public CreateTexture QuitGame_Board;
	
	public CreateTexture QuitGame_ButtonNo;
	public CreateTexture QuitGame_ButtonYes;
	public int[] StarWonPerLevel;
	public int[] RecordMovesPerLevel;
	
	public int global_highScore_value;
	public Activity Act_Activity ;
	public float acclX =0.0f;
	public float acclY =0.0f;
	public float prevAcclX= 0.0f;
	public float prevAcclY = 0.0f;
	public float acclZ = 0.0f;
	public float prevAcclZ= 0.0f;
	public float GESTURE_THRESHOLD_DP = 16f;
	
	public boolean GamePauseFlag = false;
	/**
	 * Alpha step per frame for the splash overlay fades; at 0.05, a full change between 0 and 1
	 * takes about 20 frames.
	 */
	public float splashScreenSpeed = 0.05f;
	public float carSpeedInc = 0.0f;
	public float nextAiCarRandom = 1.0f;
	public float currentLane1Speed = 0.0f;
	public float currentLane2Speed = 0.0f;
	public float currentLane3Speed = 0.0f;
	public float currentLane4Speed = 0.0f;
	public CreateTexture splashScreen ;//generic for splashscreen
	public Boolean CreatedSplashScreen;
	/**
	 * The per-level arrays are not allocated here and must be created before per-level records are
	 * stored.
	 */
	public int NUM_TOTAL_LEVELS = 40;
	public boolean defaultScreen;
	public String UserName = "";
	public String email_id = "";
	public Activity currentActivity;
	public int unLockedLevel;
	public int currentLevel;
	public Chartboost cb;
	public String regId;
	public LinearLayout layout;
	/**
	 * Returns whatever Global.getInstance() returns and caches it in the_instance. Static methods
	 * are hidden, not overridden, so a call made through Global does not reach this method.
	 */
	public static Global getInstance(){
		 the_instance = Global.getInstance();
		 return the_instance;
	 }
	private static Global the_instance;
	/**
	 * This instance field is separate from the static the_instance, and nothing here assigns it.
	 */
	public Global instance;
	
	public Context context;
}
