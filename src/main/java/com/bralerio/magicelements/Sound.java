/*
 * Wraps one shared SoundPool that plays short effects by small integer keys. initSounds must run
 * first to create the pool, the key map and the audio manager. addSound or loadSounds then map
 * keys to loaded sample IDs, and playSound and playLoopedSound start them and record the stream
 * per key so stopSound can halt it. cleanup releases the pool, after which initSounds is needed
 * again.
 */
package com.bralerio.magicelements;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class Sound {
	private static Sound _instance;
	private static Context mContext;
	private static SoundPool mSoundPool;
	private static AudioManager mAudioManager;
	private static HashMap<Integer, Integer> mSoundPoolMap;
	private static HashMap<Integer, Integer> mStreamMap;

	public synchronized static Sound getInstance() {
		if (_instance == null) {
			_instance = new Sound();
		}
		return _instance;
	}

	@SuppressLint("UseSparseArrays")
	public static void initSounds(Context theContext) {
		mContext = theContext;
		// At most four streams play at once, on the music stream.
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap<Integer, Integer>();
		mStreamMap = new HashMap<Integer, Integer>();
		mAudioManager = (AudioManager) mContext
				.getSystemService(Context.AUDIO_SERVICE);
	}

	public static void addSound(int Index, int SoundID) {
		mSoundPoolMap.put(Index, mSoundPool.load(mContext, SoundID, 1));
	}

	public static void loadSounds() {
		mSoundPoolMap.put(0, mSoundPool.load(mContext, R.raw.levelfailed, 1));
		mSoundPoolMap.put(1, mSoundPool.load(mContext, R.raw.winsound, 1));
		mSoundPoolMap.put(6, mSoundPool.load(mContext, R.raw.click, 1));
		mSoundPoolMap.put(7, mSoundPool.load(mContext, R.raw.gemclick, 1));
		mSoundPoolMap.put(13, mSoundPool.load(mContext, R.raw.timer, 1));
		mSoundPoolMap.put(14, mSoundPool.load(mContext, R.raw.bombsound, 1));
	}

	public static void playSound(int index) {
		int streamVolume = mAudioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);


		if (!AnimatedView.soundoff) {
			// Plays are skipped while AnimatedView.soundoff is set; the device's current music
			// volume is passed as both channel volumes, with loop 0 and normal rate.
			mStreamMap.put(index, mSoundPool.play(mSoundPoolMap.get(index), streamVolume,
					streamVolume, 1, 0, 1f));
		}
	}

	public static void playLoopedSound(int index) {

		int streamVolume = mAudioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);

		if (!AnimatedView.soundoff) {

			// Loop count 2 plays the sample three times in total, at half speed.
			mStreamMap.put(index, mSoundPool.play(mSoundPoolMap.get(index), streamVolume,
					streamVolume, 1, 2, 0.5f));
		}
	}

	public static void stopSound(int index) {
		// Falls back to stream ID 0 when the key has never been played.
		mSoundPool.stop(mStreamMap.containsKey(index) ? mStreamMap.get(index) : 0);
	}

	public static void cleanup() {
		mSoundPool.release();
		mSoundPool = null;
		mSoundPoolMap.clear();
		mAudioManager.unloadSoundEffects();
		_instance = null;
	}

}
