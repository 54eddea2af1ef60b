package com.bralerio.magicelements;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Draw loop of the game surface. While running it locks the holder's canvas, lets the view draw
 * one frame on it and posts it.
 */
public class GameThread extends Thread {
	private SurfaceHolder holder;
	private AnimatedView view;
	private volatile boolean running = false;

	public GameThread() {
	}

	public GameThread(SurfaceHolder holder, AnimatedView view) {
		this.holder = holder;
		this.view = view;
		// cleanUp locks on this holder.
		AnimatedView.mSurfaceHolder = holder;
	}

	public void setRunning(boolean run) {
		running = run;
	}

	@Override
	public void run() {
		while (running) {
			Canvas c = holder.lockCanvas();
			if (c == null) {
				// No surface to draw on yet: wait a frame instead of spinning.
				try {
					sleep(16);
				} catch (InterruptedException e) {
				}
				continue;
			}
			try {
				synchronized (holder) {
					view.onDraw(c);
				}
			} finally {
				holder.unlockCanvasAndPost(c);
			}
		}
	}
}
