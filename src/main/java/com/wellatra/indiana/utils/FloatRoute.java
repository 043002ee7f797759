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

    public void getCurrentPosition(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
        }
        currentX = event.getRawX();
        currentY = event.getRawY();
    }
}
