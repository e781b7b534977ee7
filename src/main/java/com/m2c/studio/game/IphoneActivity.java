/*
 * Runs a screen-breaking game: the user picks one of five weapons in a full-screen dialog, then
 * touches a full-screen layout to leave damage marks there. The touch listener builds an ImageView
 * for each mark, sized by the density-based scale and centred on the finger, and adds it both to
 * brokenLayout and to damageViews so the Clean button can remove every mark later. The hammer and
 * handgun mark once per press; the paw and knife mark once per press after a drag of more than 75
 * pixels, rotated to the drag direction. The machine gun runs a Handler loop that re-posts message
 * 1 every 60 ms at the latest finger position until the finger lifts. The Home button shows a
 * loaded interstitial ad, whose close opens the main menu, or opens the menu directly.
 */
package com.m2c.studio.game;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.joylot.destroy.screen.R;

import java.util.ArrayList;

/**
 * The weapon field is the state shared by the dialog and the touch listener: onCreate and
 * menuClickListener write it, and each touch event branches on it.
 */
public class IphoneActivity extends Activity {

	/** 持久保存用户设置用的Helper */
	private AdHelper adHelper;

	/** 声音设置 */
	private boolean soundEnabled;

	/** 选择武器对话框 */
	private Dialog chooseDialog;

	/** 用于主线程通信的handler */
	private Handler handler;

	/** 选择武器对话框视图 */
	private View dialogView;

	/** 手指按下的X坐标 */
	private int pawStartX;
	/**
	 * Kept apart from the paw coordinates; a knife drag is measured from the point where its own
	 * ACTION_DOWN happened.
	 */
	private int knifeStartX;
	/** 手指按下的Y坐标 */
	private int pawStartY;
	private int knifeStartY;

	/** 武器选择:0 拳头;1 刀;2 锤子;3 枪;4 机关枪 */
	private int weapon;

	/** 缩放比例 */
	private static float scale;

	/** 徒手和刀每次按下只留下一次痕迹的标记位 */
	private boolean pawCooldown;
	/**
	 * Set false on each knife press and true after the first knife mark, so later moves in the
	 * same press add nothing.
	 */
	private boolean knifeCooldown;

	/** 模拟机关枪X坐标 */
	private int gunX;

	/** 模拟机关枪Y坐标 */
	private int gunY;

	/** 震动功能设置 */
	private boolean vibrateEnabled;


	/** 显示破坏痕迹的布局 */
	private RelativeLayout brokenLayout;

	/** 破坏的痕迹的View的List */
	private ArrayList<ImageView> damageViews;

	private Button chooseButton;

	/** 选择对话框全局控件 */
	private Button backButton, cleanButton, homeButton;

	/** 选择武器对话框中的勾 */
	private ImageView pawTick, knifeTick, hammerTick, handgunTick, machinegunTick;

	/** 震动用的Service */
	private Vibrator vibrator;

	/**
	 * Stays null until onAdLoaded runs, which is why the Home button checks both null and isLoaded
	 * before showing it.
	 */
	InterstitialAd interstitialAd;
	/**
	 * Counts every dialog click, including weapon picks and background taps; Clean and Home reset
	 * it to 0, and showDialog calls ClickPrompt once it reaches 3.
	 */
	int clickCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before the findViewById calls for layoutBroken and btnChoose, which look in
		// this layout.
		setContentView(R.layout.activity_iphone);

		// Makes the hardware volume keys change the music stream while this screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Initialised before any touch can reach the play calls in touchListener.
		SoundPlayer.Holder.INSTANCE.init(this);

		adHelper = new AdHelper(getApplicationContext());

		// Loaded once and applied to the dialog title and its three buttons.
		final Typeface impact = Typeface.createFromAsset(getAssets(), "font.ttf");

		dialogView = getLayoutInflater().inflate(R.layout.dialog_choose, null);

		// 设置标题字体
		((TextView)dialogView.findViewById(R.id.tvTitle)).setTypeface(impact);

		chooseDialog = new Dialog(this, R.style.dialog);
		chooseDialog.setContentView(dialogView);

		// All five weapon rows, the three buttons and the dialog background share one listener,
		// which tells them apart by view id.
		dialogView.findViewById(R.id.layoutHandgun).setOnClickListener(menuClickListener);
		dialogView.findViewById(R.id.layoutKnife).setOnClickListener(menuClickListener);
		dialogView.findViewById(R.id.layoutHammer).setOnClickListener(menuClickListener);
		dialogView.findViewById(R.id.layoutMachinegun).setOnClickListener(menuClickListener);
		dialogView.findViewById(R.id.layoutPaw).setOnClickListener(menuClickListener);

		backButton = (Button)dialogView.findViewById(R.id.btnBack);
		backButton.setOnClickListener(menuClickListener);
		backButton.setTypeface(impact);

		homeButton = (Button)dialogView.findViewById(R.id.btnHome);
		homeButton.setOnClickListener(menuClickListener);
		homeButton.setTypeface(impact);

		cleanButton = (Button)dialogView.findViewById(R.id.btnClean);
		cleanButton.setOnClickListener(menuClickListener);
		cleanButton.setTypeface(impact);

		// The background is registered so that a tap on it still counts toward clickCount, but the
		// listener leaves the dialog open for this id.
		dialogView.findViewById(R.id.ivSettingBG).setOnClickListener(menuClickListener);

		// 初始化为枪
		weapon = 3;

		// 初始化勾
		pawTick = (ImageView) dialogView.findViewById(R.id.ivPawTick);
		knifeTick = (ImageView) dialogView.findViewById(R.id.ivKnifeTick);
		hammerTick = (ImageView) dialogView.findViewById(R.id.ivHammerTick);
		handgunTick = (ImageView) dialogView.findViewById(R.id.ivHandgunTick);
		machinegunTick = (ImageView) dialogView.findViewById(R.id.ivMachinegunTick);

		// Hides every tick and then shows only the one matching weapon; with the starting value 3,
		// only handgunTick is visible.
		pawTick.setVisibility(View.INVISIBLE);
		knifeTick.setVisibility(View.INVISIBLE);
		hammerTick.setVisibility(View.INVISIBLE);
		handgunTick.setVisibility(View.INVISIBLE);
		machinegunTick.setVisibility(View.INVISIBLE);

		switch (weapon) {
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

		brokenLayout = (RelativeLayout)findViewById(R.id.layoutBroken);
		// 注册brokenLayout的touch事件
		brokenLayout.setOnTouchListener(touchListener);

		// 初始化破坏View的List
		damageViews = new ArrayList<>();

		// 检测手持设备屏幕密度
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// A density of 2 or less gives scale 1; anything higher gives 2. Every mark size
		// multiplies its base size by scale, so at scale 2 a handgun mark is 400 by 400 pixels.
		if (metrics.density <= 2)
			scale = 1;
		else
			scale = 2;

		// Read only here, so the activity keeps the sound and vibration settings it had when it
		// was created.
		soundEnabled = AdHelper.isSoundEnabled();

		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Machine-gun loop: each message adds one mark and posts the next one 60 ms later,
				// until ACTION_UP, ACTION_CANCEL or onDestroy removes pending messages of type 1.
				if (msg.what == 1) {
					// 模拟机关枪
					int x = gunX, y = gunY;
					ImageView imageView = new ImageView(IphoneActivity.this);
					imageView.setBackgroundResource(R.drawable.damage_machinegun);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (200 * scale),
							(int) (150 * scale));
					// Random jitter in [-50, 50) pixels on each axis, not multiplied by scale. With
					// scale 1, x = 300 and marginX = 20, leftMargin = 300 - (100 + 20) = 180.
					int marginX = (int)(Math.random() * 50 * 2 - 50), marginY = (int)(Math.random() * 50 * 2 - 50);
					params.leftMargin = x - (int) (200 * scale / 2 + marginX);
					params.topMargin = y - (int) (150 * scale / 2 + marginY);
					params.rightMargin = -(int) (200 * scale / 2);
					params.bottomMargin = 0;
					imageView.setLayoutParams(params);
					brokenLayout.addView(imageView);
					damageViews.add(imageView);
					// 需要动画显示机关枪的开火状态
					AnimationDrawable drawable = (AnimationDrawable) imageView.getBackground();
					drawable.start();
					// 间隔60毫秒执行下次循环
					handler.sendEmptyMessageDelayed(1, 60);
				}
			}
		};

		vibrateEnabled = AdHelper.isVibrateEnabled();
		// Used only by the Clean button, and only when vibration is enabled.
		vibrator = (Vibrator)getSystemService(Service.VIBRATOR_SERVICE);

		chooseButton = (Button)findViewById(R.id.btnChoose);
		chooseButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog();
			}
		});
		// The dialog opens as soon as the screen starts, so a weapon can be picked first; the
		// window is then stretched to the full display width and height.
		chooseDialog.show();
		// 设置对话框窗口为屏幕大小
		WindowManager.LayoutParams attributes = chooseDialog.getWindow().getAttributes();
		attributes.width = getWindowManager().getDefaultDisplay().getWidth();
		attributes.height = getWindowManager().getDefaultDisplay().getHeight();
		chooseDialog.getWindow().setAttributes(attributes);
		// The listener stores the ad for the Home button and opens the main menu when the ad
		// closes, so Home leads to openMainMenu whether or not an ad is shown.
		InterstitialLoader.load(this, AdUnits.AD_UNIT, true, new InterstitialListener(){
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				openMainMenu();
			}

			@Override
			public void onAdLoaded(InterstitialAd interstitial) {
				interstitialAd = interstitial;
			}
		});
	}


	/**
	 *  菜单点击事件
	 */
	private OnClickListener menuClickListener = new OnClickListener() {
		// Each click hides the ticks, then sets weapon or runs an action, then shows the tick for
		// the current weapon; Clean and Home leave the weapon unchanged.
		@Override
		public void onClick(View v) {
			// 注销掉所有勾
			pawTick.setVisibility(View.INVISIBLE);
			knifeTick.setVisibility(View.INVISIBLE);
			hammerTick.setVisibility(View.INVISIBLE);
			handgunTick.setVisibility(View.INVISIBLE);
			machinegunTick.setVisibility(View.INVISIBLE);

			clickCount ++;

			switch (v.getId()) {
				case R.id.layoutPaw:	// 徒手
					weapon = 0;
					break;
				case R.id.layoutKnife:	// 刀
					weapon = 1;
					break;
				case R.id.layoutHammer:	// 锤子
					weapon = 2;
					break;
				case R.id.layoutHandgun:	// 枪
					weapon = 3;
					break;
				case R.id.layoutMachinegun:	// 机关枪
					weapon = 4;
					break;
				case R.id.btnClean:	// 恢复
					clickCount = 0;
					// Each mark is hidden and removed from the layout, then the list is cleared so
					// it holds only views that are still in the layout.
					for (int i = 0; i < damageViews.size(); i++) {
						damageViews.get(i).setVisibility(View.INVISIBLE);
						brokenLayout.removeView(damageViews.get(i));
					}
					damageViews.clear();
					if (vibrateEnabled) {
						// cancel stops any vibration still running before the 350 ms pulse starts.
						vibrator.cancel();
						vibrator.vibrate(350);
					}
					break;
				case R.id.btnHome:	// 返回主菜单
					clickCount = 0;
					if (interstitialAd != null && interstitialAd.isLoaded())
						interstitialAd.show();
					else
						openMainMenu();
					break;
				case R.id.ivSettingBG:
					break;
			}
			// 设置勾
			pawTick.setVisibility(View.INVISIBLE);
			knifeTick.setVisibility(View.INVISIBLE);
			hammerTick.setVisibility(View.INVISIBLE);
			handgunTick.setVisibility(View.INVISIBLE);
			machinegunTick.setVisibility(View.INVISIBLE);

			switch (weapon) {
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
			// Every click except a tap on the background closes the dialog.
			if (v.getId() != R.id.ivSettingBG)
				chooseDialog.dismiss();
		}
	};

	/**
	 * Sets skipIntro to false on MainMenuActivity before starting it, then finish takes this
	 * activity off the back stack.
	 */
	protected final void openMainMenu() {
		Intent intent = new Intent();
		intent.setClass(IphoneActivity.this, MainMenuActivity.class);
		MainMenuActivity.skipIntro = false;
		startActivity(intent);
		finish();
	}

	/**
	 * 模拟手机屏幕触摸事件
	 */
	private OnTouchListener touchListener = new OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			// The coordinates are relative to brokenLayout, the view the listener is registered
			// on, and they are used directly as the mark's margins.
			int x = (int)event.getX(), y = (int)event.getY();

			/** 手指按下的事件 */
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

				if (weapon == 0) { // 徒手
					// Clearing the flag on each press allows exactly one paw mark per press.
					pawCooldown = false;
					// 记录按下的坐标
					pawStartX = x;
					pawStartY = y;
				} else if (weapon == 1) { // 刀
					knifeCooldown = false;
					// 记录按下的坐标
					knifeStartX = x;
					knifeStartY = y;
				} else if (weapon == 2) {	// 锤子

					ImageView imageView = new ImageView(IphoneActivity.this);
					imageView.setBackgroundResource(R.drawable.damage_hammer);
					// 缩放比例（0.6-1.0）和 0 到 360 度之间的旋转角度(来模拟每次锤子效果)
					float ratio = (float)((Math.random() * 40 + 100 - 40) / 100);
					float rotate = (float)(Math.random() * 360);
					// 这两个属性仅支持API 11 及其以上
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						imageView.setScaleX(ratio);
						imageView.setScaleY(ratio);
						imageView.setRotation(rotate);
					}
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (350 * scale),
							(int) (234 * scale));
					// Centres the hammer mark on the touch point, e.g. scale 1 and x = 400 gives
					// leftMargin 400 - 175 = 225.
					params.leftMargin = x - (int) (350 * scale / 2);
					params.topMargin = y - (int) (234 * scale / 2);
					params.rightMargin = -(int) (350 * scale / 2);
					params.bottomMargin = 0;
					imageView.setLayoutParams(params);
					brokenLayout.addView(imageView);
					damageViews.add(imageView);
					// The sound index passed to play differs per weapon: 2 for the hammer, 0 for
					// the handgun, 1 for the paw and knife, and 3 for the machine gun.
					if (soundEnabled)
						SoundPlayer.Holder.INSTANCE.play(2, IphoneActivity.this);
				} else if (weapon == 3) {	// 枪
					ImageView imageView = new ImageView(IphoneActivity.this);
					imageView.setBackgroundResource(R.drawable.damage_handgun);
					// 缩放比例（0.6-1.0）和 0 到 360 度之间的旋转角度(来模拟枪每次开枪效果)
					float ratio = (float)((Math.random() * 40 + 100 - 40) / 100);
					float rotate = (float)(Math.random() * 360);
					// 这两个属性仅支持API 11 及其以上
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						imageView.setScaleX(ratio);
						imageView.setScaleY(ratio);
						imageView.setRotation(rotate);
					}
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (200 * scale),
							(int) (200 * scale));
					params.leftMargin = x - (int) (200 * scale / 2);
					params.topMargin = y - (int) (200 * scale / 2);
					params.rightMargin = -(int) (200 * scale / 2);
					params.bottomMargin = 0;
					imageView.setLayoutParams(params);
					brokenLayout.addView(imageView);
					damageViews.add(imageView);
					if (soundEnabled)
						SoundPlayer.Holder.INSTANCE.play(0, IphoneActivity.this);
				} else if (weapon == 4) {	// 机关枪
						// Stores the press point and schedules the first loop message 60 ms later;
						// the handler draws the marks from then on. The sound starts once here and
						// stops when the finger lifts.
						gunX = x;
						gunY = y;
						handler.sendEmptyMessageDelayed(1, 60);
						if (soundEnabled)
							SoundPlayer.Holder.INSTANCE.play(3, IphoneActivity.this);
					}
				/** 手指滑动的事件 */
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				if (weapon == 0 && !pawCooldown) {
					// 计算滑动的距离（勾股定理）
					double distance = Math.sqrt(Math.pow(pawStartX - x, 2) + Math.pow(pawStartY - y, 2));
					// 滑动距离大于最小距离
					if (distance > 75) {
						// 记录手指滑动的角度
						double angle = 0.0;
						// 根据滑动的角度旋转痕迹
						// arc tangent
						double tanA = (Math.abs(pawStartX - x) * 1.0f / Math.abs(y - pawStartY));
						// For the drag from (100,100) to (160,180): tanA = 60/80 = 0.75, atan
						// gives about 36.87 degrees, and the last branch turns that into 360 -
						// 36.87 = 323.13.
						angle = (Math.atan(tanA) / Math.PI) * 180;
						// 意味着给个0-90度的效果
						if (pawStartX >= x && pawStartY <= y)
						{}
						// 意味着给个90-180度的效果
						else if (pawStartX >= x && pawStartY >= y)
							angle = 180 - angle;
						// 意味着给个180-270度的效果
						else if (pawStartX <= x && pawStartY >= y)
							angle = 180 + angle;
						// 意味着给个270-360度的效果
						else if (pawStartX <= x && pawStartY <= y)
							angle = 360 - angle;

						ImageView imageView = new ImageView(IphoneActivity.this);
						imageView.setBackgroundResource(R.drawable.damage_paw);
						// 仅支持API 11 及其以上
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
							imageView.setRotation((float)angle);
						RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (400 * scale),
								(int) (320 * scale));
						// Centres the mark on the finger; at scale 1 and x = 500, leftMargin = 500
						// - 200 = 300.
						params.leftMargin = x - (int) (400 * scale / 2);
						params.topMargin = y - (int) (320 * scale / 2);
						params.rightMargin = -(int) (400 * scale / 2);
						params.bottomMargin = 0;
						imageView.setLayoutParams(params);
						brokenLayout.addView(imageView);
						damageViews.add(imageView);
						if (soundEnabled)
							SoundPlayer.Holder.INSTANCE.play(1, IphoneActivity.this);
						// 更新状态
						pawCooldown = true;
					}
				} else if (weapon == 1 && !knifeCooldown) {
					// 计算滑动的距离（勾股定理）
					double distance = Math.sqrt(Math.pow(knifeStartX - x, 2) + Math.pow(knifeStartY - y, 2));
					// 滑动距离大于最小距离
					if (distance > 75) {
						// 记录手指滑动的角度
						double angle = 0.0;
						// 根据滑动的角度旋转痕迹
						// arc tangent
						double tanA = (Math.abs(knifeStartX - x) * 1.0f / Math.abs(y - knifeStartY));
						// Same angle rule as the paw, measured from knifeStartX and knifeStartY.
						angle = (Math.atan(tanA) / Math.PI) * 180;
						// 意味着给个0-90度的效果
						if (knifeStartX >= x && knifeStartY <= y)
						{}
						// 意味着给个90-180度的效果
						else if (knifeStartX >= x && knifeStartY >= y)
							angle = 180 - angle;
						// 意味着给个180-270度的效果
						else if (knifeStartX <= x && knifeStartY >= y)
							angle = 180 + angle;
						// 意味着给个270-360度的效果
						else if (knifeStartX <= x && knifeStartY <= y)
							angle = 360 - angle;

						ImageView imageView = new ImageView(IphoneActivity.this);
						imageView.setBackgroundResource(R.drawable.damage_knife);
						// 仅支持API 11 及其以上
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
							imageView.setRotation((float)angle);
						RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (270 * scale),
								(int) (277 * scale));
						// Centres the 270 by 277 knife mark on the finger at the moment the drag
						// passed 75 pixels.
						params.leftMargin = x - (int) (270 * scale / 2);
						params.topMargin = y - (int) (277 * scale / 2);
						params.rightMargin = -(int) (270 * scale / 2);
						params.bottomMargin = 0;
						imageView.setLayoutParams(params);
						brokenLayout.addView(imageView);
						damageViews.add(imageView);
						if (soundEnabled)
							SoundPlayer.Holder.INSTANCE.play(1, IphoneActivity.this);
						// 更新状态
						knifeCooldown = true;
					}
				} else if (weapon == 4) {
					// The loop reads gunX and gunY each time it runs, so the marks follow the
					// finger while it moves.
					gunX = x;
					gunY = y;
				}
				/** 手指抬起或手势取消的事件 */
			} else if (event.getAction() == MotionEvent.ACTION_UP
					|| event.getAction() == MotionEvent.ACTION_CANCEL) {
				if (weapon == 4) {
					// Stops the machine-gun loop; without this it keeps adding marks every 60 ms
					// after the finger lifts or the gesture is cancelled.
					handler.removeMessages(1);
					if (soundEnabled)
						SoundPlayer.Holder.INSTANCE.stop();
				}
			}
			return false;
		}
	};

	protected final void showDialog() {
		// A reminder appears once three or more dialog clicks have happened since the last Clean
		// or Home; the dialog is shown and stretched to full screen every time.
		if (clickCount >= 3)
			ClickPrompt.show(this);
		chooseDialog.show();
		// 设置对话框窗口为屏幕大小
		WindowManager.LayoutParams attributes = chooseDialog.getWindow().getAttributes();
		attributes.width = getWindowManager().getDefaultDisplay().getWidth();
		attributes.height = getWindowManager().getDefaultDisplay().getHeight();
		chooseDialog.getWindow().setAttributes(attributes);
	}

	@Override
	public void onBackPressed() {
		// Back reopens the weapon dialog instead of leaving the screen; the dialog's Home button
		// is the way out.
		showDialog();
	}

	@Override
	protected void onDestroy() {
		// Removes any pending loop message so the handler does not add views after the activity is
		// destroyed.
		handler.removeMessages(1);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Stops any playing sound when the screen leaves the foreground, for example a machine-gun
		// burst whose finger-up never arrived.
		if (soundEnabled)
			SoundPlayer.Holder.INSTANCE.stop();
		Lifecycle.LifecycleHolder.getInstance().pause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Lifecycle is told about resume here and about pause in onPause, so each pause call has a
		// matching resume call.
		Lifecycle.LifecycleHolder.getInstance().resume(this);

		super.onResume();
	}
}
