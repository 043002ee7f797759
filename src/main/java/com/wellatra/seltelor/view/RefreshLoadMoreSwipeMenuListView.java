/*
 * Extends a swipe-menu list with a pull-down refresh header and a load-more footer, both inflated
 * and attached in init. Touch events go to doActionDown, doActionMove and doActionUp, which
 * measure the drag from mStartY and move the header by changing its top padding, stepping
 * mViewState through pull, release and loading states via switchViewState. Scroll callbacks record
 * the first and last visible positions, and when the list comes to rest with the last row shown,
 * OnLoadMore clicks the footer button, whose handler marks the footer loading and calls the
 * load-more listener. Callers end each cycle with onRefreshComplete or onLoadMoreComplete, and
 * refresh and load-more each refuse to start while the other is loading.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenuListView;

import java.util.Date;

/**
 * Description: 功能包括（下拉刷新、上拉加载，）
 */

public class RefreshLoadMoreSwipeMenuListView extends SwipeMenuListView implements View.OnClickListener,
        AbsListView.OnScrollListener {

    /**
     * The pull gesture in onTouchEvent is handled only while this listener is non-null.
     */
    private IOnRefreshListener mOnRefreshListener;
    // 加载更多事件接口
    private IOnLoadMoreListener mLoadMoreListener;
    // 定义header view
    View mHeadView;
    // 定义footer view
    View mFootView;
    private ImageView mArrowImageView;
    private ProgressBar mHeadProgressBar;
    private TextView mRefreshTextview;
    TextView mLastUpdateTextView;
    /**
     * Turns the arrow from 0 to -180 degrees over 250 ms when the header passes its full height;
     * reverseAnimation turns it back over 200 ms.
     */
    private RotateAnimation animation;
    private RotateAnimation reverseAnimation;
    // 用于保证startY的值在一个完整的touch事件中只被记录一次
    private boolean mIsRecord = false;
    private int mHeadContentWidth;
    /**
     * Measured header height: a top padding of minus this value hides the header, and a scaled
     * drag larger than this arms the release state.
     */
    int mHeadContentHeight;
    /**
     * Y of the touch where the current pull started, recorded once per gesture while the list is
     * at its top.
     */
    private int mStartY = 0;
    /**
     * Holds -1 until onScroll first reports, so no drag start is recorded before the list reports
     * position 0 as first visible.
     */
    private int mFirstItemIndex = -1;
    // 记录headView完全显示的标记位，true表示箭头向上，false表示箭头向下
    private boolean mBack = false;
    // 下拉刷新
    private int mViewState = ILoadMoreViewState.LMVS_NORMAL;
    // 上拉加载更多
    private int mLoadMoreState = IListViewState.LVS_NORMAL;
    /**
     * Divides the finger travel so the header moves half as far as the finger; a 300 px drag gives
     * tempY 150.
     */
    private static final int RATIO = 2;
    /**
     * Kept so getBaseAdapter returns the adapter as passed in, not the header/footer wrapper that
     * ListView builds around it once headers are added.
     */
    private ListAdapter adapter;
    private Button mLoadMoreView;
    private TextView mLoadMoreTextView;
    private View mLoadingView;
    private int mMoveY = 0;
    /**
     * One past the last visible position; it equals getCount() only when the last row, the footer
     * while attached, is on screen.
     */
    private int lastItem;
    /**
     * When false, onMeasure lets the list grow to the full height of its rows instead of scrolling
     * within a bounded height.
     */
    private boolean isEnableScroll = true;

    public RefreshLoadMoreSwipeMenuListView(Context context) {
        super(context);
        init(context);
    }

    public RefreshLoadMoreSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The header is attached before the footer, and this view registers as its own scroll
     * listener, which feeds mFirstItemIndex and lastItem; a later setOnScrollListener call would
     * replace it.
     */
    private void init(Context context) {
        initHeadView(context);
        initLoadMoreView(context);
        setOnScrollListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!isEnableScroll) {
            // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec's 30 size bits can hold, so
            // AT_MOST with it imposes no practical height limit.
            int expandSpec =
                    MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private void initHeadView(Context context) {
        // In the layout editor nothing is inflated, so the header fields stay null there.
        if (isInEditMode()) {
            return;
        }
        mHeadView = LayoutInflater.from(context).inflate(R.layout.head, null);

        mArrowImageView = mHeadView.findViewById(R.id.head_arrowImageView);
        mArrowImageView.setImageResource(R.drawable.arrow);
        mArrowImageView.setMinimumWidth(60);

        mHeadProgressBar = mHeadView.findViewById(R.id.head_progressBar);
        mRefreshTextview = mHeadView.findViewById(R.id.head_tipsTextView);
        mLastUpdateTextView = mHeadView.findViewById(R.id.head_lastUpdatedTextView);

        // The header has no parent yet, so it is measured here to learn the height used for the
        // hiding padding.
        measureView(mHeadView);

        // Hidden after measuring, so mHeadContentHeight still includes this line's height.
        mLastUpdateTextView.setVisibility(View.GONE);
        mHeadContentHeight = mHeadView.getMeasuredHeight();
        mHeadContentWidth = mHeadView.getMeasuredWidth();

        // A negative top padding equal to its height pushes the header fully out of view; dragging
        // later shrinks this padding.
        mHeadView.setPadding(0, -1 * mHeadContentHeight, 0, 0);
        mHeadView.invalidate();

        // 加入header view，放于最上面
        addHeaderView(mHeadView, null, false);

        // 第一次箭头反转
        animation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(250);
        // 动画播放完毕是否保持播放完时的状态
        animation.setFillAfter(true);
        // 第二次箭头反转
        reverseAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        reverseAnimation.setInterpolator(new LinearInterpolator());
        // 箭头反转
        reverseAnimation.setDuration(200);
        reverseAnimation.setFillAfter(true);
    }

    private void initLoadMoreView(Context context) {
        if (isInEditMode()) {
            return;
        }
        mFootView = LayoutInflater.from(context).inflate(R.layout.more_loading, null);

        // The footer button is both the tappable load-more control and the target OnLoadMore
        // clicks from code.
        mLoadMoreView = (Button) mFootView.findViewById(R.id.moreBtn);
        mLoadMoreView.setOnClickListener(this);
        mLoadingView = mFootView.findViewById(R.id.loading);
        mLoadMoreTextView = (TextView) mFootView.findViewById(R.id.load_more_tv);
        addFooterView(mFootView);
    }

    /**
     * Width gets an unconstrained spec from getChildMeasureSpec(0, 0, ...); height is exact when
     * the layout params give a positive pixel height, otherwise unspecified so the view takes its
     * natural height.
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight,
                    View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * 第一个可视的item的下标
     */
    @Override
    public void onScroll(AbsListView view, int firstVisiableItem,
                         int visibleItemCount, int totalCount) {
        mFirstItemIndex = firstVisiableItem;
        // firstVisiableItem + visibleItemCount; with 3 rows shown from position 7 this is 10.
        lastItem = firstVisiableItem + visibleItemCount;
    }

    /**
     * 滑动状态改变
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // Fires only when the list stops with its last row visible and neither a refresh nor a
        // load-more is running.
        if ((lastItem == getCount()) && (scrollState == SCROLL_STATE_IDLE)) {

            if (!isLoadingMore() && !isRefresh()) {
                OnLoadMore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Without a refresh listener only the parent's own touch handling runs.
        if (mOnRefreshListener != null) {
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

                default:
                    break;
            }
        }

        // An exception thrown by the parent's touch handling is discarded and the event is still
        // reported as consumed.
        try {
            return super.onTouchEvent(ev);
        } catch (Exception e) {
        }

        return true;
    }

    private void doActionDown(MotionEvent ev) {

        // Tracking starts only with the list at its top; mIsRecord keeps the start point from
        // being overwritten within the same gesture.
        if (!mIsRecord && mFirstItemIndex == 0) {

            mStartY = (int) ev.getY();
            mIsRecord = true;
        }
    }

    private void doActionMove(MotionEvent ev) {
        mMoveY = (int) ev.getY();

        // Records here too because the list can reach its top partway through a drag, after
        // ACTION_DOWN has passed.
        if (!mIsRecord && mFirstItemIndex == 0) {

            mStartY = (int) ev.getY();
            mIsRecord = true;
        }
        // While a refresh is loading, drags leave the header where onRefresh put it.
        if (mIsRecord && mViewState != IListViewState.LVS_LOADING) {

            // Half the finger travel: from y 100 to y 400 gives 150, and with a 120 px header the
            // padding becomes 30, showing the whole header plus 30 px.
            int tempY = (mMoveY - mStartY) / RATIO;

            switch (mViewState) {

                // LMVS_NORMAL and LVS_NORMAL are both 0, so this is the idle state, where any
                // downward drag starts revealing the header.
                case ILoadMoreViewState.LMVS_NORMAL:

                    if (tempY > 0) {

                        mHeadView.setPadding(0, tempY - mHeadContentHeight, 0,
                                0);
                        switchViewState(IListViewState.LVS_PULL_REFRESH);
                    }
                    break;

                case IListViewState.LVS_PULL_REFRESH:
                    // Keeps position 0 selected while the header follows the finger.
                    setSelection(0);
                    mHeadView.setPadding(0, tempY - mHeadContentHeight, 0, 0);

                    // Dragging back above the start point returns to idle; pulling beyond the full
                    // header height arms release-to-refresh.
                    if (tempY < 0) // 所有被卷去的100%
                    {
                        switchViewState(ILoadMoreViewState.LMVS_NORMAL);
                    } else if (tempY > mHeadContentHeight) { // 已经可以完全显示！可以卷去的比例为0%
                        switchViewState(IListViewState.LVS_RELEASE_REFRESH);
                    }

                    break;

                case IListViewState.LVS_RELEASE_REFRESH:
                    setSelection(0);
                    mHeadView.setPadding(0, tempY - mHeadContentHeight, 0, 0);

                    if (tempY < 0) {
                        switchViewState(ILoadMoreViewState.LMVS_NORMAL);

                    } else if (tempY >= 0 && tempY <= mHeadContentHeight) {
                        // mBack tells switchViewState to play reverseAnimation, since the arrow
                        // was flipped on entering the release state.
                        mBack = true;
                        switchViewState(IListViewState.LVS_PULL_REFRESH);
                    }
                    break;

                default:
                    break;

            }

        }

    }

    private void doActionUp(MotionEvent ev) {

        // Resets per-gesture tracking so the next touch records a fresh start point.
        mIsRecord = false;
        mBack = false;

        if (mViewState != IListViewState.LVS_LOADING && !isLoadingMore()) {
            switch (mViewState) {

                // Released before the header was fully shown: hide it and go back to idle without
                // refreshing.
                case IListViewState.LVS_PULL_REFRESH:
                    mHeadView.setPadding(0, -1 * mHeadContentHeight, 0, 0);
                    switchViewState(ILoadMoreViewState.LMVS_NORMAL);
                    break;

                case IListViewState.LVS_RELEASE_REFRESH:

                    // Released past full height: onRefresh opens the header fully and calls the
                    // refresh listener.
                    onRefresh();
                    break;

                default:
                    break;

            }

        }
    }

    /**
     * Updates the header widgets for the requested state, then stores it in mViewState; an unknown
     * value returns early and leaves the state unchanged.
     */
    void switchViewState(int viewState) {

        switch (viewState) {

            // 提示下拉刷新
            case IListViewState.LVS_PULL_REFRESH:
                mHeadProgressBar.setVisibility(View.GONE);
                mArrowImageView.setVisibility(View.VISIBLE);
                mRefreshTextview.setText("下拉可以刷新");
                mArrowImageView.clearAnimation();

                if (mBack) {

                    mBack = false;
                    mArrowImageView.clearAnimation();
                    mArrowImageView.startAnimation(reverseAnimation);
                }
                break;

            // 当手松开时,准备刷新
            case IListViewState.LVS_RELEASE_REFRESH:
                mHeadProgressBar.setVisibility(View.GONE);
                mArrowImageView.setVisibility(View.VISIBLE);
                mRefreshTextview.setText("松开刷新数据");
                mArrowImageView.clearAnimation();
                // fillAfter keeps the arrow flipped until reverseAnimation or clearAnimation
                // resets it.
                mArrowImageView.startAnimation(animation);
                break;

            // 刷新
            case IListViewState.LVS_LOADING:
                mHeadProgressBar.setVisibility(View.VISIBLE);
                mArrowImageView.clearAnimation();
                mArrowImageView.setVisibility(View.GONE);
                mRefreshTextview.setText("载入中...");
                break;

            // Idle: only the arrow is reset; the text and progress bar stay as they were, and
            // callers set the hiding padding themselves.
            case ILoadMoreViewState.LMVS_NORMAL:
                mArrowImageView.clearAnimation();
                mArrowImageView.setImageResource(R.drawable.arrow);
                break;

            default:
                return;

        }

        mViewState = viewState;
    }

    /**
     * 设置可下拉刷新
     */
    public void setEnableRefresh(boolean isEnable) {

        // Only false has an effect; true leaves the header as it is.
        if (!isEnable) {
            this.removeHeaderView(mHeadView);
        }
    }

    /**
     * 不显示可加载更多
     */
    public void setEnableLoadMore(boolean isEnable) {

        // Only false has an effect; true leaves the footer as it is.
        if (!isEnable) {

            this.removeFooterView(mFootView);
        }
    }

    /**
     * updateLoadMoreViewState with LMVS_NORMAL makes the button visible again.
     */
    public void setHiddenMoreBtn(boolean hidden) {
        if (hidden) {
            mLoadMoreView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        super.setAdapter(adapter);
    }

    @Override
    public ListAdapter getBaseAdapter() {
        return adapter;
    }

    // 设置更多事件接口回调
    public void setOnLoadMoreListener(IOnLoadMoreListener onLoadMoreListener) {

        this.mLoadMoreListener = onLoadMoreListener;
    }

    /**
     * 在onScroll下执行加载更多调用此方法
     */
    public void OnLoadMore() {
        // Clicking the button routes through onClick, so taps and scroll-triggered loads pass the
        // same state checks.
        if (!isLoadingMore() && !isRefresh() && mLoadMoreListener != null) {
            mLoadMoreView.performClick();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.moreBtn:
                if (mLoadMoreListener != null) {
                    // mLoadMoreState is compared with LVS_NORMAL, which shares the value 0 with
                    // LMVS_NORMAL; in the loading or over state clicks do nothing.
                    if (mLoadMoreState == IListViewState.LVS_NORMAL && !isRefresh()) {
                        updateLoadMoreViewState(ILoadMoreViewState.LMVS_LOADING);
                        mLoadMoreListener.OnLoadMore();
                    }
                }
                break;
            default:
                break;
        }
    }

    // 加载更多完成
    public void onLoadMoreComplete(boolean isOver) {

        // true shows the end-of-list text; since that state is not 0, further load-more is blocked
        // until the state is set back to normal.
        if (isOver)
            updateLoadMoreViewState(ILoadMoreViewState.LMVS_OVER);
        else
            updateLoadMoreViewState(ILoadMoreViewState.LMVS_NORMAL);
    }

    /**
     * Shows the footer's loading view without calling the load-more listener; while set, refresh
     * and load-more are both blocked.
     */
    public void setLoadMoreState() {
        updateLoadMoreViewState(ILoadMoreViewState.LMVS_LOADING);
    }

    /**
     * Shows the loading header text without opening the header or calling the refresh listener.
     */
    public void setRefreshingState() {
        switchViewState(IListViewState.LVS_LOADING);
    }

    /**
     * Shows exactly one of the button, progress view and end text; the value is stored even when
     * it matches no case.
     */
    void updateLoadMoreViewState(int loadMoreViewState) {

        switch (loadMoreViewState) {

            case ILoadMoreViewState.LMVS_NORMAL:
                mLoadMoreView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                mLoadMoreTextView.setVisibility(View.GONE);
                break;
            case ILoadMoreViewState.LMVS_LOADING:
                mLoadMoreView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                mLoadMoreTextView.setVisibility(View.GONE);
                break;
            case ILoadMoreViewState.LMVS_OVER:
                mLoadMoreView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.GONE);
                mLoadMoreTextView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        mLoadMoreState = loadMoreViewState;

    }

    /**
     * 是否正在加载更多
     */
    public boolean isLoadingMore() {

        return mLoadMoreState == ILoadMoreViewState.LMVS_LOADING;
    }

    /**
     * 是否正在下拉刷新
     */
    public boolean isRefresh() {

        return mViewState == IListViewState.LVS_LOADING;
    }

    public boolean isEnableScroll() {
        return isEnableScroll;
    }

    public void setEnableScroll(boolean enableScroll) {
        isEnableScroll = enableScroll;
    }

    public void removeFootView() {
        this.removeFooterView(mFootView);
    }

    /**
     * 刷新监听器，用于监听下拉刷新
     */
    public interface IOnRefreshListener {
        void OnRefresh();
    }

    /**
     * 设置监听器
     *
     * @param onRefreshListener 监听器
     */
    public void setOnRefreshListener(IOnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    /**
     * 刷新数据
     */
    public void onRefresh() {
        // Padding 0 shows the whole header at its natural height while loading.
        if (!isLoadingMore() && !isRefresh()) {
            mHeadView.setPadding(0, 0, 0, 0);
            switchViewState(IListViewState.LVS_LOADING);
            if (mOnRefreshListener != null)
                mOnRefreshListener.OnRefresh();
        }
    }

    public void onRefreshComplete() {
        // Reveals the last-updated line, stamped with the current time in the device's locale
        // format.
        mLastUpdateTextView.setVisibility(View.VISIBLE);
        // Hides the header again before the state returns to idle.
        mHeadView.setPadding(0, -1 * mHeadContentHeight, 0, 0);
        mLastUpdateTextView.setText("最近更新:"
                + new Date().toLocaleString());
        switchViewState(ILoadMoreViewState.LMVS_NORMAL);
    }

    /**
     * Footer states; the value 0 is also mViewState's idle value.
     */
    public interface ILoadMoreViewState {
        int LMVS_NORMAL = 0;
        int LMVS_LOADING = 1;
        int LMVS_OVER = 2;
    }

    public interface IOnLoadMoreListener {
        void OnLoadMore();
    }
    /**
     * Header states; LVS_NORMAL shares the value 0 with LMVS_NORMAL.
     */
    public interface IListViewState {
        int LVS_NORMAL = 0; // 正常
        int LVS_PULL_REFRESH = 1; // 提示下拉刷新
        int LVS_RELEASE_REFRESH = 2; // 提示松开刷新
        int LVS_LOADING = 3; // 正在刷新中
    }

}
