/*
 * One test runs the menu twice, so what the first run leaves, the static skipIntro and the saved
 * Sound setting, shows on the second.
 */
package com.m2c.studio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Switch;

import com.joylot.destroy.screen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

	@Test
	public void menuPlaysIntroOnceStartsGamesAndSavesSettings() {
		// Starts from false, so the first create must fade in and set skipIntro true.
		MainMenuActivity.skipIntro = false;
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).create().get();
		assertNotNull(menu.findViewById(R.id.layoutMenu).getAnimation());
		assertTrue(MainMenuActivity.skipIntro);

		Switch sound = (Switch) menu.findViewById(R.id.swSound);
		Switch vibrate = (Switch) menu.findViewById(R.id.swVibrate);
		// Nothing saved yet shows as on; one click turns Sound off and saves it, leaving Vibrate
		// on.
		assertTrue(sound.isChecked());
		assertTrue(vibrate.isChecked());
		sound.performClick();
		assertFalse(AdHelper.isSoundEnabled());
		assertTrue(AdHelper.isVibrateEnabled());

		menu.findViewById(R.id.btnIphone).performClick();
		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(IphoneActivity.class.getName(), next.getComponent().getClassName());
		// The menu finishes as it starts the screen.
		assertTrue(menu.isFinishing());

		// No fade now that skipIntro is true, Sound is read back off, and btnAndroid must start
		// AndroidActivity.
		MainMenuActivity again = Robolectric.buildActivity(MainMenuActivity.class).create().get();
		assertNull(again.findViewById(R.id.layoutMenu).getAnimation());
		assertFalse(((Switch) again.findViewById(R.id.swSound)).isChecked());
		again.findViewById(R.id.btnAndroid).performClick();
		next = shadowOf(again).getNextStartedActivity();
		assertEquals(AndroidActivity.class.getName(), next.getComponent().getClassName());
	}
}
