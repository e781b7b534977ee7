/*
 * Subclasses must handle a loaded ad; a closed ad is ignored unless onAdClosed is overridden.
 */
package com.m2c.studio.game;

import com.google.android.gms.ads.InterstitialAd;

/** Told by InterstitialLoader when its ad has loaded and when the shown ad is closed. */
public abstract class InterstitialListener {

	public abstract void onAdLoaded(InterstitialAd interstitialAd);

	public void onAdClosed() {
	}
}
