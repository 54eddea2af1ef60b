/*
 * Decodes the game's drawable resources into public static Bitmap fields that any class can draw,
 * scaling most of them to fixed fractions of AnimatedView.screenW and AnimatedView.screenH. The
 * constructor must run first so the static context is set, and the screen size must be known
 * before Load runs, because every scaled size is computed from it. Load does all decoding on a new
 * worker thread and returns at once. As its last step it sets AnimateLogo.Bmp_Load_Complete, so
 * until that flag is true any field here may still be null or unscaled.
 */
package com.bralerio.magicelements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Images {
    /**
     * Shared by the whole game through static access; each field is null until Load's thread
     * assigns it.
     */
    public static Bitmap b1, progressbar, resume, soundon, soundoff,
            menubar, privacy, plus, equal,selection,horizontalline,verticalline,left;
    /**
     * Set only by the constructor and read by Load for getResources(); if Load runs before any
     * Images object is built, ctx is null and the worker thread throws NullPointerException.
     */
    private static Context ctx;
    public static Bitmap home, next,
            retry;
    public static Bitmap pause, play, addimagebottom;
    public static Bitmap addimagetop, gamebanner, dialogbox, block2, progress,
            iceblast, natureblast, fireblast, firesprite,
    ball1sp, icesprite, gamebg, homebg, unlock_level,
            levellock, resetgame, exitdialog;
    /**
     * Pixel size of one block cell, computed in Load and reused for b1, quickgenrate, block2,
     * ball1sp and every ball frame so they all match.
     */
    public static int matblockwith, matblockheight;
    public static Bitmap pawerfire, pawerice, pawernature, timerglow, ballbase,
            quickgenrate,homepagebtn;
    public static Bitmap nature, ice, fire, ballburst5;
    /**
     * Nine frames, filled in Load so that index 0 holds R.drawable.ball1 and index 8 holds
     * R.drawable.ball9.
     */
    public static Bitmap[] ball = new Bitmap[9];

    /**
     * Only stores the context; nothing is decoded until Load is called.
     */
    public Images(Context ct) {
        ctx = ct;
    }

    static int io = 0;

    // Decodes and scales all bitmaps on a background thread, then flags completion.
    public static void Load() {
        // Load returns before any bitmap exists; callers should wait for
        // AnimateLogo.Bmp_Load_Complete rather than the return of Load.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The int cast truncates; at 480x800 the cell is 480*0.2291667 = 110 wide and
                // 800*0.1486 = 118.88, truncated to 118, high.
                matblockwith = (int) (AnimatedView.screenW * 0.2291667);
                matblockheight = (int) (AnimatedView.screenH * 0.1486);

                b1 = BitmapFactory.decodeResource(ctx.getResources(),
                        R.drawable.b1);
                // Each decode is followed by a scale that replaces the field, so the unscaled
                // decode is only held briefly on this thread.
                b1 = Bitmap.createScaledBitmap(b1, matblockwith, matblockheight, true);

                // addimagebottom and addimagetop keep their decoded size; nothing here scales
                // them.
                addimagebottom = BitmapFactory.decodeResource(
                        ctx.getResources(), R.drawable.addimagebottom);

                addimagetop = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.addimagetop);

                selection = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.selection);
                // Slightly larger than a block cell: at 480x800 it is 127x137 against the 110x118
                // cell, 17 px wider and 19 px taller.
                selection = Bitmap.createScaledBitmap(selection, (int)(AnimatedView.screenW*0.26458),(int)(AnimatedView.screenH*0.1716), true);

                horizontalline = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.horizontalline);
                // Spans the full screen width; at a height of 800 it is 21 px tall.
                horizontalline = Bitmap.createScaledBitmap(horizontalline, (int)(AnimatedView.screenW),(int)(AnimatedView.screenH*0.027), true);

                // Decoded from the same horizontalline drawable but stretched to a narrow, tall
                // shape, 21x516 at 480x800.
                verticalline = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.horizontalline);
                verticalline = Bitmap.createScaledBitmap(verticalline, (int)(AnimatedView.screenW*0.04375),(int)(AnimatedView.screenH*0.645), true);

                homepagebtn = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.homepagebtn);
                // At 480 wide this button is 300 px across.
                homepagebtn = Bitmap.createScaledBitmap(homepagebtn, (int)(AnimatedView.screenW*0.625),(int)(AnimatedView.screenH*0.13783), true);


                plus = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.plus);
                // plus and equal are scaled to the same size, 27x30 at 480x800.
                plus = Bitmap.createScaledBitmap(plus, (int)(AnimatedView.screenW*0.058),(int)(AnimatedView.screenH*0.0378), true);

                equal = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.equal);
                equal = Bitmap.createScaledBitmap(equal, (int)(AnimatedView.screenW*0.058),(int)(AnimatedView.screenH*0.0378), true);



                play = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.play);
                // play is about twice the size of pause in each direction: 129x140 against 64x69
                // at 480x800.
                play = Bitmap.createScaledBitmap(play, (int)(AnimatedView.screenW*0.2708333),(int)(AnimatedView.screenH*0.1756), true);

                pause = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.pause);
                pause = Bitmap.createScaledBitmap(pause, (int)(AnimatedView.screenW*0.135),(int)(AnimatedView.screenH*0.087), true);

                quickgenrate = BitmapFactory
                        .decodeResource(ctx.getResources(), R.drawable.quickgenerat);
                // quickgenrate and block2 share the block cell size computed above.
                quickgenrate = Bitmap.createScaledBitmap(quickgenrate, matblockwith, matblockheight,
                        true);
                block2 = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.block2);
                block2 = Bitmap.createScaledBitmap(block2, matblockwith, matblockheight,
                        true);

                progressbar = BitmapFactory.decodeResource(ctx.getResources(),
                        R.drawable.progressbar);

                // At 480x800 the bar is 268x34; timerglow and progress below use the narrower
                // 0.517 width, 248 px.
                progressbar = Bitmap.createScaledBitmap(progressbar,(int) (AnimatedView.screenW*0.56),(int)(AnimatedView.screenH*0.0432), true);


                timerglow = BitmapFactory.decodeResource(ctx.getResources(),
                        R.drawable.timerglow);
                timerglow = Bitmap.createScaledBitmap(timerglow, (int)(AnimatedView.screenW*0.517),(int)(AnimatedView.screenH*0.04729), true);


                progress = BitmapFactory.decodeResource(ctx.getResources(),
                        R.drawable.progress);
                progress = Bitmap.createScaledBitmap(progress,(int) (AnimatedView.screenW*0.517),(int)(AnimatedView.screenH*0.027), true);



                // The blast and sprite images (iceblast, natureblast, fireblast, firesprite,
                // icesprite) keep their decoded size.
                iceblast = BitmapFactory.decodeResource(ctx.getResources(),
                        R.drawable.iceblast);

                natureblast = BitmapFactory.decodeResource(ctx.getResources(),
                        R.drawable.natureblast);

                fireblast = BitmapFactory.decodeResource(ctx.getResources(),
                        R.drawable.fireblast);

                firesprite = BitmapFactory.decodeResource(ctx.getResources(),
                        R.drawable.firesprite);

                pawerfire = BitmapFactory.decodeResource(ctx.getResources(),
                        R.drawable.powerfire);
                // The three power icons and the nature, ice and fire icons below all use 0.1458W
                // by 0.09459H, which is 69x75 at 480x800 after truncation.
                pawerfire = Bitmap.createScaledBitmap(pawerfire, (int)(AnimatedView.screenW*0.1458),(int)(AnimatedView.screenH*0.09459), true);

                pawerice = BitmapFactory.decodeResource(ctx.getResources(),
                        R.drawable.powerice);
                pawerice = Bitmap.createScaledBitmap(pawerice, (int)(AnimatedView.screenW*0.1458),(int)(AnimatedView.screenH*0.09459), true);


                pawernature = BitmapFactory
                        .decodeResource(ctx.getResources(), R.drawable.powernature);
                pawernature = Bitmap.createScaledBitmap(pawernature,(int) (AnimatedView.screenW*0.1458),(int)(AnimatedView.screenH*0.09459), true);

                ballbase = BitmapFactory.decodeResource(ctx.getResources(),
                        R.drawable.ballbase);
                // At 480x800 the base is 58x34.
                ballbase = Bitmap.createScaledBitmap(ballbase, (int)(AnimatedView.screenW*0.1229),(int)(AnimatedView.screenH*0.0432), true);

                ball1sp = BitmapFactory.decodeResource(ctx.getResources(),
                        R.drawable.ball1sp);
                // Uses the block cell size, like the ball frames.
                ball1sp = Bitmap.createScaledBitmap(ball1sp, matblockwith, matblockheight, true);

                icesprite = BitmapFactory.decodeResource(ctx.getResources(),
                        R.drawable.icesprite);

                nature = BitmapFactory.decodeResource(ctx.getResources(),
                        R.drawable.nature);
                nature = Bitmap.createScaledBitmap(nature, (int)(AnimatedView.screenW*0.1458),(int)(AnimatedView.screenH*0.09459), true);

                ice = BitmapFactory.decodeResource(ctx.getResources(),
                        R.drawable.ice);
                ice = Bitmap.createScaledBitmap(ice, (int)(AnimatedView.screenW*0.1458),(int)(AnimatedView.screenH*0.09459), true);

                fire = BitmapFactory.decodeResource(ctx.getResources(),
                        R.drawable.fire);
                fire = Bitmap.createScaledBitmap(fire, (int)(AnimatedView.screenW*0.1458),(int)(AnimatedView.screenH*0.09459), true);

                // Every ball frame is scaled to the block cell so any frame fits any cell.
                ball[0] = BitmapFactory.decodeResource(ctx.getResources(),
                        R.drawable.ball1);
                ball[0] = Bitmap.createScaledBitmap(ball[0], matblockwith, matblockheight, true);

                ball[1] = BitmapFactory.decodeResource(ctx.getResources(),
                        R.drawable.ball2);
                ball[1] = Bitmap.createScaledBitmap(ball[1], matblockwith, matblockheight, true);

                ball[2] = BitmapFactory.decodeResource(ctx.getResources(),
                        R.drawable.ball3);
                ball[2] = Bitmap.createScaledBitmap(ball[2], matblockwith, matblockheight, true);

                ball[3] = BitmapFactory.decodeResource(ctx.getResources(),
                        R.drawable.ball4);
                ball[3] = Bitmap.createScaledBitmap(ball[3], matblockwith, matblockheight, true);

                ball[4] = BitmapFactory.decodeResource(ctx.getResources(),
                        R.drawable.ball5);
                ball[4] = Bitmap.createScaledBitmap(ball[4], matblockwith, matblockheight, true);

                ball[5] = BitmapFactory.decodeResource(ctx.getResources(),
                        R.drawable.ball6);
                ball[5] = Bitmap.createScaledBitmap(ball[5], matblockwith, matblockheight, true);

                ball[6] = BitmapFactory.decodeResource(ctx.getResources(),
                        R.drawable.ball7);
                ball[6] = Bitmap.createScaledBitmap(ball[6], matblockwith, matblockheight, true);

                ball[7] = BitmapFactory.decodeResource(ctx.getResources(),
                        R.drawable.ball8);
                ball[7] = Bitmap.createScaledBitmap(ball[7], matblockwith, matblockheight, true);

                ball[8] = BitmapFactory.decodeResource(ctx.getResources(),
                        R.drawable.ball9);
                ball[8] = Bitmap.createScaledBitmap(ball[8], matblockwith, matblockheight, true);

                // Reads the block2 drawable again but, unlike the block2 field, keeps the decoded
                // size.
                ballburst5 = BitmapFactory.decodeResource(ctx.getResources(),
                        R.drawable.block2);

                // Banner, dialog boxes and both backgrounds are kept at decoded size.
                gamebanner = BitmapFactory.decodeResource(ctx.getResources(),
                        R.drawable.banner);

                dialogbox = BitmapFactory.decodeResource(ctx.getResources(),
                        R.drawable.dialogbox);
                exitdialog = BitmapFactory.decodeResource(ctx.getResources(),
                        R.drawable.exitdialogbox);


                gamebg = BitmapFactory.decodeResource(ctx.getResources(),
                        R.drawable.bg);
                homebg = BitmapFactory.decodeResource(ctx.getResources(),
                        R.drawable.homepage);

                unlock_level = BitmapFactory.decodeResource(
                        ctx.getResources(), R.drawable.unlock);
                // The cast binds to screenH before the division, so the height is integer
                // division: 805 gives 80. The width divides as a float first, so 480 gives 80.
                unlock_level = Bitmap.createScaledBitmap(unlock_level, (int) (AnimatedView.screenW / 6f),
                        (int) AnimatedView.screenH / 10, true);

                levellock = BitmapFactory.decodeResource(ctx.getResources(),
                        R.drawable.levellock);
                // levellock takes the same size as unlock_level.
                levellock = Bitmap.createScaledBitmap(levellock, (int) (AnimatedView.screenW / 6f),
                        (int) AnimatedView.screenH / 10, true);

                left = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.left);
                // At 480x800 this is 99x108.
                left = Bitmap.createScaledBitmap(left, (int)(AnimatedView.screenW*.2083),(int)(AnimatedView.screenH*0.1351), true);

                home = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.home);
                // home, next, retry, resume, resetgame, soundon and soundoff share one size,
                // 129x140 at 480x800.
                home = Bitmap.createScaledBitmap(home, (int)(AnimatedView.screenW*0.2708),(int)(AnimatedView.screenH*0.1756), true);

                next = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.next);
                next = Bitmap.createScaledBitmap(next, (int)(AnimatedView.screenW*0.2708),(int)(AnimatedView.screenH*0.1756), true);

                retry = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.retry);
                retry = Bitmap.createScaledBitmap(retry, (int)(AnimatedView.screenW*0.2708),(int)(AnimatedView.screenH*0.1756), true);

                resume = BitmapFactory
                        .decodeResource(ctx.getResources(), R.drawable.resume);
                resume = Bitmap.createScaledBitmap(resume, (int)(AnimatedView.screenW*0.2708),(int)(AnimatedView.screenH*0.1756), true);

                resetgame = BitmapFactory.decodeResource(ctx.getResources(),
                        R.drawable.resetgame);
                resetgame = Bitmap.createScaledBitmap(resetgame, (int)(AnimatedView.screenW*0.2708),(int)(AnimatedView.screenH*0.1756), true);

                soundon = BitmapFactory.decodeResource(ctx.getResources(),
                        R.drawable.soundon);
                soundon = Bitmap.createScaledBitmap(soundon, (int)(AnimatedView.screenW*0.2708),(int)(AnimatedView.screenH*0.1756), true);

                soundoff = BitmapFactory.decodeResource(ctx.getResources(),
                        R.drawable.soundoff);
                soundoff = Bitmap.createScaledBitmap(soundoff, (int)(AnimatedView.screenW*0.2708),(int)(AnimatedView.screenH*0.1756), true);

                menubar = BitmapFactory.decodeResource(ctx.getResources(),
                        R.drawable.btn);
                // At 480x800: 480/1.6 = 300 wide, 800/8.5 = 94.1, truncated to 94, high.
                menubar = Bitmap.createScaledBitmap(menubar, (int)(AnimatedView.screenW/1.6),(int)(AnimatedView.screenH/8.5), true);
                privacy = BitmapFactory.decodeResource(ctx.getResources(),
                        R.drawable.privacy);
                // privacy takes the same size as pause.
                privacy = Bitmap.createScaledBitmap(privacy, (int)(AnimatedView.screenW*0.135),(int)(AnimatedView.screenH*0.087), true);
                // Set only after every field above is assigned, so it marks the end of the whole
                // load.
                AnimateLogo.Bmp_Load_Complete = true;
            }
        }).start();
    }
}
