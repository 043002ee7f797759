/*
 * A list that wraps its adapter in SwipeMenuAdapter and decides, per gesture, whether a touch
 * scrolls the list or swipes a row's menu. On down it picks the row under the finger and first
 * closes any other row that is open. The first move past the touch slop fixes the direction:
 * vertical leaves the list to scroll, and horizontal cancels the list's own handling and sends the
 * rest of the gesture to that row's onSwipe. Menu clicks come back through onMenuItemClick.
 */
package com.wellatra.indiana.view.ISwipeMenuListview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {

    private static final int TOUCH_STATE_NONE = 0;
    private static final int TOUCH_STATE_X = 1;
    private static final int TOUCH_STATE_Y = 2;

    private ListAdapter mAdapter;
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    /**
     * The row of the current or last gesture; it is kept across gestures so that a later touch
     * elsewhere can close its open menu.
     */
    private SwipeMenuLayout mTouchView;
    private int mTouchState = TOUCH_STATE_NONE;
    /**
     * Distance in pixels a finger must move before a direction is chosen.
     */
    private int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public SwipeMenuListView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        // getBaseAdapter returns the caller's adapter, while the list itself sees the wrapper;
        // null is passed through unwrapped.
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter, this));
    }

    public ListAdapter getBaseAdapter() {
        return mAdapter;
    }

    public SwipeMenuCreator getMenuCreator() {
        return mMenuCreator;
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        mOnMenuItemClickListener = onMenuItemClickListener;
    }

    void onMenuItemClick(SwipeMenuLayout layout, int position, SwipeMenu menu, int index) {
        boolean keepOpen = false;
        if (mOnMenuItemClickListener != null) {
            keepOpen = mOnMenuItemClickListener.onMenuItemClick(position, menu, index, layout.getState());
        }
        // The listener returns true to keep the menu open; with no listener it always closes.
        if (!keepOpen) {
            layout.smoothCloseMenu();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mTouchState = TOUCH_STATE_NONE;
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                // pointToPosition gives −1 off any row, and getChildAt then returns null.
                View view = getChildAt(position - getFirstVisiblePosition());
                if (mTouchView != null && mTouchView.isOpen() && view != mTouchView) {
                    mTouchView.smoothCloseMenu();
                    mTouchView = null;
                    // A touch on a different row while one is open only closes that menu;
                    // returning false drops the rest of this gesture.
                    return false;
                }
                if (view instanceof SwipeMenuLayout) {
                    mTouchView = (SwipeMenuLayout) view;
                    // The down event lets the row record its start point and current offset.
                    mTouchView.onSwipe(ev);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = Math.abs(ev.getY() - mDownY);
                float dx = Math.abs(ev.getX() - mDownX);
                if (mTouchState == TOUCH_STATE_X) {
                    if (mTouchView != null) {
                        mTouchView.onSwipe(ev);
                    }
                    return true;
                } else if (mTouchState == TOUCH_STATE_NONE) {
                    // Vertical is checked first, so a diagonal move past the slop on both axes
                    // scrolls: slop 24, dx 30, dy 30 chooses vertical.
                    if (dy > mTouchSlop) {
                        mTouchState = TOUCH_STATE_Y;
                    } else if (dx > mTouchSlop && mTouchView != null) {
                        // Horizontal needs a row under the finger; without one the gesture stays
                        // undecided.
                        mTouchState = TOUCH_STATE_X;
                        // The list gets a copy marked cancel so it drops any pending press or
                        // long-press on the row; the copy is recycled afterwards.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // After a horizontal swipe the release goes to the row so it snaps, and the list
                // does not see it as a click.
                if (mTouchState == TOUCH_STATE_X) {
                    if (mTouchView != null) {
                        mTouchView.onSwipe(ev);
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public static interface OnMenuItemClickListener {
        /**
         * state is STATE_OPEN or STATE_CLOSE at the moment of the click.
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index, int state);
    }
}
