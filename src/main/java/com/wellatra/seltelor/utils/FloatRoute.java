/*
 * Tracks a finger's travel from its touch-down point and a separate floating offset. The offset is
 * either set directly while dragging or animated toward a target. Callers read getOffset on each
 * frame; the animator changes the offset but does not redraw anything.
 */
package com.wellatra.seltelor.utils;

import android.animation.ValueAnimator;

/**
 * The way a finger went since it touched down, plus a floating offset that a pull can move
 * and that can glide back.
 */
public class FloatRoute {

    private float downX;
    private float downY;
    private float currentX;
    private float currentY;

    private float offset;

    /**
     * Kept so that pause can cancel a glide that is still running.
     */
    private ValueAnimator animator;

    /**
     * The current point is set to the down point as well, so both deltas start at 0 until
     * setCurrent is called.
     */
    public void setDown(float x, float y) {
        downX = x;
        downY = y;
        currentX = x;
        currentY = y;
    }

    public void setCurrent(float x, float y) {
        currentX = x;
        currentY = y;
    }

    public float getTotalDeltaX() {
        return currentX - downX;
    }

    public float getTotalDeltaY() {
        return currentY - downY;
    }

    /**
     * Clears only the touch points; the offset and any running animation are left as they are.
     */
    public void reset() {
        downX = downY = currentX = currentY = 0;
    }

    public float getOffset() {
        return offset;
    }

    public void move(float offset) {
        // Any glide is cancelled first, so its next frame cannot overwrite the dragged value.
        pause();
        this.offset = offset;
    }

    public void pause() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public void runAnim(float target) {
        pause();
        // Glides from the present offset, wherever a drag left it, to the target over 300 ms.
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
            }
        });
        animator.start();
    }
}
