/*
 * Plays levels reached through home, Play and the level page. Ball values are written straight
 * into the board matrix before cells are tapped, so each merge, power ball and result screen can
 * be forced. Time is moved by rewinding Drawtext's start through elapsed rather than waiting.
 * Frames are drawn to let animations finish before new balls are checked.
 */
package com.bralerio.magicelements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Play reached through the level page, its results and the saved progress (jobs 8-13, 15). */
@RunWith(RobolectricTestRunner.class)
public class PlayTest extends GameTest {
	/**
	 * Set when the test object is made, to the array AnimatedView.tempGameMatrix held then; writes
	 * go to that array, not to a copy.
	 */
	int[][] board = AnimatedView.tempGameMatrix;

	/**
	 * A freshly dropped ball must be 0, 1 or 2.
	 */
	static void assertNewBall(int value) {
		assertTrue("a new ball is 0-2, not " + value, value >= 0 && value <= 2);
	}

	@Test
	public void equalBallsMergeAndUnequalOnesShake() throws Exception {
		// Two 0 balls merge into a 3 in the second cell for 50 points, and the first cell holds 99
		// until a new ball drops into it.
		playLevel(1);
		board[0][0] = 0;
		board[0][1] = 0;
		board[1][0] = 3;
		board[1][1] = 3;
		board[2][0] = 1;
		board[2][1] = 2;
		tapCell(0, 0);
		tapCell(0, 1);
		assertEquals(50, AnimatedView.score);
		assertEquals(3, board[0][1]);
		assertEquals(99, board[0][0]);
		// Two 3 balls make a 6 for 100 more points, 150 in all; after 80 frames both emptied cells
		// hold new balls and no sprite is left.
		tapCell(1, 0);
		tapCell(1, 1);
		assertEquals(150, AnimatedView.score);
		assertEquals(6, board[1][1]);
		frames(80);
		assertNewBall(board[0][0]);
		assertNewBall(board[1][0]);
		assertTrue(AnimatedView.spritelist.isEmpty());

		// Unequal neighbours 1 and 2 set selectdiffer; a tap while it is set counts no ball, and
		// after 60 frames the shake ends with both balls unchanged.
		tapCell(2, 0);
		tapCell(2, 1);
		assertTrue(AnimatedView.selectdiffer);
		tapCell(3, 3);
		assertEquals(0, view.ball_count);
		frames(60);
		assertFalse(AnimatedView.selectdiffer);
		assertEquals(1, board[2][0]);
		assertEquals(2, board[2][1]);
		// Tapping one cell twice selects it and then deselects it.
		tapCell(3, 3);
		assertTrue(AnimatedView.selectfirst);
		tapCell(3, 3);
		assertFalse(AnimatedView.selectfirst);
		assertEquals(0, view.ball_count);

		// The clock may already have ticked since the level began, so either 01:00 or 00:59 is
		// accepted.
		assertTrue(texts.toString(), texts.contains("01:00") || texts.contains("00:59"));
		assertTrue(texts.contains("Score: 150"));
		assertTrue(texts.contains("Target: 3000"));
		assertTrue(texts.contains("Level: 1"));
	}

	@Test
	public void powerBallsRefillBurstAndAddTime() throws Exception {
		playLevel(1);
		// Two 6 balls give 200 points and set quickgenerate; within 60 frames every emptied cell,
		// including the 99 placed elsewhere, gets a new ball.
		board[0][0] = 6;
		board[0][1] = 6;
		board[3][3] = 99;
		tapCell(0, 0);
		tapCell(0, 1);
		assertEquals(200, AnimatedView.score);
		assertTrue(AnimatedView.quickgenerate);
		frames(60);
		assertFalse(AnimatedView.quickgenerate);
		assertNewBall(board[0][0]);
		assertNewBall(board[0][1]);
		assertNewBall(board[3][3]);

		// Two 7 balls add 400 points (200 + 400 = 600) and, unlike lower balls, leave both cells
		// empty.
		board[1][0] = 7;
		board[1][1] = 7;
		tapCell(1, 0);
		tapCell(1, 1);
		assertEquals(600, AnimatedView.score);
		assertEquals(99, board[1][1]);
		frames(80);
		assertNewBall(board[1][0]);
		assertNewBall(board[1][1]);

		// Two 8 balls add 200 points and ten seconds, taking timeleft from 60 to 70.
		board[2][0] = 8;
		board[2][1] = 8;
		tapCell(2, 0);
		tapCell(2, 1);
		assertEquals(800, AnimatedView.score);
		assertEquals(70, AnimatedView.timeleft);
	}

	@Test
	public void clockWarnsShakesThenFails() throws Exception {
		playLevel(1);
		// At 52 seconds gone, after 85 frames, the timer sound has played while timerboolean is
		// still false; it turns true at 55, and at 60 the level fails.
		elapsed(52);
		frames(85);
		assertTrue(sounds().wasResourcePlayed(R.raw.timer));
		assertFalse((Boolean) field(AnimatedView.class, view, "timerboolean"));
		elapsed(55);
		assertTrue((Boolean) field(AnimatedView.class, view, "timerboolean"));
		assertFalse(AnimatedView.isLevelFailed);
		elapsed(60);
		assertTrue(AnimatedView.isLevelFailed);
	}

	@Test
	public void completedLevelGoesOnToTheNextOrHome() throws Exception {
		playLevel(1);
		// Eight fire pairs at 400 points each make 3200, past level 1's target of 3000.
		scoreFirePairs(8);
		frame();
		assertTrue(AnimatedView.islevelCompleted);
		assertTrue(texts.contains("Level Complete"));
		// The interstitial counter is read first, so that exactly one request can be required from
		// Next.
		int ads = VAdService.interstitialRequests;
		tapButton(Images.next, 0.6, 0.65);
		frame();
		assertEquals(2, AnimatedView.levelno);
		assertEquals(2, MainActivity.gameLevel);
		assertEquals(0, AnimatedView.score);
		assertEquals(4000, AnimatedView.target);
		assertEquals(ads + 1, VAdService.interstitialRequests);
		assertTrue(prefs().contains("currentLevel"));

		// Ten pairs make 4000, exactly level 2's target, which is enough to complete it; Home then
		// leaves play with level 3 unlocked and saved.
		scoreFirePairs(10);
		frame();
		assertTrue(AnimatedView.islevelCompleted);
		tapButton(Images.home, 0.12, 0.65);
		assertTrue(AnimatedView.ishomepage);
		assertFalse(AnimatedView.isPlayingMode);
		assertEquals(3, MainActivity.gameLevel);
		assertEquals("3", prefs().getString("currentLevel", null));
	}

	@Test
	public void nextAfterTheLastLevelPlaysTheFirst() throws Exception {
		saveLevel("30");
		start();
		tapPlay();
		// A tap just inside the right arrow's corner turns the page so that level 30's cell can be
		// tapped.
		tapAt((float) (0.73 * AnimatedView.screenW + 1), (float) (0.86 * AnimatedView.screenH + 1));
		tapLevel(30);
		frame();
		assertEquals(30, AnimatedView.levelno);
		// 125 pairs make 50000 points; Next after level 30 starts level 1 again with its 3000
		// target.
		scoreFirePairs(125);
		frame();
		assertTrue(AnimatedView.islevelCompleted);
		tapButton(Images.next, 0.6, 0.65);
		frame();
		assertEquals(1, AnimatedView.levelno);
		assertEquals(3000, AnimatedView.target);
	}

	@Test
	public void failedLevelRetriesOrGoesHome() throws Exception {
		playLevel(1);
		board[0][0] = 2;
		board[0][1] = 2;
		tapCell(0, 0);
		tapCell(0, 1);
		elapsed(60);
		assertTrue(AnimatedView.isLevelFailed);
		assertTrue(texts.contains("Level Failed"));
		// Filling the board with 8s after the failure shows that retry lays a fresh board, since
		// every cell must then hold a new ball.
		for (int[] row : board) {
			Arrays.fill(row, 8);
		}
		int ads = VAdService.interstitialRequests;
		// A press alone on Retry sets isRetryBtnPressed; the full tap clears it and restarts level
		// 1 with one interstitial request.
		touch(MotionEvent.ACTION_DOWN, (float) (0.6 * AnimatedView.screenW + 1), (float) (0.65 * AnimatedView.screenH + 1));
		assertTrue(AnimatedView.isRetryBtnPressed);
		tapButton(Images.retry, 0.6, 0.65);
		assertFalse(AnimatedView.isRetryBtnPressed);
		frame();
		assertFalse(AnimatedView.isLevelFailed);
		assertTrue(AnimatedView.isPlayingMode);
		assertEquals(1, AnimatedView.levelno);
		assertEquals(0, AnimatedView.score);
		assertEquals(ads + 1, VAdService.interstitialRequests);
		for (int[] row : board) {
			for (int value : row) {
				assertNewBall(value);
			}
		}

		elapsed(60);
		assertTrue(AnimatedView.isLevelFailed);
		tapButton(Images.home, 0.12, 0.65);
		assertTrue(AnimatedView.ishomepage);
		assertFalse(AnimatedView.isPlayingMode);
	}

	@Test
	public void pauseStopsTheClockUntilResumed() throws Exception {
		playLevel(1);
		tapButton(Images.pause, 0.805, 0.9);
		assertTrue(AnimatedView.ispaused);
		// Moving both the start and the paused start back five seconds models five seconds spent
		// paused, so curenttime must stay under 2 before and after Resume.
		Drawtext.start_main -= 5;
		Drawtext.start_paused_time -= 5;
		frame();
		assertTrue(Drawtext.curenttime < 2);
		float x = AnimatedView.screenW / 2;
		// The pause menu's Home starts at 37% of the height, and Resume starts one button height
		// plus that height over 2.4 lower; e.g. with a 120-pixel button that is 170 pixels below.
		float homeY = (int) (0.37 * AnimatedView.screenH) + Images.home.getHeight() / 2;
		float resumeY = homeY + Images.home.getHeight() + (int) (Images.home.getHeight() / 2.4);
		tapAt(x, resumeY);
		frame();
		assertFalse(AnimatedView.ispaused);
		assertTrue(Drawtext.curenttime < 2);

		// Back during play sets backbuttonpress and shows the same menu, whose Home leaves play.
		assertTrue(key(KeyEvent.KEYCODE_BACK));
		assertTrue(AnimatedView.backbuttonpress);
		tapAt(x, homeY);
		assertTrue(AnimatedView.ishomepage);
		assertFalse(AnimatedView.isPlayingMode);
	}

	@Test
	public void progressOutlivesTheActivity() throws Exception {
		saveLevel("3");
		playLevel(3);
		// Fifteen pairs make 6000 points; completing level 3 and going home saves "4" before the
		// activity is destroyed.
		scoreFirePairs(15);
		frame();
		assertTrue(AnimatedView.islevelCompleted);
		tapButton(Images.home, 0.12, 0.65);
		controller.pause().stop().destroy();
		assertEquals("4", prefs().getString("currentLevel", null));

		// resetGame clears the statics as a new process would, so level 4 can come only from
		// preferences: 5 stays locked and 4 opens.
		resetGame();
		start();
		assertEquals(4, MainActivity.gameLevel);
		tapPlay();
		tapLevel(5);
		assertTrue(AnimatedView.isPageLevel);
		tapLevel(4);
		frame();
		assertTrue(AnimatedView.isPlayingMode);
		assertEquals(4, AnimatedView.levelno);
	}
}
