/*
 * Draws the settings dialog with a reset-game button and a sound toggle stacked below it, and
 * handles taps on them. Both settingpageDraw and settingtouch compute the same layout from the
 * screen size and the resetgame bitmap, so a change to one must be mirrored in the other. A tap
 * acts on finger-up: reset sets level 1, zeroes the stars and saves, and the sound button flips
 * AnimatedView.soundoff, which Sound checks before playing.
 */
package com.bralerio.magicelements;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.view.MotionEvent;

public class SettingPage {
	Paint pp = new Paint();
	int px = 0, py = 0;
	boolean isResetGameBtnPressed = false;
	boolean isSoundBtnPressed = false;
	static Rect resetgame, sound;

	public void settingpageDraw(Canvas can) {
		pp.setColor(Color.RED);
		pp.setStyle(Style.STROKE);
		pp.setStrokeWidth(3);
		// In this layout x centres the button, y is 30% down the screen and g is the gap between
		// the buttons; with screenH 1200 and a 100 px button, y is 360, g is 80 and the sound
		// button starts at 540.
		int x, h, y, g;
		x = (int) (AnimatedView.screenW * 0.5 - Images.resetgame.getWidth()
				* 0.5);
		y = (int) (0.3 * AnimatedView.screenH);
		h = Images.resetgame.getHeight();
		g = (int) (AnimatedView.screenH / 15.0F);

		HomePage.image_drw((int) (AnimatedView.screenW * 0.01),
				(int) (AnimatedView.screenH * 0.10),
				(int) (AnimatedView.screenW * 0.98),
				(int) (AnimatedView.screenH * 0.85), can, Images.dialogbox);

		// Draw the buttons

		if (!isResetGameBtnPressed)

		{

			can.drawBitmap(Images.resetgame, x, y, MainActivity.clear);

		} else {

			can.drawBitmap(Images.resetgame, x, y, MainActivity.clear);

		}

		if (AnimatedView.soundoff) {

			can.drawBitmap(Images.soundoff, x, y + h + g, MainActivity.clear);

		} else {

			can.drawBitmap(Images.soundon, x, y + h + g, MainActivity.clear);

		}

	}

	public boolean settingtouch(MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			px = (int) event.getX();
			py = (int) event.getY();
			int x, w, h, y, g;
			x = (int) (AnimatedView.screenW * 0.5 - Images.resetgame.getWidth()
					* 0.5);
			y = (int) (0.3 * AnimatedView.screenH);
			w = Images.resetgame.getWidth();
			h = Images.resetgame.getHeight();
			g = (int) (AnimatedView.screenH / 15.0F);
			// The hit rectangles are rebuilt on every finger-down and kept in static fields so the
			// finger-up branch can test them.
			resetgame = new Rect(x, y, x + w, y + h);
			sound = new Rect(x, y + h + g, x + w, y + h + h + g);
			if (resetgame.contains(px, py)) {

				isResetGameBtnPressed = true;

			} else if (sound.contains(px, py)) {

				isSoundBtnPressed = true;

			}
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {

			px = (int) event.getX();
			py = (int) event.getY();

			if (isResetGameBtnPressed) {

				isResetGameBtnPressed = false;

			} else if (isSoundBtnPressed) {

				isSoundBtnPressed = false;

			}

			// The action depends only on where the finger lifts, not on which flag finger-down
			// set.
			if (resetgame.contains(px, py)) {

				MainActivity.gameLevel = 1;
				AnimatedView.levelno = 1;

				// Clears every star entry.
				for (int i = 0; i < MainActivity.starArray.length; i++) {

					MainActivity.starArray[i] = 0;

				}

				MainActivity main = (MainActivity) (AnimatedView.ctx);
				main.saveState();

			} else if (sound.contains(px, py)) {

				if (AnimatedView.soundoff) {

					AnimatedView.soundoff = false;

				} else {


					AnimatedView.soundoff = true;

				}

			}

		}

		return true;
	}
}
