/*
 * Draws the on-screen text: the countdown timer, level, score and target, each drawn twice with a
 * white paint and then a deep green paint. drawTime counts elapsed whole seconds in static fields
 * and leaves paused time out. AnimatedView.isTimeStart marks the start, and isTimeGap records when
 * a pause begins. The shown value is timeleft minus elapsed, formatted as mm:ss. drawTime sets
 * only the typeface and colour, so text size, stroke style and anti-aliasing come from the last
 * call to drawlevelandmovetext on the same paints.
 */
package com.bralerio.magicelements;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class Drawtext {
	Paint lp = new Paint();
	Paint wslp = new Paint();
	public static int r;
	public static int count = 0;
	/**
	 * All values are in seconds since the epoch. After drawTime, total_time holds the seconds
	 * within the minute and minut holds the minutes within the hour.
	 */
	public static long start_main = 0, start_paused_time = 0, total_time = 0,
			minut = 0, hour = 0;
	public static long total_gap = 0;
	public static int curenttime;
	static boolean ispaused = false;

	public void drawTime(Canvas c) {
		lp.setTypeface(MainActivity.levelCompletetext);
		wslp.setTypeface(MainActivity.levelCompletetext);
		if (AnimatedView.isTimeStart) {
			// The start is captured once, because the flag is cleared immediately.
			start_main = System.currentTimeMillis() / 1000;
			AnimatedView.isTimeStart = false;
		}

		// While any of these states holds, total_time and minut are not updated, so the display
		// freezes.
		if (AnimatedView.ispaused || AnimatedView.islevelCompleted
				|| AnimatedView.isLevelFailed
				|| AnimatedView.backbuttonpress
				|| MainActivity.isPausePress) {
			// isTimeGap works as a one-shot switch: only the first paused frame records the pause
			// start.
			if (AnimatedView.isTimeGap) {
				start_paused_time = System.currentTimeMillis() / 1000;
				AnimatedView.isTimeGap = false;
				ispaused = true;
			}
		} else {
			long endSeconds = System.currentTimeMillis() / 1000;

			// On the first running frame after a pause, the pause length is added once. For
			// example, a pause from 100 to 130 adds 30.
			if (ispaused) {
				long gap = endSeconds - start_paused_time;
				total_gap = total_gap + gap;
				ispaused = false;
			}
			// With a start of 1000, now at 1095 and a total gap of 30, elapsed is 65, which gives
			// minut 1 and total_time 5.
			total_time = endSeconds - start_main - total_gap;
			minut = total_time / 60;
			total_time = total_time - (minut * 60);
			hour = minut / 60;
			minut = minut - hour * 60;

		}

		SimpleDateFormat outFormat = new SimpleDateFormat("mm:ss");
		// UTC makes a Date built from a plain millisecond count format as minutes and seconds,
		// with no local offset.
		outFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		// The elapsed seconds are rebuilt here, giving 65 in the example above.
		curenttime = (int) ((minut * 60 * 1000 + total_time * 1000)/ 1000);
		// With timeleft 90 and 65 seconds elapsed, this is 25000 ms and shows "00:25".
		Date d = new Date(AnimatedView.timeleft*1000 - (minut * 60 * 1000 + total_time * 1000));
		String result = outFormat.format(d);

		lp.setColor(Color.WHITE);
		wslp.setColor(AnimatedView.ctx.getResources().getColor(R.color.deepgreen));
		// The white stroke is drawn first and the green fill on top of it, which leaves a thin
		// white outline around the text.
		c.drawText(result, (int) (0.23 * AnimatedView.screenW),
				(float) (0.25 * AnimatedView.screenH), lp);
		c.drawText(result, (int) (0.23 * AnimatedView.screenW),
				(float) (0.25 * AnimatedView.screenH), wslp);

	}
	
	
	 public void drawlevelandmovetext(Canvas c) {
         
         lp.setAntiAlias(true);
 		lp.setSubpixelText(true);
 		lp.setStyle(Paint.Style.STROKE);
 		lp.setStrokeWidth(2);
 		wslp.setAntiAlias(true);
 		wslp.setSubpixelText(true);
 		lp.setColor(Color.WHITE);
         wslp.setColor(AnimatedView.ctx.getResources().getColor(R.color.deepgreen));
         lp.setTextSize(AnimatedView.screenH / 29f);
         wslp.setTextSize(AnimatedView.screenH / 29f);
         // The level text is centred on 15% of screen width by subtracting half its measured
         // width.
         c.drawText(AnimatedView.ctx.getString(R.string.Level)+": "+
                      AnimatedView.levelno, (int)(0.15*AnimatedView.screenW -
                     lp.measureText(AnimatedView.ctx.getString(R.string.Level)+": "+
                                 AnimatedView.levelno)*0.5),(float)(0.96*AnimatedView.screenH), lp);
         c.drawText(AnimatedView.ctx.getString(R.string.Level)+": "+AnimatedView.levelno,
                     (int)(0.15*AnimatedView.screenW -wslp.measureText(AnimatedView.ctx.getString(R.string.Level)+
                      ": "+AnimatedView.levelno)*0.5),(float)(0.96*AnimatedView.screenH), wslp);
         // Score sits at 10% of screen height plus H/23, and target sits above it at 4% plus H/23.
         c.drawText(AnimatedView.ctx.getString(R.string.score)+": "+
           AnimatedView.score,(int)(0.06*AnimatedView.screenW),(float)(0.10*AnimatedView.screenH+AnimatedView.screenH/23f),lp);
         c.drawText(AnimatedView.ctx.getString(R.string.score)+": "+
         			AnimatedView.score,(int)(0.06*AnimatedView.screenW),(float)(0.10*AnimatedView.screenH+AnimatedView.screenH/23f),wslp);
         
         c.drawText(AnimatedView.ctx.getString(R.string.Target)+": "+
              AnimatedView.target,(int)(0.06*AnimatedView.screenW),(float)(0.04*AnimatedView.screenH+AnimatedView.screenH/23f),lp);
         c.drawText(AnimatedView.ctx.getString(R.string.Target)+": "+
                   AnimatedView.target,(int)(0.06*AnimatedView.screenW),(float)(0.04*AnimatedView.screenH+AnimatedView.screenH/23f),wslp);
         
	}

}
