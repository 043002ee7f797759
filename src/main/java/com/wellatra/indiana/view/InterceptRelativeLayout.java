/*
 * A RelativeLayout that takes every touch event for itself, so its children never receive touches,
 * and hands each event to an optional observer. onInterceptTouchEvent always returns true, which
 * routes the gesture to onTouchEvent. onTouchEvent returns the observer's answer, or true when
 * there is no observer, so the whole gesture is still consumed.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class InterceptRelativeLayout extends RelativeLayout {

    private TouchObserver observer;

    public InterceptRelativeLayout(Context context) {
        super(context);
    }

    public InterceptRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface TouchObserver {
        boolean touch(MotionEvent event);
    }

    public void setObserver(TouchObserver observer) {
        this.observer = observer;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;
        // If the observer returns false for ACTION_DOWN, this layout receives no further events
        // from that gesture.
        if (null!=observer) {
            result = observer.touch(event);
        }
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
