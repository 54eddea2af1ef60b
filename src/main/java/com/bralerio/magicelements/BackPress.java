/*
 * Draws a pause dialog with home and resume buttons and handles touches on it. Both methods work
 * out the same layout from the screen size and the home bitmap: the buttons are centred
 * horizontally, home sits at 37% of screen height, and resume sits one button height plus a gap
 * below it. On touch down the code marks which button was pressed. On touch up it clears that mark
 * and, if the finger is released inside a button, plays sound 6 and sets AnimatedView's static
 * flags to resume play or go back to the home page. Both buttons use the home bitmap's size.
 */
package com.bralerio.magicelements;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

public class BackPress {
	RectF rectBack;
	
	
	/**
	 * Both rectangles are rebuilt on every down and up event, so they follow the current screen
	 * size.
	 */
	static Rect resume, home;
	Paint pp = new Paint();
	Paint wspp = new Paint();
	 boolean isHomeBtnPressed = false;
	 boolean isResumeBtnPressed = false;
	 
	 int px = 0, py = 0;
	public void drawbutton(Canvas can) {
		
		
		int left = (int) (0.500 * AnimatedView.screenW - Images.home.getWidth() / 2);
		int top = (int) (0.37 * AnimatedView.screenH);
		int buttonh = Images.home.getHeight();
		// The gap is the button height divided by 2.4, so a 120 px button gives a 50 px gap.
		int gap = (int) (Images.home.getHeight() / 2.4);
		int left1 = left;
		
		rectBack = new RectF(0, 0, AnimatedView.screenW, AnimatedView.screenH);

		// The dialog image fills the full width, in the band from 20% to 90% of screen height.
		HomePage.image_drw(0, (int) (AnimatedView.screenH * .2), (int) AnimatedView.screenW,
				(int) (AnimatedView.screenH * .9), can, Images.dialogbox);

		if (!isHomeBtnPressed)
			can.drawBitmap(Images.home, left, top, MainActivity.clear);
		else
			can.drawBitmap(Images.home, left, top, MainActivity.clear);
		if (!isResumeBtnPressed)
			can.drawBitmap(Images.resume, left1, top + buttonh + gap, MainActivity.clear);
		else
			can.drawBitmap(Images.resume, left1, top + buttonh + gap, MainActivity.clear);

	}

	public boolean backtouch(MotionEvent ev) {
		
		
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			px = (int) ev.getX();
			py = (int) ev.getY();
			int left = (int) (0.500 * AnimatedView.screenW - Images.home.getWidth() / 2);
			int top = (int) (0.37 * AnimatedView.screenH);
			int buttonw = Images.home.getWidth();
			int buttonh = Images.home.getHeight();
			int gap = (int) (Images.home.getHeight() / 2.4);
			home = new Rect(left, top, left + buttonw, top + buttonh);
			 // For screenH 1920 and a 120 px button, home spans y 710 to 830 and resume spans y
			 // 880 to 1000, so the two never overlap.
			 resume = new Rect(left, top + buttonh + gap, left + buttonw, top
					+ buttonh * 2 + gap);
			if (resume.contains(px, py)) {
				isResumeBtnPressed = true;
			} else if (home.contains(px, py))
				{isHomeBtnPressed = true;
				
				}
			

		}
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			px = (int) ev.getX();
			py = (int) ev.getY();
			int left = (int) (0.500 * AnimatedView.screenW - Images.home.getWidth() / 2);
			int top = (int) (0.37 * AnimatedView.screenH);
			int buttonw = Images.home.getWidth();
			int buttonh = Images.home.getHeight();
			int gap = (int) (Images.home.getHeight() / 2.4);
			home = new Rect(left, top, left + buttonw, top + buttonh);
			 resume = new Rect(left, top + buttonh + gap, left + buttonw, top
					+ buttonh * 2 + gap);
			
			// The flags are cleared before the hit test, so the action depends only on where the
			// finger is lifted, not where it first touched.
			if (isHomeBtnPressed) {
				isHomeBtnPressed = false;
				
			} else if (isResumeBtnPressed) {
				isResumeBtnPressed = false;
			}
			
			// Resume only unpauses. Setting isTimeGap again lets Drawtext record the start of the
			// next pause.
			if (resume.contains(px, py)) {
				Sound.stopSound(6);
				Sound.playSound(6);
				AnimatedView.backbuttonpress = false;
				AnimatedView.ispaused = false;
				AnimatedView.isTimeGap = true;
			} else {
				// Home also resets the level and leaves playing mode.
				if (home.contains(px, py)) {
					Sound.stopSound(6);
					Sound.playSound(6);
					AnimatedView.islevelCompleted = false;
					AnimatedView.resetGameLevel = true;
					AnimatedView.backbuttonpress = false;
					AnimatedView.isPlayingMode = false;
					AnimatedView.ishomepage = true;
					AnimatedView.backmove = false;
					AnimatedView.ispaused = false;
					AnimatedView.isTimeGap=true;
				}
			}

		}

		// Every event is reported as consumed.
		return true;
	}

}
