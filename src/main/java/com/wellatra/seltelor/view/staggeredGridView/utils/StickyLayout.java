/*
 * Vertical layout whose header collapses and expands under vertical drags. The header and content
 * views are looked up by resource-id names on first window focus. Interception decides which drags
 * this layout takes over. onTouchEvent then changes the header's layout height by the finger
 * delta. On release, an ObjectAnimator on the "headerHeight" property moves the header to either 0
 * or its original height. mHeaderHeight, mStatus and mLastX/mLastY are shared between the
 * intercept and touch paths.
 */
package com.wellatra.seltelor.view.staggeredGridView.utils;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.NoSuchElementException;

/**
 * 可折叠头部的布局，头部与内容分别通过 id "sticky_header" 和 "sticky_content" 查找。
 */

public class StickyLayout extends LinearLayout {
    /**
     * Lets the caller report when the content no longer wants an event. A downward drag past the
     * touch slop is taken over only when this returns true.
     */
    public interface OnGiveUpTouchEventListener {
        boolean giveUpTouchEvent(MotionEvent event);
    }

    /**
     * Receives the change in header height each time setHeaderHeight applies a value; the change
     * is positive when the header grows.
     */
    public interface StickyScroll {
        void stickyScroll(int deltaY);
    }

    public static final int STATUS_COLLAPSED = 2;// 折叠状态
    public static final int STATUS_EXPANDED = 1;// 展开状态

    private static final int TAN = 2;
    /**
     * Current header height in pixels, moved by drags and by the animator. setHeaderHeight clamps
     * it.
     */
    private int mHeaderHeight;

    private int mStatus = STATUS_EXPANDED;
    private int mLastX = 0;
    private int mLastY = 0;

    /**
     * Full expanded height, taken from the header's measured height in initData or set by the
     * caller. It is the upper clamp and the target when expanding.
     */
    private int mOriginalHeaderHeight;

    private int mTouchSlop;
    private View mHeader;
    private View mContent;

    private int mLastXIntercept = 0;
    private int mLastYIntercept = 0;

    private boolean mIsSticky = true;

    private OnGiveUpTouchEventListener mGiveUpTouchEventListener;
    private ObjectAnimator smoothObjAnim;
    private boolean mInitDataSucceed = false;

    private boolean mDisallowInterceptTouchEventOnHeader = true;
    private StickyScroll mStickyScroll;

    public void setStickyScroll(StickyScroll mStickyScroll) {
        this.mStickyScroll = mStickyScroll;
    }

    public StickyLayout(Context context) {
        super(context);
    }

    public StickyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @TargetApi(11)
    public StickyLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Lookup waits for window focus so the header has a measured height. It is skipped once
        // both views are found.
        if (hasFocus && (mHeader == null || mContent == null))
            initData();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels any running collapse or expand animation so it no longer drives this view after
        // detach.
        stopSmoothAnim();
    }

    private void initData() {
        int headerId = getResources().getIdentifier("sticky_header", "id",
                getContext().getPackageName());
        int contentId = getResources().getIdentifier("sticky_content", "id",
                getContext().getPackageName());
        // getIdentifier returns 0 when no id with that name exists in the app package, so both ids
        // must be declared.
        if (headerId == 0 || contentId == 0)
            throw new NoSuchElementException(
                    "Did your view with id \"sticky_header\" or \"sticky_content\" exists?");

        mHeader = findViewById(headerId);
        mContent = findViewById(contentId);

        // A header that has not been measured yet gives 0 here. mInitDataSucceed then stays false
        // and setHeaderHeight retries initData.
        mOriginalHeaderHeight = mHeader.getMeasuredHeight();

        mHeaderHeight = mOriginalHeaderHeight;
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        if (mHeaderHeight > 0)
            mInitDataSucceed = true;
    }

    public void setOnGiveUpTouchEventListener(
            OnGiveUpTouchEventListener l) {
        mGiveUpTouchEventListener = l;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        boolean intercepted = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastXIntercept = x;
                mLastYIntercept = y;
                mLastX = x;
                mLastY = y;
                intercepted = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = x - mLastXIntercept;
                // There are three cases, in order. A move whose y lies within the header's current
                // height is left to children while the flag is set. An upward drag past the slop
                // while expanded is taken, to collapse. Otherwise, a downward drag past the slop
                // is taken only if the listener gives up the event.
                int deltaY = y - mLastY;
                // header touched
                if (mDisallowInterceptTouchEventOnHeader && y <= getHeaderHeight())
                    intercepted = false;
                else if (mStatus == STATUS_EXPANDED && deltaY <= -mTouchSlop)
                    intercepted = true;
                else if (mGiveUpTouchEventListener != null) {
                    if (mGiveUpTouchEventListener.giveUpTouchEvent(ev) && deltaY >= mTouchSlop)
                        intercepted = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                intercepted = false;
                mLastXIntercept = mLastYIntercept = 0;
                break;
        }
        // With sticky mode off, nothing is intercepted whatever the case above decided.
        if (!intercepted || !mIsSticky)
            intercepted = false;
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When not sticky, every event is consumed without moving the header.
        if (!mIsSticky) {
            return true;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = x - mLastX;
                int deltaY = y - mLastY;

                // Finger movement maps 1:1 onto header height: dragging down 20 px grows it by 20.
                // setHeaderHeight then clamps the sum.
                mHeaderHeight += deltaY;
                setHeaderHeight(mHeaderHeight);
                break;

            case MotionEvent.ACTION_UP:
                int destHeight;
                // 头部剩余高度不超过一半时折叠，否则展开
                if (mHeaderHeight <= mOriginalHeaderHeight * 0.5) {
                    destHeight = 0;
                    mStatus = STATUS_COLLAPSED;
                } else {
                    destHeight = mOriginalHeaderHeight;
                    mStatus = STATUS_EXPANDED;
                }

                // Example: with an original height of 400, a release at 180 (at most 200)
                // collapses to 0, while a release at 250 animates back to 400.
                smoothSetHeaderHeight(mHeaderHeight, destHeight);
                break;
        }
        // Stores this event's position so the next MOVE yields only the incremental delta.
        mLastX = x;
        mLastY = y;

        return true;
    }

    private void stopSmoothAnim() {
        if (smoothObjAnim != null) {
            if (smoothObjAnim.isRunning())
                smoothObjAnim.cancel();
        }
        // Clearing the reference makes smoothSetHeaderHeight build a fresh animator each time.
        smoothObjAnim = null;
    }

    public void smoothSetHeaderHeight(final int from, final int to) {
        stopSmoothAnim();

        // The animator calls the public setHeaderHeight(int) through the property name
        // "headerHeight", so that method must keep its name and int signature. The animation runs
        // for 250 ms.
        smoothObjAnim = ObjectAnimator.ofInt(this, "headerHeight", from, to);
        smoothObjAnim.setDuration(250);

        smoothObjAnim.start();
    }

    public void setOriginalHeaderHeight(int height) {
        mOriginalHeaderHeight = height;
    }

    /**
     * @param height    The height of the mHeader
     * @param isDefault Whether the given height should be set be the default height
     */
    public void setHeaderHeight(int height, boolean isDefault) {
        // Making the height the default moves the clamp ceiling first, so the new height is not
        // cut down to the old original.
        if (isDefault)
            setOriginalHeaderHeight(height);
        setHeaderHeight(height);
    }

    public void setHeaderHeight(int height) {
        // Retries the lookup for calls arriving before initialization succeeded. initData throws
        // NoSuchElementException when the ids are not defined.
        if (!mInitDataSucceed) {
            initData();
        }

        // Clamps to the range 0 to mOriginalHeaderHeight; for example, with an original of 400,
        // -30 becomes 0 and 450 becomes 400.
        if (height <= 0)
            height = 0;
        else if (height > mOriginalHeaderHeight) {
            height = mOriginalHeaderHeight;
        }

        if (height == 0)
            mStatus = STATUS_COLLAPSED;
        else
            mStatus = STATUS_EXPANDED;


        if (mHeader != null && mHeader.getLayoutParams() != null) {

            // The listener is called before the new height is applied. It gets the difference from
            // the header's current layout height; for example, 400 to 350 reports -50.
            if (mStickyScroll != null) {
                mStickyScroll.stickyScroll(height - mHeader.getLayoutParams().height);
            }

            mHeader.getLayoutParams().height = height;
            mHeader.requestLayout();
            mHeaderHeight = height;
        }
    }

    public int getHeaderHeight() {
        return mHeaderHeight;
    }

    public void setSticky(boolean isSticky) {
        mIsSticky = isSticky;
    }

    /**
     * When true, moves whose y lies within the header's current height are never intercepted,
     * leaving them to the header's children.
     */
    public void requestDisallowInterceptTouchEventOnHeader(
            boolean disallowIntercept) {
        mDisallowInterceptTouchEventOnHeader = disallowIntercept;
    }

    public int getStatus() {
        return mStatus;
    }
}
