/*
 * Runs every test on both game screens. start reaches a screen the way a player does, through the
 * real menu with both settings set by clicking its switches, then builds the screen from the
 * intent the menu fired and keeps its dialog, its layoutBroken layout of marks and its controller.
 * The other helpers send touches, advance main-looper time and read the screen's state: the pool
 * through the SoundPlayer singleton, the ad field by reflection.
 */
package com.m2c.studio.game;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.joylot.destroy.screen.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

/** What a game screen does, run on both screens, each started from the main menu's button. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class GameScreenTest {

	@Parameters(name = "{0}")
	public static Collection<Object[]> screens() {
		return Arrays.asList(new Object[][] { { AndroidActivity.class, R.id.btnAndroid },
				{ IphoneActivity.class, R.id.btnIphone } });
	}

	/**
	 * Same order in both arrays, so a weapon's index is also its tick's.
	 */
	private static final int[] WEAPONS = { R.id.layoutPaw, R.id.layoutKnife, R.id.layoutHammer,
			R.id.layoutHandgun, R.id.layoutMachinegun };
	private static final int[] TICKS = { R.id.ivPawTick, R.id.ivKnifeTick, R.id.ivHammerTick,
			R.id.ivHandgunTick, R.id.ivMachinegunTick };

	private final Class<? extends Activity> screen;
	private final int menuButton;
	private ActivityController<? extends Activity> controller;
	private Activity game;
	private Dialog dialog;
	private RelativeLayout layout;

	public GameScreenTest(Class<? extends Activity> screen, int menuButton) {
		this.screen = screen;
		this.menuButton = menuButton;
	}

	@Before
	public void setUp() {
		// skipIntro is static and outlives each test; true keeps start's menu from fading, and
		// assertMenuOpened still needs Home to set it false.
		MainMenuActivity.skipIntro = true;
	}

	/** Opens the menu, saves the two settings through its switches and starts this screen. */
	private void start(boolean sound, boolean vibrate) {
		MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
		// A click toggles a switch and its listener saves the result, so a switch is clicked only
		// when the saved value differs.
		if (AdHelper.isSoundEnabled() != sound) {
			menu.findViewById(R.id.swSound).performClick();
		}
		if (AdHelper.isVibrateEnabled() != vibrate) {
			menu.findViewById(R.id.swVibrate).performClick();
		}
		menu.findViewById(menuButton).performClick();
		// Robolectric records the menu's startActivity instead of launching it, so the screen is
		// built from that intent after its class is checked.
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		controller = Robolectric.buildActivity(screen, intent).setup();
		game = controller.get();
		dialog = ShadowDialog.getLatestDialog();
		layout = (RelativeLayout) game.findViewById(R.id.layoutBroken);
		// Forgets sounds played during setup, so a test counts only its own; sounds() reads the
		// pool the screen created through SoundPlayer.
		sounds().clearPlayed();
	}

	private void start() {
		start(true, true);
	}

	private static ShadowSoundPool sounds() {
		return shadowOf(SoundPlayer.Holder.INSTANCE.soundPool);
	}

	private void click(int id) {
		dialog.findViewById(id).performClick();
	}

	/**
	 * Dispatched from the layout's parent, so the event runs down the view tree as a finger's
	 * would; both event times are 0.
	 */
	private void touch(int action, int x, int y) {
		((View) layout.getParent()).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private View mark(int index) {
		return layout.getChildAt(index);
	}

	private void idle(long millis) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private boolean vibrated() {
		return shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
	}

	private InterstitialAd ad() throws Exception {
		// Reflection reads the screen's own interstitialAd field; getDeclaredField sees only
		// fields declared on that class.
		return (InterstitialAd) game.getClass().getDeclaredField("interstitialAd").get(game);
	}

	@Test
	public void opensFullScreenWithTheWeaponDialog() throws Exception {
		start();
		// The window must be full-screen and the dialog sized to the whole display.
		assertTrue((game.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(dialog.isShowing());
		assertEquals(game.getWindowManager().getDefaultDisplay().getWidth(),
				dialog.getWindow().getAttributes().width);
		assertEquals(game.getWindowManager().getDefaultDisplay().getHeight(),
				dialog.getWindow().getAttributes().height);
		for (int i = 0; i < TICKS.length; i++) {
			assertEquals(TICKS[i] == R.id.ivHandgunTick ? View.VISIBLE : View.INVISIBLE,
					dialog.findViewById(TICKS[i]).getVisibility());
		}
		Typeface font = ((TextView) dialog.findViewById(R.id.tvTitle)).getTypeface();
		// The title must use a loaded font, not the default, and Home the very same Typeface
		// object.
		assertNotSame(Typeface.DEFAULT, font);
		assertSame(font, ((TextView) dialog.findViewById(R.id.btnHome)).getTypeface());
	}

	@Test
	public void choosingAWeaponTicksOnlyItAndClosesTheDialogButItsBackgroundDoesNot() throws Exception {
		start();
		for (int w = 0; w < WEAPONS.length; w++) {
			game.findViewById(R.id.btnChoose).performClick();
			click(WEAPONS[w]);
			assertFalse(dialog.isShowing());
			for (int t = 0; t < TICKS.length; t++) {
				assertEquals(t == w ? View.VISIBLE : View.INVISIBLE,
						dialog.findViewById(TICKS[t]).getVisibility());
			}
		}
		game.onBackPressed();
		click(R.id.ivSettingBG);
		assertTrue(dialog.isShowing());
		click(R.id.btnBack);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void tapWeaponsLeaveOneCentredMarkWithTheirSound() throws Exception {
		start();
		int[] weapons = { R.id.layoutHammer, R.id.layoutHandgun };
		int[] sounds = { R.raw.hammer, R.raw.handgun };
		for (int i = 0; i < weapons.length; i++) {
			// The log is cleared after choosing, so the count of ten below is taps only: one sound
			// per down-and-up.
			click(weapons[i]);
			sounds().clearPlayed();
			// the scale and rotation are random: a few taps check their range
			for (int tap = 0; tap < 10; tap++) {
				int marks = layout.getChildCount();
				touch(MotionEvent.ACTION_DOWN, 200, 300);
				touch(MotionEvent.ACTION_UP, 200, 300);
				assertEquals(marks + 1, layout.getChildCount());
				View mark = mark(marks);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mark
						.getLayoutParams();
				// Centred on the touch: a 100 px wide mark would have leftMargin 150, and 150 + 50
				// = 200.
				assertEquals(200, params.leftMargin + params.width / 2);
				assertEquals(300, params.topMargin + params.height / 2);
				// Random scale in [0.6, 1.0) and rotation in [0, 360); ten taps sample the range.
				assertTrue(mark.getScaleX() >= 0.6f && mark.getScaleX() < 1.0f);
				assertTrue(mark.getRotation() >= 0 && mark.getRotation() < 360);
			}
			assertEquals(10, sounds().getResourcePlaybacks(sounds[i]).size());
			game.onBackPressed();
		}
	}

	@Test
	public void swipeWeaponsLeaveOneMarkPerPressTurnedToTheSwipe() throws Exception {
		start();
		for (int weapon : new int[] { R.id.layoutPaw, R.id.layoutKnife }) {
			click(weapon);
			// end points of one swipe from (100, 100) into each quadrant, and the angle they give
			int[][] swipes = { { 40, 180 }, { 40, 20 }, { 180, 40 }, { 160, 180 } };
			// Each end point is 100 px from (100, 100), and the expected rotation is atan2(-dx,
			// dy) in degrees taken into [0, 360): (40, 180) gives dx -60, dy 80, so atan2(60, 80)
			// = 36.87; (160, 180) gives atan2(-60, 80) = -36.87, plus 360 = 323.13.
			double[] angles = { 36.87, 143.13, 233.13, 323.13 };
			for (int i = 0; i < swipes.length; i++) {
				int before = layout.getChildCount();
				touch(MotionEvent.ACTION_DOWN, 100, 100);
				touch(MotionEvent.ACTION_MOVE, 150, 150); // 70.7 px: too short
				assertEquals(before, layout.getChildCount());
				// This move is 100 px from the press, past the 70.7 px that left no mark, so it
				// sets the mark; the move to (300, 300), which would give 315 degrees, must
				// neither add a second mark nor turn the first.
				touch(MotionEvent.ACTION_MOVE, swipes[i][0], swipes[i][1]);
				touch(MotionEvent.ACTION_MOVE, 300, 300);
				touch(MotionEvent.ACTION_UP, 300, 300);
				assertEquals(before + 1, layout.getChildCount());
				assertEquals(angles[i], mark(before).getRotation(), 0.01);
			}
			assertTrue(sounds().wasResourcePlayed(R.raw.slash));
			game.onBackPressed();
		}
	}

	@Test
	public void machinegunFiresAnimatedMarksWhileHeldAndStopsOnReleaseCancelOrDestroy()
			throws Exception {
		start();
		click(R.id.layoutMachinegun);
		// No shot on the press itself; the first comes after 60 ms, with a running
		// AnimationDrawable background.
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		assertEquals(0, layout.getChildCount());
		idle(60);
		assertEquals(1, layout.getChildCount());
		assertTrue(((AnimationDrawable) mark(0).getBackground()).isRunning());
		touch(MotionEvent.ACTION_MOVE, 250, 350);
		// 120 ms more adds two marks, one per 60 ms, and the newest lies within 50 px of the moved
		// finger on each axis.
		idle(120);
		assertEquals(3, layout.getChildCount());
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mark(2).getLayoutParams();
		assertTrue(Math.abs(params.leftMargin + params.width / 2 - 250) <= 50);
		assertTrue(Math.abs(params.topMargin + params.height / 2 - 350) <= 50);
		assertTrue(sounds().wasResourcePlayed(R.raw.machinegun));
		// Loop -1 means the sound repeats until stopped; a nonzero loopStreamId shows its stream
		// is kept for stop.
		assertEquals(-1, sounds().getResourcePlaybacks(R.raw.machinegun).get(0).loop);
		assertNotEquals(0, SoundPlayer.Holder.INSTANCE.loopStreamId);

		// Release, cancel and destroy each must end firing: 600 ms more would add ten marks at one
		// per 60 ms, yet the count stays 3.
		touch(MotionEvent.ACTION_UP, 250, 350);
		idle(600);
		assertEquals(3, layout.getChildCount());
		assertEquals(0, SoundPlayer.Holder.INSTANCE.loopStreamId);

		touch(MotionEvent.ACTION_DOWN, 100, 100);
		touch(MotionEvent.ACTION_CANCEL, 100, 100);
		idle(600);
		assertEquals(3, layout.getChildCount());
		assertEquals(0, SoundPlayer.Holder.INSTANCE.loopStreamId);

		touch(MotionEvent.ACTION_DOWN, 100, 100);
		controller.pause().stop().destroy();
		idle(600);
		assertEquals(3, layout.getChildCount());
	}

	@Test
	public void cleanRemovesEveryMarkAndVibrates() throws Exception {
		start();
		click(R.id.layoutHandgun);
		// Two handgun presses, then Clean must empty the layout, close the dialog and vibrate for
		// 350 ms.
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		touch(MotionEvent.ACTION_DOWN, 200, 200);
		game.onBackPressed();
		click(R.id.btnClean);
		assertEquals(0, layout.getChildCount());
		assertFalse(dialog.isShowing());
		assertTrue(vibrated());
		assertEquals(350, shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE))
				.getMilliseconds());
	}

	@Test
	public void adLoadedAtStartShowsOnHomeAndItsCloseOpensTheMenuWithItsIntro() throws Exception {
		start();
		InterstitialAd ad = ad();
		// The stub reports loaded from a main-looper post, which has run by now; Home shows the
		// ad, the stub's show closes it at once and the close goes on to the menu.
		assertTrue(ad.isLoaded());
		click(R.id.btnHome);
		assertFalse(ad.isLoaded());
		assertMenuOpened();
	}

	@Test
	public void homeWithNoAdLoadedOpensTheMenuAtOnce() throws Exception {
		start();
		game.getClass().getDeclaredField("interstitialAd").set(game, null);
		click(R.id.btnHome);
		assertMenuOpened();
	}

	/**
	 * The screen must start the menu and finish, and a menu built from that intent must fade in,
	 * so skipIntro must be false again.
	 */
	private void assertMenuOpened() {
		Intent next = shadowOf(game).getNextStartedActivity();
		assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(game.isFinishing());
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, next).create()
				.get();
		assertNotNull(menu.findViewById(R.id.layoutMenu).getAnimation());
	}

	@Test
	public void chooseAndBackReopenTheDialogWithAPromptFromTheThirdClick() throws Exception {
		// Openings counted: start is the first; btnChoose, the second, shows no toast; Back after
		// choosing is the third and shows the prompt; the Back openings after it add no second
		// toast.
		start();
		click(R.id.ivSettingBG);
		click(R.id.btnBack);
		game.findViewById(R.id.btnChoose).performClick();
		assertTrue(dialog.isShowing());
		assertEquals(0, ShadowToast.shownToastCount());

		click(R.id.layoutKnife);
		game.onBackPressed();
		assertTrue(dialog.isShowing());
		assertEquals(game.getString(R.string.click_prompt), ShadowToast.getTextOfLatestToast());

		click(R.id.btnClean);
		game.onBackPressed();
		assertEquals(1, ShadowToast.shownToastCount());
		click(R.id.ivSettingBG);
		click(R.id.ivSettingBG);
		click(R.id.btnHome);
		game.onBackPressed();
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void soundAndVibrationFollowTheMenuSettings() throws Exception {
		// With both settings off, a handgun press plays nothing and Clean does not vibrate.
		start(false, false);
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		click(R.id.btnClean);
		assertTrue(sounds().getResourcePlaybacks(R.raw.handgun).isEmpty());
		assertFalse(vibrated());
	}

	@Test
	public void pauseStopsTheSoundAndLifecycleFollowsPauseAndResume() throws Exception {
		start();
		// The screen is Lifecycle's resumed activity until pause, which also stops the held
		// machinegun loop, and resume sets it again.
		assertSame(game, Lifecycle.LifecycleHolder.getInstance().resumed);
		click(R.id.layoutMachinegun);
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		assertNotEquals(0, SoundPlayer.Holder.INSTANCE.loopStreamId);
		controller.pause();
		assertEquals(0, SoundPlayer.Holder.INSTANCE.loopStreamId);
		assertNull(Lifecycle.LifecycleHolder.getInstance().resumed);
		controller.resume();
		assertSame(game, Lifecycle.LifecycleHolder.getInstance().resumed);
	}
}
