/*
 * A ScrollView that debounces scroll changes and can report that it did not take touch events.
 * Each scroll change, once a first child exists and a listener is set, cancels the pending
 * scrollRunnable and posts it again 300 ms later, so a burst of scrolling leads to one run after
 * it settles. The first child is looked up lazily on layout. The handler and runnable are both
 * built around this view.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class LazyScrollView extends ScrollView {
    private Handler handler = new LazyScrollHandler(this);
    private Runnable scrollRunnable = new LazyScrollRunnable(this);
    View view;
    private boolean isTouch = true;

    public LazyScrollView(Context context) {
        super(context);
    }

    public LazyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LazyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    @Override
    public int computeVerticalScrollOffset() {
        return super.computeVerticalScrollOffset();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The child is fetched before super lays out. Until a first layout finds a child, view
        // stays null and scroll changes post nothing.
        if (view == null)
            getView();
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (view != null && onScrollListener != null) {
            // Removing the pending post first means only the last scroll change in any 300 ms
            // window leads to a run.
            handler.removeCallbacks(scrollRunnable);
            handler.postDelayed(scrollRunnable, 300);
        }
    }

    public interface OnScrollListener {
        public void onScroll();

        public void onTop();

        public void onBottom();
    }

    private void init() {
    }

    OnScrollListener onScrollListener;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The & operator does not short-circuit, so super.onTouchEvent still handles every event.
        // With isTouch false, only the returned result becomes false, which on ACTION_DOWN tells
        // the parent this view did not consume the gesture.
        return super.onTouchEvent(ev) & isTouch;
    }

    private void getView() {
        view = this.getChildAt(0);
        if (view != null)
            init();
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {

        this.onScrollListener = onScrollListener;
    }

    public void setTouch(boolean isTouch) {

        this.isTouch = isTouch;
    }
}
