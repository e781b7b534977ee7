/*
 * Shows the click_prompt string as a long Toast; it keeps no state, so every call shows it.
 */
package com.m2c.studio.game;

import android.app.Activity;
import android.widget.Toast;

import com.joylot.destroy.screen.R;

/** Points a player who keeps clicking in the weapon dialog to Clean and Home. */
public class ClickPrompt {

	public static void show(Activity activity) {
		Toast.makeText(activity, R.string.click_prompt, Toast.LENGTH_LONG).show();
	}
}
