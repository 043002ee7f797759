/*
 * RelativeLayout that takes every touch event away from its children and hands it to an optional
 * TouchObserver.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class InterceptRelativeLayout extends RelativeLayout {

    public void setObserver(TouchObserver mObserver) {
        this.observer = mObserver;
    }

    private TouchObserver observer;

    public interface TouchObserver{
        boolean touch(MotionEvent event);
    }

    public InterceptRelativeLayout(Context context) {
        super(context);
    }

    public InterceptRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no observer every event is consumed; otherwise the observer's return value decides
        // whether later events of the gesture still arrive here.
        return observer != null ? observer.touch(event) : true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true from the first event on means children never receive touches.
        return true;
    }

}
