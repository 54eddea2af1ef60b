package com.bralerio.magicelements;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Turns bitmaps; LevelPage uses it to draw the right arrow from the left one.
 */
public class RotateBug {

	public Bitmap getOrientedPhoto(Bitmap bitmap, int degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
