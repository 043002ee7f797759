/*
 * Runs a timed tap game on the base class's drawing loop: a start screen waits for one touch, then
 * during the game phase coins, stars and red packets are spawned in batches above the top edge and
 * drawn each frame under a countdown timer and a score. Touches arrive on the UI thread, and a hit
 * on a red packet marks it, adds one to the score and queues an explosion in booms, which the
 * drawing thread moves into sprites on its next preDraw. The spawn thresholds are seeded by
 * setDuration, and while they stay 0 nothing spawns. When the loop ends, over reports the score
 * and releases every sprite.
 */
package com.wellatra.seltelor.view.UIComponent.GameView;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.view.UIComponent.GameView.base.BaseGameSurfaceView;
import com.wellatra.seltelor.view.UIComponent.GameView.sprites.anim.BoomSprite;
import com.wellatra.seltelor.view.UIComponent.GameView.sprites.anim.CoinSprite;
import com.wellatra.seltelor.view.UIComponent.GameView.sprites.anim.RedPacketSprite;
import com.wellatra.seltelor.view.UIComponent.GameView.sprites.anim.StarSprite;
import com.wellatra.seltelor.view.UIComponent.GameView.sprites.base.BaseSprite;
import com.wellatra.seltelor.view.UIComponent.GameView.sprites.font.NumberSprite;
import com.wellatra.seltelor.view.UIComponent.GameView.sprites.font.TimerSprite;
import com.wellatra.seltelor.view.UIComponent.GameView.sprites.start.StartSprite;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class RedPacketSurfaceView extends BaseGameSurfaceView{
    protected final float GRAVITY = 0.02f;
    /**
     * Every spawned and explosion sprite gets this same pair through setAcceleration: negative on
     * x, positive on y, equal in size.
     */
    private float ax = -GRAVITY, ay = GRAVITY;

    // red pack
    private final int[] RED_PACKET = new int[]{
            R.drawable.red_packet_1,
            R.drawable.red_packet_2,
            R.drawable.red_packet_3,
            R.drawable.red_packet_4,
            R.drawable.red_packet_5
    };

    /**
     * Spacing in ms of the countdown between spawn batches of each kind, so red packets come most
     * often and coins least often.
     */
    protected final long RED_PACKET_GAP = 500;
    protected final long COIN_TIME_GAP = 1500,
            STAR_TIME_GAP = 1200;

    /**
     * Remaining-time thresholds: a kind spawns a batch once the countdown drops below its value,
     * which then falls by that kind's gap.
     */
    private long redPacketGap = 0,
            coinsGap = 0,
            starGap = 0;

    // bitmap
    private Bitmap bitmapCoin = null,
            bitmapStar = null,
            bitmapBoom = null;
    /**
     * Indexes match RED_PACKET; entries are decoded lazily by getBitmapRedPacket.
     */
    private Bitmap[] bitmapRedPacket = null;

    // sprites
    private Vector<BaseSprite> booms = new Vector<>();
    /**
     * booms collects explosions created by touches on the UI thread; spriteGen moves them into
     * sprites, the list that the drawing thread draws, prunes and hit-tests.
     */
    private Vector<BaseSprite> sprites = new Vector<>();
    /**
     * Used only in the start state and nulled after the first touch there, which is why drawing
     * checks it for null.
     */
    private StartSprite startSprite;
    private TimerSprite timerSprite = null;
    /**
     * Created on the first game-phase frame by drawNumber; its number is the score that over
     * reports.
     */
    private NumberSprite numberSprite = null;

    /**
     * @param context
     */
    public RedPacketSurfaceView(Context context) {
        this(context, null);
    }

    /**
     * @param context
     * @param attrs
     */
    public RedPacketSurfaceView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    /**
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public RedPacketSurfaceView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);

        // Created here so the start screen can be drawn as soon as run enters STATE_START; the
        // shorter constructors reach this through chaining.
        this.startSprite = new StartSprite(getContext());
    }

    /**
     * @param context
     * @param attrs
     * @param defStyleAttr
     * @param defStyleRes
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RedPacketSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        this.startSprite = new StartSprite(getContext());
    }

    /**
     * game duration
     * @param milisec
     */
    public RedPacketSurfaceView setDuration(long milisec){
        // A start duration of Long.MAX_VALUE keeps the start screen up until touchDown calls next
        // or end, since run leaves a state only when its countdown reaches zero.
        super.setDurationByState(STATE_START, Long.MAX_VALUE);
        super.setDurationByState(STATE_GAME, milisec);
        // With 10000 ms, the first game frame sees exactly 10000 remaining (not below the
        // threshold), so all three kinds first spawn on the second frame, e.g. at 9950, and
        // coinsGap drops to 8500.
        coinsGap = starGap = redPacketGap = milisec;
        return this;
    }

    /**
     * 初期化処理
     */
    @Override
    protected void inits() {
        // do nothing
    }

    /**
     * view touch down 処理
     * @param e
     */
    @Override
    protected void touchDown(int state, MotionEvent e){
        if(state == STATE_START){

            // A touch on the close area ends the game with status 1 and skips the game phase; any
            // other touch advances to it.
            if(startSprite.testCloseHint(e.getX(), e.getY())){
                end();
            }else{
                next();
            }

            // start spirte recycler
            startSprite.recycler();
            startSprite = null;
        }else if(state == STATE_GAME){

            // red pack click
            testHint(e.getX(), e.getY());
        }
    }

    /**
     * view touch move 処理
     * @param e
     */
    @Override
    protected void touchMove(int state, MotionEvent e){}

    /**
     * view touch up 処理
     * @param e
     */
    @Override
    protected void touchUp(int state, MotionEvent e){}

    /**
     *
     * @param state
     */
    @Override
    protected void preDraw(int state){
        // 描写前の処理
        if(state == STATE_GAME){
            // Runs on the drawing thread before the canvas is locked, so the frame draws the
            // pruned and refilled list.
            recyclerSprites();
            spriteGen();
        }
    }

    /**
     * @param state
     * @param canvas
     */
    @Override
    protected void drawing(int state, Canvas canvas){
        if(state == STATE_START){
            if(null != startSprite) startSprite.draw(canvas);
        }else if(state == STATE_GAME){
            // Drawing order sets layering: timer and score first, sprites on top.
            drawTimer(canvas);
            drawNumber(canvas);
            drawSprites(canvas);

            // wait so that one frame takes at least 50 ms
            long time = 50 - getElapse();
            // getElapse is the previous frame's duration, since run updates it only after drawing
            // returns; a previous frame of 20 ms gives a 30 ms sleep.
            if(time > 0){
                try{Thread.sleep(time);}catch(InterruptedException e){e.printStackTrace();}
            }
        }
    }

    @Override
    protected void postDraw(int state){
    }

    @Override
    protected void over(){
        // The score is 0 if no game-phase frame was drawn, since numberSprite is then still null.
        int count = 0;
        if(null != numberSprite) count = numberSprite.getNumber();
        if(null != listener) listener.gameOver(status, count);

        // all recycler
        recyclerAll();
    }

    private void spriteGen(){
        // sprite gen
        coinsGap = algorithm(CoinSprite.class, coinsGap, COIN_TIME_GAP, getBitmapCoin());
        starGap = algorithm(StarSprite.class, starGap, STAR_TIME_GAP, getBitmapStar());
        redPacketGap = algorithm(RedPacketSprite.class, redPacketGap, RED_PACKET_GAP, getBitmapRedPacket());

        // boom add
        if(booms.size() > 0){
            // Merging here keeps additions to sprites on the drawing thread.
            for(BaseSprite sprite : booms) sprites.add(sprite);

            // boom recycler
            booms.clear();
        }
    }

    /**
     * boom sprite gen
     * @param x click position
     * @param y click position
     */
    private void spriteBoomGen(float x, float y){
        // The cached boom bitmap is copied so the sprite holds a bitmap separate from the cache.
        Bitmap b = getBitmapBoom()[0];
        BaseSprite sprite = new BoomSprite(getContext(), b.copy(b.getConfig(), false));
        sprite.setXY(x, y);
        sprite.setAcceleration(ax, ay);
        booms.add(sprite);
    }

    /**
     * sprite gen
     * @param clazz
     * @param timeGap
     * @return
     */
    private long algorithm(Class<?> clazz, long timeGap, long time, Bitmap[] assets){
        // Spawns at most one batch per call; if a frame skips past two thresholds, the lowered
        // threshold is still above the countdown, so the next batch comes on the following frame.
        if(getMiliseconds() < timeGap){
            long nextGap = timeGap - time;
            // Gives 1 to 4 sprites, since Math.random() is in [0, 1).
            int personNum = 1 + (int)(Math.random() * 4);

            for(int i = 0; i < personNum; i++){
                try{
                    // getConstructor finds only a public (Context, Bitmap) constructor; any
                    // failure is printed and only that sprite is skipped.
                    Constructor conn = clazz.getConstructor(Context.class, Bitmap.class);
                    BaseSprite sprite = (BaseSprite)conn.newInstance(getContext(), getRandomBitmap(assets));
                    // The index i picks the horizontal slot; y starts the sprite above the top
                    // edge.
                    sprite.setXY(getSpritePosX(i), getSpritePosY(sprite));
                    sprite.setAcceleration(ax, ay);
                    sprites.add(sprite);
                }catch(Exception e){e.printStackTrace();}
            }

            timeGap = nextGap;
        }

        return timeGap;
    }

    /**
     * Decoded once and reused, and decoded again after being recycled; the one-element array fits
     * algorithm's assets parameter.
     */
    private Bitmap[] getBitmapCoin(){
        if(null == bitmapCoin || bitmapCoin.isRecycled()){
            bitmapCoin = BitmapFactory.decodeResource(getResources(), R.drawable.game_coin);
        }

        return new Bitmap[]{bitmapCoin};
    }

    private Bitmap[] getBitmapStar(){
        if(null == bitmapStar || bitmapStar.isRecycled()){
            bitmapStar = BitmapFactory.decodeResource(getResources(), R.drawable.game_star);
        }

        return new Bitmap[]{bitmapStar};
    }

    private Bitmap[] getBitmapBoom(){
        if(null == bitmapBoom || bitmapBoom.isRecycled()){
            bitmapBoom = BitmapFactory.decodeResource(getResources(), R.drawable.game_boom);
        }

        return new Bitmap[]{bitmapBoom};
    }

    /**
     * Each entry is checked on its own, so only recycled or missing entries are decoded again.
     */
    private Bitmap[] getBitmapRedPacket(){
        if(null == bitmapRedPacket){
            bitmapRedPacket = new Bitmap[RED_PACKET.length];
        }

        for(int i = 0; i < RED_PACKET.length; i++){
            if(null == bitmapRedPacket[i] || bitmapRedPacket[i].isRecycled()){
                bitmapRedPacket[i] = BitmapFactory.decodeResource(getResources(), RED_PACKET[i]);
            }
        }

        return bitmapRedPacket;
    }

    /**
     * Picks an index in 0 to length - 1 and returns an immutable copy, so the cached bitmap is
     * never given to a sprite; a null asset gives null.
     */
    private Bitmap getRandomBitmap(Bitmap[] asset){
        Bitmap bitmap = null;
        if(null != asset){
            if(1 == asset.length) bitmap = asset[0];
            else bitmap = asset[(int)(Math.random() * asset.length)];

            bitmap = bitmap.copy(bitmap.getConfig(), false);
        }

        return bitmap;
    }

    /**
     * @return
     */
    private float getArea(){
        // A random offset in [0, 0.5 * viewWidth).
        return (float)(0.5 * Math.random() * viewWidth);
    }

    /**
     * @param i
     * @return
     */
    private float getSpritePosX(int i){
        // With viewWidth 1000, i = 0 gives 250 to 750 and i = 3 gives 1750 to 2250, so higher
        // indexes start past the right edge.
        return (float)((0.25 + 0.5 * i) * viewWidth + getArea());
    }

    /**
     * @param sprite
     */
    private float getSpritePosY(BaseSprite sprite){
        // One sprite height above y = 0.
        return -sprite.height;
    }

    /**
     * @param canvas
     */
    private void drawTimer(Canvas canvas){
        if(null == timerSprite) timerSprite = new TimerSprite(getContext());

        // Shows the remaining game countdown.
        timerSprite.setMiliseconds(getMiliseconds());
        timerSprite.draw(canvas);
    }

    /**
     * @param canvas
     */
    private void drawNumber(Canvas canvas){
        if(null == numberSprite) numberSprite = new NumberSprite(getContext());

        numberSprite.draw(canvas);
    }

    /**
     * @param canvas
     */
    private void drawSprites(Canvas canvas){
        for(BaseSprite sprite : sprites) sprite.draw(canvas);
    }

    /**
     * sprite delete
     */
    private void recyclerSprites(){
        List<BaseSprite> list = new ArrayList<>();
        // Matches are gathered first and removed in a second pass, so the Vector is not changed
        // while it is being indexed.
        for(int size = sprites.size() - 1, i = size; i >= 0; i--){
            BaseSprite sprite = sprites.get(i);
            if(sprite.canRecycler()) list.add(sprite);
        }

        for(BaseSprite sprite : list) sprites.remove(sprite);
    }

    /**
     * all sprites recycler
     */
    private void recyclerAll(){
        // Runs from over on the drawing thread after the loop has ended.
        for(BaseSprite sprite : sprites) sprite.recycler();
        sprites.clear();

        if(null != timerSprite){
            timerSprite.recycler();
            timerSprite = null;
        }

        if(null != numberSprite){
            numberSprite.recycler();
            numberSprite = null;
        }
    }

    /**
     * test touch
     * @param x
     * @param y
     */
    private void testHint(float x, float y){
        // gift check
        for(BaseSprite sprite : new ArrayList<>(sprites)){
            if(sprite instanceof RedPacketSprite && sprite.testHint(x, y)){

                // Removal itself is left to recyclerSprites on the drawing thread.
                sprite.setRecycler();

                numberSprite.addNumber(1);

                // boom gen
                spriteBoomGen(x, y);

                // listener
                if(null != listener) listener.spriteClick();

                // sprite 一つだけ処理
                break;
            }
        }
    }
}
