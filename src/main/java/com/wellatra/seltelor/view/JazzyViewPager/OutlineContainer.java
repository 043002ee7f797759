/*
 * A FrameLayout that draws a white rectangle outline over its children, with the outline's opacity
 * taken from mAlpha. start records the animation start time and posts mUpdater once. It ignores
 * further calls while running. mStartTime, mAlpha, mInterpolator and mUpdater are package-visible
 * so the helper runnable and interpolator can share this state.
 */
package com.wellatra.seltelor.view.JazzyViewPager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

public class OutlineContainer extends FrameLayout implements Animatable {

    private Paint mOutlinePaint;
    private boolean mIsRunning = false;
    long mStartTime;
    float mAlpha = 1.0F;
    final Interpolator mInterpolator = new CubicDecelerateInterpolator(this);
    final Runnable mUpdater = new AlphaUpdateRunnable(this);

    public OutlineContainer(Context context) {
        super(context);
        mOutlinePaint = new Paint();
        mOutlinePaint.setAntiAlias(true);
        // Two density-independent pixels, so 6px at density 3.
        mOutlinePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mOutlinePaint.setColor(Color.WHITE);
        mOutlinePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after super.dispatchDraw so the outline sits on top of the children; mAlpha 0.5
        // gives paint alpha 127.
        mOutlinePaint.setAlpha((int) (mAlpha * 255));
        canvas.drawRect(0, 0, getWidth(), getHeight(), mOutlinePaint);
    }

    @Override
    public void start() {
        if (mIsRunning) {
            return;
        }
        mIsRunning = true;
        mStartTime = AnimationUtils.currentAnimationTimeMillis();
        post(mUpdater);
    }

    @Override
    public void stop() {
        // Clears only the flag that isRunning reports and that lets start post the updater again.
        mIsRunning = false;
    }

    @Override
    public boolean isRunning() {
        return mIsRunning;
    }
}
