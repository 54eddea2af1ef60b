/*
 * Draws the level-selection screen and turns taps into a chosen level. Levels are shown in pages
 * of 15; the static flag is the page index, and the left and right arrows change it. Level_Canvas
 * and Get_Level walk the same 10x7 grid and use only cells with an odd row and odd column (5 rows
 * of 3), so each cell's drawn position matches its tap area. MainActivity.gameLevel is the count
 * of unlocked levels. Picking an unlocked cell sets AnimatedView.levelno and switches to play
 * mode.
 */
package com.bralerio.magicelements;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.MotionEvent;

public class LevelPage {
    /**
     * Starting from 0, the arrow handlers keep this at 0 or 1, which gives levels 1-15 and 16-30.
     */
    public static int flag=0;
    Rect left;
    Rect right;
    boolean leftclick=false;
    boolean rightclick =false;
    float touchX,touchY;
    Paint withoutStroke=new Paint();
    /**
     * lcounter counts the levels drawn on the current page, starting at flag*15.
     */
    int lcounter=0,cfn=0,cfb=0;
    float height,width;
    RotateBug rbo = new RotateBug();
    RotateBug arrowRotator = new RotateBug();
   public LevelPage(){
       
    }
   
    Paint levelBackPaint = new Paint();
    
    private Paint borderPaint = new Paint();
	
	/**
	 * Raises gameLevel to levelno whenever levelno is at least as high, so the unlocked count
	 * never drops during play; it also sets up the paint for the level numbers.
	 */
	public void getLevelNo(){
        if(AnimatedView.levelno>=MainActivity.gameLevel){
             MainActivity.gameLevel=AnimatedView.levelno;
        }
        withoutStroke.setTextSize(AnimatedView.screenH /22);
        withoutStroke.setAntiAlias(true);
        withoutStroke.setSubpixelText(true);
        withoutStroke.setTypeface(Typeface.DEFAULT_BOLD);
        withoutStroke.setColor(Color.BLACK);      
    }
	
	
	public void Level_Canvas(Canvas canvas){
        getLevelNo();
        
        // The zero-based first level on the page is flag*15, so on page 1 this is 15 and the first
        // cell shows 16.
        lcounter=flag*15;      
        HomePage.image_drw(0, 0,AnimatedView.screenW,AnimatedView.screenH+AnimatedView.advHeight,canvas,Images.gamebg);
        
        
        // Cell size comes from the unlock bitmap, so grid spacing scales with that image rather
        // than with the screen.
        width=Images.unlock_level.getWidth();
        height=Images.unlock_level.getHeight();
        
        borderPaint.setStrokeWidth(5);
        borderPaint.setColor(Color.YELLOW);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setFilterBitmap(true);

        // Rows 1,3,5,7,9 and columns 1,3,5 give 15 cells, numbered left to right and then
        // downward. Each cell is centred at x = j*width, so a width of 100 puts the columns at
        // 100, 300 and 500.
        for ( int i = 0; i < 10; i++ ) {
			for (int j = 0; j < 7; j++ ) {
				if(i%2!=0 && j%2!=0){
					// A cell is unlocked while lcounter is below gameLevel. Once lcounter reaches
					// gameLevel it stops increasing, so every later cell draws as locked. With
					// gameLevel 4 on page 0, cells 1-4 show numbers and the other 11 show the
					// lock.
					if(lcounter<MainActivity.gameLevel){
						// Only the highest unlocked level goes through drawlevelback.
						if(lcounter==MainActivity.gameLevel-1){
						drawlevelback(canvas,(int)(j*width-Images.unlock_level.getWidth()/2),(int)(((i*height)/1.15)-height/1.65+height/2-Images.unlock_level.getHeight()/2));
						}				canvas.drawBitmap(Images.unlock_level, (j*width)-(int)(width/2),	(int) (((i*height)/1.15)-height/1.65),MainActivity.clear);
						canvas.drawText( String.valueOf(lcounter+1), (width*j)-( withoutStroke.measureText(String.valueOf(lcounter+1))/2),(int)((int)(((i*height)/1.15)-height/1.65)+height/1.5),  withoutStroke);
						lcounter++;	
					}
					else{
						canvas.drawBitmap(Images.levellock, (j*width)-(width/2),(int) (((i*height)/1.15)-height/1.65),MainActivity.clear);
					}
				}
			}
        }
        withoutStroke.setColor(Color.BLACK);   
        // Draws the one-based page number, centred near the bottom.
        canvas.drawText(String.valueOf(flag+1),  (AnimatedView.screenW/2)-(withoutStroke.measureText(String.valueOf(flag+1))/2), (float) (AnimatedView.screenH*0.95), withoutStroke);
        if(leftclick ){
            canvas.drawBitmap(arrowRotator.getOrientedPhoto(Images.left, 0), 3,(int) (0.86*AnimatedView.screenH), MainActivity.clear);
        }
        else{
            canvas.drawBitmap(arrowRotator.getOrientedPhoto(Images.left, 0), 3,(int) (0.86*AnimatedView.screenH), MainActivity.clear);
        }     
        if(rightclick ){
            // The right arrow reuses Images.left, passed to getOrientedPhoto with 180.
            canvas.drawBitmap(arrowRotator.getOrientedPhoto(Images.left, 180), (int)(0.73*AnimatedView.screenW),(int) (0.86*AnimatedView.screenH), MainActivity.clear);            
        }
        else{
            canvas.drawBitmap(arrowRotator.getOrientedPhoto(Images.left, 180), (int)(0.73*AnimatedView.screenW),(int) (0.86*AnimatedView.screenH), MainActivity.clear);            
        }
    }
    
    private void drawlevelback(Canvas c,int left, int top) {
		levelBackPaint.setAntiAlias(true);
        levelBackPaint.setFilterBitmap(true);

    }
    
    
	/**
	 * A press records which arrow was hit; the release changes the page or picks a level. The
	 * method returns true in every case, so the view keeps receiving the gesture.
	 */
	public boolean onTouchEvent(final MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            touchX = (int) event.getX();
            touchY = (int) event.getY();
                 // The arrow rectangles are rebuilt on every press, so left and right stay null
                 // until the first ACTION_DOWN.
                 rectangle();
                 if(left.contains((int)touchX, (int)touchY)){
                      leftclick=true;
                      return true;
                 }
                 else if(right.contains((int)touchX, (int)touchY)){
                      rightclick = true;
                      return true;
                 }
            break;
        case MotionEvent.ACTION_MOVE:
            break;
        case MotionEvent.ACTION_UP:
             touchX = (int) event.getX();
             touchY = (int) event.getY();
             // Get_Level runs on every release, even after an arrow press, using the release
             // point.
             Get_Level();
             if(leftclick){

 				Sound.stopSound(6);
 				Sound.playSound(6);
                 // Left from page 0 wraps to page 1.
                 if(flag==0){
                      flag=1;
                 }else{
                      flag--;
                 }
                 leftclick=false;
             }else if(rightclick){

 				Sound.stopSound(6);
 				Sound.playSound(6);

                 // Right from page 1 wraps to page 0.
                 if(flag==1){
                     flag=0;
                }
                else{
                     flag++;
                }
                  rightclick=false;
             }
        }
    return true;
}
    
    /**
     * These rectangles match where Level_Canvas draws the arrows, sized by Images.left.
     */
    public void rectangle(){
         left=new Rect(3,(int) (AnimatedView.screenH*0.86),Images.left.getWidth(),(int)(AnimatedView.screenH*0.86)+Images.left.getHeight());
         right=new Rect((int) (0.73*AnimatedView.screenW),(int) (0.86*AnimatedView.screenH),((int) (0.73*AnimatedView.screenW)+Images.left.getWidth()),((int)(AnimatedView.screenH*0.86)+(int)Images.left.getHeight()));
         
    }
    /**
     * Follows Level_Canvas's cell order. levelcount is the one-based level of the current cell and
     * advances once for each cell that is not picked.
     */
    private void Get_Level(){
        int levelcount=(flag*15)+1;
        for ( int i = 0; i < 10; i++ ) {	
			for (int j = 0; j < 7; j++ ) {
				if(i%2!=0 && j%2!=0){
					// Horizontally the tap area is j*width plus or minus width/2; vertically it
					// runs from the bitmap's top edge to (i*height)/1.15 + height/1.65.
					if((touchX>=(j*width-(width/2)) && (touchX<=j*width+(width/2))) &&(touchY>=(int) (((i*height)/1.15)-height/1.65) && (touchY<=(int) (((i*height)/1.15)+height/1.65))))
					{
						
						// A tap on a locked cell, where levelcount is above gameLevel, only
						// advances the count, so no level starts.
						if(levelcount<=MainActivity.gameLevel){
					      AnimatedView.levelno=levelcount;
			              AnimatedView.isPageLevel=false;
			              AnimatedView.isPlayingMode=true;

			  				Sound.stopSound(6);
			  				Sound.playSound(6);
			              // Zeroing the touch point keeps any later cell in this pass from
			              // matching, because every cell's left edge is at least width/2.
			              touchX=0;
			              touchY=0;
			              levelcount=0;
			              lcounter=0;
						}
						else
						levelcount++;
					}
					else
						levelcount++;
				}
			}
		}
    }


}
