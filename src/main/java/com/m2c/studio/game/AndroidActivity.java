/*
 * Shows a full-screen surface that draws weapon damage marks wherever the user touches or drags,
 * plus a dialog for choosing the weapon, cleaning the screen or returning to the main menu.
 * onCreate builds the dialog and wires both listeners. The touch listener creates ImageViews
 * centred on the touch point inside brokenLayout and records each one in damageViews, which is the
 * list the clean button walks to remove them. The machinegun instead stores the finger position in
 * gunX/gunY, which a Handler reads every 60 ms to add a burst until the finger lifts. Home shows a
 * loaded interstitial, and closing it opens the main menu; with no ad loaded, home opens the menu
 * at once.
 */
package com.m2c.studio.game;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.joylot.destroy.screen.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class AndroidActivity extends Activity {

	/**
	 * Set once in onCreate to 1 when density is at most 2, else 2. Every damage size is multiplied
	 * by it, so the hammer's 350x234 base becomes 700x468 on a density-3 screen.
	 */
	private static float scale;

	private AdHelper adHelper;

	private Button backButton;
	private Button chooseButton;
	private Button homeButton;
	private Button cleanButton;

	/**
	 * Counts clicks inside the choose dialog, including back and background clicks; home and clean
	 * reset it. showChooseDialog shows the click prompt once it reaches 3.
	 */
	int clickCount = 0;

	private Dialog chooseDialog;
	private View dialogView;

	private Handler damageHandler;
	private RelativeLayout brokenLayout;
	private ArrayList<ImageView> damageViews;
	private int gunX;
	private int gunY;
	private int knifeStartX;
	private int knifeStartY;
	/**
	 * False on each ACTION_DOWN and true after the first knife mark, so one press-and-drag leaves
	 * at most one knife mark; pawCooldown works the same way for the paw.
	 */
	private boolean knifeCooldown;
	private int pawStartX;
	private int pawStartY;
	private boolean pawCooldown;
	/**
	 * 0 paw, 1 knife, 2 hammer, 3 handgun, 4 machinegun; onCreate starts it at 3.
	 */
	private int selectedWeapon;
	private ImageView pawTick;
	private ImageView knifeTick;
	private ImageView hammerTick;
	private ImageView handgunTick;
	private ImageView machinegunTick;

	private boolean soundEnabled;
	private boolean vibrateEnabled;
	private Vibrator vibrator;

	InterstitialAd interstitialAd;

	// Click the weapon button listeners
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// click paw or knife or hammer or handgun or machinegun to switch
			// the currently selected weapon and tick it
			pawTick.setVisibility(View.INVISIBLE);
			knifeTick.setVisibility(View.INVISIBLE);
			hammerTick.setVisibility(View.INVISIBLE);
			handgunTick.setVisibility(View.INVISIBLE);
			machinegunTick.setVisibility(View.INVISIBLE);

			clickCount++;

			// Only the five weapon layouts change selectedWeapon; back, the background and unknown
			// ids fall to default and keep the current weapon.
			switch (v.getId()) {
			case R.id.layoutPaw:
				selectedWeapon = 0;
				break;

			case R.id.layoutKnife:
				selectedWeapon = 1;
				break;

			case R.id.layoutHammer:
				selectedWeapon = 2;
				break;

			case R.id.layoutHandgun:
				selectedWeapon = 3;
				break;

			case R.id.layoutMachinegun:
				selectedWeapon = 4;
				break;

			// The ad's onAdClosed callback, registered in onCreate, opens the menu, so both
			// branches end in openMainMenu.
			case R.id.btnHome:
				clickCount = 0;

				// back to main menu
				if (interstitialAd != null && interstitialAd.isLoaded()) {
					interstitialAd.show();
				} else {
					openMainMenu();
				}
				break;

			case R.id.btnClean:
				clickCount = 0;

				// Each view is removed from the layout before the list is cleared, so damageViews
				// and the screen stay in step.
				for (int i = 0; i < damageViews.size(); i++) {
					ImageView imageView = damageViews.get(i);
					imageView.setVisibility(View.INVISIBLE);
					brokenLayout.removeView(imageView);
				}

				damageViews.clear();

				if (vibrateEnabled) {
					// Cancelling first stops any vibration still running before the 350 ms pulse
					// starts.
					vibrator.cancel();
					vibrator.vibrate(350);
				}
				break;

			default:
				break;
			}

			// tick the currently selected weapon
			pawTick.setVisibility(View.INVISIBLE);
			knifeTick.setVisibility(View.INVISIBLE);
			hammerTick.setVisibility(View.INVISIBLE);
			handgunTick.setVisibility(View.INVISIBLE);
			machinegunTick.setVisibility(View.INVISIBLE);

			switch (selectedWeapon) {
			case 0:
				pawTick.setVisibility(View.VISIBLE);
				break;

			case 1:
				knifeTick.setVisibility(View.VISIBLE);
				break;

			case 2:
				hammerTick.setVisibility(View.VISIBLE);
				break;

			case 3:
				handgunTick.setVisibility(View.VISIBLE);
				break;

			case 4:
				machinegunTick.setVisibility(View.VISIBLE);
				break;

			default:
				break;
			}

			// Clicks on the dialog background keep it open; every other click, back included,
			// closes it.
			if (v.getId() != R.id.ivSettingBG) {
				chooseDialog.dismiss();
			}
		}
	};

	// Touch the view to break the phone listener
	private View.OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// (x, y) means the coordinates of where you touched on the
			// screen, you can set the position of the damage graphics you
			// added by this x and y
			int x = (int) event.getX();
			int y = (int) event.getY();

			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// press to start

				if (selectedWeapon == 0) {
					// paw
					pawCooldown = false;
					pawStartX = x;
					pawStartY = y;
				} else if (selectedWeapon == 1) {
					// knife
					knifeCooldown = false;
					knifeStartX = x;
					knifeStartY = y;
				} else if (selectedWeapon == 2) {
					// hammer

					// add a random direction and a random scale of damage
					// graphics
					ImageView damage = new ImageView(AndroidActivity.this);
					damage.setBackgroundResource(R.drawable.damage_hammer);
					// Math.random()*40+60 lies in [60,100), so the scale is 0.6 up to just under
					// 1.0; a random value of 0.5 gives 80, which is 0.8.
					float randomScale = (float) ((Math.random() * 40 + 100 - 40) / 100);
					float randomRotation = (float) (Math.random() * 360);
					// setScaleX, setScaleY and setRotation exist from API 11, so older devices get
					// an unscaled, unrotated mark.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						damage.setScaleX(randomScale);
						damage.setScaleY(randomScale);
						damage.setRotation(randomRotation);
					}
					// set the size and position of the damage
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
							(int) (350 * scale), (int) (234 * scale));
					// Subtracting half the width and height centres the mark on the touch point:
					// at scale 1 a tap at (500, 800) gives leftMargin 500-175=325 and topMargin
					// 800-117=683.
					layoutParams.leftMargin = x - (int) (350 * scale / 2);
					layoutParams.topMargin = y - (int) (234 * scale / 2);
					layoutParams.rightMargin = -(int) (350 * scale / 2);
					layoutParams.bottomMargin = 0;
					damage.setLayoutParams(layoutParams);
					brokenLayout.addView(damage);
					damageViews.add(damage);

					if (soundEnabled) {
						// Each weapon passes its own sound index to the shared SoundPlayer: 2 for
						// hammer, 0 for handgun, 1 for paw and knife, 3 for machinegun.
						SoundPlayer.Holder.INSTANCE.play(2,
								AndroidActivity.this);
					}
				} else if (selectedWeapon == 3) {
					// handgun

					// add a random direction and a random scale of damage
					// graphics
					ImageView damage = new ImageView(AndroidActivity.this);
					damage.setBackgroundResource(R.drawable.damage_handgun);
					float randomScale = (float) ((Math.random() * 40 + 100 - 40) / 100);
					float randomRotation = (float) (Math.random() * 360);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						damage.setScaleX(randomScale);
						damage.setScaleY(randomScale);
						damage.setRotation(randomRotation);
					}
					// set the size and position of the damage
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
							(int) (200 * scale), (int) (200 * scale));
					// Same centring as the hammer with a 200x200 base: a tap at (300, 300) at
					// scale 1 gives margins of 200.
					layoutParams.leftMargin = x - (int) (200 * scale / 2);
					layoutParams.topMargin = y - (int) (200 * scale / 2);
					layoutParams.rightMargin = -(int) (200 * scale / 2);
					layoutParams.bottomMargin = 0;
					damage.setLayoutParams(layoutParams);
					brokenLayout.addView(damage);
					damageViews.add(damage);

					if (soundEnabled) {
						SoundPlayer.Holder.INSTANCE.play(0, AndroidActivity.this);
					}
				} else if (selectedWeapon == 4) {
					// machinegun

					gunX = x;
					// The handler reads these fields at every burst, and ACTION_MOVE keeps
					// updating them, so the bursts follow the finger.
					gunY = y;
					// Message 1 fires one burst after 60 ms, and the handler re-posts it. It is
					// removed on ACTION_UP or ACTION_CANCEL, and in onDestroy.
					damageHandler.sendEmptyMessageDelayed(1, 60);

					if (soundEnabled) {
						SoundPlayer.Holder.INSTANCE.play(3, AndroidActivity.this);
					}
				}
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				// slide to continue create damage as long as the sliding
				// distance is long enough

				if (selectedWeapon == 0 && !pawCooldown) {
					// calculate sliding distance
					if (Math.sqrt(Math.pow(pawStartX - x, 2)
							+ Math.pow(pawStartY - y, 2)) > 75) {
						// calculate the direction of sliding
						double theta = Math.atan(1.0f
								* Math.abs(pawStartX - x)
								/ Math.abs(y - pawStartY))
								/ Math.PI * 180;
						// Only reached once the drag is more than 75 px from the press point.
						// theta is atan(|dx|/|dy|) in degrees, 0 to 90, and these branches turn it
						// into a full-circle angle: straight down gives 0, left 90, up 180, right
						// 270, down-right 315. A purely sideways drag divides a float by zero,
						// which gives Infinity and atan gives 90 rather than throwing.
						if (!(pawStartX >= x && pawStartY <= y)) {
							if (pawStartX >= x && pawStartY >= y) {
								theta = 180 - theta;
							} else if (pawStartX <= x && pawStartY >= y) {
								theta = theta + 180;
							} else if (pawStartX <= x && pawStartY <= y) {
								theta = 360 - theta;
							}
						}

						// add the damage graphics based on the direction
						// of sliding, you can set the position of the
						// damage graphics you added by (x, y)
						ImageView damage = new ImageView(AndroidActivity.this);
						damage.setBackgroundResource(R.drawable.damage_paw);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							damage.setRotation((float) theta);
						}
						RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
								(int) (400 * scale), (int) (320 * scale));
						layoutParams.leftMargin = x - (int) (400 * scale / 2);
						layoutParams.topMargin = y - (int) (320 * scale / 2);
						layoutParams.rightMargin = -(int) (400 * scale / 2);
						layoutParams.bottomMargin = 0;
						damage.setLayoutParams(layoutParams);
						brokenLayout.addView(damage);
						damageViews.add(damage);

						if (soundEnabled) {
							SoundPlayer.Holder.INSTANCE.play(1,
									AndroidActivity.this);
						}

						// Blocks further paw marks until the next ACTION_DOWN clears the flag.
						pawCooldown = true;
					}
				} else if (selectedWeapon == 1 && !knifeCooldown) {
					// calculate sliding distance
					if (Math.sqrt(Math.pow(knifeStartX - x, 2)
							+ Math.pow(knifeStartY - y, 2)) > 75) {
						// calculate the direction of sliding
						double theta = Math.atan(1.0f
								* Math.abs(knifeStartX - x)
								/ Math.abs(y - knifeStartY))
								/ Math.PI * 180;
						// Same quadrant mapping as the paw, with the knife's own start point.
						if (!(knifeStartX >= x && knifeStartY <= y)) {
							if (knifeStartX >= x && knifeStartY >= y) {
								theta = 180 - theta;
							} else if (knifeStartX <= x && knifeStartY >= y) {
								theta = theta + 180;
							} else if (knifeStartX <= x && knifeStartY <= y) {
								theta = 360 - theta;
							}
						}

						// add the damage graphics based on the direction
						// of sliding, you can set the position of the
						// damage graphics you added by (x, y)
						ImageView damage = new ImageView(AndroidActivity.this);
						damage.setBackgroundResource(R.drawable.damage_knife);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							damage.setRotation((float) theta);
						}
						RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
								(int) (270 * scale), (int) (277 * scale));
						layoutParams.leftMargin = x - (int) (270 * scale / 2);
						layoutParams.topMargin = y - (int) (277 * scale / 2);
						layoutParams.rightMargin = -(int) (270 * scale / 2);
						layoutParams.bottomMargin = 0;
						damage.setLayoutParams(layoutParams);
						brokenLayout.addView(damage);
						damageViews.add(damage);

						if (soundEnabled) {
							SoundPlayer.Holder.INSTANCE.play(1, AndroidActivity.this);
						}

						// Blocks further knife marks until the next ACTION_DOWN clears the flag.
						knifeCooldown = true;
					}
				} else if (selectedWeapon == 4) {
					// move machinegun
					gunX = x;
					gunY = y;
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP
					|| event.getAction() == MotionEvent.ACTION_CANCEL) {
				// release or cancel to stop

				if (selectedWeapon == 4) {
					// stop machinegun
					damageHandler.removeMessages(1);
					if (soundEnabled) {
						SoundPlayer.Holder.INSTANCE.stop();
					}
				}
			}

			// Returning false passes the event on to the view's own onTouchEvent as well.
			return false;
		}
	};

	// Clear the fixed screen orientation in the activity info
	private boolean unlockScreenOrientation() {
		try {
			// Reaches Activity's private mActivityInfo by reflection and clears its fixed
			// orientation. Any failure, such as a missing field, is printed and reported as false.
			Field field = Activity.class.getDeclaredField("mActivityInfo");
			field.setAccessible(true);
			ActivityInfo activityInfo = (ActivityInfo) field.get(this);
			activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
			field.setAccessible(false);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	// Determine if the current Activity is translucent
	private boolean isTranslucentActivity() {
		boolean isTranslucent = false;

		try {
			// Reads the internal Window styleable array, resolves it against this activity's
			// theme, then calls ActivityInfo's hidden static isTranslucentOrFloating. Any
			// reflection failure leaves the result false.
			Class<?> styleableClass = Class
					.forName("com.android.internal.R$styleable");
			Field windowField = styleableClass.getField("Window");
			int[] styleableRes = (int[]) windowField.get(null);

			final TypedArray typedArray = obtainStyledAttributes(styleableRes);
			Method method = ActivityInfo.class.getMethod(
					"isTranslucentOrFloating", TypedArray.class);
			method.setAccessible(true);
			isTranslucent = (Boolean) method.invoke(null, typedArray);
			method.setAccessible(false);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isTranslucent;
	}

	protected final void openMainMenu() {
		// Clears the static skipIntro flag before MainMenuActivity starts; finish() then removes
		// this activity from the back stack.
		MainMenuActivity.skipIntro = false;
		Intent intent = new Intent();
		intent.setClass(AndroidActivity.this, MainMenuActivity.class);
		startActivity(intent);
		finish();
	}

	protected final void showChooseDialog() {
		// Once three or more dialog clicks have piled up without a home or clean, the prompt is
		// shown along with the dialog.
		if (clickCount >= 3) {
			// show click prompt
			ClickPrompt.show(this);
		}

		chooseDialog.show();

		// set dialog width and height
		android.view.WindowManager.LayoutParams params = chooseDialog
				.getWindow().getAttributes();
		// The size is applied after show(), using the display's full width and height, so the
		// dialog covers the screen.
		params.width = getWindowManager().getDefaultDisplay().getWidth();
		params.height = getWindowManager().getDefaultDisplay().getHeight();
		chooseDialog.getWindow().setAttributes(params);
	}

	@Override
	public void onBackPressed() {
		// Back never leaves this activity; it reopens the dialog, and leaving goes through home.
		showChooseDialog();
	}

	@Override
	public void setRequestedOrientation(int requestedOrientation) {
		// On API 26 only, a translucent activity drops every orientation request, matching the
		// unlock done in onCreate.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
				&& isTranslucentActivity()) {
			// activity is translucent on Android 8.0, ignore the orientation request
		} else {
			super.setRequestedOrientation(requestedOrientation);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// unlockScreenOrientation
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
				&& isTranslucentActivity()) {
			// Runs before super.onCreate so the orientation in the activity info is cleared before
			// the platform's own onCreate runs.
			unlockScreenOrientation();
		}

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_android);

		// Lets the volume keys adjust the music stream, and SoundPlayer is initialised before any
		// touch can ask it to play.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		SoundPlayer.Holder.INSTANCE.init(this);

		// init ad helper
		adHelper = new AdHelper(getApplicationContext());

		// init font
		Typeface typeFace = Typeface.createFromAsset(getAssets(), "font.ttf");

		// init weapon choose dialog
		dialogView = getLayoutInflater().inflate(R.layout.dialog_choose, null);
		// set dialog text style
		TextView title = (TextView) dialogView.findViewById(R.id.tvTitle);
		title.setTypeface(typeFace);
		chooseDialog = new Dialog(this, R.style.dialog);
		// All dialog views share clickListener, so its id switch is where any new dialog control
		// has to be handled.
		chooseDialog.setContentView(dialogView);
		dialogView.findViewById(R.id.layoutHandgun)
				.setOnClickListener(clickListener);
		dialogView.findViewById(R.id.layoutKnife)
				.setOnClickListener(clickListener);
		dialogView.findViewById(R.id.layoutHammer)
				.setOnClickListener(clickListener);
		dialogView.findViewById(R.id.layoutMachinegun)
				.setOnClickListener(clickListener);
		dialogView.findViewById(R.id.layoutPaw)
				.setOnClickListener(clickListener);
		backButton = (Button) dialogView.findViewById(R.id.btnBack);
		backButton.setOnClickListener(clickListener);
		backButton.setTypeface(typeFace);
		// back to main menu
		homeButton = (Button) dialogView.findViewById(R.id.btnHome);
		homeButton.setOnClickListener(clickListener);
		homeButton.setTypeface(typeFace);
		// clear the break effects
		cleanButton = (Button) dialogView.findViewById(R.id.btnClean);
		cleanButton.setOnClickListener(clickListener);
		cleanButton.setTypeface(typeFace);
		// The background gets the listener too, so clicks on it count in clickCount but leave the
		// dialog open.
		dialogView.findViewById(R.id.ivSettingBG).setOnClickListener(
				clickListener);

		// set the default weapon to handgun
		selectedWeapon = 3;

		// the current selected weapon tick
		pawTick = (ImageView) dialogView.findViewById(R.id.ivPawTick);
		knifeTick = (ImageView) dialogView.findViewById(R.id.ivKnifeTick);
		hammerTick = (ImageView) dialogView.findViewById(R.id.ivHammerTick);
		handgunTick = (ImageView) dialogView.findViewById(R.id.ivHandgunTick);
		machinegunTick = (ImageView) dialogView
				.findViewById(R.id.ivMachinegunTick);

		// tick the currently selected weapon
		pawTick.setVisibility(View.INVISIBLE);
		knifeTick.setVisibility(View.INVISIBLE);
		hammerTick.setVisibility(View.INVISIBLE);
		handgunTick.setVisibility(View.INVISIBLE);
		machinegunTick.setVisibility(View.INVISIBLE);

		// Same tick logic as clickListener, run once so the default handgun shows ticked the first
		// time the dialog opens.
		switch (selectedWeapon) {
			case 0:
				pawTick.setVisibility(View.VISIBLE);
				break;
	
			case 1:
				knifeTick.setVisibility(View.VISIBLE);
				break;
	
			case 2:
				hammerTick.setVisibility(View.VISIBLE);
				break;
	
			case 3:
				handgunTick.setVisibility(View.VISIBLE);
				break;
	
			case 4:
				machinegunTick.setVisibility(View.VISIBLE);
				break;
	
			default:
				break;
			}
	
			// This layout is both the touch surface and the parent of every damage view.
			brokenLayout = (RelativeLayout) findViewById(R.id.layoutBroken);
			// set the touch the phone listener
			brokenLayout.setOnTouchListener(touchListener);
		damageViews = new ArrayList<ImageView>();

		// check the current screen density
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Density 2.0 gives scale 1 and density 3.0 gives scale 2.
		if (metrics.density <= 2) {
			scale = 1;
		} else {
			scale = 2;
		}

		// if sound is enabled
		soundEnabled = AdHelper.isSoundEnabled();

		// A Handler built with no arguments uses the looper of the thread creating it, here the UI
		// thread, so handleMessage can add views directly.
		damageHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				if (msg.what == 1) {
					// fire machinegun
					int x = gunX;
					int y = gunY;

					// add the damage graphics at a random offset
					ImageView damage = new ImageView(AndroidActivity.this);
					damage.setBackgroundResource(R.drawable.damage_machinegun);
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
							(int) (200 * scale), (int) (150 * scale));
					// Random offsets lie in [-50, 50) px and are not scaled. At scale 1, with the
					// gun at (300, 400) and randomX 20, leftMargin is 300-(100+20)=180.
					int randomX = (int) (Math.random() * 50 * 2 - 50);
					int randomY = (int) (Math.random() * 50 * 2 - 50);
					layoutParams.leftMargin = x
							- (int) (200 * scale / 2 + randomX);
					layoutParams.topMargin = y
							- (int) (150 * scale / 2 + randomY);
					layoutParams.rightMargin = -(int) (200 * scale / 2);
					layoutParams.bottomMargin = 0;
					damage.setLayoutParams(layoutParams);
					// damage_machinegun is cast to AnimationDrawable and started, so it has to be
					// an animation drawable or the cast throws.
					brokenLayout.addView(damage);
					damageViews.add(damage);
					((AnimationDrawable) damage.getBackground()).start();

					// re-send delay message to damageHandler
					damageHandler.sendEmptyMessageDelayed(1, 60);
				}
			}
		};

		vibrateEnabled = AdHelper.isVibrateEnabled();
		vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);

		// weapon choose dialog open button
		chooseButton = (Button) findViewById(R.id.btnChoose);
		chooseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// show weapon choose dialog
				showChooseDialog();
			}
		});
		// The dialog opens as soon as the activity starts, so the user picks a weapon first.
		showChooseDialog();

		// The loaded ad is kept for the home button; closing it opens the main menu, which
		// completes the home path.
		InterstitialLoader.load(this, AdUnits.AD_UNIT, true,
				new InterstitialListener() {
					@Override
					public void onAdLoaded(InterstitialAd ad) {
						// save interstitial ad instance
						interstitialAd = ad;
					}
		
					@Override
					public void onAdClosed() {
						super.onAdClosed();

						openMainMenu();
					}
				});
	}

	@Override
	protected void onDestroy() {
		// Clears any pending burst so the handler stops adding views to a destroyed activity.
		damageHandler.removeMessages(1);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Notifies the shared Lifecycle holder before the platform's onResume.
		Lifecycle.LifecycleHolder.getInstance().resume(this);

		super.onResume();
	}

	@Override
	protected void onPause() {
		// Stops any sound still playing, such as machinegun fire held while leaving the screen.
		if (soundEnabled) {
			SoundPlayer.Holder.INSTANCE.stop();
		}

		Lifecycle.LifecycleHolder.getInstance().pause(this);

		super.onPause();
	}
}
