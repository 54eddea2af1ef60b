/*
 * Drives the home screen and its menus under Robolectric. Each test starts from a fresh launch and
 * checks the game's static flags, saved preferences, started intents and drawn pixels or texts.
 * Taps are placed at fractions of the screen or from the loaded button bitmaps, so they follow the
 * screen size the view reports.
 */
package com.bralerio.magicelements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The screens a player reaches from the home screen by taps and keys (jobs 2-7 and 14). */
@RunWith(RobolectricTestRunner.class)
public class MenusTest extends GameTest {

	@Test
	public void logoFadesThenLoadingShowsUntilTheImagesAreLoaded() throws Exception {
		// Launches without drawing up to home so the logo phases can be watched: alphaAnimate is 0
		// on the first frame, 1 after a hundred more and 2 after another hundred, with images not
		// yet loaded.
		launch();
		frame();
		assertEquals(0, AnimateLogo.alphaAnimate);
		frames(100);
		assertEquals(1, AnimateLogo.alphaAnimate);
		frames(100);
		assertEquals(2, AnimateLogo.alphaAnimate);
		assertFalse(AnimateLogo.Bmp_Load_Complete);
		drawUntilHome();
		assertTrue(AnimatedView.ishomepage);
		// By the time home shows, the later images exist and the ball bitmaps have been scaled to
		// a board cell's width.
		assertNotNull(Images.privacy);
		assertEquals(Images.matblockwith, Images.ball[8].getWidth());
	}

	@Test
	public void playOpensTheLevelPage() throws Exception {
		start();
		tapPlay();
		assertTrue(AnimatedView.isPageLevel);
		assertFalse(AnimatedView.ishomepage);
	}

	@Test
	public void moreAppsAndPrivacyOpenTheirAddresses() throws Exception {
		start();
		// The bottom-row buttons: 28% across must start a VIEW intent for the default address, and
		// 92% across the privacy page, while home stays shown.
		tap(0.28, 0.92);
		Intent more = nextStarted();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals(DefaultData.defaultUrl, more.getDataString());
		tap(0.92, 0.9);
		assertEquals("https://studio.example/privacy-policy", nextStarted().getDataString());
		assertTrue(AnimatedView.ishomepage);
	}

	@Test
	public void settingsResetProgressAndTurnSoundOff() throws Exception {
		start();
		// Progress is raised first, so the reset can be seen to bring both levels back to 1 and
		// save "1".
		MainActivity.gameLevel = 7;
		AnimatedView.levelno = 4;
		tap(0.5, 0.92);
		assertTrue(AnimatedView.settingpage);
		float x = AnimatedView.screenW / 2;
		int y = (int) (0.3 * AnimatedView.screenH), h = Images.resetgame.getHeight();
		tapAt(x, y + h / 2);
		assertEquals(1, MainActivity.gameLevel);
		assertEquals(1, AnimatedView.levelno);
		assertEquals("1", prefs().getString("currentLevel", null));

		// The sound button's middle is one button height plus a fifteenth of the screen below
		// reset's top at 30%; with screenH 1200 and h 100 that is 360 + 100 + 80 + 50 = 590.
		int soundY = y + h + (int) (AnimatedView.screenH / 15f) + h / 2;
		tapAt(x, soundY);
		assertTrue(AnimatedView.soundoff);
		// Checking a pixel four rows into the button against the soundoff bitmap proves the button
		// was redrawn, not only that the flag changed.
		assertEquals(Images.soundoff.getPixel(Images.soundoff.getWidth() / 2, 4), screen.getPixel((int) x, soundY - h / 2 + 4));
		tapAt(x, soundY);
		assertFalse(AnimatedView.soundoff);
		assertEquals(Images.soundon.getPixel(Images.soundon.getWidth() / 2, 4), screen.getPixel((int) x, soundY - h / 2 + 4));

		assertTrue(key(KeyEvent.KEYCODE_BACK));
		assertFalse(AnimatedView.settingpage);
		tapPlay();
		assertTrue(AnimatedView.isPageLevel);
	}

	@Test
	public void helpScrollsByDraggingWithinItsBounds() throws Exception {
		start();
		tap(0.7, 0.92);
		assertTrue(HomePage.helppage);
		assertTrue(texts.contains("ten more seconds."));
		// Two hundred 100-pixel drags go far past the text's end, so the gap must stop between
		// -0.9 and -0.95 screen heights, allowing one step of overshoot.
		float x = AnimatedView.screenW / 2, y = AnimatedView.screenH / 2;
		touch(MotionEvent.ACTION_DOWN, x, y);
		for (int i = 0; i < 200; i++) {
			touch(MotionEvent.ACTION_MOVE, x, y - 100);
		}
		Thread.sleep(2);
		touch(MotionEvent.ACTION_UP, x, y - 100);
		frame();
		// A step is 1.35% of the screen height, e.g. 16 pixels at screenH 1200.
		int step = (int) (0.0135 * AnimatedView.screenH);
		assertTrue(Helptouch.InitialGap < -0.9 * AnimatedView.screenH);
		assertTrue(Helptouch.InitialGap >= -0.95 * AnimatedView.screenH - step);

		touch(MotionEvent.ACTION_DOWN, x, y);
		for (int i = 0; i < 200; i++) {
			touch(MotionEvent.ACTION_MOVE, x, y + 100);
		}
		Thread.sleep(2);
		touch(MotionEvent.ACTION_UP, x, y + 100);
		assertTrue(Helptouch.InitialGap > 0 && Helptouch.InitialGap <= step);

		// A slow 10-pixel drag followed by a release 100 pixels further up after 120 ms must still
		// move the text by more than one step.
		int gap = Helptouch.InitialGap;
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, x, y - 10);
		Thread.sleep(120);
		touch(MotionEvent.ACTION_UP, x, y - 110);
		assertTrue(Helptouch.InitialGap < gap - step);

		assertTrue(key(KeyEvent.KEYCODE_BACK));
		assertFalse(HomePage.helppage);
		assertTrue(AnimatedView.ishomepage);
	}

	@Test
	public void levelPageOpensSavedLevelsOnlyAndWrapsItsPages() throws Exception {
		// With 3 saved, cell 4 is locked, so tapping it leaves the level page open and play not
		// started.
		saveLevel("3");
		start();
		tapPlay();
		tapLevel(4);
		assertTrue(AnimatedView.isPageLevel);
		assertFalse(AnimatedView.isPlayingMode);

		// The arrows sit at 86% of the height, the right one from 73% across and the left at the
		// edge; tapping either one twice brings flag back to 0.
		float arrowY = (float) (0.86 * AnimatedView.screenH + Images.left.getHeight() / 2);
		float right = (float) (0.73 * AnimatedView.screenW + Images.left.getWidth() / 2);
		tapAt(right, arrowY);
		assertEquals(1, LevelPage.flag);
		tapAt(right, arrowY);
		assertEquals(0, LevelPage.flag);
		tapAt(Images.left.getWidth() / 2, arrowY);
		assertEquals(1, LevelPage.flag);
		tapAt(Images.left.getWidth() / 2, arrowY);
		assertEquals(0, LevelPage.flag);

		assertTrue(key(KeyEvent.KEYCODE_BACK));
		assertTrue(AnimatedView.ishomepage);
		tapPlay();
		tapLevel(2);
		frame();
		assertTrue(AnimatedView.isPlayingMode);
		assertEquals(2, AnimatedView.levelno);
		assertEquals(4000, AnimatedView.target);
		assertEquals(60, AnimatedView.timeleft);
	}

	@Test
	public void exitDialogClosesExitsOrRates() throws Exception {
		start();
		assertTrue(key(KeyEvent.KEYCODE_BACK));
		assertTrue(AnimatedView.isexitpage);
		assertTrue(texts.contains("Do you want to exit?"));
		// The exit dialog's buttons sit at 78% of the height; the one at 80% across only closes
		// the dialog.
		tap(0.8, 0.78);
		assertFalse(AnimatedView.isexitpage);
		assertFalse(activity.isFinishing());

		// Allows every check except System.exit, which throws instead so the test JVM keeps
		// running; the finally block removes it.
		SecurityManager keep = new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit refused by the test");
			}
		};
		System.setSecurityManager(keep);
		try {
			key(KeyEvent.KEYCODE_BACK);
			tap(0.18, 0.78);
			assertTrue(activity.isFinishing());
			assertEquals("1", prefs().getString("currentLevel", null));

			// A new start gives a new activity for testing the middle button, which opens the
			// rating address and finishes.
			start();
			key(KeyEvent.KEYCODE_BACK);
			tap(0.49, 0.78);
			assertEquals(DefaultData.RateUrl, nextStarted().getDataString());
			assertTrue(activity.isFinishing());
		} finally {
			System.setSecurityManager(null);
		}
	}
}
