// Plain stand-in for the Google Mobile Ads SDK's InterstitialAd (the SDK is not served here). It
// fetches nothing: loadAd reports the ad loaded on the main looper, and show() has no ad to draw,
// so it reports the ad closed at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		// Nothing is drawn, so the context is not needed.
	}

	public void setAdUnitId(String adUnitId) {
		// Nothing is fetched, so no unit is asked for.
	}

	public void setImmersiveMode(boolean immersiveMode) {
		// Nothing is drawn, so there is no window mode to set.
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * Always succeeds, unlike the SDK, which can report a failed load and throws when no unit ID
	 * is set.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				adListener.onAdLoaded();
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		adListener.onAdClosed();
	}
}
