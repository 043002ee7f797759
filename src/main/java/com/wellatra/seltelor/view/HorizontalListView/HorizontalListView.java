/*
 * A horizontal adapter view that creates a child for every adapter item at once and places them
 * side by side, shifted left by mCurrentX. Each change of that offset triggers a new layout. A
 * GestureDetector turns drags into scrollByX, flings into a Scroller driven from computeScroll,
 * and taps into item clicks. The data observer marks the children stale so the next layout
 * rebuilds them.
 */
package com.wellatra.seltelor.view.HorizontalListView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * mCurrentX is the scroll offset in pixels, and mMaxX is how far the content extends past the
     * view's width, recomputed on each layout. mTotalX, when zero or more, further caps the
     * offset; -1 means no cap.
     */
    private int mCurrentX;
    private int mMaxX;
    private int mTotalX = -1;
    /**
     * Starts true so the first layout after an adapter is set builds the children.
     */
    private boolean mDataChanged = true;
    private Scroller mScroller;
    private GestureDetector mGesture;
    private OnScrollListener mOnScrollListener;
    private final DataSetObserver mDataObserver = new HorizontalDataObserver(this);

    public HorizontalListView(Context context) {
        super(context);
        init(context);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, new HorizontalGestureListener(this));
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mDataObserver);
        }
        onDataChanged();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    public void setmTotalX(int totalX) {
        mTotalX = totalX;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    void onDataChanged() {
        mDataChanged = true;
        requestLayout();
        invalidate();
    }

    void scrollByX(int dx) {
        setCurrentX(mCurrentX + dx);
    }

    private void setCurrentX(int x) {
        // With mMaxX 500 and mTotalX 300, max is 300, so x 420 becomes 300 and x -20 becomes 0. A
        // negative max, meaning content narrower than the view, counts as 0. Layout and the
        // listener run only when the offset actually changes.
        int max = mTotalX >= 0 ? Math.min(mTotalX, mMaxX) : mMaxX;
        int newX = Math.max(0, Math.min(x, Math.max(max, 0)));
        if (newX != mCurrentX) {
            mCurrentX = newX;
            requestLayout();
            if (mOnScrollListener != null) {
                mOnScrollListener.onScroll(mCurrentX, max);
            }
        }
    }

    void fling(float velocityX) {
        // The velocity is negated so a rightward swipe lowers the offset. The scroller is bounded
        // only by mMaxX, and setCurrentX applies the mTotalX cap frame by frame.
        mScroller.fling(mCurrentX, 0, (int) -velocityX, 0, 0, Math.max(mMaxX, 0), 0, 0);
        invalidate();
    }

    void stopFling() {
        mScroller.forceFinished(true);
    }

    void tapAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                // The child index doubles as the adapter position, which holds because onLayout
                // adds one child per item in adapter order.
                performItemClick(child, i, mAdapter.getItemId(i));
                return;
            }
        }
    }

    @Override
    public void computeScroll() {
        // While a fling runs, each frame moves the offset and invalidates again, so computeScroll
        // keeps being called until the scroller finishes.
        if (mScroller.computeScrollOffset()) {
            setCurrentX(mScroller.getCurrX());
            invalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        if (mDataChanged) {
            // Children are recreated without recycled views. Items lacking layout params get
            // wrap-content width and match-parent height.
            removeAllViewsInLayout();
            for (int i = 0; i < mAdapter.getCount(); i++) {
                View child = mAdapter.getView(i, null, this);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, params, true);
            }
            mDataChanged = false;
        }
        int height = bottom - top;
        int x = -mCurrentX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child gets unlimited width and at most the view's height, and children are
            // placed end to end starting at -mCurrentX.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // Adding mCurrentX back gives the total content width, and subtracting the view width
        // gives the scroll range: 900 of content in a 400-wide view allows 500.
        mMaxX = x + mCurrentX - (right - left);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= mGesture.onTouchEvent(ev);
        return handled;
    }

    public interface OnScrollListener {
        void onScroll(int currentX, int maxX);
    }

    static class HorizontalDataObserver extends DataSetObserver {
        final HorizontalListView listView;

        HorizontalDataObserver(HorizontalListView listView) {
            this.listView = listView;
        }

        @Override
        public void onChanged() {
            listView.onDataChanged();
        }

        @Override
        public void onInvalidated() {
            listView.onDataChanged();
        }
    }

    static class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {
        final HorizontalListView listView;

        HorizontalGestureListener(HorizontalListView listView) {
            this.listView = listView;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            listView.stopFling();
            // Returning true lets the detector go on to report scrolls and flings. Touching down
            // also stops a running fling.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The parent is told not to intercept once a drag starts, so an enclosing scroller
            // does not take the horizontal drag. distanceX is positive when the finger moves left,
            // which raises the offset.
            listView.getParent().requestDisallowInterceptTouchEvent(true);
            listView.scrollByX((int) distanceX);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            listView.fling(velocityX);
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            listView.tapAt(e.getX(), e.getY());
            return true;
        }
    }
}
