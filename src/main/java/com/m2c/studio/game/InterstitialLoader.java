/*
 * load returns nothing, so a caller gets the ad only as the argument of onAdLoaded and keeps it
 * from there; each call builds a new InterstitialAd.
 */
package com.m2c.studio.game;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialLoader {

	/** Loads an interstitial ad of the given unit and hands its load and close on to listener. */
	public static void load(Activity activity, String adUnitId, boolean immersive,
			final InterstitialListener listener) {
		final InterstitialAd interstitialAd = new InterstitialAd(activity);
		interstitialAd.setAdUnitId(adUnitId);
		interstitialAd.setImmersiveMode(immersive);
		// Set before loadAd so no load or close event is missed.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				listener.onAdLoaded(interstitialAd);
			}

			@Override
			public void onAdClosed() {
				listener.onAdClosed();
			}
		});
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}
}
