package com.rallario.flashlight.partner;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.SystemClock;

import java.util.HashMap;

public final class SoundPlayer {
	private static SoundPlayer instance = null;
	private static SoundPool soundPool;
	private static HashMap sounds;
	private AudioManager audioManager;
	private Context context;

	private SoundPlayer(Context paramContext) {
		// Plays one stream at a time on stream type 3, the music stream.
		soundPool = new SoundPool(1, 3, 5);
		sounds = new HashMap();
		// Keys 1 to 3 map to the sample IDs that load() returns.
		sounds.put(1, soundPool.load(paramContext, 2131165184, 1));
		sounds.put(2, soundPool.load(paramContext, 2131165186, 1));
		sounds.put(3, soundPool.load(paramContext, 2131165185, 1));
		context = paramContext;
		audioManager = (AudioManager) context.getSystemService("audio");
	}

	/**
	 * The first caller's context is kept for the life of the process.
	 */
	public static SoundPlayer getInstance(Context paramContext) {
		if (instance == null)
			instance = new SoundPlayer(paramContext);
		return instance;
	}

	public static void release() {
	}

	/**
	 * Expects a stream ID returned by play, not a sound key 1 to 3.
	 */
	public static void stop(int paramInt) {
		soundPool.stop(paramInt);
	}

	public final int play(int paramInt) {
		return playSound(paramInt, false);
	}

	public final int playSound(int paramInt, boolean paramBoolean) {

		// Loop -1 repeats until stopped; 0 plays once.
		int j = paramBoolean ? -1 : 0;
		int k = 0;

		int localObject = audioManager.getStreamVolume(3);
		// play() returns 0 while the sample is still loading, so retry for a while
		int play = soundPool.play((Integer) sounds.get(paramInt), localObject, localObject, 1, j, 1);
		// At most 1000 tries of 10 ms, about 10 s spent blocking the calling thread. It returns 0
		// if the sample never plays.
		for (k = 0; (k < 1000) && (play == 0); k++) {
			SystemClock.sleep(10);

			play = soundPool.play((Integer) sounds.get(paramInt), localObject, localObject, 1, j, 1);
		}

		return play;
	}
}
