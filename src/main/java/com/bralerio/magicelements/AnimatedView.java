/*
 * Runs a match-two puzzle board on a SurfaceView. A GameThread built from the holder and this view
 * is started in surfaceCreated. onDraw picks a screen from static flags and, in play mode,
 * gamePlay renders the grid held in tempGameMatrix along with the timer bar, power icons and
 * effect animations. onTouchEvent routes taps to the screen the same flags select; in play it
 * pairs two equal cells, and on release empties both to 99, upgrading the second cell for values 0
 * to 5 or starting refill, fire or extra-time effects for 6, 7 and 8. Touch and drawing share
 * state through many fields, so a flag set by one, such as resetGameLevel, quickgenerate or
 * selectdiffer, is acted on by the next gamePlay call.
 */
package com.bralerio.magicelements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Registers itself as its own SurfaceHolder.Callback in the constructor, so surface creation and
 * teardown start and stop the game thread.
 */
public class AnimatedView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * ball_count is how many cells of the current pair are picked: 0 for none, 1 after the first
     * tap (kept in temp_r, temp_c), 2 once a matching second cell is tapped. ACTION_UP consumes a
     * pair at 2 and sets it back to 0.
     */
    int ball_count = 0, temp_r = 0, temp_c = 0;
    static Context ctx;
    /**
     * Serves as the monitor that cleanUp locks on.
     */
    static public SurfaceHolder mSurfaceHolder;
    /**
     * This first instance is replaced by a new GameThread in surfaceCreated and in startup.
     */
    GameThread thread = new GameThread();
    public static float screenW;
    /**
     * After the constructor runs, screenH excludes the bottom strip of height advHeight, so every
     * layout fraction of screenH refers to the area above that strip.
     */
    public static float screenH;

    /**
     * 7.5% of the full display height, taken before screenH is reduced.
     */
    public static float advHeight;
    public static float advtop;
    /**
     * Draws the completion screen, while touches go to the separate levelCompleteTouch instance,
     * so instance state is not shared between the two; the failed screen is split the same way.
     */
    LevelComplete levelCompleteScreen = new LevelComplete();
    private LevelFailed levelFailedScreen = new LevelFailed();
    Paint paint = new Paint();
    Paint paint1 = new Paint();
    /**
     * Draws the pause and back overlay; taps on it go to the separate backPressHandler instance.
     */
    BackPress backPressOverlay = new BackPress();
    Drawtext drawText = new Drawtext();
    RotateBug rotateBug = new RotateBug();
    public static Points points = new Points();
    LevelComplete levelCompleteTouch = new LevelComplete();
    LevelFailed levelFailedTouch = new LevelFailed();
    Canvas can = new Canvas();
    GameMatrix gameMatrix = new GameMatrix();
    HomePage homePage = new HomePage();
    LevelPage levelPage = new LevelPage();
    dialogexit exitDialog = new dialogexit();
    BackPress backPressHandler = new BackPress();
    SettingPage settingPage = new SettingPage();
    public float left, top;
    Helptouch helpTouch = new Helptouch();
    /**
     * Shared generator for new boards in gameLevel and for refill values after a pair of 6 is
     * merged.
     */
    static Random rand = new Random();
    Bitmap adImage;
    int mscounter;

    /**
     * Effect sprites painted on each play frame after the board; the list is cleared on every
     * frame of a refill and on a level reset.
     */
    public static ArrayList<Spriteanim> spritelist = new ArrayList<Spriteanim>();
    Spriteanim sprite;
    /**
     * Both are set to true by resetGameLevel.
     */
    public static boolean isTimeStart, isTimeGap;
    int tempcolsp, temprowsp;
    /**
     * Column of the three-frame fire and ice sprite strips, stepped on every fifth gamePlay call.
     */
    private int framecount;
    private int count;
    /**
     * frame, iceframe and natureframe count the rows already wiped from each power icon; newx and
     * newy are the mismatch jiggle offsets; scalex and scaley are how far the refill swirl has
     * grown.
     */
    private int frame, iceframe, newx = 0, scalex, scaley;
    private double newy1;
    /**
     * nature, fire and ice run the wipe of that power icon; right is the horizontal jiggle
     * direction, shared by the mismatch and the low-time shake.
     */
    private boolean nature, fire, ice, right;
    private int natureframe;
    /**
     * Counts gamePlay calls of the mismatch animation, which ends at 60.
     */
    private int counter;
    /**
     * Caps the low-time warning sound at two plays per attempt.
     */
    private int soundcounter;
    /**
     * Starts at 99 and gains one per low-time frame, so the first warning, at 180, plays after 81
     * calls and the next after 90 more.
     */
    private int timelefsound = 99;
    /**
     * Vertical jiggle direction, shared like right.
     */
    private boolean down;
    /**
     * Cells where the fire, nature and ice blast animations are centred.
     */
    private int firecurentrow, firecurenrtcol;
    private int natcurentrow, natcurenrtcol;
    private int icecurentrow, icecurenrtcol;
    private boolean fireblast;
    private boolean iceblast;
    private boolean natureblast;
    /**
     * framecount2 is shared by the ice and fire blasts, so both step together when active at once;
     * framecount3 drives the nature blast.
     */
    private int framecount2;
    private int framecount3;
    /**
     * How much each new ball in the second refill phase is drawn larger than its cell; it starts
     * at one cell height and shrinks to zero.
     */
    private int counter1;
    /**
     * Alternates between 0 and 1 to pick a half of the two-frame ball1sp strip.
     */
    private int framecount1;
    /**
     * Value of the merged pair, read before both cells are set to 99.
     */
    int selectedvalue;
    /**
     * The two cells of a mismatched pair, kept for the mismatch animation and for jellyhide.
     */
    private int difdownrow;
    private int difdowncol;
    private int diftemrow;
    private int diftemcol;
    /**
     * True while a refill is running; gamePlay clears it once new values are written.
     */
    public static boolean quickgenerate;
    public static boolean helpgpage;
    /**
     * A copy of the swirl image at a sixth of a cell, used only for its size to place the swirl
     * and its rotation pivot.
     */
    Bitmap quickgenrate1;

    static int current_col;
    /**
     * downcurrent_row and downcurrent_col are the board cell under the latest ACTION_DOWN inside
     * board_rect.
     */
    static int downcurrent_col;
    static int downcurrent_row;
    static int current_row;
    /**
     * bombcounter is the swirl angle, lowered by 2 for each emptied cell drawn; bombcounter1 is
     * the overlay angle for values 6 and 8, raised by 2 for each such cell drawn, so more of those
     * cells turn it faster.
     */
    private int bombcounter, bombcounter1;
    Bitmap localAd;
    /**
     * Top of the board frame, 25% of the reduced screenH; every row position is offset from it.
     */
    public static float topgap;
    /**
     * Rebuilt on every touch; its right and bottom edges are excluded by Rect.contains, so a hit
     * always yields a row below row_count and a column below col_count.
     */
    static Rect board_rect;
    public static boolean Timeincrease;
    /**
     * newx1 and newy1 are the shake offsets applied to all balls in the last five seconds.
     */
    private int newx1;
    private int newy;


    /**
     * Levels run 1 to 30; gameLevel wraps 31 back to 1.
     */
    static int levelno = 1;
    /**
     * Loop bound for every pass over the board; the four arrays below are sized once from these
     * starting values, so the counts must not go above those sizes.
     */
    static int row_count = 4;
    static int col_count = 4;
    static int downX = 0;
    static int downY = 0;
    static int upX = 0;
    static int upY = 0;
    /**
     * The level is complete once score reaches target.
     */
    static int score = 0;
    static int target = 0;
    /**
     * Time limit in seconds; an ice merge adds 10, and resetGameLevel restores it from timeleft1.
     */
    public static int timeleft;
    static int timeleft1;
    /**
     * selectfirst highlights the first pick, selectsecond the matching second pick, and
     * selectdiffer runs the mismatch animation.
     */
    static boolean selectfirst;
    static boolean selectdiffer;
    static boolean selectsecond;

    /**
     * Set false during the mismatch animation so board taps are ignored until it ends.
     */
    static boolean touchenable = true;
    static boolean backmove = false;
    static boolean isResetButton = false;
    /**
     * Read and cleared on ACTION_UP after levelCompleteTouch.onTouchUp, which then advances the
     * level.
     */
    static boolean goToNextLevel = false;
    static boolean isexitpage = false;
    static boolean backbuttonpress = false;
    static boolean ishomepage = false;
    /**
     * Consumed by onDraw, which clears it and calls resetGameLevel before drawing the frame.
     */
    static boolean resetGameLevel = false;
    static boolean isPlayingMode = false;
    static boolean isPageLevel = false;
    static boolean islevelCompleted = false;
    static boolean isLevelFailed = false;
    static boolean ispaused = false;

    static boolean isNextBtnPressed = false;
    static boolean isMenuBtnPressed = false;
    static boolean isRetryBtnPressed = false;
    static boolean settingpage = false;

    /**
     * Both cleared by resetGameLevel.
     */
    public static ArrayList<Integer> rowlist = new ArrayList<Integer>();
    public static ArrayList<Integer> collist = new ArrayList<Integer>();

    /**
     * Cell values 0 to 8 are ball kinds drawn by gamePlay; 99 marks an emptied cell, which draws
     * no ball and cannot be picked.
     */
    public static int tempGameMatrix[][] = new int[row_count][col_count];
    /**
     * A 1 marks a cell picked for the current pair; all marks are cleared after a merge or a
     * cancel.
     */
    public static int virtualmatrix[][] = new int[row_count][col_count];
    public static int mainGameMatrix[][] = new int[row_count][col_count];
    /**
     * Replacement values 0 to 2 for emptied cells, filled for every cell when a pair of 6 is
     * merged.
     */
    public static int randomvalue[][] = new int[row_count][col_count];

    /**
     * True in the last five seconds, when balls are drawn with the shake offsets; cleared on
     * completion, failure and an ice merge.
     */
    private boolean timerboolean;
    /**
     * Pixels cut from the right of the progress bar.
     */
    private int progspeed;
    /**
     * Elapsed seconds, recomputed on each levelFailed call.
     */
    public static int time;
    /**
     * True when the ringer mode is silent or vibrate; every sound call in this class is skipped
     * while it is set.
     */
    static boolean soundoff;

    public AnimatedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ctx = context;

        // Without this registration surfaceCreated and surfaceDestroyed would not run and the game
        // thread would never start.
        getHolder().addCallback(this);
        setFocusable(true);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        screenW = dm.widthPixels;
        screenH = dm.heightPixels;
        // Sound is set up before anything can play.
        Sound.getInstance();
        Sound.initSounds(context);
        Sound.loadSounds();
        sound_ini();

        // advHeight must come from the full height before screenH is reduced, or it would shrink
        // too: on a 1920 pixel tall display it is 144, screenH becomes 1776 and topgap 444.
        advHeight = (float) (screenH * .075);
        ishomepage = true;

        screenH = screenH - advHeight;
        localAd = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.addimagebottom);
        topgap = (float) (screenH * .25);
        // onDraw shows AnimateLogo.VLogoShow until AnimateLogo.Bmp_Load_Complete turns true.
        new AnimateLogo(context);
        gameLevel();
        // Runs after gameLevel, so timeleft1 holds the limit that resetGameLevel later restores.
        timeleft1 = timeleft;
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A Thread can be started only once, so each new surface gets a fresh one.
        thread = new GameThread(getHolder(), this);
        thread.setRunning(true);
        thread.start();
    }

    /**
     * Checks flags in order: settings, home, level list, play. The exit dialog is drawn over
     * whichever screen is showing. Any exception in a frame is caught and dropped, leaving that
     * frame as far as it got.
     */
    @Override
    protected void onDraw(Canvas c) {

        super.onDraw(c);


        try {
            if (AnimateLogo.Bmp_Load_Complete) {

                if (settingpage) {
                    settingPage.settingpageDraw(c);

                } else if (ishomepage) {
                    homePage.homepagedraw(c);

                } else if (isPageLevel) {
                    levelPage.Level_Canvas(c);

                } else if (isPlayingMode) {
                    // The reset runs before gamePlay so this frame already shows the fresh board.
                    if (resetGameLevel) {
                        resetGameLevel = false;
                        resetGameLevel();
                    }
                    gamePlay(c);
                }

                if (isexitpage) {
                    exitDialog.dialog_Canvas(c);
                }

            } else {

                AnimateLogo.VLogoShow(c);
            }

        } catch (Exception e) {

        }

    }

    /**
     * Draws one play frame and advances every animation counter one step, so animation speed
     * follows how often it is called; it also decides completion and failure on each call.
     */
    public void gamePlay(Canvas c) {

        // The background spans the full height, including the ad strip below screenH.
        HomePage.image_drw(0, 0, screenW, screenH + advHeight, c, Images.gamebg);

        c.drawBitmap(Images.horizontalline, 0, topgap, MainActivity.clear);

        c.drawBitmap(Images.horizontalline, 0, (float) (screenH * .867), paint);
        c.drawBitmap(Images.verticalline, 0, topgap, MainActivity.clear);
        c.drawBitmap(Images.verticalline, screenW - Images.verticalline.getWidth(), topgap, paint);

        c.drawBitmap(Images.pawerfire, (float) (screenW * .570000), (float) (screenH * .1325), paint);
        c.drawBitmap(Images.pawerice, (float) (screenW * .707000), (float) (screenH * .1325), paint);
        c.drawBitmap(Images.pawernature, (float) (screenW * .847000), (float) (screenH * .1325), paint);
        c.drawBitmap(Images.pause, (float) (screenW * .805000), (float) (screenH * .900000), paint);
        c.drawBitmap(Images.progressbar, (int) (screenW * .025), topgap - Images.progressbar.getHeight(), paint);
        // The bar's destination width shrinks by progspeed; progspeed is updated just after, so
        // each frame draws the previous frame's value.
        c.drawBitmap(Images.progress, new Rect(0, 0, Images.progress.getWidth(), Images.progress.getHeight()), new Rect((int) (screenW * .05), (int) (topgap - (Images.progress.getHeight())), (int) (screenW * .05 + (Images.progress.getWidth())) - progspeed, (int) (topgap - (Images.progress.getHeight()) + (Images.progress.getHeight()))), null);
        // Scales elapsed time to 51.7% of screen width: with screenW 1000, timeleft 60 and
        // curenttime 30 the cut is 30 * 517 / 60, about 258 pixels.
        progspeed = (int) (drawText.curenttime * ((screenW * .517000) / (timeleft)));
        drawText.drawTime(c);

        // Wipe of the fire icon: source top and destination top both move down by frame, so one
        // row vanishes from the top per call while the bottom stays put. An 80 row image takes 81
        // calls before the flag clears.
        if (fire) {
            c.drawBitmap(Images.fire, new Rect(0, frame + 0, Images.fire.getWidth(), Images.fire.getHeight()), new Rect((int) (screenW * .570000), (int) ((screenH * 0.130000) + frame), (int) (screenW * .570000) + Images.fire.getWidth(), (int) ((screenH * 0.130000) + Images.fire.getHeight())), null);
            if (frame < Images.fire.getHeight()) {
                frame++;
            } else {
                frame = 0;
                fire = false;
            }

        }
        if (ice) {
            // The ice wipe also draws a glow over the timer bar while it runs.
            c.drawBitmap(Images.timerglow, (int) (screenW * .040000), (float) (topgap - (Images.timerglow.getHeight() / 1.25)), paint);
            c.drawBitmap(Images.ice, new Rect(0, iceframe + 0, Images.ice.getWidth(), Images.ice.getHeight()), new Rect((int) (screenW * .710000), (int) ((screenH * 0.130000) + iceframe), (int) (screenW * .710000) + Images.fire.getWidth(), (int) ((screenH * 0.130000) + Images.fire.getHeight())), null);
            if (iceframe < Images.ice.getHeight()) {
                iceframe++;
            } else {
                iceframe = 0;
                ice = false;
            }
        }
        if (nature) {
            c.drawBitmap(Images.nature, new Rect(0, natureframe + 0, Images.nature.getWidth(), Images.nature.getHeight()), new Rect((int) (screenW * .850000), (int) ((screenH * 0.130000) + natureframe), (int) (screenW * .850000) + Images.fire.getWidth(), (int) ((screenH * 0.130000) + Images.fire.getHeight())), null);
            if (natureframe < Images.nature.getHeight()) {
                natureframe++;
            } else {
                natureframe = 0;
                nature = false;
            }
        }

        // Tiles are drawn before the balls so the balls sit on top of them.
        for (int i = 0; i < row_count; i++) {

            for (int j = 0; j < col_count; j++) {


                // Cell origin: column times cell width plus 4.375% of screenW, and topgap plus row
                // times cell height plus 2.7% of screenH; touch mapping uses the same offsets.
                left = (Images.matblockwith * j) + ((int) (screenW * .04375));
                top = topgap + (Images.matblockheight * i) + ((int) (screenH * .027000));
                c.drawBitmap(Images.b1, left, top, paint);
            }
        }

        c.drawBitmap(Images.ballbase, (float) (screenW * .580000), (float) (screenH * .210000), MainActivity.clear);
        c.drawBitmap(Images.ballbase, (float) (screenW * .720000), (float) (screenH * .210000), MainActivity.clear);
        c.drawBitmap(Images.ballbase, (float) (screenW * .860000), (float) (screenH * .210000), MainActivity.clear);


        for (int i = 0; i < row_count; i++) {
            for (int j = 0; j < col_count; j++) {
                left = (Images.matblockwith * j) + ((int) (screenW * .04375));
                top = topgap + (Images.matblockheight * i) + ((int) (screenH * .027000));
                // A slightly up-left origin used only when balls are shaken, so the shake moves
                // around the usual position.
                int newleft = (Images.matblockwith * j) + ((int) (screenW * .035));
                int newtop = (int) (topgap + (Images.matblockheight * i) + ((int) (screenH * .012)));

                // The two cells of a mismatch are hidden here because the selectdiffer block draws
                // them scaled and jiggling instead.
                if (!jellyhide(i, j)) {
                    // Each value 0 to 8 has a still and a shaking branch; 99 matches none, so an
                    // emptied cell shows only its tile.
                    if (!timerboolean) {
                        if (tempGameMatrix[i][j] == 0) {

                            c.drawBitmap(Images.ball[0], left, top, paint);
                        }
                    } else {
                        if (tempGameMatrix[i][j] == 0) {

                            c.drawBitmap(Images.ball[0], newx1 + newleft, (float) (newtop + newy1), paint);
                        }
                    }

                    if (!timerboolean) {
                        if (tempGameMatrix[i][j] == 1) {

                            c.drawBitmap(Images.ball[1], left, top, paint);
                        }
                    } else {
                        if (tempGameMatrix[i][j] == 1) {

                            c.drawBitmap(Images.ball[1], newx1 + newleft, (float) (newtop + newy1), paint);
                        }

                    }

                    if (!timerboolean) {
                        if (tempGameMatrix[i][j] == 2) {

                            c.drawBitmap(Images.ball[2], left, top, paint);
                        }
                    } else {

                        if (tempGameMatrix[i][j] == 2) {

                            c.drawBitmap(Images.ball[2], newx1 + newleft, (float) (newtop + newy1), paint);
                        }
                    }
                    if (!timerboolean) {
                        if (tempGameMatrix[i][j] == 3) {

                            c.drawBitmap(Images.ball[3], left, top, paint);
                        }
                    } else {
                        if (tempGameMatrix[i][j] == 3) {

                            c.drawBitmap(Images.ball[3], newx1 + newleft, (float) (newtop + newy1), paint);
                        }
                    }
                    if (!timerboolean) {
                        if (tempGameMatrix[i][j] == 4) {

                            c.drawBitmap(Images.ball[4], left, top, paint);
                        }
                    } else {
                        if (tempGameMatrix[i][j] == 4) {

                            c.drawBitmap(Images.ball[4], newx1 + newleft, (float) (newtop + newy1), paint);
                        }
                    }
                    if (!timerboolean) {
                        if (tempGameMatrix[i][j] == 5) {

                            c.drawBitmap(Images.ball[5], left, top, paint);
                        }
                    } else {
                        if (tempGameMatrix[i][j] == 5) {

                            c.drawBitmap(Images.ball[5], newx1 + newleft, (float) (newtop + newy1), paint);
                        }
                    }
                    if (!timerboolean) {
                        if (tempGameMatrix[i][j] == 6) {
                            // Value 6: ball with one half of ball1sp spun over it; save and
                            // restore keep the rotation from affecting later draws.
                            c.drawBitmap(Images.ball[6], left, top, paint);
                            bombcounter1 = bombcounter1 + 2;
                            c.save();
                            c.rotate(bombcounter1, (Images.matblockwith * j) + ((int) (screenW * 0.041667)) + (Images.ball1sp.getWidth() / 2), (Images.matblockheight * i) + (topgap) + (int) (screenH * .027000) + Images.ball1sp.getHeight() / 2);
                            c.drawBitmap(Images.ball1sp, new Rect(framecount1 * (Images.ball1sp.getWidth() / 2), 0, framecount1 * (Images.ball1sp.getWidth() / 2) + (Images.ball1sp.getWidth() / 2), Images.ball1sp.getHeight()), new Rect((Images.matblockwith * j) + ((int) (screenW * 0.041667)), (int) ((Images.matblockheight * i) + (topgap) + ((int) (screenH * .027000))), (Images.matblockwith * j) + Images.matblockwith + ((int) (screenW * 0.041667)), (int) ((Images.matblockheight * i) + (topgap) + (Images.matblockheight) + ((int) (screenH * .027000)))), paint);
                            c.restore();
                        }
                    } else {
                        if (tempGameMatrix[i][j] == 6) {
                            c.drawBitmap(Images.ball[6], newx1 + newleft, (float) (newtop + newy1), paint);
                            bombcounter1 = bombcounter1 + 2;
                            c.save();
                            c.rotate(bombcounter1, (Images.matblockwith * j) + ((int) (screenW * 0.041667)) + (Images.ball1sp.getWidth() / 2), (Images.matblockheight * i) + (topgap) + (int) (screenH * .027000) + Images.ball1sp.getHeight() / 2);
                            c.drawBitmap(Images.ball1sp, new Rect(framecount1 * (Images.ball1sp.getWidth() / 2), 0, framecount1 * (Images.ball1sp.getWidth() / 2) + (Images.ball1sp.getWidth() / 2), Images.ball1sp.getHeight()), new Rect((Images.matblockwith * j) + ((int) (screenW * 0.041667)), (int) ((Images.matblockheight * i) + (topgap) + ((int) (screenH * .027000))), (Images.matblockwith * j) + Images.matblockwith + ((int) (screenW * 0.041667)), (int) ((Images.matblockheight * i) + (topgap) + (Images.matblockheight) + ((int) (screenH * .027000)))), paint);
                            c.restore();

                        }
                    }
                    if (!timerboolean) {
                        if (tempGameMatrix[i][j] == 7) {
                            // Value 7: the fire sprite is drawn first so the ball sits on top of
                            // it.
                            c.drawBitmap(Images.firesprite, new Rect(framecount * (Images.firesprite.getWidth() / 3), 0, framecount * (Images.firesprite.getWidth() / 3) + (Images.firesprite.getWidth() / 3), Images.firesprite.getHeight()), new Rect((Images.matblockwith * j) + ((int) (screenW * 0.041667)), (int) ((Images.matblockheight * i) + (topgap) + ((int) (screenH * .027000))), (Images.matblockwith * j) + Images.matblockwith + ((int) (screenW * 0.041667)), (int) ((Images.matblockheight * i) + (topgap) + (Images.matblockheight) + ((int) (screenH * .027000)))), paint);
                            c.drawBitmap(Images.ball[7], left, top, paint);
                        }
                    } else {
                        if (tempGameMatrix[i][j] == 7) {
                            c.drawBitmap(Images.firesprite, new Rect(framecount * (Images.firesprite.getWidth() / 3), 0, framecount * (Images.firesprite.getWidth() / 3) + (Images.firesprite.getWidth() / 3), Images.firesprite.getHeight()), new Rect((Images.matblockwith * j) + ((int) (screenW * 0.041667)), (int) ((Images.matblockheight * i) + (topgap) + ((int) (screenH * .027000))), (Images.matblockwith * j) + Images.matblockwith + ((int) (screenW * 0.041667)), (int) ((Images.matblockheight * i) + (topgap) + (Images.matblockheight) + ((int) (screenH * .027000)))), paint);
                            c.drawBitmap(Images.ball[7], newx1 + newleft, (float) (newtop + newy1), paint);
                        }
                    }
                    if (!timerboolean) {
                        if (tempGameMatrix[i][j] == 8) {

                            // Value 8: the ice sprite spins about the cell centre over the ball.
                            c.drawBitmap(Images.ball[8], left, top, paint);
                            bombcounter1 = bombcounter1 + 2;
                            c.save();
                            c.rotate(bombcounter1, left + (Images.matblockwith / 2), top + (Images.matblockheight / 2));
                            c.drawBitmap(Images.icesprite, new Rect(framecount * (Images.icesprite.getWidth() / 3), 0, framecount * (Images.icesprite.getWidth() / 3) + (Images.icesprite.getWidth() / 3), Images.icesprite.getHeight()), new Rect((int) left, (int) top, (int) left + Images.matblockwith, (int) top + Images.matblockheight), paint);
                            c.restore();
                        }
                    } else {
                        if (tempGameMatrix[i][j] == 8) {

                            c.drawBitmap(Images.ball[8], newx1 + newleft, (float) (newtop + newy1), paint);
                            bombcounter1 = bombcounter1 + 2;
                            c.save();
                            c.rotate(bombcounter1, left + (Images.matblockwith / 2), top + (Images.matblockheight / 2));
                            c.drawBitmap(Images.icesprite, new Rect(framecount * (Images.icesprite.getWidth() / 3), 0, framecount * (Images.icesprite.getWidth() / 3) + (Images.icesprite.getWidth() / 3), Images.icesprite.getHeight()), new Rect((int) left, (int) top, (int) left + Images.matblockwith, (int) top + Images.matblockheight), paint);
                            c.restore();
                        }
                    }
                }
            }
        }

        // count is the shared clock: most strips step when it is a multiple of 5, the nature blast
        // on multiples of 3.
        count++;
        // Both animation counters step on every fifth gamePlay call. framecount wraps to 0 once
        // past 2; framecount1 takes turns between the two frames of ball1sp.
        if (framecount <=2) {
            if (count % 5 == 0) {
                framecount++;
            }
        } else {

            framecount = 0;

        }
        if (framecount1 <=2) {
            if (count % 5 == 0) {
                framecount1 = (framecount1 + 1) % 2;
            }
        } else {

            framecount1 = 0;
        }

        if (iceblast) {
            // Blast frames are drawn one and a half cells square, half a cell beyond each edge of
            // the target cell, from a five-frame strip.
            c.drawBitmap(Images.iceblast, new Rect(framecount2 * (Images.iceblast.getWidth() / 5), 0, framecount2 * (Images.iceblast.getWidth() / 5) + (Images.iceblast.getWidth() / 5), Images.iceblast.getHeight()), new Rect((icecurenrtcol * Images.matblockwith) + ((int) (screenW * 0.041667)) - (Images.matblockwith / 2), (int) ((icecurentrow * Images.matblockheight) + (topgap) + ((int) (screenH * .027000)) - (Images.matblockheight / 2)), (icecurenrtcol * Images.matblockwith) + Images.matblockwith + ((int) (screenW * 0.041667)) + (Images.matblockwith / 2), (int) ((icecurentrow * Images.matblockheight) + (topgap) + (Images.matblockheight) + ((int) (screenH * .027000)) + (Images.matblockheight / 2))), paint);
            // Steps every fifth call; once past 4 the counter resets and the blast ends.
            if (framecount2 <=4) {
                if (count % 5 == 0) {
                    framecount2++;
                }
            } else {
                framecount2 = 0;
                iceblast = false;
            }
        }
        if (fireblast) {
            c.drawBitmap(Images.fireblast, new Rect(framecount2 * (Images.fireblast.getWidth() / 5), 0, framecount2 * (Images.fireblast.getWidth() / 5) + (Images.fireblast.getWidth() / 5), Images.fireblast.getHeight()), new Rect((firecurenrtcol * Images.matblockwith) + ((int) (screenW * 0.041667)) - (Images.matblockwith / 2), (int) ((firecurentrow * Images.matblockheight) + (topgap) + ((int) (screenH * .027000)) - (Images.matblockheight / 2)), (firecurenrtcol * Images.matblockwith) + Images.matblockwith + ((int) (screenW * 0.041667)) + (Images.matblockwith / 2), (int) ((firecurentrow * Images.matblockheight) + (topgap) + (Images.matblockheight) + ((int) (screenH * .027000)) + (Images.matblockheight / 2))), paint);
            if (framecount2 <=4) {
                if (count % 5 == 0) {
                    framecount2++;
                }
            } else {
                framecount2 = 0;
                fireblast = false;
            }
        }
        // Sprites are painted after the board so they appear over the balls.
        for (int i = 0; i < spritelist.size(); i++) {
            if (spritelist.get(i) != null) {
                spritelist.get(i).paint(c);
            }
        }
        // Refill in two phases: a spinning swirl grows over each emptied cell, then new balls
        // shrink into place, and only at the end are the values written.
        if (quickgenerate) {
            spritelist.clear();

            // Growth stops at cell width over 2.3. With a 120 pixel cell the limit is about 52.2,
            // and with screenW 1080 each step adds 8, so scalex goes 8 to 56 over 7 calls.
            if (scalex < Images.matblockwith / 2.3) {
                scalex = scalex + (int) (screenW * .008);
                scaley = scaley + (int) (screenH * .0054);
                for (int i = 0; i < row_count; i++) {
                    for (int j = 0; j < col_count; j++) {
                        if (tempGameMatrix[i][j] == 99) {
                            // Decreasing angle, so the swirl turns the other way from the 6 and 8
                            // overlays.
                            bombcounter = bombcounter - 2;
                            c.save();
                            c.rotate(bombcounter, (Images.matblockwith * j) + ((int) (screenW * 0.135)) + (quickgenrate1.getWidth() / 2), (Images.matblockheight * i) + (topgap) + (int) (screenH * .088) + quickgenrate1.getHeight() / 2);
                            c.drawBitmap(Images.quickgenrate, new Rect(0, 0, Images.quickgenrate.getWidth(), Images.quickgenrate.getHeight()), new Rect((Images.matblockwith * j) + ((int) (screenW * 0.135)) - scalex, (int) ((Images.matblockheight * i) + (topgap) + ((int) (screenH * .088))) - scaley, (Images.matblockwith * j) + (quickgenrate1.getWidth()) + ((int) (screenW * 0.135)) + scalex, (int) ((Images.matblockheight * i) + (topgap) + (quickgenrate1.getHeight()) + ((int) (screenH * .088) + scaley))), paint);
                            c.restore();

                        }
                    }
                }
            } else {
                for (int i = 0; i < row_count; i++) {
                    for (int j = 0; j < col_count; j++) {
                        if (tempGameMatrix[i][j] == 99) {
                            // Each new ball is drawn counter1 / 3 larger on every side than its
                            // cell.
                            c.drawBitmap(Images.ball[randomvalue[i][j]], new Rect(0, 0, Images.ball[randomvalue[i][j]].getWidth(), Images.ball[randomvalue[i][j]].getHeight()), new Rect((Images.matblockwith * j) + ((int) (screenW * 0.041667)) - counter1 / 3, (int) ((Images.matblockheight * i) + (topgap) + ((int) (screenH * .027000)) - counter1 / 3), (Images.matblockwith * j) + Images.matblockwith + ((int) (screenW * 0.041667)) + counter1 / 3, (int) ((Images.matblockheight * i) + (topgap) + (Images.matblockheight) + counter1 / 3 + ((int) (screenH * .027000)))), paint);
                        }
                    }
                }
                if (counter1 > 0) {
                    // With a 120 pixel cell and screenH 1000 the excess shrinks by 10 per call,
                    // taking 12 calls to reach zero.
                    counter1 = (int) (counter1 - (screenH * .010000));
                } else {
                    // Only now do emptied cells take their new values; clearing scalex and scaley
                    // lets the next refill grow from nothing again.
                    for (int i = 0; i < row_count; i++) {
                        for (int j = 0; j < col_count; j++) {
                            if (tempGameMatrix[i][j] == 99)
                                tempGameMatrix[i][j] = randomvalue[i][j];

                        }
                    }
                    quickgenerate = false;
                    scalex = 0;
                    scaley = 0;
                }

            }

        }
        // Nature blast: steps on every third call and ends once framecount3 passes 5.
        if (natureblast) {
            c.drawBitmap(Images.natureblast, new Rect(framecount3 * (Images.natureblast.getWidth() / 5), 0, framecount3 * (Images.natureblast.getWidth() / 5) + (Images.natureblast.getWidth() / 5), Images.natureblast.getHeight()), new Rect((natcurenrtcol * Images.matblockwith) + ((int) (screenW * 0.041667)) - (Images.matblockwith / 2), (int) ((natcurentrow * Images.matblockheight) + (topgap) + ((int) (screenH * .027000)) - (Images.matblockheight / 2)), (natcurenrtcol * Images.matblockwith) + Images.matblockwith + ((int) (screenW * 0.041667)) + (Images.matblockwith / 2), (int) ((natcurentrow * Images.matblockheight) + (topgap) + (Images.matblockheight) + ((int) (screenH * .027000)) + (Images.matblockheight / 2))), paint);
            if (framecount3 <= 5) {
                if (count % 3 == 0) {
                    framecount3++;
                }
            } else {
                natureblast = false;
                framecount3 = 0;
            }
        }
        // Highlight frame over the first pick; selectsecond marks the matching second pick the
        // same way.
        if (selectfirst) {
            c.drawBitmap(Images.selection, (temp_c * Images.matblockwith) + ((int) (screenW * 0.022000)), topgap + (temp_r * Images.matblockheight) + ((int) (screenH * .016000)), paint);
        }
        if (selectsecond) {
            c.drawBitmap(Images.selection, (downcurrent_col * Images.matblockwith) + ((int) (screenW * 0.022000)), topgap + (downcurrent_row * Images.matblockheight) + ((int) (screenH * .016000)), paint);
        }
        if (selectdiffer) {
            // Offsets bounce between 0 and 2.08% of screenW across, and 0 and 2.7% of screenH
            // down, in steps of 5 pixels.
            if (newx < 0) {
                right = true;
            }
            if (newx >= screenW * .020800) {
                right = false;
            }
            if (right) {
                newx = newx + 5;
            } else {
                newx = newx - 5;
            }
            if (newy < 0) {
                down = true;
            }
            if (newy >= screenH * .027000) {
                down = false;
            }
            if (down) {
                newy = newy + 5;
            } else {
                newy = newy - 5;
            }
            counter++;

            // For 60 calls both mismatched balls are drawn at two thirds of a cell near their own
            // cells, sharing one offset; the scaled bitmaps are rebuilt on every call.
            if (counter < 60) {

                c.drawBitmap(Images.selection, (downcurrent_col * Images.matblockwith) + ((int) (screenW * 0.022000)), topgap + (downcurrent_row * Images.matblockheight) + ((int) (screenH * .016000)), paint);
                Bitmap img = Bitmap.createScaledBitmap(Images.ball[tempGameMatrix[difdownrow][difdowncol]], (int) (Images.matblockwith / 1.5), (int) (Images.matblockheight / 1.5), true);

                c.drawBitmap(img, (downcurrent_col * Images.matblockwith) + (int) (screenW * .070000) + newx, newy + topgap + (downcurrent_row * Images.matblockheight) + (int) (screenH * .040000), paint);

                Bitmap img2 = Bitmap.createScaledBitmap(Images.ball[tempGameMatrix[diftemrow][diftemcol]], (int) (Images.matblockwith / 1.5), (int) (Images.matblockheight / 1.5), true);

                c.drawBitmap(img2, (diftemcol * Images.matblockwith) + (int) (screenW * .070000) + newx, newy + topgap + (diftemrow * Images.matblockheight) + (int) (screenH * .040000), paint);

            } else {
                // Ending the animation drops the first pick and turns touch back on.
                selectdiffer = false;
                selectfirst = false;
                counter = 0;
                touchenable = true;
            }
        }


        drawText.drawlevelandmovetext(c);
        // Checked before levelFailed, which skips failing once completion is set, so reaching the
        // target on the last second counts as a win.
        if (score >= target && !isLevelFailed) {
            islevelCompleted = true;
        }
        levelFailed();
        // Seconds remaining: timeleft minus elapsed minutes and seconds. With timeleft 60, minut 0
        // and total_time 52 that is 8, below 11 so warnings play but not below 6, so no shake yet.
        if (((timeleft * 1000) - ((drawText.minut * 60 * 1000) + (drawText.total_time) * 1000)) / 1000 < 11 && !islevelCompleted && !backbuttonpress) {
            if (((timeleft * 1000) - ((drawText.minut * 60 * 1000) + (drawText.total_time) * 1000)) / 1000 < 6) {
                timerboolean = true;

                if (newx1 < 0) {
                    right = true;
                }
                if (newx1 >= screenW * .020800) {
                    right = false;
                }
                if (right) {
                    newx1 = newx1 + 5;
                } else {
                    newx1 = newx1 - 5;
                }
                if (newy1 < 0) {
                    down = true;
                }
                if (newy1 >= screenH * .027000) {
                    down = false;
                }
                if (down) {
                    newy1 = newy1 + 5;
                } else {
                    newy1 = newy1 - 5;
                }
            }
            // The warning sound plays when timelefsound hits a multiple of 90, at most twice.
            timelefsound = timelefsound + 1;
            if (timelefsound % 90 == 0 && soundcounter < 2) {
                soundcounter++;
                if (!soundoff) {
                    Sound.stopSound(13);
                    Sound.playSound(13);
                }
            }
        }
        // timerboolean is cleared so balls stop shaking behind the result screen; mscounter makes
        // its sound play only on the first frame.
        if (islevelCompleted) {
            timerboolean = false;
            levelCompleteScreen.onlevelcompleted(c);
            mscounter++;
            if (mscounter == 1) {
                if (!soundoff) {
                    Sound.stopSound(1);
                    Sound.playSound(1);
                }
            }
        } else if (isLevelFailed) {
            timerboolean = false;
            levelFailedScreen.onlevelFailed(c);
            mscounter++;
            if (mscounter == 1) {
                if (!soundoff) {
                    Sound.stopSound(0);
                    Sound.playSound(0);
                }
            }
        }
        // Dims only the area above the ad strip, then draws the pause buttons on top.
        if (backbuttonpress || ispaused) {
            paint1.setColor(Color.BLACK);
            paint1.setAlpha(150);
            c.drawRect(0, 0, screenW, screenH, paint1);
            backPressOverlay.drawbutton(c);
        }

    }

    /**
     * Touches are ignored until bitmaps finish loading. Returning true in every case keeps MOVE
     * and UP events of the gesture coming to this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (AnimateLogo.Bmp_Load_Complete) {

            // The board rectangle spans row_count by col_count cells. It is rebuilt on every touch
            // because topgap and the cell size are only final after images load.
            board_rect = new Rect(((int) (screenW * .041667)), (int) topgap + (int) (screenH * .027000), (int) (screenW * .041667 + Images.matblockwith * col_count), ((int) topgap + (int) (screenH * .027000)) + Images.matblockheight * row_count);
            // The exit dialog takes precedence over every screen, and the help page is checked
            // before home so its taps do not reach the home screen.
            if (isexitpage) {
                exitDialog.onTouchEvent(ev);
            } else if (settingpage) {
                settingPage.settingtouch(ev);
            } else if (HomePage.helppage) {
                helpTouch.helptouch(ev);
            } else if (ishomepage) {
                homePage.hometouch(ev);
            } else if (isPageLevel) {
                levelPage.onTouchEvent(ev);
            } else if (backbuttonpress || ispaused) {
                backPressHandler.backtouch(ev);

            } else if (isPlayingMode) {
                switch (ev.getAction()) {

                    case MotionEvent.ACTION_DOWN:


                        downX = (int) ev.getX();
                        downY = (int) ev.getY();

                        // Board taps are ignored while a result screen or back overlay is up.
                        if (!islevelCompleted && !isLevelFailed && !backbuttonpress) {
                            // Hit box matches where gamePlay draws the pause bitmap.
                            if (downX >= screenW * .805000 && downX <= (screenW * .805000 + Images.pause.getWidth()) && downY >= screenH * .900000 && downY <= (screenH * .900000 + Images.pause.getHeight())) {
                                ispaused = true;
                            }
                            if (board_rect.contains(downX, downY) && touchenable) {
                                // With topgap 250 and screenH 1000 the board starts at 277; with
                                // 100 pixel cells a tap at y 430 gives 153 / 100, so row 1. With
                                // screenW 1080 the left offset is 45; with 120 pixel cells x 300
                                // gives 255 / 120, so column 2.
                                downcurrent_row = (int) ((downY - (topgap + (int) (screenH * .027000))) / Images.matblockheight);
                                downcurrent_col = (downX - ((int) (screenW * .0416666666666667))) / Images.matblockwith;

                                // Second pick: same value as the first, not yet marked, while the
                                // first is still marked.
                                if (ball_count > 0 && tempGameMatrix[downcurrent_row][downcurrent_col] == tempGameMatrix[temp_r][temp_c] && virtualmatrix[downcurrent_row][downcurrent_col] == 0 && virtualmatrix[temp_r][temp_c] == 1) {
                                    ball_count++;
                                    virtualmatrix[downcurrent_row][downcurrent_col] = 1;
                                    selectsecond = true;
                                } else if ((ball_count > 0 && tempGameMatrix[downcurrent_row][downcurrent_col] != tempGameMatrix[temp_r][temp_c] && tempGameMatrix[downcurrent_row][downcurrent_col] != 99) || virtualmatrix[downcurrent_row][downcurrent_col] != 0) {
                                    if (virtualmatrix[downcurrent_row][downcurrent_col] == 1) {
                                        selectfirst = false;
                                        ball_count = 0;
                                        virtualmatrix[temp_r][temp_c] = 0;
                                        virtualmatrix[downcurrent_row][downcurrent_col] = 0;
                                    } else {
                                        // Different value: both marks go and the two cells are
                                        // kept for the mismatch animation, with board touch off
                                        // until it ends.
                                        ball_count = 0;
                                        virtualmatrix[temp_r][temp_c] = 0;
                                        virtualmatrix[downcurrent_row][downcurrent_col] = 0;
                                        selectdiffer = true;
                                        touchenable = false;
                                        diftemrow = temp_r;
                                        diftemcol = temp_c;

                                        difdownrow = downcurrent_row;
                                        difdowncol = downcurrent_col;
                                    }


                                } else if (ball_count == 0 && tempGameMatrix[downcurrent_row][downcurrent_col] != 99 && virtualmatrix[downcurrent_row][downcurrent_col] == 0) {
                                    ball_count++;
                                    virtualmatrix[downcurrent_row][downcurrent_col] = 1;
                                    temp_r = downcurrent_row;
                                    temp_c = downcurrent_col;
                                    selectfirst = true;
                                }
                            }
                        }
                        // Result screens get the press coordinates even when the board ignores
                        // them.
                        if (islevelCompleted) {
                            levelCompleteTouch.onTouchDown(downX, downY);
                        } else if (isLevelFailed) {
                            levelFailedTouch.onTouchDown(downX, downY);
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:

                        break;

                    case MotionEvent.ACTION_UP:


                        // A completed pair is merged on release of the same gesture, so ball_count
                        // does not stay at 2.
                        if (ball_count > 1) {
                            temprowsp = temp_r;
                            tempcolsp = temp_c;
                            // Read from the second cell before both cells are set to 99.
                            selectedvalue = tempGameMatrix[downcurrent_row][downcurrent_col];
                            // Values 0 to 2 score 50, 3 to 5 score 100; each adds a burst sprite
                            // at the first cell.
                            if (selectedvalue == 0) {
                                if (!soundoff) {
                                    Sound.stopSound(7);
                                    Sound.playSound(7);
                                }
                                sprite = new Spriteanim(Images.block2, temp_r, temp_c, false);
                                spritelist.add(sprite);
                                score = score + 50;
                            }

                            if (selectedvalue == 1) {
                                sprite = new Spriteanim(Images.block2, temp_r, temp_c, false);
                                spritelist.add(sprite);
                                score = score + 50;
                                if (!soundoff) {
                                    Sound.stopSound(7);
                                    Sound.playSound(7);
                                }

                            }
                            if (selectedvalue == 2) {
                                sprite = new Spriteanim(Images.block2, temp_r, temp_c, false);
                                spritelist.add(sprite);
                                score = score + 50;
                                if (!soundoff) {
                                    Sound.stopSound(7);
                                    Sound.playSound(7);
                                }

                            }
                            if (selectedvalue == 3) {
                                sprite = new Spriteanim(Images.block2, temp_r, temp_c, false);
                                spritelist.add(sprite);
                                score = score + 100;
                                if (!soundoff) {
                                    Sound.stopSound(7);
                                    Sound.playSound(7);
                                }

                            }
                            if (selectedvalue == 4) {
                                sprite = new Spriteanim(Images.block2, temp_r, temp_c, false);
                                spritelist.add(sprite);
                                score = score + 100;
                                if (!soundoff) {
                                    Sound.stopSound(7);
                                    Sound.playSound(7);
                                }

                            }
                            if (selectedvalue == 5) {
                                sprite = new Spriteanim(Images.block2, temp_r, temp_c, false);
                                spritelist.add(sprite);
                                score = score + 100;
                                if (!soundoff) {
                                    Sound.stopSound(7);
                                    Sound.playSound(7);
                                }
                            }
                            // Value 6 scores 200, wipes the nature icon, plays the nature blast at
                            // the second cell and starts a refill.
                            if (selectedvalue == 6) {
                                if (!soundoff) {
                                    Sound.stopSound(14);
                                    Sound.playSound(14);
                                }
                                score = score + 200;
                                nature = true;
                                quickgenrate1 = Bitmap.createScaledBitmap(Images.quickgenrate, Images.matblockwith / 6, Images.matblockheight / 6, true);
                                quickgenerate = true;
                                counter1 = Images.matblockheight;
                                natcurentrow = downcurrent_row;
                                natcurenrtcol = downcurrent_col;
                                natureblast = true;
                                for (int i = 0; i < row_count; i++) {
                                    for (int j = 0; j < col_count; j++) {
                                        // Every cell gets a new value 0 to 2, though only emptied
                                        // cells use it.
                                        randomvalue[i][j] = rand.nextInt(3);
                                    }
                                }
                            }
                            // Value 7 scores 400, adds bursts at both cells and plays the fire
                            // blast at the second cell.
                            if (selectedvalue == 7) {
                                if (!soundoff) {
                                    Sound.stopSound(14);
                                    Sound.playSound(14);
                                }
                                sprite = new Spriteanim(Images.ballburst5, temp_r, temp_c, false);
                                spritelist.add(sprite);
                                sprite = new Spriteanim(Images.ballburst5, downcurrent_row, downcurrent_col, false);
                                spritelist.add(sprite);
                                score = score + 400;
                                fire = true;
                                fireblast = true;
                                firecurentrow = downcurrent_row;
                                firecurenrtcol = downcurrent_col;
                            }
                            // Value 8 scores 200, adds bursts at both cells, plays the ice blast
                            // and adds 10 seconds to the limit; the shake stops until time is
                            // again under six seconds.
                            if (selectedvalue == 8) {
                                if (!soundoff) {
                                    Sound.stopSound(14);
                                    Sound.playSound(14);
                                }
                                sprite = new Spriteanim(Images.ballburst5, temp_r, temp_c, false);
                                spritelist.add(sprite);
                                sprite = new Spriteanim(Images.ballburst5, downcurrent_row, downcurrent_col, false);
                                spritelist.add(sprite);
                                score = score + 200;
                                ice = true;
                                iceblast = true;
                                icecurentrow = downcurrent_row;
                                icecurenrtcol = downcurrent_col;
                                timeleft = (timeleft) + 10;
                                timerboolean = false;
                            }
                            // Both cells are emptied first; for values 0 to 5 the second cell is
                            // overwritten below.
                            tempGameMatrix[temp_r][temp_c] = 99;
                            tempGameMatrix[downcurrent_row][downcurrent_col] = 99;
                            // All marks are cleared so stale ones cannot block the next pair.
                            for (int i = 0; i < row_count; i++) {
                                for (int j = 0; j < col_count; j++) {
                                    virtualmatrix[i][j] = 0;
                                }
                            }
                            ball_count = 0;

                            selectfirst = false;
                            selectsecond = false;


                            // Upgrade ladder: 0 to 3, 1 to 4, 2 to 5, 3 to 6, 4 to 7, 5 to 8. Two
                            // 1s leave the first cell at 99 and the second at 4; pairs of 6, 7 or
                            // 8 leave both cells empty.
                            if (selectedvalue == 0) {
                                tempGameMatrix[downcurrent_row][downcurrent_col] = 3;
                            }
                            if (selectedvalue == 1) {
                                tempGameMatrix[downcurrent_row][downcurrent_col] = 4;
                            }
                            if (selectedvalue == 2) {
                                tempGameMatrix[downcurrent_row][downcurrent_col] = 5;
                            }
                            if (selectedvalue == 3) {
                                tempGameMatrix[downcurrent_row][downcurrent_col] = 6;
                            }
                            if (selectedvalue == 4) {
                                tempGameMatrix[downcurrent_row][downcurrent_col] = 7;
                            }
                            if (selectedvalue == 5) {
                                tempGameMatrix[downcurrent_row][downcurrent_col] = 8;
                            }

                        }


                        upX = (int) ev.getX();
                        upY = (int) ev.getY();

                        // A release on the completion screen may set goToNextLevel, which loads
                        // the next level here.
                        if (islevelCompleted) {
                            levelCompleteTouch.onTouchUp(upX, upY);
                            if (goToNextLevel) {
                                goToNextLevel = false;
                                nextLevel();
                            }
                        } else if (isLevelFailed) {
                            levelFailedTouch.onTouchUp(upX, upY);
                        }
                        break;
                }
            }
        }
        return true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // setRunning(false) is followed by join, retried after each interrupt, so this returns
        // only once the thread has ended.
        boolean retry = true;
        thread.setRunning(false);
        while (retry) {
            try {
                thread.join();
                retry = false;
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Builds the board for levelno, cycling through levels 1 to 30.
     */
    public void gameLevel() {
        if (levelno == 31) {
            levelno = 1;
        }
        gameMatrix.levelMatrix((short) levelno);

        // Each cell ends up with a random value from 0 to 2.
        for (int i = 0; i < row_count; i++) {
            for (int j = 0; j < col_count; j++) {
                tempGameMatrix[i][j] = mainGameMatrix[i][j];
                tempGameMatrix[i][j] = rand.nextInt(3);

            }
        }
    }

    /**
     * Passing the highest level reached raises MainActivity.gameLevel by one before the new board
     * is built.
     */
    public void nextLevel() {
        levelno++;
        if (levelno > MainActivity.gameLevel) {
            MainActivity.gameLevel++;
        }
        gameLevel();
    }

    /**
     * Restores every per-attempt field: timers, effect flags, selections, score and the Drawtext
     * clock. It then builds a new board with gameLevel.
     */
    private void resetGameLevel() {


        for (int i = 0; i < row_count; i++) {
            for (int j = 0; j < col_count; j++) {
                virtualmatrix[i][j] = 0;
            }
        }

        // The limit goes back to the value captured in the constructor, undoing any ice bonus.
        timeleft = timeleft1;
        timelefsound = 99;
        timerboolean = false;
        time = 0;
        nature = false;
        fire = false;
        ice = false;
        iceframe = 0;
        frame = 0;
        natureframe = 0;
        soundcounter = 0;
        quickgenerate = false;
        iceblast = false;
        natureblast = false;
        fireblast = false;
        selectfirst = false;
        selectsecond = false;
        selectdiffer = false;
        touchenable = true;
        progspeed = 0;

        spritelist.clear();
        scalex = 0;
        scaley = 0;
        newx1 = 0;
        newy1 = 0;
        gameLevel();
        mscounter = 0;
        islevelCompleted = false;

        isLevelFailed = false;
        score = 0;
        rowlist.clear();
        collist.clear();
        ball_count = 0;
        isTimeGap = true;
        drawText.count = 0;
        isTimeStart = true;
        drawText.total_time = 0;
        drawText.minut = 0;
        drawText.start_paused_time = 0;
        drawText.total_gap = 0;
        drawText.start_main = 0;
        drawText.ispaused = false;

    }

    /**
     * Returns to the home screen, changing both flags under the holder's lock.
     */
    public void cleanUp() {
        synchronized (mSurfaceHolder) {
            isPlayingMode = false;
            ishomepage = true;
        }
    }

    /**
     * Only clears the running flag; unlike surfaceDestroyed it does not wait for the thread to
     * end.
     */
    public void shutdown() {
        thread.setRunning(false);
    }

    /**
     * Builds a fresh thread without starting it.
     */
    public void startup() {
        thread = new GameThread(getHolder(), this);
    }

    /**
     * Silent and vibrate mute sounds, and normal turns them back on; any other mode leaves
     * soundoff as it was.
     */
    private void sound_ini() {
        if (MainActivity.audio.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
            soundoff = true;
        }

        if (MainActivity.audio.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
            soundoff = true;

        }
        if (MainActivity.audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            soundoff = false;
        }

    }

    /**
     * Elapsed seconds are minutes times 60 plus seconds. The level fails only when they equal
     * timeleft exactly: with timeleft 60 that is minut 1, total_time 0. Failure is not set once
     * completion is.
     */
    public void levelFailed() {
        time = (int) ((drawText.minut * 60) + (drawText.total_time));
        if (timeleft == time && !islevelCompleted) {
            isLevelFailed = true;
        }
    }

    /**
     * True for either cell of the running mismatch animation, so gamePlay skips drawing its normal
     * ball.
     */
    public boolean jellyhide(int i, int j) {
        if ((selectdiffer && difdownrow == i && difdowncol == j) || (selectdiffer && diftemrow == i && diftemcol == j)) {
            return true;
        } else {
            return false;
        }
    }

}
