/*
 * Stand-in for Google Mobile Ads' InterstitialAd (an ad service, not rebuilt here). No network: a
 * load completes through the listener on the main looper; show counts the showings.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;
	private int shown;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				loaded = true;
				if (adListener != null)
					adListener.onAdLoaded();
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	/** An interstitial shows once; it must be loaded again after. */
	public void show() {
		if (loaded) {
			shown++;
			loaded = false;
		}
	}

	public int getShownCount() {
		return shown;
	}
}
