/*
 * A constructed instance must come before any static call: the constructor sets the static
 * preferences that all four accessors read, and each new instance replaces it.
 */
package com.m2c.studio.game;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the user's settings (sound and vibration, both on by default) in the app's
 * SharedPreferences.
 */
public class AdHelper {

	private static final String PREFS = "settings";
	private static final String KEY_SOUND = "sound";
	private static final String KEY_VIBRATE = "vibrate";

	private static SharedPreferences preferences;

	public AdHelper(Context context) {
		preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static boolean isSoundEnabled() {
		// Nothing saved yet reads as true, so both settings start on.
		return preferences.getBoolean(KEY_SOUND, true);
	}

	public static boolean isVibrateEnabled() {
		return preferences.getBoolean(KEY_VIBRATE, true);
	}

	public static void setSoundEnabled(boolean enabled) {
		// apply() saves in the background; the new value reads back at once.
		preferences.edit().putBoolean(KEY_SOUND, enabled).apply();
	}

	public static void setVibrateEnabled(boolean enabled) {
		preferences.edit().putBoolean(KEY_VIBRATE, enabled).apply();
	}
}
