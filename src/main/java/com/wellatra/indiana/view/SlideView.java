/*
 * Lays the children side by side from x = 0 and forces the first to exactly the row's width, so
 * the rest sit past the right edge. Their total width is the furthest the row may scroll. Touch
 * moves scroll the content directly within that range. Release starts a Scroller toward fully open
 * or fully shut, and computeScroll advances it frame by frame.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * A horizontal row whose children may be wider than the row: dragging left reveals the part
 * beyond the right edge, and on release the row snaps fully open or shut.
 */
public class SlideView extends LinearLayout {

    private Scroller mScroller;
    /**
     * X of the previous touch event, used to turn each move into a delta.
     */
    private int mLastX = 0;

    public SlideView(Context context) {
        super(context);
        init();
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        mScroller = new Scroller(getContext());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (getChildCount() > 0 && width > 0) {
            View first = getChildAt(0);
            // Re-measured after the normal pass, so the first child fills the row exactly whatever
            // its own layout params asked for.
            first.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, 0, left + child.getMeasuredWidth(), b - t);
            left += child.getMeasuredWidth();
        }
    }

    /**
     * Sum of the widths of every child after the first: the scroll offset at which the row is
     * fully open.
     */
    private int getHiddenWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging left (x falling) raises scrollX, and the result is held in 0..hidden
                // width; with 120 px hidden, the row never scrolls past 120.
                int scrollX = Math.max(0, Math.min(getScrollX() - (x - mLastX), getHiddenWidth()));
                scrollTo(scrollX, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps open past the halfway point: with 120 px hidden, a release at 70 opens to
                // 120 and a release at 50 shuts to 0.
                int destX = getScrollX() > getHiddenWidth() / 2 ? getHiddenWidth() : 0;
                mScroller.startScroll(getScrollX(), 0, destX - getScrollX(), 0);
                invalidate();
                break;
        }
        mLastX = x;
        // Consuming every event keeps the later moves and the release coming to this view.
        return true;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidate();
        }
    }
}
