/*
 * Builds an AdMob banner, 320 by 52 dp, inside whichever activity the shared Global singleton
 * holds as current, then attaches it as an extra content view and loads an ad. BannerView must run
 * first: it stores the banner, its wrapping layout and a button in Global. The show and hide
 * methods and the lifecycle overrides read those Global fields and check them for null before use.
 * In gameMode 1 the banner is turned 90 degrees so it runs vertically.
 */
package framework.iyana;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

@SuppressLint("NewApi")
public class BannerActivity extends Activity   
{ 
	/**
	 * Each BannerView call overwrites this value before the ad unit is set.
	 */
	private static String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Window features must be requested before any content is set, so this runs ahead of
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); 
		// This null background replaces the transparent drawable set on the line above.
		getWindow().setBackgroundDrawable(null);
		super.onCreate(savedInstanceState);
	}

	public static void BannerView(String AD_UNIT_ID_Banner)
	{
		AD_UNIT_ID=AD_UNIT_ID_Banner;

		try
		{
			DisplayMetrics metrics = new DisplayMetrics();
			Global.getInstance().currentActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			float DENSITY    = metrics.density;

			// This converts dp to pixels and rounds up; at density 1.5 it gives 480 by 78.
			int WIDTH    = (int) Math.ceil(320 * DENSITY);
			int HEIGHT    = (int) Math.ceil(52 * DENSITY);

			RelativeLayout.LayoutParams adWhirlLayoutParams = new RelativeLayout.LayoutParams(WIDTH, HEIGHT);

			Global.getInstance().viewBanner = new AdView(Global.getInstance().currentActivity);
			Global.getInstance().viewBanner.setAdSize(AdSize.BANNER);
			Global.getInstance().viewBanner.setAdUnitId(AD_UNIT_ID);
			adWhirlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

			Global.getInstance().layout = new LinearLayout(Global.getInstance().currentActivity);

			String version = Build.VERSION.RELEASE;
			int versionNum  = Build.VERSION.SDK_INT;

			Log.d("VERSION"," ****************VERSION ***************"+version+" *** "+versionNum);

			Global.getInstance().testButton = new Button (Global.getInstance().currentActivity);
			Global.getInstance().testButton.setText("Demo Studio");

			// In this mode, API levels below 11 return before the banner is added or loaded, so no
			// ad appears.
			if (Global.getInstance().gameMode == 1)
			{
				// setX/setRotation need API 11; older devices get no banner in this mode
				if(versionNum<Build.VERSION_CODES.HONEYCOMB)
				{
					Global.getInstance().layout.setGravity(Gravity.BOTTOM);
					return;
				}
				else
				{
					// rotate the banner by 90 degrees and shift it back into place
					Global.getInstance().viewBanner.setX(-0.5f*WIDTH+0.5f*HEIGHT);
					Global.getInstance().viewBanner.setRotation(90);
					Global.getInstance().testButton.setX(-0.5f*WIDTH+0.5f*HEIGHT);
					Global.getInstance().testButton.setRotation(90);
					Global.getInstance().layout.setGravity(Gravity.CENTER);
				}
			}
			else
			{
				Global.getInstance().layout.setGravity(Gravity.BOTTOM);
			}

			Global.getInstance().layout.addView(Global.getInstance().viewBanner, adWhirlLayoutParams);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			Global.getInstance().currentActivity.addContentView(Global.getInstance().layout, params);

			// These visibility constants are stored in Global for other code to read.
			Global.getInstance().layoutInvisible=LinearLayout.INVISIBLE;
			Global.getInstance().layoutVisible=LinearLayout.VISIBLE;
			Global.getInstance().layout.invalidate();

			AdRequest adRequest = new AdRequest.Builder().build();

			Global.getInstance().viewBanner.loadAd(adRequest);
		}
		catch(Exception e)
		{
			Log.d("Admob","Admob Exception"+e.getMessage());	
		}   
	}

	public static void HideBannerAd()
	{			
		// Both fields stay null until BannerView has built them, so calls made earlier do nothing.
		if ( Global.getInstance().layout != null && Global.getInstance().viewBanner != null)
			Global.getInstance().viewBanner.setVisibility(AdView.GONE);
	}

	public static void ShowBannerAd()
	{
		if ( Global.getInstance().layout != null && Global.getInstance().viewBanner != null)
			Global.getInstance().viewBanner.setVisibility(AdView.VISIBLE);
	}

	@Override
	public void finish()
	{
		super.finish();
	}

	@Override
	public void onResume() 
	{
		super.onResume();
		if (Global.getInstance().viewBanner != null)
			Global.getInstance().viewBanner.resume();  
	}

	@Override
	public void onPause() 
	{
		// The banner is paused before the activity's own pause, and resumed after it in onResume.
		if (Global.getInstance().viewBanner != null)
			Global.getInstance().viewBanner.pause();
		super.onPause();
	}

	@Override
	public void onDestroy() 
	{
		// The banner is released before the activity itself is torn down.
		if (Global.getInstance().viewBanner != null)
			Global.getInstance().viewBanner.destroy();
		super.onDestroy();
	}
}
