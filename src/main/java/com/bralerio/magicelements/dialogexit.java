/*
 * Draws the exit dialog and turns a finger-up inside it into one of three actions. dialog_Canvas
 * paints the dialog background, three button bars along one row, and the question and button
 * labels; onTouchEvent passes the lift point to buttonclick, whose hit zones roughly match the
 * drawn bars. Yes exits the activity, Rate it opens DefaultData.RateUrl and exits, and No returns
 * to the home page; each plays the click sound under key 6 first.
 */
package com.bralerio.magicelements;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.net.Uri;
import android.view.MotionEvent;

public class dialogexit {
	int px, py;
	Paint ppaint = new Paint();
	Paint stpaint = new Paint();
	Paint withoutStroke = new Paint();

	private static Paint mpaint = new Paint();

	public void dialog_Canvas(Canvas canvas) {

		canvas.drawBitmap(Images.exitdialog, new Rect(0, 0,
				Images.exitdialog.getWidth(), Images.exitdialog.getHeight()),
						new Rect((int) (AnimatedView.screenW * 0.001),
								(int) (AnimatedView.screenH * 0.34),
								(int) (AnimatedView.screenW * 0.999),
								(int) (0.87F * AnimatedView.screenH)), null);

		// Both text paints are reconfigured on every draw: stpaint outlines in black and mpaint
		// fills in white, both sized at a twentieth of the screen width.
		stpaint.setTextSize(AnimatedView.screenW / 20.0F);
		stpaint.setAntiAlias(true);
		stpaint.setSubpixelText(true);
		stpaint.setTypeface(MainActivity.levelCompletetext);
		stpaint.setStyle(Style.STROKE);
		stpaint.setStrokeWidth(3);
		stpaint.setColor(Color.BLACK);
		
		mpaint.setTextSize(AnimatedView.screenW / 20.0F);

		mpaint.setTypeface(MainActivity.levelCompletetext);
		mpaint.setAntiAlias(true);
		mpaint.setSubpixelText(true);
		mpaint.setColor(Color.WHITE);
		
		
		// All three bars span 73% to 84% of the screen height, matching the vertical hit range in
		// buttonclick.
		draw_button(canvas, (int) (AnimatedView.screenW * 0.06), (int) (AnimatedView.screenH * 0.73),
				(int) (AnimatedView.screenW * 0.32), (int) (AnimatedView.screenH * 0.84), 0);
		
		draw_button(canvas, (int) (AnimatedView.screenW * 0.34), (int) (AnimatedView.screenH * 0.73),
				(int) (AnimatedView.screenW * 0.65), (int) (AnimatedView.screenH * 0.84), 0);
		
		draw_button(canvas, (int) (AnimatedView.screenW * 0.67), (int) (AnimatedView.screenH * 0.73),
				(int) (AnimatedView.screenW * 0.935), (int) (AnimatedView.screenH * 0.84), 0);

		// Outlined text: stroke pass first, then fill pass

		canvas.drawText(AnimatedView.ctx.getString(R.string.WantExit), (float) (AnimatedView.screenW
				* 0.5 - stpaint.measureText(AnimatedView.ctx.getString(R.string.WantExit)) / 2),
				(float) (AnimatedView.screenH * 0.43), stpaint);
		
		canvas.drawText(AnimatedView.ctx.getString(R.string.WantExit), (float) (AnimatedView.screenW
				* 0.5 - mpaint.measureText(AnimatedView.ctx.getString(R.string.WantExit)) / 2),
				(float) (AnimatedView.screenH * 0.43), mpaint);
		
		
		// Each label is centred on its button by subtracting half its measured width from a fixed
		// centre at 18%, 49% or 80.5% of the screen width.
		canvas.drawText(
				AnimatedView.ctx.getString(R.string.Yes),
				(float) (AnimatedView.screenW * 0.18 - stpaint
						.measureText(AnimatedView.ctx.getString(R.string.Yes)) / 2),
						(float) (AnimatedView.screenH * 0.8), stpaint);
		
		canvas.drawText(
				AnimatedView.ctx.getString(R.string.Yes),
				(float) (AnimatedView.screenW * 0.18 - mpaint
						.measureText(AnimatedView.ctx.getString(R.string.Yes)) / 2),
						(float) (AnimatedView.screenH * 0.8), mpaint);
		

		canvas.drawText(
				AnimatedView.ctx.getString(R.string.RateIt),
				(float) (AnimatedView.screenW * 0.49 - stpaint
						.measureText(AnimatedView.ctx.getString(R.string.RateIt)) / 2),
						(float) (AnimatedView.screenH * 0.8), stpaint);
		
		canvas.drawText(
				AnimatedView.ctx.getString(R.string.RateIt),
				(float) (AnimatedView.screenW * 0.49 - mpaint
						.measureText(AnimatedView.ctx.getString(R.string.RateIt)) / 2),
						(float) (AnimatedView.screenH * 0.8), mpaint);


		canvas.drawText(
				AnimatedView.ctx.getString(R.string.No),
				(float) (AnimatedView.screenW * 0.805 - stpaint
						.measureText(AnimatedView.ctx.getString(R.string.No)) / 2),
						(float) (AnimatedView.screenH * 0.8), stpaint);
		
		canvas.drawText(
				AnimatedView.ctx.getString(R.string.No),
				(float) (AnimatedView.screenW * 0.805 - mpaint
						.measureText(AnimatedView.ctx.getString(R.string.No)) / 2),
						(float) (AnimatedView.screenH * 0.8), mpaint);

	}

	public void draw_button(Canvas canvas, float Bx1, float By1, float Bx2,
			float By2, int pressButton) {
		// The source rectangle begins pressButton bitmap widths in; every call here passes 0, so
		// the whole menubar bitmap is stretched into dst.
		Rect src = new Rect((Images.menubar.getWidth() * pressButton), 0,
				(Images.menubar.getWidth() * pressButton)
				+ Images.menubar.getWidth(),
				Images.menubar.getHeight());
		Rect dst = new Rect((int) Bx1, (int) By1, (int) Bx2, (int) By2);

		canvas.drawBitmap(Images.menubar, src, dst, null);

	}

	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_UP is handled, so a tap acts where the finger lifts; every event is reported
		// as consumed.
		switch (event.getAction()) {

		case MotionEvent.ACTION_UP: {

			int px = (int) event.getX();
			int py = (int) event.getY();
			buttonclick(px, py);
		}
		break;

		}
		return true;
	}

	private static void buttonclick(float px, float py) {

		// Zones are tested left to right on fractions of the screen, and taps in the gaps do
		// nothing: with screenW 1000, x 330 is past Yes (up to 320) and short of Rate it (above
		// 340). The Yes zone starts at 5% and the No zone ends at 97%, slightly wider than the
		// bars drawn from 6% and to 93.5%.
		if (px > (AnimatedView.screenW * 0.05)
				&& px <= (AnimatedView.screenW * 0.32)
				&& py >= (AnimatedView.screenH * 0.73)
				&& py <= (AnimatedView.screenH * 0.84)) {

			// "Yes": leave the game
			Sound.stopSound(6);
			// Stopping the last click stream before playing again keeps repeated taps from
			// overlapping.
			Sound.playSound(6);
			AnimatedView.isexitpage = false;

			MainActivity main = (MainActivity) AnimatedView.ctx;
			main.exit();

		}

		else if (px > (AnimatedView.screenW * 0.34)
				&& px <= (AnimatedView.screenW * 0.65)
				&& py >= (AnimatedView.screenH * 0.73)
				&& py <= (AnimatedView.screenH * 0.84)) {

			// "Rate it": open the store page, then leave
			Sound.stopSound(6);
			Sound.playSound(6);
			AnimatedView.isexitpage = false;
			AnimatedView.ishomepage = true;

			// The store page opens before exit() is called on the activity.
			Intent in = new Intent("android.intent.action.VIEW", Uri.parse(DefaultData.RateUrl));
			AnimatedView.ctx.startActivity(in);

			MainActivity main = (MainActivity) AnimatedView.ctx;
			main.exit();

		}
		
		else if (px > (AnimatedView.screenW * 0.67)
				&& px <= (AnimatedView.screenW * 0.97)
				&& py >= (AnimatedView.screenH * 0.73)
				&& py <= (AnimatedView.screenH * 0.84)) {

			// "No": back to the home page
			Sound.stopSound(6);
			Sound.playSound(6);
			AnimatedView.isexitpage = false;
			AnimatedView.ishomepage = true;
		}
	}

}
