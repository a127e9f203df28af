/*
 * Stand-in for HeyZap's video ad (an ad service, not rebuilt here): fetch makes one
 * available once HeyzapAds is started; display shows it once.
 */
package com.heyzap.sdk.ads;

import android.app.Activity;

public class VideoAd {

	private static boolean available;
	private static int displayed;

	public static void fetch() {
		available = HeyzapAds.isStarted();
	}

	public static boolean isAvailable() {
		return available;
	}

	public static void display(Activity activity) {
		if (available) {
			displayed++;
			available = false;
		}
	}

	public static int getDisplayedCount() {
		return displayed;
	}
}
