package com.bralerio.magicelements;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Starts MainActivity as Android does and plays the display's part: frames are drawn by the
 * view's onDraw on a Canvas over a Bitmap of the screen's size, taps go through onTouchEvent at
 * the places the screen shows.
 */
public abstract class GameTest {
	ActivityController<MainActivity> controller;
	MainActivity activity;
	AnimatedView view;
	/** The last frame drawn, and the texts drawn on it. */
	Bitmap screen;
	List<String> texts;

	/** The game keeps its state in statics: each test starts as a newly started process would. */
	@Before
	public void resetGame() {
		AnimateLogo.Bmp_Load_Complete = false;
		AnimateLogo.ALPHA = 0;
		AnimateLogo.alphaAnimate = 0;
		AnimatedView.settingpage = false;
		AnimatedView.isPageLevel = false;
		AnimatedView.isPlayingMode = false;
		AnimatedView.isexitpage = false;
		AnimatedView.islevelCompleted = false;
		AnimatedView.isLevelFailed = false;
		AnimatedView.levelno = 1;
		AnimatedView.spritelist.clear();
		HomePage.helppage = false;
		HomePage.hometouch = true;
		LevelPage.flag = 0;
		Helptouch.InitialGap = 0;
		MainActivity.gameLevel = 0;
	}

	/** Progress as saveState leaves it, for the next start to read. */
	void saveLevel(String level) {
		RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE)
				.edit().putString("currentLevel", level).commit();
	}

	/** Creates, starts and resumes MainActivity and finds its AnimatedView in layout1. */
	void launch() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		RelativeLayout layout = activity.findViewById(R.id.layout1);
		view = (AnimatedView) layout.getChildAt(0);
	}

	/** Draws frames through the logo and the loading screen until the home screen shows. */
	void drawUntilHome() throws InterruptedException {
		for (int i = 0; i < 3000 && !AnimateLogo.Bmp_Load_Complete; i++) {
			frame();
			if (AnimateLogo.alphaAnimate == 2) {
				Thread.sleep(5);
			}
		}
		assertTrue(AnimateLogo.Bmp_Load_Complete);
		frame();
	}

	void start() throws InterruptedException {
		launch();
		drawUntilHome();
	}

	void frame() {
		screen = Bitmap.createBitmap((int) AnimatedView.screenW,
				(int) (AnimatedView.screenH + AnimatedView.advHeight), Bitmap.Config.ARGB_8888);
		texts = new ArrayList<>();
		view.onDraw(new Canvas(screen) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				texts.add(text);
				super.drawText(text, x, y, paint);
			}
		});
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			frame();
		}
	}

	void touch(int action, float x, float y) {
		view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	void tapAt(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	/** Taps at fractions of AnimatedView.screenW and screenH. */
	void tap(double fx, double fy) {
		tapAt((float) (fx * AnimatedView.screenW), (float) (fy * AnimatedView.screenH));
	}

	/** Taps the middle of a bitmap drawn with its top left corner at these fractions. */
	void tapButton(Bitmap b, double fx, double fy) {
		tapAt((float) (fx * AnimatedView.screenW + b.getWidth() / 2),
				(float) (fy * AnimatedView.screenH + b.getHeight() / 2));
	}

	void tapPlay() {
		tapAt(AnimatedView.screenW / 2 + Images.play.getWidth() / 4, AnimatedView.screenH / 2);
	}

	/** Taps the cell of a level on the level page: 3 columns and 5 rows a page. */
	void tapLevel(int level) {
		int n = (level - 1) % 15;
		float w = Images.unlock_level.getWidth(), h = Images.unlock_level.getHeight();
		tapAt((2 * (n % 3) + 1) * w, (float) ((2 * (n / 3) + 1) * h / 1.15));
	}

	/** Home, Play, the level's cell, then one frame so that the new board is laid. */
	void playLevel(int level) throws InterruptedException {
		start();
		tapPlay();
		tapLevel(level);
		frame();
	}

	void tapCell(int row, int col) {
		tapAt((float) (AnimatedView.screenW * 0.041667 + (col + 0.5) * Images.matblockwith),
				(float) (AnimatedView.topgap + (int) (AnimatedView.screenH * 0.027)
						+ (row + 0.5) * Images.matblockheight));
	}

	/** Merges pairs of fire balls, 400 points each, laying a board of them for every eight. */
	void scoreFirePairs(int pairs) {
		for (int p = 0; p < pairs; p++) {
			int slot = p % 8;
			if (slot == 0) {
				for (int i = 0; i < 500 && !AnimatedView.spritelist.isEmpty(); i++) {
					frame();
				}
				for (int[] row : AnimatedView.tempGameMatrix) {
					Arrays.fill(row, 7);
				}
			}
			tapCell(slot / 2, slot % 2 * 2);
			tapCell(slot / 2, slot % 2 * 2 + 1);
		}
	}

	/**
	 * Stands for this many seconds of play gone by since the level started, drawing again should
	 * the wall clock's second turn between the two.
	 */
	void elapsed(long seconds) {
		for (int i = 0; i < 3; i++) {
			Drawtext.start_main = System.currentTimeMillis() / 1000 - seconds - Drawtext.total_gap;
			frame();
			if (Drawtext.minut * 60 + Drawtext.total_time == seconds) {
				return;
			}
		}
	}

	boolean key(int keyCode) {
		boolean used = activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		frame();
		return used;
	}

	Intent nextStarted() {
		return shadowOf(activity).getNextStartedActivity();
	}

	SharedPreferences prefs() {
		return activity.getPreferences(MainActivity.MODE_PRIVATE);
	}

	ShadowSoundPool sounds() throws Exception {
		return shadowOf((SoundPool) field(Sound.class, null, "mSoundPool"));
	}

	static Object field(Class<?> type, Object owner, String name) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}
}
