/*
 * Scrolls a help screen by changing the static InitialGap from vertical drags. Each move event
 * shifts it by 1.35% of screen height: it goes up when the finger is below the press point and
 * InitialGap is at most 0, and it goes down while InitialGap is above -95% of height. Release adds
 * a fling amount in the same way.
 */
package com.bralerio.magicelements;

import android.view.MotionEvent;

import java.util.Date;

public class Helptouch {
	public static int InitialGap = 0;
	private Date date;
	private int downy;
	private long time_up, time_down;
	private int ly;
	private float vel;
	public static int movey = 0, y = 0;

	public  boolean helptouch(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {

			downy = (int) (ev.getY());
			movey = downy;
			date = new Date();
			time_down = date.getTime();
		}
			
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
				movey = (int) (ev.getY());
				byte direction = (byte) (movey - downy > 0 ? 0 : 1);
				switch (direction) {
				case 0:
					if (InitialGap <= 0)
						InitialGap += (int) (0.0135 * AnimatedView.screenH);
					break;
				case 1:
					if (InitialGap > -(0.95 * AnimatedView.screenH))
					
						InitialGap -= (int) (0.0135 * AnimatedView.screenH);
					break;
					}
		}
		
		if (ev.getAction() == MotionEvent.ACTION_UP) {

				ly = (int) (ev.getY());

				date = new Date();
				time_up = date.getTime();
				// The speed is the distance since the last move divided by the milliseconds since
				// touch down, times 10. For example, 30 px over 300 ms shifts InitialGap by 1.
				vel = Math.abs((float) (ly - movey) / (time_up - time_down)) * 10;
				byte direction = (byte) (ly - movey<=0?1:0);
				switch (direction) {
				case 0:
					if (InitialGap <= 0)
						InitialGap += (int) (vel);
					break;
				case 1:
					if (InitialGap > -(0.95 * AnimatedView.screenH))

						InitialGap -= (int) (vel);
					break;

				}

		}
     return true;
	}

}
