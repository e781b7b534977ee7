/*
 * One Lifecycle, from LifecycleHolder, keeps the last resumed activity; pause clears it only when
 * given that same activity, so a late pause from another screen changes nothing.
 */
package com.m2c.studio.game;

import android.app.Activity;

/** Keeps the game screen that is now in front. */
public class Lifecycle {

	public static class LifecycleHolder {
		private static final Lifecycle INSTANCE = new Lifecycle();

		public static Lifecycle getInstance() {
			return INSTANCE;
		}
	}

	Activity resumed;

	public void resume(Activity activity) {
		resumed = activity;
	}

	public void pause(Activity activity) {
		if (resumed == activity) {
			resumed = null;
		}
	}
}
