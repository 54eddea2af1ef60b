/*
 * Draws the level-complete screen over the game and handles taps on its home and next buttons,
 * with all state passed through static fields on AnimatedView and MainActivity. onlevelcompleted
 * redraws the whole overlay on every call: a translucent scrim, the dialog box, the two button
 * bitmaps, and the centred title and score. onTouchDown only records which button a finger went
 * down on. onTouchUp saves state and clears that record, then acts on where the finger was lifted:
 * home may unlock the next level and returns to the home page, while next requests the next level
 * and shows an interstitial. The hit rectangles in both touch methods must stay in step with the
 * draw positions and the Images.home and Images.next sizes.
 */
package com.bralerio.magicelements;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;

public class LevelComplete {

	/**
	 * outlinePaint and greenTextPaint get the same typeface and size, so the white stroke lines up
	 * with the green fill.
	 */
	Paint paint = new Paint(), outlinePaint = new Paint(),
			greenTextPaint = new Paint();
	RectF rectBack = new RectF();
	Paint ppaint = new Paint(), stpaint = new Paint();
	public float blockW, blockH;

	public void onlevelcompleted(Canvas c) {

		
		// Recomputed on every frame from the current screen size; at 480 wide blockW is 60.
		blockW = AnimatedView.screenW / 8;
		blockH = AnimatedView.screenH / 9;

		
		// Alpha 150 of 255 leaves the game frame behind partly visible through the black scrim.
		paint.setColor(Color.BLACK);
		paint.setAlpha(150);

		ppaint.setColor(Color.BLACK);
		ppaint.setAlpha(150);

		stpaint.setStyle(Style.STROKE);

		// A full-screen rectangle is filled with the scrim paint, then stroked with stpaint around
		// the screen edge.
		rectBack = new RectF(0, 0, AnimatedView.screenW, AnimatedView.screenH);
		c.drawRect(rectBack, paint);
		c.drawRect(rectBack, stpaint);
		 // The dialog box is stretched across the full width, from 20% to 90% of the screen
		 // height.
		 HomePage.image_drw(0, (int)(AnimatedView.screenH*0.2),(int) AnimatedView.screenW, (int)(AnimatedView.screenH*0.9), c,Images.dialogbox);
		
		outlinePaint.setAntiAlias(true);
		outlinePaint.setSubpixelText(true);
		outlinePaint.setStyle(Style.STROKE);
		// A 3 px stroke is centred on each glyph edge, so about 1.5 px of white shows outside the
		// green fill drawn over it.
		outlinePaint.setStrokeWidth(3);

		outlinePaint.setTypeface(MainActivity.levelCompletetext);
		greenTextPaint.setTypeface(MainActivity.levelCompletetext);

		outlinePaint.setColor(Color.WHITE);
		greenTextPaint.setAntiAlias(true);
		greenTextPaint.setSubpixelText(true);
		greenTextPaint.setColor(AnimatedView.ctx.getResources().getColor(R.color.deepgreen));

		// One twentieth of the screen height, for example 40 at a height of 800.
		outlinePaint.setTextSize(AnimatedView.screenH / 20);
		greenTextPaint.setTextSize(AnimatedView.screenH / 20);

		// Home is drawn at (0.12W, 0.65H); onTouchDown and onTouchUp test that same rectangle, so
		// moving the button means changing all three places.
		if(!AnimatedView.isMenuBtnPressed)
			c.drawBitmap(Images.home, (float)(AnimatedView.screenW*0.12), (float)(AnimatedView.screenH*.65), MainActivity.clear);
		else
			c.drawBitmap(Images.home, (float)(AnimatedView.screenW*0.12), (float)(AnimatedView.screenH*.65), MainActivity.clear);
		
		// Next is drawn at (0.6W, 0.65H), the rectangle the touch methods test for the next
		// button.
		if(!AnimatedView.isRetryBtnPressed)
			c.drawBitmap(Images.next, (float)(AnimatedView.screenW*0.6),(float) (AnimatedView.screenH*.65), MainActivity.clear);
		else 
			c.drawBitmap(Images.next, (float)(AnimatedView.screenW*0.6), (float)(AnimatedView.screenH*.65), MainActivity.clear);
		
		
		
		// Centred by subtracting half the measured text width from mid-screen: with W = 480 and a
		// 200 px string, x = 240 - 100 = 140. The outline is drawn first so the green fill covers
		// its inner half.
		c.drawText(AnimatedView.ctx.getString(R.string.LevelComplted), 
				(float)((AnimatedView.screenW * 0.5) - (outlinePaint.measureText(AnimatedView.ctx.getString(R.string.LevelComplted)) * 0.5)),
					(float)(AnimatedView.screenH * 0.44), outlinePaint);
			c.drawText(AnimatedView.ctx.getString(R.string.LevelComplted),
				(float)((AnimatedView.screenW * 0.5) - (greenTextPaint.measureText(AnimatedView.ctx.getString(R.string.LevelComplted)) * 0.5)),
					(float)(AnimatedView.screenH * 0.44), greenTextPaint);
			
			// The score line uses the same two-pass outline and fill at 0.54H, measured from the
			// full "label: value" string so it stays centred as the score grows.
			c.drawText(AnimatedView.ctx.getString(R.string.score) + ": " + AnimatedView.score,
					(float)((AnimatedView.screenW * 0.5) - (outlinePaint.measureText(AnimatedView.ctx.getString(R.string.score) + ": " + AnimatedView.score) * 0.5)),
					(float)(AnimatedView.screenH * 0.54), outlinePaint);
			c.drawText(AnimatedView.ctx.getString(R.string.score) +": " + AnimatedView.score,
					(float)((AnimatedView.screenW * 0.5) - (greenTextPaint.measureText(AnimatedView.ctx.getString(R.string.score) +": " + AnimatedView.score) * 0.5)),
					(float)(AnimatedView.screenH * 0.54), greenTextPaint);
			

	}

	/**
	 * Only marks a button as pressed; nothing changes screen until the finger is released.
	 */
	public void onTouchDown(int x_dn, int y_dn) {

		blockW = AnimatedView.screenW / 8;
		blockH = AnimatedView.screenH / 9;
		
		// The bounds are inclusive and use the bitmap's scaled size. Because of the else-if, a
		// point inside both rectangles counts as home.
		if (x_dn >= (float)(AnimatedView.screenW*0.12) && x_dn <= (float)(AnimatedView.screenW*0.12) + Images.home.getWidth() &&
				y_dn >= (float)(AnimatedView.screenH*.65) && y_dn <= (float)(AnimatedView.screenH*.65) + Images.home.getHeight()) {
			AnimatedView.isMenuBtnPressed = true;
		}
		else if(x_dn >= (float)(AnimatedView.screenW*0.6) && x_dn <= (float)(AnimatedView.screenW*0.6 + Images.next.getWidth()) &&
				y_dn >= (float)(AnimatedView.screenH*.65) && y_dn <= (float)(AnimatedView.screenH*.65) + Images.next.getHeight()){
			
			AnimatedView.isNextBtnPressed = true;
			
		}
	}
	public void onTouchUp(int x_up, int y_up){
		
		// Runs on every release, even outside both buttons, so state is saved and backmove is set
		// on any lift; both button branches set backmove back to false.
		AnimatedView.backmove = true;
		MainActivity main = (MainActivity) AnimatedView.ctx;
		main.saveState();
		
		if (AnimatedView.isNextBtnPressed) {
			AnimatedView.isNextBtnPressed = false;
		}
		else if (AnimatedView.isMenuBtnPressed) {
			AnimatedView.isMenuBtnPressed = false;
		}
		
		 // The action depends on where the finger is lifted, not where it went down.
		 if (x_up >= (float)(AnimatedView.screenW*0.12) && x_up <= (float)(AnimatedView.screenW*0.12) + Images.home.getWidth() &&
				 y_up >= (float)(AnimatedView.screenH*.65) && y_up <= (float)(AnimatedView.screenH*.65) + Images.home.getHeight()) {

			 // Stopping before playing restarts sound 6 from the start if it is still playing.
			 Sound.stopSound(6);
			 Sound.playSound(6);


			 AnimatedView.islevelCompleted = false;
			 AnimatedView.backmove = false;
			 // Unlocks a level only when the finished level is the highest one reached: levelno 3
			 // with gameLevel 3 saves gameLevel 4, while levelno 2 with gameLevel 4 leaves it
			 // unchanged.
			 if(AnimatedView.levelno == MainActivity.gameLevel){
				 MainActivity.gameLevel++;
				 main.saveState();
			 }
			 // These flags leave play mode and switch the view to the home page.
			 AnimatedView.resetGameLevel = true;
			 AnimatedView.isPlayingMode = false;
			 AnimatedView.ishomepage = true;
			 AnimatedView.backmove = false;
			 
		 }
			else if(x_up >= (float)(AnimatedView.screenW*0.6) && x_up <= (float)(AnimatedView.screenW*0.6 + Images.next.getWidth()) &&
					y_up >= (float)(AnimatedView.screenH*.65) && y_up <= (float)(AnimatedView.screenH*.65) + Images.next.getHeight()){

				 Sound.stopSound(6);
				 Sound.playSound(6);
				 AnimatedView.islevelCompleted = false;
				 // This path does not change gameLevel here; it only signals the view to load the
				 // next level and reset.
				 AnimatedView.goToNextLevel = true;
				 AnimatedView.resetGameLevel = true;
				 AnimatedView.backmove = false;

				// The interstitial is requested after the level flags are already set.
				new VAdService().isInterstitial();

		}

	}

}
