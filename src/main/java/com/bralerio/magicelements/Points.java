/*
 * Draws a floating score that rises and then disappears. setPoints sets its position, stores the
 * numbers to show and prepares the outlined text paints. paint is called each frame and, while in
 * play mode, draws every entry of index side by side and moves the row up. isVisible reports false
 * once the float has finished.
 */
package com.bralerio.magicelements;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class Points {
    protected int xCord;
    protected int  yCord;
    protected int index[];
    private boolean visible;
    protected int riseOffset;
    Paint strokePaint=new Paint();
    Paint fillPaint=new Paint();

    public void setPoints(int x,int y,int array[],boolean draw){
        xCord=x;
        yCord=y;
        index=array;
        visible=draw;
     
  		strokePaint.setTextSize(AnimatedView.screenH/18);
		strokePaint.setAntiAlias(true);
		strokePaint.setSubpixelText(true);
		strokePaint.setTypeface(MainActivity.levelCompletetext);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(3);
		strokePaint.setColor(Color.WHITE);
		fillPaint.setTextSize(AnimatedView.screenH/18);
		fillPaint.setTypeface(MainActivity.levelCompletetext);
		fillPaint.setAntiAlias(true);
		fillPaint.setSubpixelText(true);
		fillPaint.setColor(AnimatedView.ctx.getResources().getColor(R.color.deepgreen));
    }

    public boolean isVisible(){
        return visible;
    }
    public void paint(Canvas g){
        try{
            if(AnimatedView.isPlayingMode){
                for(int k=0; k<index.length; k++){

                	// Entries are spaced 6% of the screen width apart, drawn stroke first and then
                	// fill, so the fill sits inside a white outline.
                	g.drawText(String.valueOf(index[k]),xCord+k*AnimatedView.screenW*0.06f,  yCord-riseOffset, strokePaint);
                	g.drawText(String.valueOf(index[k]),xCord+k*AnimatedView.screenW*0.06f,  yCord-riseOffset, fillPaint);
                }
                // The text rises 0.625% of the screen height per frame. On a 1920-pixel-high
                // screen that is 12 px, which passes the 168 px limit on the 15th frame; the
                // offset then resets and visible becomes false.
                riseOffset+=(int) (AnimatedView.screenH*0.00625f);
            }
            if(riseOffset>(int)(AnimatedView.screenH*0.0875f)){
                riseOffset=0;
                visible=false;
            }
        }catch(Exception e){

        }
    }
}
