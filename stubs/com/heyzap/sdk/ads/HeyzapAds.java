/*
 * Stand-in for the HeyZap ads SDK's entry point (an ad service, not rebuilt here).
 */
package com.heyzap.sdk.ads;

import android.app.Activity;

public class HeyzapAds {

	static String publisherId;

	public static void start(String publisherId, Activity activity) {
		HeyzapAds.publisherId = publisherId;
	}

	static boolean isStarted() {
		return publisherId != null;
	}
}
