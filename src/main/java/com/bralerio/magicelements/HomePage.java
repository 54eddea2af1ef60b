/*
 * Draws the game's home screen, its about screen and its help screen onto a Canvas, and turns
 * touches on the home screen into navigation. homepagedraw picks one of the three screens from the
 * static flags aboutpage and helppage, checked in that order, so a set aboutpage hides help.
 * hometouch rebuilds the button rectangles from the current screen size on every event. It marks a
 * button on ACTION_DOWN, acts on the ACTION_UP position, and sets static flags on AnimatedView for
 * other code to read. All layout is computed as fractions of AnimatedView.screenW and screenH, and
 * Helptouch.InitialGap shifts the whole help screen vertically.
 */
package com.bralerio.magicelements;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.net.Uri;
import android.view.MotionEvent;

public class HomePage {
	
	/**
	 * Hit areas for the home buttons, shared statically and replaced by hometouch on each event,
	 * so they stay null until the first touch arrives.
	 */
	static Rect play;
	static Rect moreapp;
	static Rect about;
	static Rect setting;
	static Rect help;
	static Rect privacy;
	
	/**
	 * Set when ACTION_DOWN lands in the matching area; ACTION_UP clears only the first set flag in
	 * the chain, and the action itself depends on the up position rather than these flags.
	 */
	boolean isPlayBtnPressed = false;
	boolean isMoreBtnPressed = false;
	boolean isAboutBtnPressed = false;
	boolean isHelpBtnPressed = false;
	boolean isSettingBtnPressed = false;
	boolean isPrivacyBtnPressed = false;
	/**
	 * Screen selectors read by homepagedraw; hometouch gates all touch handling, is cleared when
	 * settings or help opens, and is never set back to true in this class.
	 */
	static boolean aboutpage = false;
    static boolean hometouch = true;
    static boolean helppage =false;
	
	/**
	 * Position of the last ACTION_DOWN, truncated to whole pixels.
	 */
	private int dne_x;
	private int dne_y;

	/**
	 * Position of the last ACTION_UP, used to pick the action.
	 */
	int ne_x;
     int ne_y;
     
	
	/**
	 * menudraw prepares pp as a stroked outline paint and wspp as a fill paint; drawabout reuses
	 * and mutates paint.
	 */
	Paint pp = new Paint();
    Paint wspp = new Paint();
    Paint paint = new Paint();
    
    Helptouch ht = new Helptouch();
	
	/**
	 * Draws one full frame of the active screen. The home background is stretched to screenW by
	 * screenH+advHeight, the button strip is bottom-aligned to screenH, the play button is drawn
	 * over it, and the privacy image goes at 85% of the width with the same top as the strip.
	 */
	public void homepagedraw(Canvas canv){
		
		if(aboutpage){
			drawabout(canv);
		}else if(helppage){
			drawhelp(canv);
		}else{
			float x1 = 0;
			float  y1 = 0;
			float x2 = AnimatedView.screenW;
			float  y2 = AnimatedView.screenH+AnimatedView.advHeight;
			image_drw(x1, y1, x2, y2, canv, Images.homebg);
		
		// The strip starts at screenW*0.1875, the same left edge as the moreapp hit area, e.g. 187
		// px on a 1000 px wide screen.
		canv.drawBitmap(Images.homepagebtn,  (float)(AnimatedView.screenW*0.1875),  AnimatedView.screenH - Images.homepagebtn.getHeight(), null);
		
		menudraw(canv);		

			canv.drawBitmap(Images.privacy,  (float)(AnimatedView.screenW*.85) ,  AnimatedView.screenH - Images.homepagebtn.getHeight(), null);
		}
	}
	
	
	/**
	 * Draws the about screen: the background is dimmed by black at alpha 220 of 255, a centred
	 * title sits at screenH*0.13, and the body text is centred line by line below it.
	 */
	private void drawabout(Canvas canv){
		
	  	paint.setStyle(Style.FILL);
  		paint.setTextSize(AnimatedView.screenH/12);
  		paint.setAntiAlias(true);
  		paint.setColor(Color.WHITE);
  		Paint paint4 = new Paint();  
  		paint4.setColor(Color.BLACK); 
  		paint4.setAlpha(220);
  		image_drw(0, 0, AnimatedView.screenW, AnimatedView.screenH+AnimatedView.advHeight, canv, Images.gamebg);
  		canv.drawRect(0, 0, AnimatedView.screenW, AnimatedView.screenH, paint4);	
  		paint.setTypeface(MainActivity.levelCompletetext);
  		// Centring uses x = screenW/2 - textWidth/2; with screenW 1080 and a 300 px title, x = 540
  		// - 150 = 390.
  		canv.drawText(AnimatedView.ctx.getString(R.string.about), (int) (AnimatedView.screenW * 0.5 -paint.measureText(AnimatedView.ctx.getString(R.string.about)) * 0.5 ), (float) (AnimatedView.screenH*0.13) , paint);
  		
  		Paint paint1 = new Paint();
  		paint1.setStyle(Style.FILL);
  		// Body text scales with the screen width, while the title scales with the height.
  		paint1.setTextSize(AnimatedView.screenW/22);
  		paint1.setAntiAlias(true);
  		paint1.setColor(Color.WHITE);
  		paint1.setTypeface(MainActivity.levelCompletetext);
  		
        String scoreShow = AnimatedView.ctx.getString(R.string.abouttext);

  		// lines of the text are separated by the character '9'
  		String parts[] = scoreShow.split("9");  
		
        // de advances by one line height (descent minus ascent) per line, but every line is drawn
        // at de*1.2, so lines end up 1.2 line heights apart. Example: screenH 1000 and screenW 600
        // give de 200 and the first baseline at 240; with a 30 px line height the next baseline is
        // at 276.
        float de = (float) (AnimatedView.screenH*0.14+AnimatedView.screenW*0.1);
        canv.drawText(parts[0], (int) (AnimatedView.screenW * 0.5 -paint1.measureText(parts[0]) * 0.5 ),(float) (de*1.2), paint1);
        
        // The loop starts at 1 because parts[0] was drawn above; a string without separators gives
        // one part and no loop pass.
        int i = 1;
        while(i<parts.length) {
      	 de = de + ((-paint1.ascent() + paint1.descent()));
      	 canv.drawText(parts[i], (int) (AnimatedView.screenW * 0.5 -paint1.measureText(parts[i]) * 0.5 ),(float) (de*1.2), paint1);
          i++;
        }  		
	}
	
	/**
	 * Draws the help screen as one tall layout: a title, instruction text, rows of ball
	 * combination bitmaps and three captions. Every y adds Helptouch.InitialGap, so changing that
	 * value moves the whole page; elements placed beyond screenH come into view only when the gap
	 * is negative enough.
	 */
	private void drawhelp(Canvas canv){
	    
		// This local paint shadows the field, so the about screen's paint settings are left
		// untouched.
		Paint paint = new Paint();
		Paint paint4 = new Paint();
		paint4.setColor(Color.BLACK);
		paint4.setAlpha(220);
		paint.setStyle(Style.FILL);
  		paint.setTextSize(AnimatedView.screenH/12);
  		paint.setAntiAlias(true);
  		paint.setColor(Color.WHITE);
  		paint.setTypeface(MainActivity.levelCompletetext);
  		image_drw(0, 0, AnimatedView.screenW, AnimatedView.screenH+AnimatedView.advHeight, canv, Images.gamebg);
  		// The dimming rectangle reaches three ad heights below the screen so it still covers the
  		// tall layout.
  		canv.drawRect(0, 0, AnimatedView.screenW, AnimatedView.screenH+3*AnimatedView.advHeight, paint4);
  		canv.drawText(AnimatedView.ctx.getString(R.string.Help), (int) (AnimatedView.screenW * 0.5 -paint.measureText(AnimatedView.ctx.getString(R.string.Help)) * 0.5 ), (float) (AnimatedView.screenH*0.07+Helptouch.InitialGap) , paint);
	  	
  		
  		Paint paint1 = new Paint();
  		paint1.setStyle(Style.FILL);
  		paint1.setTextSize(AnimatedView.screenW/24);
  		paint1.setAntiAlias(true);
  		paint1.setColor(Color.WHITE);
  		paint1.setTypeface(MainActivity.levelCompletetext);
  		
  		String helptext =AnimatedView.ctx.getString(R.string.helptext);
  		
  		int i=0;
  		
  		String parts[] = helptext.split("9"); 
  
  		// The line height is added before each draw, so the first baseline lies one line height
  		// below screenH*0.10+InitialGap.
  		float de = (float) (AnimatedView.screenH*0.10)+Helptouch.InitialGap;
  	
   		for (i=0;i<parts.length;i++)
  		  {
         de = de + ((-paint1.ascent() + paint1.descent()));  
		 canv.drawText(parts[i], (int)(AnimatedView.screenW*0.07) ,  de , paint1);
   		 }
   		
   		// Each row places balls at x = 0, one ball width and two ball widths, with plus at
   		// width/1.12 and equal at 2*width/1.06; with a 112 px ball the signs land at 100 and 211.
   		// All bitmaps use the MainActivity.clear paint.
   		canv.drawBitmap(Images.ball[0],  0,  (float) (AnimatedView.screenH*0.18)+Helptouch.InitialGap, MainActivity.clear);
   		canv.drawBitmap(Images.plus,  (float) (Images.ball[0].getWidth()/1.12),  (float) (AnimatedView.screenH*0.24)+Helptouch.InitialGap, MainActivity.clear);
   		canv.drawBitmap(Images.equal,  (float) (2*Images.ball[0].getWidth()/1.06),  (float) (AnimatedView.screenH*0.24)+Helptouch.InitialGap, MainActivity.clear);
   		canv.drawBitmap(Images.ball[0],  Images.ball[0].getWidth(),  (float) (AnimatedView.screenH*0.18+Helptouch.InitialGap), MainActivity.clear);
   		canv.drawBitmap(Images.ball[3],  2*Images.ball[0].getWidth(),  (float) (AnimatedView.screenH*0.18+Helptouch.InitialGap), MainActivity.clear);
   		
   		canv.drawBitmap(Images.plus,  (float) (Images.ball[0].getWidth()/1.12),  (float) (AnimatedView.screenH*0.24)+Images.ball[7].getHeight()+Helptouch.InitialGap, MainActivity.clear);
   		canv.drawBitmap(Images.equal,  (float) (2*Images.ball[0].getWidth()/1.06),  (float) (AnimatedView.screenH*0.24)+Images.ball[7].getHeight()+Helptouch.InitialGap, MainActivity.clear);
   		canv.drawBitmap(Images.ball[3],  0,  (float) (AnimatedView.screenH*0.18+Images.ball[7].getHeight()+Helptouch.InitialGap), MainActivity.clear);
   		canv.drawBitmap(Images.ball[3],  Images.ball[0].getWidth(),  (float) (AnimatedView.screenH*0.18+Images.ball[7].getHeight()+Helptouch.InitialGap), MainActivity.clear);
   		canv.drawBitmap(Images.ball[6],  2*Images.ball[0].getWidth(),  (float) (AnimatedView.screenH*0.18+Images.ball[7].getHeight()+Helptouch.InitialGap), MainActivity.clear);

   		
   		canv.drawBitmap(Images.ball[1],  0,  (float) (AnimatedView.screenH*0.18+2*Images.ball[7].getHeight()+Helptouch.InitialGap), MainActivity.clear);
   		canv.drawBitmap(Images.plus,  (float) (Images.ball[0].getWidth()/1.12),  (float)( AnimatedView.screenH*0.24)+2*Images.ball[7].getHeight()+Helptouch.InitialGap, MainActivity.clear);
   		canv.drawBitmap(Images.equal,  (float) (2*Images.ball[0].getWidth()/1.06),  (float)( AnimatedView.screenH*0.24)+2*Images.ball[7].getHeight()+Helptouch.InitialGap, MainActivity.clear);
   		canv.drawBitmap(Images.ball[1],  Images.ball[0].getWidth(),  (float) (AnimatedView.screenH*0.18+2*Images.ball[7].getHeight()+Helptouch.InitialGap), MainActivity.clear);
   		canv.drawBitmap(Images.ball[4],  2*Images.ball[0].getWidth(),  (float) (AnimatedView.screenH*0.18+2*Images.ball[7].getHeight()+Helptouch.InitialGap), MainActivity.clear);
   		
   		// From here on, the ball rows sit at fixed fractions of screenH (0.6, 0.73, 0.86, 0.99,
   		// 1.13, 1.27), while the plus and equal signs keep stepping by ball[7]'s height.
   		canv.drawBitmap(Images.ball[4],  Images.ball[0].getWidth(),  (float)( AnimatedView.screenH*0.6)+Helptouch.InitialGap, MainActivity.clear);
   		canv.drawBitmap(Images.plus,  (float) (Images.ball[0].getWidth()/1.12),  (float) (AnimatedView.screenH*0.21)+3*Images.ball[7].getHeight()+Helptouch.InitialGap, MainActivity.clear);
   		canv.drawBitmap(Images.equal,  (float) (2*Images.ball[0].getWidth()/1.06),  (float) (AnimatedView.screenH*0.21)+3*Images.ball[7].getHeight()+Helptouch.InitialGap, MainActivity.clear);
   		canv.drawBitmap(Images.ball[4],  0,  (float)( AnimatedView.screenH*0.6)+Helptouch.InitialGap, MainActivity.clear);
   		canv.drawBitmap(Images.ball[7],  2*Images.ball[0].getWidth(),  (float)( AnimatedView.screenH*0.6)+Helptouch.InitialGap, MainActivity.clear);

   		
   		canv.drawBitmap(Images.ball[2],  0,  (float) (AnimatedView.screenH*0.73)+Helptouch.InitialGap, MainActivity.clear);
   		canv.drawBitmap(Images.plus,  (float) (Images.ball[0].getWidth()/1.12),  (float) (AnimatedView.screenH*0.2)+4*Images.ball[7].getHeight()+Helptouch.InitialGap, MainActivity.clear);
   		canv.drawBitmap(Images.equal,  (float) (2*Images.ball[0].getWidth()/1.06),  (float) (AnimatedView.screenH*0.2)+4*Images.ball[7].getHeight()+Helptouch.InitialGap, MainActivity.clear);
   		canv.drawBitmap(Images.ball[2],  Images.ball[0].getWidth(),  (float) (AnimatedView.screenH*0.73)+Helptouch.InitialGap, MainActivity.clear);
   		canv.drawBitmap(Images.ball[5],  2*Images.ball[0].getWidth(),  (float) (AnimatedView.screenH*0.73)+Helptouch.InitialGap, MainActivity.clear);

   		
   		canv.drawBitmap(Images.ball[5],  0,  (float) (AnimatedView.screenH*0.86)+Helptouch.InitialGap, MainActivity.clear);
   		canv.drawBitmap(Images.plus,  (float) (Images.ball[0].getWidth()/1.12),  (float) (AnimatedView.screenH*0.18)+5*Images.ball[7].getHeight()+Helptouch.InitialGap, MainActivity.clear);
   		canv.drawBitmap(Images.equal,  (float) (2*Images.ball[0].getWidth()/1.06),  (float) (AnimatedView.screenH*0.18)+5*Images.ball[7].getHeight()+Helptouch.InitialGap, MainActivity.clear);
   		canv.drawBitmap(Images.ball[5],  Images.ball[0].getWidth(),  (float) (AnimatedView.screenH*0.86)+Helptouch.InitialGap, MainActivity.clear);
   		canv.drawBitmap(Images.ball[8],  (float) (2.1*Images.ball[0].getWidth()),  (float)( AnimatedView.screenH*0.86)+Helptouch.InitialGap, MainActivity.clear);

        // The last three rows have only a plus and no equal sign, and a caption to the right takes
        // the place of a result ball.
        canv.drawBitmap(Images.ball[6],  0,  (float)( AnimatedView.screenH*0.99)+Helptouch.InitialGap, MainActivity.clear);
   		canv.drawBitmap(Images.plus,  (float) (Images.ball[0].getWidth()/1.12),  (float)( AnimatedView.screenH*0.16)+6*Images.ball[7].getHeight()+Helptouch.InitialGap, MainActivity.clear);
   		canv.drawBitmap(Images.ball[6],  Images.ball[0].getWidth(),  (float)( AnimatedView.screenH*0.99)+Helptouch.InitialGap, MainActivity.clear);
  		
   		 String parts7[] = AnimatedView.ctx.getString(R.string.naturepawer).split("9");
   		
   		 // Caption baselines start one line height below screenH*1.03, at 43% of the width.
   		 float deg =  (float) (AnimatedView.screenH*1.03);
   		
   		  for(i=0;i<parts7.length;i++){
   			  deg = deg + ((-paint1.ascent() + paint1.descent()));
   		  canv.drawText(parts7[i], (int) (AnimatedView.screenW*0.43) ,  Helptouch.InitialGap+deg , paint1);
   		  }
   		
   		canv.drawBitmap(Images.ball[7],  0,  (float) (AnimatedView.screenH*1.13)+Helptouch.InitialGap, MainActivity.clear);
   		canv.drawBitmap(Images.plus,  (float) (Images.ball[0].getWidth()/1.12),  (float)( AnimatedView.screenH*0.16)+7*Images.ball[7].getHeight()+Helptouch.InitialGap, MainActivity.clear);
   		canv.drawBitmap(Images.ball[7],  Images.ball[0].getWidth(),  (float) (AnimatedView.screenH*1.13)+Helptouch.InitialGap, MainActivity.clear);
   		
   		 String parts2[] = AnimatedView.ctx.getString(R.string.firepawer).split("9");
  		  
  		 float deg2 =  (float) (AnimatedView.screenH*1.18);
  		
  		  for(i=0;i<parts2.length;i++){
  			  deg2 = deg2 + ((-paint1.ascent() + paint1.descent()));
  		  canv.drawText(parts2[i], (int) (AnimatedView.screenW*0.42) ,  Helptouch.InitialGap+deg2 , paint1);
  		  }
  		  
   		canv.drawBitmap(Images.ball[8],  0,  (float) (AnimatedView.screenH*1.27)+Helptouch.InitialGap, MainActivity.clear);
   		canv.drawBitmap(Images.plus,  (float) (Images.ball[0].getWidth()/1.12),  (float)( AnimatedView.screenH*0.15)+8*Images.ball[7].getHeight()+Helptouch.InitialGap, MainActivity.clear);
   		canv.drawBitmap(Images.ball[8],  Images.ball[0].getWidth(),  (float) (AnimatedView.screenH*1.27)+Helptouch.InitialGap, MainActivity.clear);
  		 
   		 // The last caption is placed at x = screenW*0.44, just right of its row of bitmaps.
   		 String parts3[] = AnimatedView.ctx.getString(R.string.icepawer).split("9");
   		 
   		 float deg3 =  (float) (AnimatedView.screenH*1.3);
   		 canv.drawText(parts3[0], (int) (AnimatedView.screenW*0.44),  (float) (deg3*1.2) , paint1);
   		
   		for(i=0;i<parts3.length;i++){
   			deg3 = deg3 + ((-paint1.ascent() + paint1.descent()));
   		  canv.drawText(parts3[i], (int) (AnimatedView.screenW*0.44) ,  Helptouch.InitialGap+deg3 , paint1);
   		  }
	}
	
	/**
	 * Handles one touch event for the home screen and returns true in every case. The hit
	 * rectangles are rebuilt first so they follow the current screen size, and nothing else
	 * happens unless the static hometouch flag is set.
	 */
	public boolean hometouch(MotionEvent e){
		// The play area starts at screenW/2 - width/4, has the bitmap's size and is centred
		// vertically. Example: screenW 1000, screenH 2000 and a 400x200 bitmap give (400, 900,
		// 800, 1100).
		play = new Rect((int)(AnimatedView.screenW/2 -Images.play.getWidth()/4) , (int)(AnimatedView.screenH/2 - Images.play.getHeight()/2),
    			(int) (AnimatedView.screenW/2 -Images.play.getWidth()/4) +Images.play.getWidth(), (int)(AnimatedView.screenH/2 - Images.play.getHeight()/2) + Images.play.getHeight());
    	
    	 // The bottom buttons share the band from 87% to 98% of screenH; on a 1000x2000 screen
    	 // moreapp is (187, 1740, 377, 1960).
    	 moreapp = new Rect( (int)(AnimatedView.screenW*0.1875), (int)(AnimatedView.screenH*0.87f),
    			 (int)(AnimatedView.screenW*0.3775f), (int)(AnimatedView.screenH*0.98f));
    	
    	setting = new Rect((int)(AnimatedView.screenW*0.4), (int)(AnimatedView.screenH*0.87f),
    			 (int)(AnimatedView.screenW*0.59000003f), (int)(AnimatedView.screenH*0.98f));
    	
    	 help= new Rect((int)(AnimatedView.screenW*0.61), (int)(AnimatedView.screenH*0.87f),
    			 (int)(AnimatedView.screenW*0.8f), (int)(AnimatedView.screenH*0.98f));
    	
    	 about = new Rect((int)(AnimatedView.screenW*0.53499997f), (int)(AnimatedView.screenH*0.87f),
    			 (int)(AnimatedView.screenW*0.708f), (int)(AnimatedView.screenH*0.98f));
    	
    	privacy = new Rect((int)(AnimatedView.screenW*0.85f) , (int)(0.85f*AnimatedView.screenH),
    						(int) (AnimatedView.screenW*0.99f) , (int) (AnimatedView.screenH*0.96f) );
    	
    	if(hometouch){
    	// A down event only records which area was hit, with the first match winning in the order
    	// play, more, setting, help, privacy. Privacy is the one button that opens its page here,
    	// on down.
    	if(e.getAction() == MotionEvent.ACTION_DOWN){            	
        	dne_x =(int) e.getX();
        	dne_y = (int) e.getY();
        	if(play.contains(dne_x, dne_y)){
        		isPlayBtnPressed = true;
			}else if(moreapp.contains(dne_x, dne_y)){
				isMoreBtnPressed = true;
			}else if(setting.contains(dne_x, dne_y)){
				isSettingBtnPressed = true;
			}
			else if(help.contains(dne_x, dne_y)){
				isHelpBtnPressed = true;
			}else if(privacy.contains(dne_x, dne_y)){
	    		// Opens the privacy page through whatever app handles ACTION_VIEW for that
	    		// address.
	    		Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://studio.example/privacy-policy"));
				AnimatedView.ctx.startActivity(in);
	    		isPrivacyBtnPressed = true;
	    	}
        }
        
        // A release clears the first pressed flag found, then picks the action only from where the
        // finger lifted, so a press can start on one button and fire another.
        if(e.getAction() == MotionEvent.ACTION_UP){
        	ne_x =(int)e.getX();
            ne_y = (int)e.getY();
            
            if(isPlayBtnPressed){
            	isPlayBtnPressed = false;
            }else if(isMoreBtnPressed){
    			isMoreBtnPressed = false;
    		}else if(isSettingBtnPressed){
    			isSettingBtnPressed = false;
    		}else if(isHelpBtnPressed){
    			isHelpBtnPressed = false;
    		}else if(isPrivacyBtnPressed){
    			isPrivacyBtnPressed = false;
    		}
            // Play restarts sound 6 and hands over to the level screen by clearing ishomepage and
            // requesting a level reset.
            if(play.contains(ne_x, ne_y)){
            	Sound.stopSound(6);
            	Sound.playSound(6);
            	AnimatedView.ishomepage = false;
            	AnimatedView.resetGameLevel = true;
            	AnimatedView.isPageLevel = true; 
              	
		}else if(moreapp.contains(ne_x, ne_y)){
			// Opens the address in DefaultData.defaultUrl through an ACTION_VIEW intent.
			Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(DefaultData.defaultUrl));
			AnimatedView.ctx.startActivity(in);
			
		}else if(setting.contains(ne_x, ne_y)){
	    	Sound.stopSound(6);
	    	Sound.playSound(6);
	    	// Clearing hometouch stops this method from reacting until other code sets the flag
	    	// again.
	    	AnimatedView.settingpage = true;
	    	hometouch = false;
		}
		 else if(help.contains(ne_x, ne_y)){	 
			Sound.stopSound(6);
		    Sound.playSound(6);
		    // helppage makes homepagedraw render drawhelp from the next frame on.
		    helppage = true;
			hometouch = false;
    		AnimatedView.helpgpage = true;
	}
       
        }
    }
		return true;
	}
	/**
	 * Sets up both text paints on every call, sized at screenH/16, with the outline colour from
	 * R.color.strokeColor and the fill from R.color.paincolor, then draws the play button.
	 */
	public void menudraw(Canvas canvas){
	  	
  		pp.setTextSize(AnimatedView.screenH/16);
  		pp.setAntiAlias(true);
  		pp.setSubpixelText(true);
  		pp.setTypeface(MainActivity.levelCompletetext);
  		pp.setStyle(Paint.Style.STROKE);
		pp.setStrokeWidth(3f);
		pp.setColor(AnimatedView.ctx.getResources().getColor(R.color.strokeColor));  		
  		
  		wspp.setTextSize(AnimatedView.screenH/16);
  		wspp.setAntiAlias(true);
  		wspp.setSubpixelText(true);
  		wspp.setTypeface(MainActivity.levelCompletetext);
		wspp.setColor(AnimatedView.ctx.getResources().getColor(R.color.paincolor));  	        
		play(canvas);
	}
	
	/**
	 * Draws the play bitmap at x = screenW/2 - width/4, the left edge of its hit area, and at y =
	 * screenH/2 - height/3.
	 */
	private void play(Canvas c){
	      c.drawBitmap(Images.play, (float) (AnimatedView.screenW/2 - Images.play.getWidth()/4), (int) (AnimatedView.screenH/2 - Images.play.getHeight()/3), null);
	}
	
	/**
	 * Stretches the whole bitmap into the box from (x1,y1) to (x2,y2), truncating the corners to
	 * whole pixels; a 500x300 bitmap drawn into 0,0 to 1000,600 is scaled by two in each
	 * direction.
	 */
	public static void image_drw(float x1, float y1, float x2, float y2, Canvas canvas, Bitmap bitmap) {
	    Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	    Rect dstRect = new Rect((int) x1, (int) y1, (int) x2, (int) y2);
	    canvas.drawBitmap(bitmap, src, dstRect, null);
	}
	
	
	}
