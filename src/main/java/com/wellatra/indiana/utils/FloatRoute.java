/*
 * Tracks the raw screen coordinates of one gesture, so a dragged view can move by the total offset
 * since the finger went down.
 */
package com.wellatra.indiana.utils;

import android.view.MotionEvent;

/**
 * Follows a touch: where it went down and where it is now.
 */
public class FloatRoute {

    private float downX;
    private float downY;
    private float currentX;
    private float currentY;

    /**
     * The current point starts at the down point, so both deltas read 0 until the first move.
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

    public void getCurrentPosition(MotionEvent event) {
        // Any action other than DOWN, including UP and CANCEL, moves the current point.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            setDown(event.getRawX(), event.getRawY());
        } else {
            setCurrent(event.getRawX(), event.getRawY());
        }
    }

    public float getTotalDeltaX() {
        return currentX - downX;
    }

    public float getTotalDeltaY() {
        return currentY - downY;
    }

    public void reset() {
        downX = downY = currentX = currentY = 0;
    }
}
