/*
 * A ScrollView that, on its first layout, wraps its single child in a vertical LinearLayout with
 * an optional pull-to-refresh header above and an optional load-more footer below. Touch events
 * drive the header through normal, pull, release and loading states by setting its top padding to
 * half the finger distance. Releasing past the header height animates the header open and calls
 * the refresh listener, and the caller ends it with onRefreshComplete. The footer button starts
 * load-more, and onLoadMoreComplete resets the footer or marks the list finished. Refresh and
 * load-more block each other through isRefresh and isLoadingMore, and after each finger lift a
 * posted runnable polls the scroll offset until it settles.
 */
package com.wellatra.indiana.view;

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

import com.wellatra.indiana.library.R;

import java.util.Date;

import static com.wellatra.indiana.view.RefreshLoadMoreScrollView$ILoadMoreViewState.LMVS_LOADING;
import static com.wellatra.indiana.view.RefreshLoadMoreScrollView$ILoadMoreViewState.LMVS_NORMAL;
import static com.wellatra.indiana.view.RefreshLoadMoreScrollView$ILoadMoreViewState.LMVS_OVER;
import static com.wellatra.indiana.view.RefreshLoadMoreScrollView$IScrollViewViewState.LVS_LOADING;
import static com.wellatra.indiana.view.RefreshLoadMoreScrollView$IScrollViewViewState.LVS_NORMAL;
import static com.wellatra.indiana.view.RefreshLoadMoreScrollView$IScrollViewViewState.LVS_PULL_REFRESH;
import static com.wellatra.indiana.view.RefreshLoadMoreScrollView$IScrollViewViewState.LVS_RELEASE_REFRESH;

public class RefreshLoadMoreScrollView extends ScrollView implements View.OnClickListener {

    /**
     * Example: a 100 px finger drag moves the header's top padding by 50 px.
     */
    private final static int RATIO = 2; // 实际的padding的距离与界面上偏移量之间的比例

    private RotateAnimation animation;
    private RotateAnimation reverseAnimation;

    private int mStartY; // 手指按下时的Y值, 用于在移动时计算移动的距离
    private boolean mIsRecord = false; // 标记当前是否处于下拉或者上拉过程中
    /**
     * Measured header height; the header is hidden by a top padding of minus this value, and a
     * pull deeper than this value switches to release.
     */
    private int mHeadContentHeight;
    private boolean mBack = false; // 标识是否是从释放刷新向下拉刷新转变

    /**
     * Latest finger Y from a move event, only read inside doActionMove.
     */
    private int mMoveY = 0;

    /**
     * 当前刷新状态
     */
    private int mViewState = LVS_NORMAL;

    /**
     * 初始化状态
     */
    private boolean isInit = true;

    /**
     * 当前加载更多状态
     */
    private int mLoadMoreState = LMVS_NORMAL;

    private RefreshLoadMoreScrollView$IOnRefreshListener mOnRefreshListener;
    private RefreshLoadMoreScrollView$IOnLoadMoreListener mLoadMoreListener;

    /**
     * Stays null when refresh is disabled or before the first layout, and onTouchEvent uses that
     * null check to skip all pull handling.
     */
    View headerView;
    private ImageView mArrowImageView;
    private ProgressBar mHeadProgressBar;
    private TextView mRefreshTextview;
    private TextView mLastUpdateTextView;

    /**
     * The button, mLoadingView and mLoadMoreTextView are the footer's three alternating views,
     * with one visible per load-more state.
     */
    private Button mLoadMoreView;

    private TextView mLoadMoreTextView;
    private View mLoadingView;
    /**
     * When non-null, a finger lift starts the scroll polling in scrollCheckRunnable.
     */
    private View footerView;
    private boolean isRefreshEnable = true;
    private boolean isLoadMoreEnable = true;

    RefreshLoadMoreScrollView$OnScrollListener onScrollListener;
    private RefreshLoadMoreScrollView$OnInitListener onInitListener;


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

    /**
     * Nothing is built here; header, footer and wrapper are created in initContentView on the
     * first layout, because children declared in layout XML are only added after the constructor
     * runs.
     */
    private void init() {
    }


    /**
     * Arrow rotations are created here: 0 to -180 degrees over 250 ms on entering release, and
     * back over 200 ms on returning to pull; fillAfter keeps the arrow at its end angle between
     * animations.
     */
    private View initHeaderView() {
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.head, null);
        mArrowImageView = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
        mArrowImageView.setImageResource(R.drawable.arrow);
        mArrowImageView.setMinimumWidth(60);
        mHeadProgressBar = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
        mRefreshTextview = (TextView) headerView.findViewById(R.id.head_tipsTextView);
        mLastUpdateTextView = (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);
        // The header is not laid out yet, so its height comes from an explicit measure rather than
        // getHeight.
        measureView(headerView);
        mHeadContentHeight = headerView.getMeasuredHeight();
        headerView.setPadding(0, -1 * mHeadContentHeight, 0, 0);
        headerView.invalidate();
        animation = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(250);
        animation.setFillAfter(true);
        reverseAnimation = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);
        reverseAnimation.setInterpolator(new LinearInterpolator());
        reverseAnimation.setDuration(200);
        reverseAnimation.setFillAfter(true);
        return headerView;
    }

    /**
     * The scroll view itself is the button's click listener, and onClick filters on the button id.
     */
    private View initFooterView() {
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.more_loading, null);
        mLoadMoreView = (Button) footerView.findViewById(R.id.moreBtn);
        mLoadMoreView.setOnClickListener(this);
        mLoadingView = footerView.findViewById(R.id.loading);
        mLoadMoreTextView = (TextView) footerView.findViewById(R.id.load_more_tv);
        return footerView;
    }

    private void initContentView() {
        // Runs once: isInit blocks later layouts, where the child count is still 1 because the
        // wrapper is then the only child.
        if (isInit && getChildCount() == 1) {
            isInit = false;
            View content = getChildAt(0);
            if (content == null) {
                throw new RuntimeException("RefreshLoadMoreScrollView must be has child view");
            }
            // The content must lose its parent before it is added to the FrameLayout, since
            // Android rejects adding a view that already has a parent.
            removeAllViews();

            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.VERTICAL);

            //头部刷新布局
            if (isRefreshEnable) {
                layout.addView(initHeaderView());
            }

            FrameLayout frameLayout = new FrameLayout(getContext());
            frameLayout.addView(content);

            layout.addView(frameLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

            if (isLoadMoreEnable) {
                layout.addView(initFooterView());
            }

            // This wrapper becomes the ScrollView's only child, so isAtBottom measures its height.
            addView(layout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            // Fires once, after header and footer exist; setRefreshingState, onRefreshComplete and
            // setHiddenMoreBtn dereference those views and need this step to have run first.
            if (onInitListener != null) {
                onInitListener.onInit();
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Called after super on every layout; only the first call with one child does any work.
        initContentView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Pull handling is skipped while a refresh or load-more is running; the event always
        // reaches super, so normal scrolling continues.
        if (headerView != null && !isRefresh() && !isLoadingMore()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    doActionDown(event);
                    break;
                case MotionEvent.ACTION_UP:
                    doActionUp(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    doActionMove(event);
                default:
                    break;
            }
        }

        // On lift, the current offset is recorded and checked again 300 ms later to catch a fling
        // still moving.
        if (footerView != null && event.getAction() == MotionEvent.ACTION_UP) {
            currentScrollY = this.getScrollY();
            postDelayed(scrollCheckRunnable, 300);
        }
        return super.onTouchEvent(event);
    }

    private void doActionDown(MotionEvent event) {
        // Tracking only starts at scroll offset 0; a press lower down is picked up later by
        // doActionMove once the view reaches the top.
        if (!mIsRecord && getScrollY() == 0) {
            mStartY = (int) event.getY();
            mIsRecord = true;
        }
    }

    private void doActionMove(MotionEvent event) {
        mMoveY = (int) event.getY();
        if (!mIsRecord && getScrollY() == 0) {
            mStartY = (int) event.getY();
            mIsRecord = true;
        }
        if (mIsRecord && mViewState != LVS_LOADING) {
            // 保证在设置padding的过程中，当前的位置一直是在header，否则如果当列表超出屏幕的话，当在上推的时候，列表会同时进行滚动
            int tempY = mMoveY - mStartY;
            // Example: start Y 100, move to 300, header height 80 gives space 100; in normal the
            // padding becomes 20 and the state goes to pull, and the next move at that depth goes
            // on to release.
            int space = tempY / RATIO;
            switch (mViewState) {
                case LVS_NORMAL:
                    if (space > 0) {
                        headerView.setPadding(0, space - mHeadContentHeight, 0, 0);
                        switchViewState(LVS_PULL_REFRESH);
                    }
                    break;
                case LVS_PULL_REFRESH:
                    scrollTo(0, 0);
                    headerView.setPadding(0, space - mHeadContentHeight, 0, 0);
                    if (space < 0) {
                        switchViewState(LVS_NORMAL);
                    } else if (space > mHeadContentHeight) {
                        switchViewState(LVS_RELEASE_REFRESH);
                    }
                    break;
                case LVS_RELEASE_REFRESH:
                    scrollTo(0, 0);
                    headerView.setPadding(0, space - mHeadContentHeight, 0, 0);
                    // Falling back into 0..height sets mBack so that switchViewState plays the
                    // reverse arrow rotation.
                    if (space >= 0 && space <= mHeadContentHeight) {
                        mBack = true;
                        switchViewState(LVS_PULL_REFRESH);
                    } else if (space < 0) {
                        switchViewState(LVS_NORMAL);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void doActionUp(MotionEvent event) {
        // Both flags reset on every lift, so the next gesture needs a fresh start Y.
        mIsRecord = false;
        mBack = false;
        if (mViewState != LVS_LOADING && !isLoadingMore()) {
            switch (mViewState) {
                case LVS_NORMAL:
                    break;
                case LVS_PULL_REFRESH: {
                    // A pull that is not deep enough snaps the header hidden without animation.
                    headerView.setPadding(0, -1 * mHeadContentHeight, 0, 0);
                    switchViewState(LVS_NORMAL);
                }
                break;
                case LVS_RELEASE_REFRESH: {
                    // The header animates from its current padding to 0, fully shown, before
                    // loading starts and the listener is notified.
                    Animation animation = new HeaderPaddingAnimation(
                        headerView.getPaddingTop(), 0);
                    animation.setDuration(200);
                    headerView.clearAnimation();
                    headerView.startAnimation(animation);
                    switchViewState(LVS_LOADING);
                    onRefresh();
                }
                break;
                default:
                    break;
            }
        }
    }

    /**
     * Updates arrow, progress bar and tip text, then stores the state; an unknown value returns
     * early and leaves mViewState unchanged.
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

                mArrowImageView.clearAnimation();
                // Entering pull from normal only clears the arrow; the reverse rotation plays once
                // when coming back from release, and mBack is cleared here.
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

    private void updateLoadMoreViewState(int state) {
        // Each known state shows exactly one of button, spinner and finished text; an unknown
        // value still gets stored below without changing any view.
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
            default:
                break;
        }
        mLoadMoreState = state;
    }

    public void onRefresh() {
        // Skipped while loading more; called directly, it notifies the listener without changing
        // the header state.
        if (!isLoadingMore() && mOnRefreshListener != null) {
            mOnRefreshListener.OnRefresh();
        }
    }

    public void onLoadMore() {
        if (footerView != null
            && !isLoadingMore()
            && !isRefresh()
            && mLoadMoreListener != null) {
            // Going through performClick lets onClick do the state check, the state change and the
            // callback.
            mLoadMoreView.performClick();
        }
    }

    public void onRefreshComplete() {
        // The header animates from padding 0 back to fully hidden over 300 ms; switching to normal
        // re-enables pulling and unblocks load-more.
        Animation paddingAnimation = new HeaderPaddingAnimation(0, -mHeadContentHeight);
        paddingAnimation.setDuration(300);
        headerView.clearAnimation();
        headerView.startAnimation(paddingAnimation);

        mLastUpdateTextView.setText("最近更新:" + new Date().toLocaleString());
        switchViewState(LVS_NORMAL);
    }

    public void onLoadMoreComplete(boolean isListOver) {
        // After true the footer stays finished, because onClick acts only in the normal state,
        // until a later call with false.
        if (isListOver) {
            updateLoadMoreViewState(LMVS_OVER);
        } else {
            updateLoadMoreViewState(LMVS_NORMAL);
        }
    }

    public void setLoadMoreState(){
        // Shows the spinner and blocks pull-to-refresh without calling the load-more listener.
        updateLoadMoreViewState(LMVS_LOADING);
    }

    public void setRefreshingState() {
        // Top padding is set to the header height, not 0, so the header shows with a gap of its
        // own height above it; the listener is not called.
        headerView.setPadding(0, mHeadContentHeight, 0, 0);
        mViewState = LVS_LOADING;
        switchViewState(LVS_LOADING);
    }


    public boolean isRefresh() {
        return mViewState == LVS_LOADING;
    }

    public boolean isLoadingMore() {
        return mLoadMoreState == LMVS_LOADING;
    }

    public void setEnableRefresh(boolean isEnableRefresh) {
        // Read only when the child is first wrapped, so it must be set before the first layout.
        isRefreshEnable = isEnableRefresh;
    }

    public void setEnableLoadMore(boolean isEnable) {
        isLoadMoreEnable = isEnable;
    }

    public void setHiddenMoreBtn(boolean isOver){
        // Only hides the button; false does nothing, and the load-more state is left as it was.
        if(isOver){
            mLoadMoreView.setVisibility(View.GONE);
        }
    }

    /**
     * 加载更多按钮点击事件
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.moreBtn) {
            if (mLoadMoreListener != null) {
                // Runs only from normal and not while refreshing, so taps during loading or after
                // finished are ignored; the state is set before the callback, so a synchronous
                // onLoadMoreComplete inside it is not overwritten.
                if (mLoadMoreState == LMVS_NORMAL && !isRefresh()) {
                    updateLoadMoreViewState(LMVS_LOADING);
                    mLoadMoreListener.OnLoadMore();
                }
            }
        }
    }

    /**
     * 是否在顶部
     */
    public boolean isAtTop(){
        int scrollY = getScrollY();
        // A negative offset during overscroll also counts as top.
        if(scrollY <= 0) {
            return true;
        }else{
            return false;
        }
    }

    /**
     * 是否在底部
     */
    public boolean isAtBottom(){
        int scrollY = getScrollY();
        // n is the largest scroll offset: content 1500 px in a 600 px view gives 900; content
        // shorter than the view makes n negative, so this returns true.
        int n = getChildAt(getChildCount()-1).getMeasuredHeight() - getHeight();
        if(scrollY >= n){
            return true;
        }else{
            return false;
        }
    }


    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Spec 0 is UNSPECIFIED with size 0, so the width is unconstrained and the view measures
        // to its natural size.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0,
            0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // A fixed positive height is measured exactly; wrap or match height is measured
        // unconstrained to get the content height.
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
                MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    public void setOnLoadMoreListener(RefreshLoadMoreScrollView$IOnLoadMoreListener LoadMoreListener) {
        this.mLoadMoreListener = LoadMoreListener;
    }

    public void setOnRefreshListener(RefreshLoadMoreScrollView$IOnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setOnScrollListener(RefreshLoadMoreScrollView$OnScrollListener listener) {
        onScrollListener = listener;
    }

    public RefreshLoadMoreScrollView$OnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    public void setOnInitListener(RefreshLoadMoreScrollView$OnInitListener onInitListener) {
        this.onInitListener = onInitListener;
    }


    //############################################################################
    //自动滚动效果
    int currentScrollY;

    /**
     * Example: lifted at offset 400, 300 ms later at 520, so onScroll fires and the runnable
     * reposts; 50 ms later still at 520, it reports top or bottom once more and stops.
     */
    Runnable scrollCheckRunnable = new Runnable() {

        @Override
        public void run() {
            int newScrollY = getScrollY();
            // A rerun is posted whenever the offset moved since the previous check.
            if (currentScrollY != newScrollY) {
                if(onScrollListener != null){
                    onScrollListener.onScroll();
                }
                // The stored offset is updated before reposting, so the next run compares against
                // this position.
                currentScrollY = newScrollY;
                postDelayed(this, 50);
                if (isAtBottom()) {
                    if(onScrollListener != null){
                        onScrollListener.onBottom();
                    }
                }
                if (isAtTop()) {
                    if(onScrollListener != null){
                        onScrollListener.onTop();
                    }
                }
            } else {
                // A settled offset still reports top or bottom, so a slow drag that stops at an
                // edge gets reported once.
                if (isAtBottom()) {
                    if(onScrollListener != null){
                        onScrollListener.onBottom();
                    }
                }
                if (isAtTop()) {
                    if(onScrollListener != null){
                        onScrollListener.onTop();
                    }
                }
            }
        }
    };

    /**
     * 在动画过程中逐步改变头部的顶部padding
     */
    private class HeaderPaddingAnimation extends Animation {
        /**
         * Padding moves linearly with interpolated time: from 0 to -80 at time 0.25 gives -20;
         * since real layout padding changes, the final value stays after the animation ends.
         */
        private final int fromPadding;
        private final int toPadding;

        HeaderPaddingAnimation(int fromPadding, int toPadding) {
            this.fromPadding = fromPadding;
            this.toPadding = toPadding;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            int padding = (int) (fromPadding + (toPadding - fromPadding) * interpolatedTime);
            headerView.setPadding(0, padding, 0, 0);
        }
    }
}
