/*
 * Stand-in for the Chartboost SDK's sliding interstitial (an ad service, not rebuilt here). A
 * cache request completes on the main looper; a cached ad shows once.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Chartboost {

	private final String appId;
	private boolean cached;
	private int shown;

	private Chartboost(String appId) {
		this.appId = appId;
	}

	public static Chartboost startWithAppId(Activity activity, String appId, String appSignature) {
		return new Chartboost(appId);
	}

	public String getAppId() {
		return appId;
	}

	public void cacheInterstitial() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				cached = true;
			}
		});
	}

	public boolean hasInterstitial() {
		return cached;
	}

	public void showInterstitial() {
		if (cached) {
			shown++;
			cached = false;
		}
	}

	public int getShownCount() {
		return shown;
	}
}
