/*
 * Wraps one Mobile Ads interstitial held in static fields, so CreateInterstitial must run before
 * showInterstial or onResume touch it. Creating it starts a load and a five second timer; a load
 * that finishes before the timer fires or the activity pauses sets interstitialReadyToLoad, and
 * one that finishes later leaves the flag unchanged. showInterstial then shows the ad only if it
 * has loaded. As an activity, it can also put a full screen black layout over its window through
 * BringTheView.
 */
package framework.iyana;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.welvovan.iyanaactivity.IyanaActivity;

import java.util.Timer;
import java.util.TimerTask;

public class Interstitial  extends IyanaActivity{

	
	  /**
	   * Static so the static create and show methods and the activity callbacks all reach one ad;
	   * any of them before CreateInterstitial dereferences null.
	   */
	  private static InterstitialAd interstitial;
	  private LinearLayout layout;
	  private Context context;
	  /**
	   * Shared gate read by onAdLoaded; the timer and onPause set it true, and nothing here sets
	   * it back to false.
	   */
	  static boolean interstitialCanceled = false;
	  public Activity InterstitialAct;


	  private static String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	  public static  boolean interstitialReadyToLoad = false;
	  
	@Override
public void onCreate(Bundle savedInstanceState)
{
	  // Keeps this activity as both the context and the activity reference for later use.
	  context = this;
	  InterstitialAct = this;
	  super.onCreate(savedInstanceState);
  }

public void BringTheView() {
	// Window features must be requested before any content is added, so this comes before
	// addContentView.
	requestWindowFeature(Window.FEATURE_NO_TITLE);	  
 
	// Full screen
 
	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
	
	

	layout = new LinearLayout(this);
	layout.setGravity(Gravity.CENTER);
	layout.setBackgroundColor(Color.BLACK);
	layout.setOrientation(LinearLayout.VERTICAL);
	 
	// Layout params so the layout fills the entire screen
	RelativeLayout.LayoutParams fullscreenLayoutParams = new RelativeLayout.LayoutParams(
	          LayoutParams.MATCH_PARENT,
	          LayoutParams.MATCH_PARENT);

	// addContentView layers the layout over any existing content instead of replacing it.
	addContentView(layout, fullscreenLayoutParams);
	
	context = this;
	InterstitialAct = this;
  }

/**
 * Replaces the static ad unit id and the static ad object, so each call drops the previous ad and
 * starts a fresh load.
 */
public static  void CreateInterstitial(Context cntxt,String AD_UNIT_ID_Intersitial)
{
  
	 AD_UNIT_ID = AD_UNIT_ID_Intersitial;
   
    // Create an ad.
    interstitial = new InterstitialAd(cntxt);
    interstitial.setAdUnitId(AD_UNIT_ID);
    
    	interstitial.setAdListener(new  AdListener()
    	{
    		 @Override
    		    public void onAdLoaded() {
    		    	// A load that completes after the cancel gate closed is ignored, so the ready
    		    	// flag only reflects loads that finished in time.
    		    	if (!interstitialCanceled)
    		    	{
    		        	interstitialReadyToLoad = true;
    		    	}
    		    }
    		    @Override
    		    public void onAdFailedToLoad(int errorCode) {
    		    }
    	});
      

    AdRequest adRequest = new AdRequest.Builder().build();

    // Begin loading your interstitial.
    interstitial.loadAd(adRequest);
    
    // After five seconds, stop marking a late-loaded ad as ready
    Timer waitTimer = new Timer();
    // Fires once after 5000 ms on the Timer's own thread, closing the gate for any load still in
    // progress.
    waitTimer.schedule(new TimerTask() {
            @Override
            public void run() { 
            	interstitialCanceled = true;	
            	// The one task is done, so the timer's thread ends.
            	waitTimer.cancel();
            	// The ad object is queried on the main thread, so the check is posted to the
            	// activity stored in Global.
            	Global.getInstance().currentActivity.runOnUiThread(new Runnable() {	
            	public void run() {
            		if (interstitial.isLoaded())
                    {
                    }
            	}
            	});
            }
    }, 5000);
  }

@Override
public void onPause() {
	 // Pausing closes the same gate as the timeout, so an ad arriving while paused is not marked
	 // ready.
	 interstitialCanceled = true;
	  super.onPause();
}

@Override
public void onResume() {
	  super.onResume();

	  if (!interstitial.isLoaded()) {
	  }
}

/**
 * Does nothing when the ad has not loaded, so callers get no signal that nothing was shown.
 */
public static void showInterstial() {
	    if (interstitial.isLoaded()) {
	        
	    interstitial.show();
	    }

}
@Override
public void onDestroy() {
  super.onDestroy();
}
@Override
public void finish() {
	super.finish();
}
}
