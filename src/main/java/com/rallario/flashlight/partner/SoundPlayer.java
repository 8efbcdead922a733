/*
 * A lazily created singleton that loads three raw sounds into a SoundPool and plays them at the
 * current music-stream volume. The static stop uses the pool that the constructor sets, so
 * getInstance must run first. Any later context passed to getInstance is ignored.
 */
package com.rallario.flashlight.partner;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.SystemClock;

import com.rallario.flashlight.R;

import java.util.HashMap;

public final class SoundPlayer {
	private static SoundPlayer instance = null;
	private static SoundPool soundPool;
	private static HashMap<Integer, Integer> sounds;
	private AudioManager audioManager;
	private Context context;

	private SoundPlayer(Context context) {
		// Plays one stream at a time on the music stream.
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 5);
		sounds = new HashMap<Integer, Integer>();
		// Keys 1 to 3 map to the sample IDs that load returns. play and playSound take these keys,
		// so a key must be 1, 2 or 3.
		sounds.put(1, soundPool.load(context, R.raw.button_click, 1));
		sounds.put(2, soundPool.load(context, R.raw.slide_move, 1));
		sounds.put(3, soundPool.load(context, R.raw.police, 1));
		this.context = context;
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

	public static SoundPlayer getInstance(Context context) {
		if (instance == null)
			instance = new SoundPlayer(context);
		return instance;
	}

	public static void release() {
	}

	public static void stop(int streamId) {
		soundPool.stop(streamId);
	}

	public final int play(int key) {
		return playSound(key, false);
	}

	public final int playSound(int key, boolean looping) {

		// A loop value of -1 repeats until stop is called; 0 plays once.
		int loop = looping ? -1 : 0;

		int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// play() returns 0 while the sample is still loading, so retry for a while
		int streamId = soundPool.play(sounds.get(key), volume, volume, 1, loop, 1);
		// The calling thread may block for up to 1000 tries 10 ms apart, about ten seconds, while
		// the sample finishes loading.
		for (int tries = 0; (tries < 1000) && (streamId == 0); tries++) {
			SystemClock.sleep(10);

			streamId = soundPool.play(sounds.get(key), volume, volume, 1, loop, 1);
		}

		// The stream ID is what the static stop takes. It stays 0 if every try failed.
		return streamId;
	}
}
