/*
 * Plays a splash sequence: a white screen where the logo fades in, stays, and fades out, followed
 * by a black loading screen with a spinning image and text. The constructor reads the screen size,
 * builds Images, scales both bitmaps and sets up the shared paint. It must run before VLogoShow,
 * which reads those static fields. VLogoShow is called once per frame and moves a phase counter
 * held in static fields through the stages, calling Images.Load() when the fade-out ends.
 */
package com.bralerio.magicelements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

public class AnimateLogo {
	Context ctx;
	static float W, H;
	
	/**
	 * ALPHA runs 255 past full opacity before fading out, so with steps of 5 it climbs to 460 in
	 * 92 frames. The logo stays fully opaque for roughly 80 frames across the climb and the
	 * descent.
	 */
	static final int LOGO_APPEAR_DURATION = 200;
	static final int LOGO_FADE_IN_DURATION = 5;
	static final int LOGO_FADE_OUT_DURATION = 5;
	static final int SPEED_ROTATION = 5;
	Typeface font1;
	static Bitmap vlogo, load;

	static Paint paint = new Paint();
	static int ALPHA = 0;
	/**
	 * The phase is 0 for fade-in, 1 for fade-out and 2 for the loading spinner.
	 */
	static int alphaAnimate = 0;
	static int time = 0;
	static int rotate = 0; // 360 angle
	
	public static boolean Bmp_Load_Complete=false;
	
	public AnimateLogo(Context ctx) {

		this.ctx = ctx;
		DisplayMetrics displaymetrics = this.ctx.getResources().getDisplayMetrics();
		W = displaymetrics.widthPixels;
		H = displaymetrics.heightPixels;
		new Images(ctx);
		vlogo = BitmapFactory.decodeResource(
				this.ctx.getResources(), R.drawable.icon);
		// On a 1080x1920 screen the logo becomes 270x273 and the spinner 324x324, since both
		// spinner sides come from width.
		vlogo = Bitmap.createScaledBitmap(vlogo,
				(int) (0.25 * W), (int) (0.1425 * H), true);
		load = BitmapFactory.decodeResource(
				this.ctx.getResources(), R.drawable.loading2);
		load = Bitmap.createScaledBitmap(load,
				(int) (0.3 * W), (int) (0.3*W), true);
		this.font1 = Typeface.createFromAsset(this.ctx.getAssets(), "FORTE.TTF");
		paint.setAntiAlias(true);
		paint.setSubpixelText(true);
		paint.setTypeface(this.font1);
		paint.setTextSize((float) (0.07 * H));

	}

	public static void VLogoShow(Canvas canvas) {
		// white background;
		canvas.drawColor(Color.WHITE);
		// During the hold ALPHA goes above 255, so the drawn alpha is clamped.
		if (ALPHA > 255) {
			paint.setAlpha(255);
		} else {
			paint.setAlpha(ALPHA);
		}
		canvas.drawBitmap(vlogo, W / 2 - vlogo.getWidth() / 2,
				H / 2 - vlogo.getHeight() / 2, paint);
		if (alphaAnimate == 0) {
			ALPHA += LOGO_FADE_IN_DURATION;
			if (ALPHA > 255 + LOGO_APPEAR_DURATION) {
				alphaAnimate = 1;
			}
		} else if (alphaAnimate == 1) {
			ALPHA -= LOGO_FADE_OUT_DURATION;
			if (ALPHA <= 0) {
				alphaAnimate = 2;
				// This runs only once, because the phase becomes 2 on the same frame.
				Images.Load();
			}
		}
		else if (alphaAnimate == 2) {
			canvas.drawColor(Color.BLACK);
			// save/restore keeps the rotation on the spinner only, so the text below is drawn
			// upright.
			canvas.save();
			canvas.rotate(rotate, W / 2, H / 2);
			paint.setAlpha(75);
			canvas.drawBitmap(load, W / 2 - load.getWidth()
					/ 2, H / 2 - load.getHeight() / 2, paint);
			// The alpha is restored so the text is not drawn at the spinner's faint 75.
			paint.setAlpha(255);
			canvas.restore();
			
			// Draw the text here
			paint.setColor(Color.WHITE);
			canvas.drawText(
					"LOADING",
					(float) (W / 2 - paint.measureText("LOADING") / 2),
					(float) (0.7 * H), paint);
			// At 5 degrees per frame the spinner makes one turn every 72 frames.
			rotate = rotate + SPEED_ROTATION;
			if (rotate >= 360) {
				rotate = 0;
			}

		} else if (alphaAnimate == 3) {
			// Just to be safe
		}

	}

}
