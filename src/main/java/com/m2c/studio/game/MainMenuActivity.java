/*
 * onCreate builds the menu, constructs AdHelper, plays the fade while skipIntro is false, then
 * wires two buttons to gameListener and two switches to settingListener. Both listeners pick their
 * action by view ID. skipIntro is static, so its value outlives this activity after it finishes.
 */
package com.m2c.studio.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.joylot.destroy.screen.R;

/** The launcher: starts either game screen and keeps the Sound and Vibrate settings. */
public class MainMenuActivity extends Activity {

	/** False plays the menu's intro on its next start; a game screen sets it false on Home. */
	public static boolean skipIntro;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main_menu);

		// Must come before the switches read their state below, since AdHelper's static getters
		// use the preferences this sets.
		new AdHelper(getApplicationContext());

		if (!skipIntro) {
			// intro: the menu fades in
			Animation intro = new AlphaAnimation(0f, 1f);
			intro.setDuration(1000);
			findViewById(R.id.layoutMenu).startAnimation(intro);
			// Set at once, so a recreated or reopened menu skips the fade until something sets it
			// false again.
			skipIntro = true;
		}

		findViewById(R.id.btnAndroid).setOnClickListener(gameListener);
		findViewById(R.id.btnIphone).setOnClickListener(gameListener);

		Switch soundSwitch = (Switch) findViewById(R.id.swSound);
		// The saved value is set before the listener is attached, so this setChecked is not saved
		// back.
		soundSwitch.setChecked(AdHelper.isSoundEnabled());
		soundSwitch.setOnCheckedChangeListener(settingListener);
		Switch vibrateSwitch = (Switch) findViewById(R.id.swVibrate);
		vibrateSwitch.setChecked(AdHelper.isVibrateEnabled());
		vibrateSwitch.setOnCheckedChangeListener(settingListener);
	}

	// Starts the game screen of the clicked button; the menu finishes.
	private View.OnClickListener gameListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			// Any view but btnAndroid opens IphoneActivity.
			intent.setClass(MainMenuActivity.this, v.getId() == R.id.btnAndroid
					? AndroidActivity.class : IphoneActivity.class);
			startActivity(intent);
			finish();
		}
	};

	// Saves the Sound or Vibrate setting of the switch that changed.
	private CompoundButton.OnCheckedChangeListener settingListener =
			new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (buttonView.getId() == R.id.swSound) {
				AdHelper.setSoundEnabled(isChecked);
			} else {
				AdHelper.setVibrateEnabled(isChecked);
			}
		}
	};
}
