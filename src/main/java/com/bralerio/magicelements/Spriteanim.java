/*
 * Animates one new ball appearing in a grid cell in two phases: a block image grows and spins,
 * then a randomly chosen ball shrinks into the cell. When the ball phase ends, paint writes the
 * ball's index into AnimatedView.tempGameMatrix and removes this cell's entries from
 * AnimatedView.spritelist. The static objremove flag is shared by every instance.
 */
package com.bralerio.magicelements;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class Spriteanim {
	Bitmap img1;
	Bitmap img2;
	Paint paint = new Paint();
	public static boolean objremove;
	private float counter1;
	private int k;
	int xcord;
	int ycord;
	private int bombcounter;
	private int scalex;
	private int scaley;
	private int count;

	/**
	 * Arguments come as row, then column. k picks one of the first three ball images, and counter1
	 * starts at the scaled ball height.
	 */
	Spriteanim(Bitmap b, int y, int x, boolean obj) {

		img1 = Bitmap.createScaledBitmap(b, Images.matblockwith / 5,
				Images.matblockheight / 5, true);
		k = AnimatedView.rand.nextInt(3);
		img2 = Bitmap.createScaledBitmap(Images.ball[k],
				Images.matblockwith, Images.matblockheight, true);
		counter1 = img2.getHeight();

		xcord = x;
		ycord = y;
		objremove = obj;
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
	}

	public void paint(Canvas c) {
		// Phase one lasts half a cell width in frames: with matblockwith 60 it runs for 30 calls,
		// growing the block one pixel per side on each call and turning it 5 degrees further
		// counterclockwise, to -150 degrees.
		if (scalex < Images.matblockwith / 2) {

			// Growing, rotating block before the new ball appears
			scalex++;
			scaley++;
			bombcounter = bombcounter - 5;

			c.save();
			c.rotate(
					bombcounter,
					xcord
							* Images.matblockwith
							+ (int) (AnimatedView.screenW * 0.135)
							+ img1.getWidth()
							/ 2,
					(ycord * Images.matblockheight + AnimatedView.topgap + (int) (AnimatedView.screenH * 0.088))
							+ img1.getHeight() / 2);

			c.drawBitmap(Images.block2, new Rect(0, 0, Images.block2.getWidth(),
					Images.block2.getHeight()), new Rect(xcord
					* Images.matblockwith
					+ (int) (AnimatedView.screenW * 0.135) - scalex,
					(int) (ycord * Images.matblockheight + AnimatedView.topgap+ (int) (AnimatedView.screenH * 0.088))
							- scaley, xcord * Images.matblockwith
							+ img1.getWidth()
							+ (int) (AnimatedView.screenW * 0.135) + scalex,
					(int) (ycord * Images.matblockheight + AnimatedView.topgap
							+ img1.getHeight() + (int) (AnimatedView.screenH * 0.088)) + scaley),
					paint);

			c.restore();
		} else {

			// Shrinking ball; once done it is written into the matrix
			c.drawBitmap(img2, new Rect(0, 0, img2.getWidth(), img2.getHeight()),
					new Rect((int) (xcord * Images.matblockwith+(int)(AnimatedView.screenW*0.041667)- counter1 / 3),
							(int) (ycord*Images.matblockheight + AnimatedView.topgap+ (int) (AnimatedView.screenH * 0.027)- counter1 / 3), 
							(int) (xcord * Images.matblockwith
							+Images.matblockwith + (int)(AnimatedView.screenW*0.041667)+ counter1 / 3), 
									(int)(ycord * Images.matblockheight + AnimatedView.topgap + Images.matblockheight+ counter1/ 3)+ (int) (AnimatedView.screenH * 0.027)),paint);
			
			// The ball is drawn counter1/3 larger on every side and shrinks by 1% of the screen
			// height per call; with a 60 px ball and screenH 1000 it steps 60, 50 ... 0, and the
			// call that sees 0 finalises the cell.
			if(counter1>0){
				counter1 = (float) (counter1 - (AnimatedView.screenH * 0.01));
			}
			else {
				
				AnimatedView.tempGameMatrix[ycord][xcord]=k;
				counter1 = img2.getHeight();
				objremove = true;
				scalex = 0;
				scaley = 0;
				for (int d = 0; d < AnimatedView.spritelist.size(); d++) {

					if (AnimatedView.spritelist.get(d).xcord == xcord
							&& AnimatedView.spritelist.get(d).ycord == ycord) {
						AnimatedView.spritelist.remove(d);
					}
				}
			}
		}

	}

}
