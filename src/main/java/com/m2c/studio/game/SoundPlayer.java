/*
 * One SoundPlayer, from Holder, shares one pool across screens; play calls init itself, so callers
 * need not. Only sound 3 loops, and only its stream ID is kept, for stop.
 */
package com.m2c.studio.game;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.joylot.destroy.screen.R;

/**
 * Plays the weapon sounds from one SoundPool: 0 handgun, 1 slash (paw and knife), 2 hammer,
 * 3 machinegun, which loops until stop().
 */
public class SoundPlayer {

	public static class Holder {
		public static final SoundPlayer INSTANCE = new SoundPlayer();
	}

	private static final int[] SOUNDS = { R.raw.handgun, R.raw.slash, R.raw.hammer,
			R.raw.machinegun };

	SoundPool soundPool;
	private final int[] soundIds = new int[SOUNDS.length];
	int loopStreamId;

	private SoundPlayer() {
	}

	/** Loads the four sounds once; later calls keep the pool already loaded. */
	public void init(Context context) {
		if (soundPool != null) {
			return;
		}
		soundPool = new SoundPool(SOUNDS.length, AudioManager.STREAM_MUSIC, 0);
		for (int i = 0; i < SOUNDS.length; i++) {
			// soundIds follows the order of SOUNDS; SoundPool loads asynchronously, so a play
			// right after the first init may be silent.
			soundIds[i] = soundPool.load(context.getApplicationContext(), SOUNDS[i], 1);
		}
	}

	public void play(int sound, Context context) {
		init(context);
		boolean loop = sound == 3;
		// Loop -1 repeats until stopped and 0 plays once; both volumes, the priority and the rate
		// are 1.
		int streamId = soundPool.play(soundIds[sound], 1, 1, 1, loop ? -1 : 0, 1);
		if (loop) {
			loopStreamId = streamId;
		}
	}

	/** Stops the looping machinegun stream, if one is playing. */
	public void stop() {
		if (soundPool != null && loopStreamId != 0) {
			soundPool.stop(loopStreamId);
			loopStreamId = 0;
		}
	}
}
