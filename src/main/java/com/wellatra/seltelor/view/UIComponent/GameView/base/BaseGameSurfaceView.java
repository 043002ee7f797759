/*
 * Drives a fixed sequence of timed states for a transparent game SurfaceView on its own thread.
 * start moves to STATE_START after 500 ms and starts the thread, and run then counts down each
 * state's duration, calling preDraw, drawing and postDraw per frame, before stepping on until it
 * passes STATE_END. Touches arrive on the UI thread and go to subclass hooks with the current
 * state; next and end cut a countdown short by zeroing it. Surface callbacks create the thread,
 * record the size and, through drawLock, stop drawing once the surface is gone; over runs last on
 * the drawing thread.
 */
package com.wellatra.seltelor.view.UIComponent.GameView.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

public abstract class BaseGameSurfaceView extends SurfaceView implements SurfaceHolder.Callback,
        View.OnTouchListener
        , Runnable{

    /**
     * Values must stay consecutive, because run advances with state++ and loops while state <
     * STATE_END.
     */
    public static final int STATE_IDLE  = 0;
    public static final int STATE_START = STATE_IDLE + 1;
    public static final int STATE_GAME  = STATE_START + 1;
    public static final int STATE_END   = STATE_GAME + 1;

    protected final long START_MILISEC    = 3 * 1000;
    protected final long DEFAULT_MILISEC   = 10 * 1000;

    /**
     * Read by run at the start of each state; setDurationByState can replace the 3000 ms and 10000
     * ms defaults.
     */
    protected long startMilisec = START_MILISEC,
            defaultMilisec = DEFAULT_MILISEC;
    /**
     * volatile because the drawing thread writes it while touch handling reads it on the UI
     * thread.
     */
    volatile int state = STATE_IDLE;
    protected int viewWidth = 0,
            viewHeight = 0;
    private SurfaceHolder holder = null;
    /**
     * Created in surfaceCreated and started by start; a Java Thread can be started only once, so
     * each start needs a new surfaceCreated.
     */
    Thread gameThread = null;
    private volatile boolean stop = false;
    private final Object drawLock = new Object();
    protected GameListener listener = null;

    /**
     * Stays 0 unless end sets it to 1.
     */
    protected int status = 0;

    /**
     * miliseconds is the current state's remaining time, decreased by run and zeroed by next and
     * onDetachedFromWindow; elapse is the last frame's duration.
     */
    private volatile long miliseconds = DEFAULT_MILISEC, elapse = 0;
    private volatile boolean surfaceRelease = false;

    /**
     * @param context
     */
    public BaseGameSurfaceView(Context context) {
        this(context, null);
    }

    /**
     * @param context
     * @param attrs
     */
    public BaseGameSurfaceView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    /**
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public BaseGameSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * @param context
     * @param attrs
     * @param defStyleAttr
     * @param defStyleRes
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseGameSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        setZOrderOnTop(true);

        holder = getHolder();
        holder.addCallback(this);

        // 透明度の設定
        // TRANSLUCENT:半透明、TRANSPARENT:透明、OPAQUE:不透明にする
        holder.setFormat(PixelFormat.TRANSPARENT);
        setOnTouchListener(this);

        // 追加の初期化処理
        inits();
    }

    /**
     * game finish
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // With stop set, run skips the frame loop for every remaining state, steps through to
        // STATE_END and calls over.
        stop = true;
        miliseconds = 0;
    }

    /**
     * surfaceview create
     * @param holder
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // 描写threadの生成
        gameThread = new Thread(this);

        stop = false;

        surfaceRelease = false;
    }

    /**
     * surfaceview change
     * @param holder
     * @param format
     * @param width
     * @param height
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    /**
     * surfaceview destroyed
     * @param holder
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // 描写の停止
        synchronized (drawLock) {
            // Taken under drawLock, so a frame in progress finishes posting first; later frames
            // skip drawing while the countdown keeps running.
            surfaceRelease = true;
        }
    }

    /**
     * @param view
     * @param e
     * @return
     */
    @Override
    public boolean onTouch(View view, MotionEvent e) {
        boolean ret = false;
        switch(e.getAction()){
            case MotionEvent.ACTION_DOWN:
                // grab the touch point
                touchDown(state, e);
                break;

            case MotionEvent.ACTION_MOVE:
                touchMove(state, e);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchUp(state, e);
                break;

            default:
                ret = false;
        }

        // Always false, so the event also goes on to the view's own onTouchEvent.
        return ret;
    }

    /**
     * @param listener
     */
    public BaseGameSurfaceView setListener(GameListener listener){
        this.listener = listener;
        return this;
    }

    /**
     *
     * @param state
     * @param milisec
     */
    protected BaseGameSurfaceView setDurationByState(int state, long milisec){
        // Any other state value is ignored.
        if(state == STATE_START) startMilisec = milisec;
        else if(state == STATE_GAME) defaultMilisec = milisec;

        return this;
    }

    /**
     * next state
     */
    protected void next(){
        synchronized (this) {
            // Ends the current state's frame loop in run, which then advances state; the listener
            // gets the state as it was before that advance.
            miliseconds = 0;
        }

        // state change
        if(listener != null) listener.gameState(state);
    }

    /**
     * game end
     */
    protected void end(){
        synchronized (this) {
            // Set before next so run's increment moves past STATE_END and leaves the outer loop,
            // skipping any remaining state.
            state = STATE_END;
        }
        status = 1;

        next();
    }

    /**
     * game start
     */
    public void start(){
        // gameThread must already exist from surfaceCreated when this runs.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // enter the start screen and launch the drawing thread
                state = STATE_START;
                gameThread.start();
            }
        }, 500);
    }

    /**
     * gameThread.start()
     */
    @Override
    public void run(){
        Canvas canvas;
        long start;

        // One pass per state, each with its own countdown.
        while(state < STATE_END){

            if(state == STATE_START){
                miliseconds = startMilisec;
            }else if(state == STATE_GAME){
                miliseconds = defaultMilisec;
            }

            while(!stop && miliseconds > 0){
                // 描写開始時間の取得
                start = System.currentTimeMillis();

                // activityが継続中の場合は処理を継続する
                synchronized (drawLock) {
                if(!surfaceRelease){

                    // 描写前処理
                    preDraw(state);

                    // 描写キャンバスのロック
                    canvas = holder.lockCanvas();
                    // lockCanvas can return null while no surface is ready; the frame then runs
                    // only preDraw and postDraw.
                    if(canvas != null){
                        // キャンバスのリセット（背景色指定で塗りつぶす）
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                        // 好きなように描画
                        drawing(state, canvas);

                        // canvasをunlockして、内容を画面に反映
                        holder.unlockCanvasAndPost(canvas);
                    }

                    // 描写後処理
                    postDraw(state);
                }
                }

                // 描写問題時間の計算　→　待機時間の計算に利用
                elapse = System.currentTimeMillis() - start;
                // elapse includes any sleep done in drawing, so the countdown follows wall-clock
                // time: a 10000 ms state at 50 ms frames lasts about 200 frames.
                synchronized (this) {
                    miliseconds -= elapse;
                }
            }

            synchronized (this) {
                state++;
            }
        }

        // Reset before over, so state reads STATE_IDLE while over runs.
        state = STATE_IDLE;
        over();
    }

    protected long getMiliseconds(){
        return miliseconds;
    }

    protected long getElapse(){
        return elapse;
    }

    protected abstract void inits();
    protected abstract void touchDown(int state, MotionEvent e);
    protected abstract void touchMove(int state, MotionEvent e);
    protected abstract void touchUp(int state, MotionEvent e);
    protected abstract void preDraw(int state);
    protected abstract void drawing(int state, Canvas canvas);
    protected abstract void postDraw(int state);
    protected abstract void over();

    /**
     * gameState is called from next on the calling thread, while gameOver comes from over on the
     * drawing thread, not the UI thread.
     */
    public interface GameListener {
        void gameState(int stateNo);
        void spriteClick();
        void gameOver(int status, int gainNum);
    }
}
