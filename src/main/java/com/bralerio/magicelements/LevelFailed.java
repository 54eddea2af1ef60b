/*
 * Draws the level-failed overlay and handles its two buttons. Each frame, onlevelFailed dims the
 * whole screen and draws the dialog image, the home and retry bitmaps, and a centred title and
 * score. onTouchDown marks a button as pressed in AnimatedView's shared flags when the finger
 * lands on it. onTouchUp clears that flag and acts only if the finger is lifted inside a button.
 * Every position is a fraction of AnimatedView.screenW and screenH, recomputed on each call, so
 * drawing and hit tests use the same boxes.
 */
package com.bralerio.magicelements;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class LevelFailed  {
	public float blockW,blockH;
	RectF rectBack=new RectF();
	 Paint ppaint;
	 Paint stpaint;
	public LevelFailed(){
		ppaint=new Paint();
		stpaint=new Paint();
	}
	
	Paint paint=new Paint();
	Paint strokePaint=new Paint();
	Paint fillPaint=new Paint();
	public void onlevelFailed(Canvas c){
		blockW=AnimatedView.screenW/8;
		blockH=AnimatedView.screenH/9;
		// Alpha 150 of 255 leaves the game visible behind a darkened layer.
		paint.setColor(Color.BLACK);
		paint.setAlpha(150);
		ppaint.setColor(Color.BLACK);
		ppaint.setAlpha(150);
		stpaint.setStyle(Paint.Style.STROKE);

		// The rectangle covers the full screen; stpaint gets no colour here, so its outline uses
		// the Paint default of black.
		rectBack = new RectF(0, 0,AnimatedView.screenW,AnimatedView.screenH);
		c.drawRect(rectBack, paint);
		c.drawRect(rectBack, stpaint);
		strokePaint.setTextSize(AnimatedView.screenH/20);
		fillPaint.setTextSize(AnimatedView.screenH/20);
		// The dialog image spans the full width and runs from 20% to 90% of the height, which is y
		// 384 to 1728 on a 1080x1920 screen.
		HomePage.image_drw(0, (int) (AnimatedView.screenH*0.20), (int)AnimatedView.screenW,(int)(AnimatedView.screenH*0.90),c,Images.dialogbox);
		// The home button sits at 12% width and 65% height, about (129, 1248) on 1080x1920; the
		// touch handlers use this same origin plus the bitmap size.
		if(!AnimatedView.isMenuBtnPressed)
			c.drawBitmap(Images.home, (float) (AnimatedView.screenW*0.12), (float) (AnimatedView.screenH*0.65), MainActivity.clear);
		else
			c.drawBitmap(Images.home, (float) (AnimatedView.screenW*0.12), (float) (AnimatedView.screenH*0.65), MainActivity.clear);
		if(!AnimatedView.isRetryBtnPressed)
			c.drawBitmap(Images.retry,(float) (AnimatedView.screenW*0.6),(float) (AnimatedView.screenH*0.65), MainActivity.clear);
		else
			c.drawBitmap(Images.retry,(float) (AnimatedView.screenW*0.6),(float) (AnimatedView.screenH*0.65), MainActivity.clear);
	
		strokePaint.setAntiAlias(true);
		strokePaint.setSubpixelText(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(3);
		strokePaint.setTypeface(MainActivity.levelCompletetext);

		fillPaint.setTypeface(MainActivity.levelCompletetext);
		strokePaint.setColor(Color.WHITE);
		fillPaint.setAntiAlias(true);
		fillPaint.setSubpixelText(true);
		fillPaint.setColor(AnimatedView.ctx.getResources().getColor(R.color.deepgreen));
		// Each text is drawn twice at the same point, a white stroke and then a green fill, to
		// give an outline. x = screenW/2 - textWidth/2 centres it, so text 400 px wide on a 1080
		// screen starts at 340.
		c.drawText(AnimatedView.ctx.getString(R.string.LevelFailed),(float)(AnimatedView.screenW*0.5-(strokePaint.measureText(AnimatedView.ctx.getString(R.string.LevelFailed)))*0.5),(float) (AnimatedView.screenH*0.44), strokePaint);
		c.drawText(AnimatedView.ctx.getString(R.string.LevelFailed),(float)(AnimatedView.screenW*0.5-(fillPaint.measureText(AnimatedView.ctx.getString(R.string.LevelFailed)))*0.5),(float) (AnimatedView.screenH*0.44), fillPaint);
		c.drawText(AnimatedView.ctx.getString(R.string.score)+": "+AnimatedView.score,(float)(AnimatedView.screenW*0.5-(strokePaint.measureText(AnimatedView.ctx.getString(R.string.score)+": "+AnimatedView.score))*0.5),(float) (AnimatedView.screenH*0.54), strokePaint);
		c.drawText(AnimatedView.ctx.getString(R.string.score)+": "+AnimatedView.score,(float)(AnimatedView.screenW*0.5-(fillPaint.measureText(AnimatedView.ctx.getString(R.string.score)+": "+AnimatedView.score))*0.5),(float) (AnimatedView.screenH*0.54), fillPaint);
	}
	public void onTouchDown(int x_dn,int y_dn){
		blockW=AnimatedView.screenW/8;
		blockH=AnimatedView.screenH/9;
		// The hit box is the home bitmap's own width and height from its draw origin, so a larger
		// image gives a larger target.
		if(x_dn>=(float) ((AnimatedView.screenW*0.12)) && x_dn<=((float)(AnimatedView.screenW*0.12))+Images.home.getWidth() && y_dn>=(float)(AnimatedView.screenH*0.65) && y_dn<=((float) (AnimatedView.screenH*0.65))+Images.home.getHeight()){
			AnimatedView.isMenuBtnPressed= true;
		}
		else if(x_dn>=((float) ((AnimatedView.screenW*0.6))) && x_dn<=(float)(AnimatedView.screenW*0.6+Images.retry.getWidth()) && y_dn>=(float)(AnimatedView.screenH*0.65) && y_dn<=(float) (AnimatedView.screenH*0.65)+Images.retry.getHeight()){
			AnimatedView.isRetryBtnPressed=true;

		}

	}

	public void onTouchUp(int x_up,int y_up){
		// backmove is set true first and reset to false only when a button is actually hit.
		AnimatedView.backmove=true;
		if(AnimatedView.isRetryBtnPressed){
			AnimatedView.isRetryBtnPressed=false;
		}
		else if(AnimatedView.isMenuBtnPressed){
			AnimatedView.isMenuBtnPressed=false;

		}
		// The release point is tested on its own, whatever the press hit, so pressing home and
		// releasing on retry triggers retry.
		if(x_up>=(float) ((AnimatedView.screenW*0.12)) && x_up<=((float)(AnimatedView.screenW*0.12))+Images.home.getWidth() && y_up>=(float)(AnimatedView.screenH*0.65) && y_up<=((float) (AnimatedView.screenH*0.65))+Images.home.getHeight()){
			// Stops and then replays sound 6 for the tap.
			Sound.stopSound(6);
			Sound.playSound(6);
			AnimatedView.isLevelFailed=false;
			AnimatedView.resetGameLevel = true;
			// Home also clears isPlayingMode and sets ishomepage, whereas retry leaves
			// isPlayingMode untouched.
			AnimatedView.isPlayingMode = false;
			AnimatedView.ishomepage = true;
			AnimatedView.backmove=false;
		}
		else if(x_up>=((float) ((AnimatedView.screenW*0.6))) && x_up<=(float)(AnimatedView.screenW*0.6+Images.retry.getWidth()) && y_up>=(float)(AnimatedView.screenH*0.65) && y_up<=(float) (AnimatedView.screenH*0.65)+Images.retry.getHeight()){
			Sound.stopSound(6);
			Sound.playSound(6);
			AnimatedView.isLevelFailed=false;
			AnimatedView.resetGameLevel = true;
			AnimatedView.backmove=false;
			// Retry also asks a new VAdService instance for an interstitial.
			new VAdService().isInterstitial();
		}

	}
}
