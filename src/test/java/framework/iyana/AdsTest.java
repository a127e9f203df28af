/*
 * Checks the ads layer on a launched game. The banner sits at the bottom and follows the Global
 * show and hide handlers and the activity lifecycle. An interstitial becomes ready only if it
 * loads within five seconds. The sliding and HeyZap ads are shown through the activity. Handler
 * messages are delivered only when the main looper runs, so each send is followed by idle.
 */
package framework.iyana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;
import com.welvovan.MagicBlocks.GameHost;
import com.welvovan.iyanaactivity.IyanaActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	private GameHost host;

	@Before
	public void launch() {
		host = GameHost.launch();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Clears both static flags, which outlive a test, then builds an interstitial on the current
	 * activity and reads the ad it keeps in a private static field.
	 */
	private static InterstitialAd createInterstitial() {
		Interstitial.interstitialCanceled = false;
		Interstitial.interstitialReadyToLoad = false;
		Interstitial.CreateInterstitial(Global.getInstance().currentActivity, "unit");
		return ReflectionHelpers.getStaticField(Interstitial.class, "interstitial");
	}

	@Test
	public void bannerSitsAtTheBottomShowsHidesAndFollowsTheActivity() {
		Global g = Global.getInstance();
		assertTrue(g.viewBanner.isLoaded());
		assertEquals(Gravity.BOTTOM, g.layout.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
		g.handlerHide.sendEmptyMessage(0);
		idle();
		assertEquals(View.GONE, g.viewBanner.getVisibility());
		g.handlerShow.sendEmptyMessage(0);
		idle();
		assertEquals(View.VISIBLE, g.viewBanner.getVisibility());

		// The banner pauses and resumes with the activity and is destroyed along with it.
		host.controller.pause();
		assertTrue(g.viewBanner.isPaused());
		host.controller.resume();
		assertFalse(g.viewBanner.isPaused());
		host.controller.pause().stop().destroy();
		assertTrue(g.viewBanner.isDestroyed());
	}

	@Test
	public void bannerTurnsInGameModeOne() {
		// In game mode 1 the banner is turned by 90 degrees, and the layout centres it instead of
		// using bottom gravity.
		Global.getInstance().gameMode = 1;
		BannerActivity.BannerView("unit");
		assertEquals(90f, Global.getInstance().viewBanner.getRotation(), 0f);
		assertEquals(Gravity.CENTER, Global.getInstance().layout.getGravity());
	}

	@Test
	public void anInterstitialLoadedWithinFiveSecondsIsReadyAndShows() {
		InterstitialAd ad = createInterstitial();
		// The load completes on the main looper within the five-second limit, so the ready flag is
		// set and the show handler displays the ad exactly once.
		idle();
		assertTrue(Interstitial.interstitialReadyToLoad);
		Global.getInstance().handlerShowInterstitial.sendEmptyMessage(0);
		idle();
		assertEquals(1, ad.getShownCount());
	}

	@Test
	public void anInterstitialLoadedAfterFiveSecondsIsNotReady() throws Exception {
		createInterstitial();
		// Polls in real time, 70 times at 100 ms, for the five-second limit to set
		// interstitialCanceled while the main looper is not running. Idling afterwards must not
		// make the ad ready.
		for (int i = 0; i < 70 && !Interstitial.interstitialCanceled; i++)
			Thread.sleep(100);
		idle();
		assertTrue(Interstitial.interstitialCanceled);
		assertFalse(Interstitial.interstitialReadyToLoad);
	}

	@Test
	public void theSlidingAdIsTriedFirstOnceCached() {
		assertEquals("YOUR_SLIDER_APP_ID", Global.getInstance().cb.getAppId());
		// The first call finds no cached ad and shows nothing. After the looper runs, the second
		// call shows the cached ad once.
		assertFalse(IyanaActivity.ShowSlidingInterstial());
		idle();
		assertTrue(IyanaActivity.ShowSlidingInterstial());
		assertEquals(1, Global.getInstance().cb.getShownCount());
	}

	@Test
	public void heyZapShowsAnInterstitialElseAVideoOnExit() {
		// The HeyZap display counts are static, so they are compared against their values at the
		// start: the first call shows an interstitial and the second shows a video.
		int interstitials = com.heyzap.sdk.ads.InterstitialAd.getDisplayedCount();
		int videos = com.heyzap.sdk.ads.VideoAd.getDisplayedCount();
		host.activity.CreateHeyZap();
		assertEquals(interstitials + 1, com.heyzap.sdk.ads.InterstitialAd.getDisplayedCount());
		assertEquals(videos, com.heyzap.sdk.ads.VideoAd.getDisplayedCount());
		host.activity.CreateHeyZap();
		assertEquals(videos + 1, com.heyzap.sdk.ads.VideoAd.getDisplayedCount());
	}
}
