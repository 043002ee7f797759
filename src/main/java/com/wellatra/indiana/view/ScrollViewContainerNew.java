/*
 * Stacks two scrollable pages in one container and moves between them by dragging or by a timed
 * animation. The first child is a ViewGroup whose second child is a TextWebView, and the second
 * child is a TextWebView. Both are laid out one above the other and shifted together by mMoveLen,
 * which stays between -mViewHeight (second page showing) and 0 (first page showing).
 * dispatchTouchEvent drags mMoveLen while canPullUp or canPullDown allows it, and on release picks
 * a direction and starts ScrollTimer. ScrollTimer steps mMoveLen through the Handler and calls
 * requestLayout, so onLayout repositions the children. The web views' scroll listeners and the
 * public content-height setters set the flags, and the children are looked up once, on the first
 * onMeasure.
 */
package com.wellatra.indiana.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class ScrollViewContainerNew extends RelativeLayout {

    TextWebView bottomWebView;// 下部view
    TextWebView topWebView;// 上部view
    int mViewHeight;// 本控件的高度
    private int mViewWidth;// 本控件的宽度
    private boolean isMeasured = false;// 是否测量过
    /**
     * Set by the top web view's scroll listener and by setTopWebViewContentHeight; while true on
     * the first page, finger moves drag the container instead of reaching the content first.
     */
    boolean canPullUp;// 是否可以上拉

    /*
        新增控制字段，表示是否可以下拉
     */
    boolean canPullDown = true;

    /**
     * 计算图文详情内容高度
     */
    public interface OnMoveChangedListenre {
        void onChanged(int viewHeight);
    }

    public void setHaveBottomView(boolean isHaveBottomView) {
        this.isHaveBottomView = isHaveBottomView;
    }

    boolean isHaveBottomView = true;

    /**
     * Allows pulling up to the second page only when the content is no taller than the top view
     * and a bottom view exists; before the first measure topView is null and pulling is refused.
     * E.g. content 900 in a 1200-high top view gives true, 1500 gives false.
     */
    public void setTopWebViewContentHeight(float height) {
        if (topView != null) {
            if (height <= topView.getMeasuredHeight() && isHaveBottomView) {
                canPullUp = true;
            } else {
                canPullUp = false;
            }
        } else {
            canPullUp = false;
        }

    }

    /**
     * Only ever switches canPullDown on; a taller content height leaves the current value, which
     * the bottom web view's scroll listener can still change.
     */
    public void setBottomWebViewContentHeight(float height) {
        if (topView != null && height <= topView.getMeasuredHeight()) {
            canPullDown = true;
        }

    }

    /**
     * 当前自动滚动状态
     */
    int state = DONE;

    public void setCanPullDown(boolean canPullDown) {
        this.canPullDown = canPullDown;
    }

    /**
     * 刷新状态
     */
    public static final int AUTO_DOWN = 1;
    public static final int AUTO_UP = 0;
    public static final int DONE = 3;
    public static final int AUTO_GOTO_TOP = 2;

    int mTouchSlop;
    float mMoveLen;
    private float mLastY;
    private VelocityTracker vt;
    /**
     * 速度基准值
     */
    private static final int VEL_BASE = 700;
    /**
     * 恢复自动滚动速度
     */
    public static final float SPEED = 6.5f;

    ScrollTimer mTimer;

    /**
     * 0 while the first page is shown, 1 for the second; changed only when mMoveLen reaches a
     * clamped end, so during a drag it still names the page the drag started from.
     */
    int mCurrentViewIndex = 0;//当前view的序列 index

    private ViewGroup topView;//top webview的父view
    /**
     * Counts moves in the current gesture that the container did not take; once above zero the
     * rest of the gesture goes to the children only, until the next ACTION_DOWN resets it.
     */
    private int mEvents;//每次新的scroll事件记录

    class TopScrollListener implements TextWebView.ScrollInterface {

        ScrollViewContainerNew containerView;

        public TopScrollListener(ScrollViewContainerNew containerView) {
            this.containerView = containerView;
        }

        @Override
        public void onSChanged(int l, int t, int oldl, int oldt) {
            // Attached to the bottom web view in onMeasure: dragging back to the first page is
            // allowed only while that view is scrolled to its very top.
            if (t == 0) {
                canPullDown = true;
            } else {
                canPullDown = false;
            }
        }
    }

    /**
     * 对top webview的滚动监听
     */
    class BottomScrollListener implements TextWebView.ScrollInterface {

        ScrollViewContainerNew containerView;

        public BottomScrollListener(ScrollViewContainerNew containerView) {
            this.containerView = containerView;
        }

        @Override
        public void onSChanged(int l, int t, int oldl, int oldt) {
            // Attached to the top web view: pulling up is allowed only after a scroll step of at
            // most 3 px (e.g. oldt 400 to t 402), so a page still scrolling fast keeps the gesture
            // for itself.
            if (Math.abs(t - oldt) <= 3) {
                canPullUp = true;
            } else {
                canPullUp = false;
            }

        }
    }

    public ScrollViewContainerNew(Context context) {
        super(context);
        init();
    }

    public ScrollViewContainerNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollViewContainerNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Field initializers have already run by the time a constructor reaches this call, so handler
     * exists when ScrollTimer captures it.
     */
    private void init() {
        mTimer = new ScrollTimer(this, handler);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * 自动滚动
     */
    private class ScrollTimer implements Runnable {
        Handler mHandler;
        ScrollViewContainerNew containerView;

        public ScrollTimer(ScrollViewContainerNew containerView, Handler handler) {
            this.containerView = containerView;
            this.mHandler = handler;
        }

        public void start(long delay) {
            // Removing any pending run first means a second start does not leave two animation
            // loops queued.
            stop();
            mHandler.postDelayed(this, delay);
        }

        public void stop() {
            mHandler.removeCallbacks(this);
        }

        @Override
        public void run() {
            // Each tick moves 6.5 px toward -mViewHeight; from -1000 with height 1600 that takes
            // 93 ticks, and the last step is clamped to the exact end so layout lands on the page
            // edge.
            if (state == AUTO_UP) {// 向上
                mMoveLen -= SPEED;
                if (mMoveLen <= -mViewHeight) {
                    if (mCurrentViewIndex == 0) {
                        mCurrentViewIndex = 1;
                    }
                    mMoveLen = -mViewHeight;
                    state = DONE;
                    stop();
                }
            } else if (state == AUTO_DOWN) {// 向下
                mMoveLen += SPEED;
                if (mMoveLen >= 0) {
                    if (mCurrentViewIndex == 1) {
                        mCurrentViewIndex = 0;
                    }
                    mMoveLen = 0;
                    state = DONE;
                    stop();
                }
            } else if (state == AUTO_GOTO_TOP) {// 直接滚动到顶部
                // On the first page the first step already lands at or below 0, so the state turns
                // to AUTO_DOWN and, not being DONE, the loop carries on as a downward scroll back
                // to 0.
                int sign = 1;//default 向上
                if (mCurrentViewIndex == 0) {
                    sign = -1;
                }
                mMoveLen += sign * SPEED;
                if ((mCurrentViewIndex == 0 && mMoveLen <= 0) || (mCurrentViewIndex == 1 && mMoveLen <= -mViewHeight)) {
                    if (mCurrentViewIndex == 0) {
                        state = AUTO_DOWN;
                    } else {
                        state = AUTO_UP;
                    }
                    if (state == AUTO_UP && mCurrentViewIndex == 1) {
                        state = DONE;
                        // The only place the move listener is called, passing the current height.
                        if (onMoveChangedListenre != null) {
                            onMoveChangedListenre.onChanged(mViewHeight);
                        }
                    }
                    // stop() only clears pending posts; the post below re-queues the runnable
                    // whenever state is not DONE, which is how a switch to AUTO_DOWN keeps
                    // running.
                    stop();
                }

            }
            // Every tick relayouts so onLayout applies the new mMoveLen; ticks are posted 1 ms
            // apart.
            requestLayout();
            if (state != DONE) {
                mHandler.postDelayed(this, 1);
            }
        }

    }

    OnMoveChangedListenre onMoveChangedListenre;

    public void setOnMoveChangedListenre(OnMoveChangedListenre onMoveChangedListenre) {
        this.onMoveChangedListenre = onMoveChangedListenre;
    }

    /**
     * 自动滚动所用的 Handler
     */
    static class ScrollHandler extends Handler {

        ScrollViewContainerNew containerView;

        ScrollHandler(ScrollViewContainerNew containerView) {
            this.containerView = containerView;
        }
    }

    /**
     * Built with the no-argument Handler constructor during field initialization, so it posts to
     * the looper of the thread creating the view; it handles no messages and only runs
     * ScrollTimer.
     */
    private Handler handler = new ScrollHandler(this);

    @Override
    @SuppressLint("Recycle")
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The event, possibly rewritten to ACTION_CANCEL, always goes on to the children, and true
        // is always returned so the container keeps receiving the whole gesture.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Reuses a tracker kept from a gesture that ended at rest, otherwise obtains a new
                // one.
                if (vt == null) {
                    vt = VelocityTracker.obtain();
                } else {
                    vt.clear();
                }
                mLastY = event.getY();
                vt.addMovement(event);
                mEvents = 0;
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                vt.addMovement(event);
                if (canPullUp && mCurrentViewIndex == 0 && mEvents == 0) {// 第一屏且支持上拉
                    // The offset follows the finger one to one: moving up 30 px from 0 gives
                    // mMoveLen -30.
                    mMoveLen += (event.getY() - mLastY);

                    if (mMoveLen > 0) {// 最大0
                        mMoveLen = 0;
                        mCurrentViewIndex = 0;
                    } else if (mMoveLen < -mViewHeight) {// 最小 -mViewHeight
                        mMoveLen = -mViewHeight;
                        mCurrentViewIndex = 1;
                    }
                    if (mMoveLen < -8) {//当移动距离小于一定值时，就仅发送取消事件
                        //必须发送取消事件，否则webview 不会回弹；面板也不会弹回顶部
                        event.setAction(MotionEvent.ACTION_CANCEL);
                    }
                } else if (canPullDown && mCurrentViewIndex == 1 && mEvents == 0) {// 第2屏
                    mMoveLen += (event.getY() - mLastY);
                    if (mMoveLen < -mViewHeight) {// 最小 -mViewHeight
                        mMoveLen = -mViewHeight;
                        mCurrentViewIndex = 1;
                    } else if (mMoveLen > 0) {//最大0
                        mMoveLen = 0;
                        mCurrentViewIndex = 0;
                    }
                    // Mirror of the first-page rule: once dragged more than 8 px down from
                    // -mViewHeight, the children get a cancel instead of the move.
                    if (mMoveLen > 8 - mViewHeight) {
                        event.setAction(MotionEvent.ACTION_CANCEL);
                    }
                } else {//其它情况，event 分发给父类
                    // After this the counter stays above zero, so neither branch can take over
                    // later in the same gesture.
                    mEvents++;
                }
                mLastY = event.getY();
                requestLayout();
            }
            break;
            case MotionEvent.ACTION_UP: {//放开手指的时候，获取速度
                mLastY = event.getY();
                vt.addMovement(event);
                // The velocity is in pixels per 700 ms; below 500 the release position decides the
                // direction, not the speed.
                vt.computeCurrentVelocity(VEL_BASE);
                float vel_y = vt.getYVelocity();
                // Already resting at a page end, so no animation starts and the tracker is kept
                // for the next gesture.
                if (mMoveLen == 0 || mMoveLen == -mViewHeight) {
                    break;
                }
                if (Math.abs(vel_y) < 500) {//速度没有达到标准滚动速度的时候，让其自动向上一次滚动一屏
                    if (mCurrentViewIndex == 0) {
                        // With height 1600, a release at -500 (past the 400 quarter mark) finishes
                        // the move up, while -300 springs back.
                        if (mMoveLen <= -(mViewHeight / 4)) {
                            state = AUTO_UP;
                        } else {
                            state = AUTO_DOWN;
                        }
                    } else {
                        // A pull of less than 200 px down from the second page (e.g. -1450 with
                        // height 1600) returns to it; a larger one (-1300) goes on to the first
                        // page.
                        if (mMoveLen > 200 - mViewHeight) {
                            state = AUTO_DOWN;
                        } else {
                            state = AUTO_UP;
                        }
                    }
                } else if (vel_y < 0) {//速度到达标准值，同时滚动方向向上，则进入滚动第二屏寻侧
                    state = AUTO_UP;
                } else {//否则返回第一屏
                    state = AUTO_DOWN;
                }
                mTimer.start(2);
                try {
                    if (vt != null) {
                        vt.recycle();
                        vt = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
        }
        super.dispatchTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The given bounds are ignored: the top view sits at mMoveLen and the bottom web view
        // directly below it. mViewHeight then becomes the top view's measured height, which bounds
        // the drag range from here on.
        topView.layout(0, (int) mMoveLen, mViewWidth, topView.getMeasuredHeight() + (int) mMoveLen);
        bottomWebView.layout(0, topView.getMeasuredHeight() + (int) mMoveLen, mViewWidth, topView.getMeasuredHeight()
                + (int) mMoveLen + bottomWebView.getMeasuredHeight());
        mViewHeight = topView.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are resolved once, with casts that expect this exact tree; the scroll listeners
        // are attached here, so the pull flags only start tracking scrolls after the first
        // measure.
        if (!isMeasured) {
            isMeasured = true;

            mViewHeight = getMeasuredHeight();
            mViewWidth = getMeasuredWidth();
            topView = (ViewGroup) getChildAt(0);
            topWebView = (TextWebView) topView.getChildAt(1);
            bottomWebView = (TextWebView) getChildAt(1);
            topWebView.setOnCustomScroolChangeListener(new BottomScrollListener(this));
            bottomWebView.setOnCustomScroolChangeListener(new TopScrollListener(this));
        }
    }

}
