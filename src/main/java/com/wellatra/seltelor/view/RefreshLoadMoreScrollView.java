/*
 * Wraps the single child of this ScrollView, on its first layout, in a vertical LinearLayout with
 * an optional pull-down header above it and an optional load-more footer below it. Touch events
 * drive the header through four states (normal, pull, release, loading) by changing its top
 * padding by half the finger travel. Releasing past the header height starts a refresh and calls
 * the refresh listener. The footer button starts a load-more and calls its listener. The host ends
 * either operation with onRefreshComplete or onLoadMoreComplete, and neither operation can start
 * while the other is running.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellatra.seltelor.R;

import java.util.Date;

import static com.wellatra.seltelor.view.RefreshLoadMoreScrollView.ILoadMoreViewState.*;
import static com.wellatra.seltelor.view.RefreshLoadMoreScrollView.IScrollViewViewState.*;

public class RefreshLoadMoreScrollView extends ScrollView implements View.OnClickListener {
    /**
     * Finger travel is divided by this before it moves the header, so a 200 px drag reveals 100 px
     * of header.
     */
    private static final int RATIO = 2;

    RefreshLoadMoreScrollView.OnScrollListener onScrollListener;
    /**
     * Set from getScrollY on each ACTION_UP while a footer exists, just before scrollCheckRunnable
     * is posted.
     */
    int currentScrollY;

    /**
     * True once mStartY has been taken for the current gesture while at the top; each ACTION_UP
     * clears it.
     */
    private boolean mIsRecord = false;// 是否记录开始值
    /**
     * Natural measured height of the header; a top padding of minus this value hides the header
     * exactly.
     */
    private int mHeadContentHeight;// 头部高度
    private ImageView mArrowImageView;// 头部箭头
    private ProgressBar mHeadProgressBar;// 头部进度条
    private int mStartY;// 滑动开始点 Y坐标
    private TextView mRefreshTextview;// 顶部提示文字
    private TextView mLastUpdateTextView;// 最后一次更新
    private boolean mBack = false;// 是否箭头反转
    private int mMoveY = 0;
    private View headerView;// 头部View
    /**
     * Holds one of the IScrollViewViewState values; isRefresh and the touch handlers read it.
     */
    private int mViewState = LVS_NORMAL;// 箭头UI状态
    /**
     * Cleared the first time initContentView wraps the child, so the wrapping happens only once.
     */
    private boolean isInit = true;// 是否需要初始化
    private int mLoadMoreState = LMVS_NORMAL;// 加载更多界面状态
    private RotateAnimation animation;// 箭头翻转角度 -180度
    private RotateAnimation reverseAnimation; // 箭头复原角度 +180度

    private Button mLoadMoreView;// 加载更多按钮
    private View mLoadingView;// 底部进度条
    private TextView mLoadMoreTextView;// 底部提示文字
    private View footerView;

    private IOnRefreshListener mOnRefreshListener;
    private IOnLoadMoreListener mLoadMoreListener;
    private OnInitListener onInitListener;

    /**
     * Both enable flags are read only inside the one-time wrapping in initContentView, so they
     * take effect only if set before the first layout.
     */
    private boolean isRefreshEnable = true;
    private boolean isLoadMoreEnable = true;

    public RefreshLoadMoreScrollView(Context context) {
        super(context);
        init();
    }

    public RefreshLoadMoreScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RefreshLoadMoreScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
    }

    /**
     * Inflates the header, measures it before it is attached so its height is known, hides it with
     * negative top padding, and builds the two arrow rotations.
     */
    private View initHeaderView() {
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.head, null);
        mArrowImageView = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
        mArrowImageView.setImageResource(R.drawable.arrow);
        mArrowImageView.setMinimumWidth(60);

        mHeadProgressBar = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
        mRefreshTextview = (TextView) headerView.findViewById(R.id.head_tipsTextView);
        mLastUpdateTextView = (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);

        // Before layout, getMeasuredHeight would still be 0, so the view is measured here by hand.
        measureView(headerView);
        mHeadContentHeight = headerView.getMeasuredHeight();

        // With a header 80 px tall, the padding is -80, which shifts its contents fully out of
        // view.
        headerView.setPadding(0, -1 * mHeadContentHeight, 0, 0);
        headerView.invalidate();


        // Rotates about the arrow's centre from 0 to -180 degrees over 250 ms; fillAfter keeps it
        // flipped once the animation ends.
        animation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(250);
        animation.setFillAfter(true);

        reverseAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        reverseAnimation.setInterpolator(new LinearInterpolator());
        reverseAnimation.setDuration(200);
        reverseAnimation.setFillAfter(true);

        return headerView;

    }

    /**
     * Inflates the footer and routes its button's clicks to this view's onClick.
     */
    private View initFooterView() {
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.more_loading, null);
        mLoadMoreView = (Button) footerView.findViewById(R.id.moreBtn);
        mLoadMoreView.setOnClickListener(this);
        mLoadingView = footerView.findViewById(R.id.loading);
        mLoadMoreTextView = (TextView) footerView.findViewById(R.id.load_more_tv);

        return footerView;
    }

    /**
     * Called on every layout, but it does work only while isInit is set and there is exactly one
     * child. With zero or several children, it waits for a later layout. The child moves into a
     * FrameLayout with height 0 and weight 1, inside a container that also holds the enabled
     * header and footer. The container then becomes the only child.
     */
    private void initContentView() {
        if (isInit && getChildCount() == 1) {
            isInit = false;
            View contentView = getChildAt(0);
            if (contentView == null) {
                throw new RuntimeException("RefreshLoadMoreScrollView must be has child view");
            }

            this.removeAllViews();

            LinearLayout container = new LinearLayout(getContext());
            container.setOrientation(LinearLayout.VERTICAL);

            if (isRefreshEnable) {
                container.addView(initHeaderView());
            }
            FrameLayout frameLayout = new FrameLayout(getContext());
            frameLayout.addView(contentView);
            // Height 0 with weight 1 lets the content take whatever height the header and footer
            // leave inside the container.
            container.addView(frameLayout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            if (isLoadMoreEnable) {
                container.addView(initFooterView());
            }

            this.addView(container, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));

            // Fires once, after the header and footer, where enabled, have been created.
            if (onInitListener != null) {
                onInitListener.onInit();
            }
        }
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(x, y, oldx, oldy);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        initContentView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Header gestures are handled only when a header exists and no refresh or load-more is
        // running. The event always reaches super, so normal scrolling still happens.
        if (headerView != null && !isRefresh() && !isLoadingMore()) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    doActionDown(ev);
                    break;
                case MotionEvent.ACTION_MOVE:
                    doActionMove(ev);
                    break;
                case MotionEvent.ACTION_UP:
                    doActionUp(ev);
                    break;
            }
        }
        // Each finger lift snapshots the scroll position and runs scrollCheckRunnable 300 ms
        // later.
        if(footerView!=null){
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                currentScrollY = getScrollY();
                postDelayed(scrollCheckRunnable,300);
            }
        }

        return super.onTouchEvent(ev);
    }

    private void doActionDown(MotionEvent ev) {
        // A pull is tracked only if the gesture starts with the view scrolled fully to the top.
        if (!mIsRecord && getScrollY() == 0) {
            mStartY = (int) ev.getY();
            mIsRecord = true;
        }
    }

    /**
     * If the gesture began scrolled down, the start point is taken once a move finds the view at
     * the top. tempY is half the distance moved. With a header 80 px tall and a 200 px drag, tempY
     * is 100, which exceeds 80, so the state goes to release with a padding of 100 - 80 = 20.
     */
    private void doActionMove(MotionEvent ev) {
        mMoveY = (int) ev.getY();
        if (!mIsRecord && getScrollY() == 0) {
            mStartY = (int) ev.getY();
            mIsRecord = true;
        }

        // Moves before a start point is recorded, or during a refresh, change nothing.
        if (!mIsRecord || mViewState == LVS_LOADING) {
            return;
        }

        int tempY = (mMoveY - mStartY) / RATIO;

        switch (mViewState) {
            case LVS_NORMAL:
                if (tempY > 0) {
                    headerView.setPadding(0, tempY - mHeadContentHeight, 0, 0);
                    switchViewState(LVS_PULL_REFRESH);
                }
                break;
            case LVS_PULL_REFRESH:
                // Keeps the content pinned at the top while the header stretches, so the drag is
                // not also used as a scroll.
                scrollTo(0, 0);
                headerView.setPadding(0, tempY - mHeadContentHeight, 0, 0);
                if (tempY < 0) {
                    switchViewState(LVS_NORMAL);
                } else if (tempY > mHeadContentHeight) {
                    switchViewState(LVS_RELEASE_REFRESH);
                }
                break;
            case LVS_RELEASE_REFRESH:
                scrollTo(0, 0);
                headerView.setPadding(0, tempY - mHeadContentHeight, 0, 0);
                if (tempY >= 0 && tempY <= mHeadContentHeight) {
                    // Tells switchViewState to play the reverse rotation, because the arrow was
                    // flipped in the release state.
                    mBack = true;
                    switchViewState(LVS_PULL_REFRESH);
                } else if (tempY < 0) {
                    switchViewState(LVS_NORMAL);
                }
                break;
        }
    }

    /**
     * Ends the gesture. A short pull snaps the header back to hidden. A pull past the threshold
     * animates the header to fully shown, enters the loading state and calls onRefresh.
     */
    private void doActionUp(MotionEvent ev) {
        mIsRecord = false;
        mBack = false;
        if (mViewState != LVS_LOADING && !isLoadingMore()) {
            switch (mViewState) {
                case LVS_NORMAL:
                    break;
                case LVS_PULL_REFRESH:
                    headerView.setPadding(0, -1 * mHeadContentHeight, 0, 0);
                    switchViewState(LVS_NORMAL);
                    break;
                case LVS_RELEASE_REFRESH:
                    // From the current padding, for example 20, down to 0 over 200 ms, which
                    // leaves the whole header visible while loading.
                    PaddingAnimation paddingAnimation = new PaddingAnimation(headerView
                            .getPaddingTop(), 0);
                    paddingAnimation.setDuration(200);
                    headerView.clearAnimation();
                    headerView.startAnimation(paddingAnimation);

                    switchViewState(LVS_LOADING);
                    onRefresh();
                    break;
            }
        }
    }

    /**
     * Updates the header arrow, progress bar and text for the new state, then stores it; an
     * unknown value returns without storing anything.
     */
    private void switchViewState(int state) {
        switch (state) {
            case LVS_NORMAL:
                mArrowImageView.clearAnimation();
                mArrowImageView.setImageResource(R.drawable.arrow);
                break;
            case LVS_PULL_REFRESH:
                mHeadProgressBar.setVisibility(View.GONE);
                mArrowImageView.setVisibility(View.VISIBLE);
                mRefreshTextview.setText("下拉可以刷新");
                // Clears any earlier fillAfter rotation before the next one starts.
                mArrowImageView.clearAnimation();
                if (mBack) {
                    mBack = false;
                    mArrowImageView.clearAnimation();
                    mArrowImageView.startAnimation(reverseAnimation);
                }
                break;
            case LVS_RELEASE_REFRESH:
                mHeadProgressBar.setVisibility(View.GONE);
                mArrowImageView.setVisibility(View.VISIBLE);
                mRefreshTextview.setText("松开刷新数据");
                mArrowImageView.clearAnimation();
                mArrowImageView.startAnimation(animation);
                break;
            case LVS_LOADING:
                mHeadProgressBar.setVisibility(View.VISIBLE);
                mArrowImageView.clearAnimation();
                mArrowImageView.setVisibility(View.GONE);
                mRefreshTextview.setText("载入中...");
                break;
            default:
                return;
        }

        mViewState = state;
    }

    /**
     * Shows exactly one of the button, the progress view or the end text. The state is stored even
     * if the value matches no case.
     */
    private void updateLoadMoreViewState(int state) {
        switch (state) {
            case LMVS_NORMAL:
                mLoadMoreView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                mLoadMoreTextView.setVisibility(View.GONE);
                break;
            case LMVS_LOADING:
                mLoadMoreView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                mLoadMoreTextView.setVisibility(View.GONE);
                break;
            case LMVS_OVER:
                mLoadMoreView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.GONE);
                mLoadMoreTextView.setVisibility(View.VISIBLE);
                break;
        }

        mLoadMoreState = state;
    }

    /**
     * 下拉刷新
     */
    public void onRefresh() {
        // Does nothing while a load-more runs, and it leaves the header state unchanged.
        if (isLoadingMore()) {
            return;
        }

        if (mOnRefreshListener != null) {
            mOnRefreshListener.OnRefresh();
        }
    }

    /**
     * 上拉加载
     */
    public void onLoadMore() {
        // Goes through performClick so that the state checks in onClick and the switch to loading
        // apply. It needs a footer and a listener.
        if (footerView == null || isLoadingMore() || isRefresh()) {
            return;
        }
        if (mLoadMoreListener != null) {
            mLoadMoreView.performClick();
        }
    }

    /**
     * 外部调用显示下拉刷新结果
     */
    public void onRefreshComplete() {
        // Animates the header from fully shown (padding 0) back to hidden over 300 ms, stamps the
        // update time, and returns the header to the normal state.
        PaddingAnimation paddingAnimation = new PaddingAnimation(0, -1 * mHeadContentHeight);
        paddingAnimation.setDuration(300);
        headerView.clearAnimation();
        headerView.startAnimation(paddingAnimation);

        mLastUpdateTextView.setText("最近更新:" + new Date().toLocaleString());
        switchViewState(LVS_NORMAL);
    }

    /**
     * 外部调用显示上拉加载结果
     *
     * @param noMoreData 是否已无更多数据
     */
    public void onLoadMoreComplete(boolean noMoreData) {
        // True shows the end text in place of the button; false brings the button back.
        if (noMoreData) {
            updateLoadMoreViewState(LMVS_OVER);
        } else {
            updateLoadMoreViewState(LMVS_NORMAL);
        }
    }

    /**
     * 外部调用显示上拉加载Loading状态
     */
    public void setLoadMoreState() {
        updateLoadMoreViewState(LMVS_LOADING);
    }

    /**
     * 外部调用显示下拉刷新Loading状态
     */
    public void setRefreshingState() {
        // Shows the header in the loading state without a gesture. The top padding here equals the
        // header height.
        headerView.setPadding(0, mHeadContentHeight, 0, 0);
        mViewState = LVS_LOADING;
        switchViewState(LVS_LOADING);
    }

    /**
     * 是否处于刷新状态
     *
     * @return true-处于刷新态 false-未处于刷新态
     */
    public boolean isRefresh() {
        return mViewState == LVS_LOADING;
    }

    /**
     * 是否处于上拉加载状态
     *
     * @return true-处于上拉加载态 false-未处于上拉加载态
     */
    public boolean isLoadingMore() {
        return mLoadMoreState == LMVS_LOADING;
    }

    /**
     * 启用禁用下拉刷新功能
     * @param enable
     */
    public void setEnableRefresh(boolean enable) {
        this.isRefreshEnable = enable;
    }

    /**
     * 启用禁用上拉加载功能
     * @param enable
     */
    public void setEnableLoadMore(boolean enable) {
        this.isLoadMoreEnable = enable;
    }

    /**
     * Only hides the button; passing false leaves its visibility as it was.
     */
    public void setHiddenMoreBtn(boolean isHidden) {
        if (isHidden) {
            mLoadMoreView.setVisibility(View.GONE);
        }
    }

    /**
     * 判断是否scrollview 是否在顶端
     *
     * @return true-当前scrollview处于 顶端 false-当前scrollview 不处于顶端
     */
    public boolean isAtTop() {
        return getScrollY() <= 0;
    }

    /**
     * 判断是否scrollview 是否在底端
     *
     * @return true-当前scrollview处于底端 false-当前scrollview不处于底端
     */
    public boolean isAtBottom() {
        // Compares the bottom of the viewport with the measured height of the last child. For
        // example, a scroll of 500 plus a height of 800 against a child of 1300 counts as at the
        // bottom.
        return getScrollY() + getHeight() >= getChildAt(getChildCount() - 1).getMeasuredHeight();
    }

    /**
     * Measures a detached view. The width spec comes from a parent size and padding of 0. The
     * height is exact when the layout params give a positive height, and UNSPECIFIED otherwise, so
     * the view reports its natural height.
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            // Views inflated with a null parent have no layout params, so full width and wrapped
            // height are assumed.
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * Values stored in mViewState; LVS_LOADING is what isRefresh tests.
     */
    public interface IScrollViewViewState {
        int LVS_NORMAL = 0;
        int LVS_PULL_REFRESH = 1;
        int LVS_RELEASE_REFRESH = 2;
        int LVS_LOADING = 3;
    }

    /**
     * Values stored in mLoadMoreState; LMVS_LOADING is what isLoadingMore tests.
     */
    public interface ILoadMoreViewState {
        int LMVS_NORMAL = 0;
        int LMVS_LOADING = 1;
        int LMVS_OVER = 2;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.moreBtn:
                // Requiring LMVS_NORMAL blocks a second request while loading, and any request
                // after the end state has been shown.
                if (mLoadMoreListener != null && mLoadMoreState == LMVS_NORMAL && !isRefresh()) {
                    updateLoadMoreViewState(LMVS_LOADING);
                    mLoadMoreListener.OnLoadMore();
                }
                break;
        }
    }

    /**
     * Animates the header's top padding linearly between two values on each frame.
     */
    class PaddingAnimation extends Animation {
        private int startPadding;
        private int endPadding;

        public PaddingAnimation(int startPadding, int endPadding) {
            super();
            this.startPadding = startPadding;
            this.endPadding = endPadding;
        }


        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // For a start of 20 and an end of 0, halfway through gives 20 - 20 * 0.5 = 10.
            int paddingTop = (int) (startPadding - (startPadding - endPadding) * interpolatedTime);
            headerView.setPadding(0, paddingTop, 0, 0);
        }

    }

    public interface IOnRefreshListener {
        void OnRefresh();
    }

    public interface IOnLoadMoreListener {
        void OnLoadMore();
    }

    public void setOnLoadMoreListener(IOnLoadMoreListener listener) {
        this.mLoadMoreListener = listener;
    }

    public void setOnRefreshListener(IOnRefreshListener listener) {
        this.mOnRefreshListener = listener;
    }

    /**
     * A single runnable built around this view, posted from onTouchEvent after each finger lift.
     */
    Runnable scrollCheckRunnable = new ScrollViewCheckTask(this);

    /**
     * onScrollChanged is called from this view's onScrollChanged; the other three methods are not
     * called anywhere in this class.
     */
    public interface OnScrollListener {
        abstract void onScroll();

        abstract void onTop();

        abstract void onBottom();

        abstract void onScrollChanged(int x, int y, int oldX, int oldY);
    }

    public void setOnScrollListener(RefreshLoadMoreScrollView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public OnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    public void setOnInitListener(OnInitListener l) {
        this.onInitListener = l;
    }

    /**
     * Set through setOnInitListener; called from initContentView once wrapping is done.
     */
    public interface OnInitListener {
        abstract void onInit();
    }
}
