/*
 * Holds a single constant ad unit ID for interstitial ads.
 */
package com.m2c.studio.game;

public class AdUnits {

	/** Google's published test interstitial unit. */
	public static final String AD_UNIT = "ca-app-pub-3940256099942544/1033173712";
}
