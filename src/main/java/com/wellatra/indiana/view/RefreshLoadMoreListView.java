/*
 * A ListView that adds a pull-down refresh header above the rows and a load-more footer below
 * them. While nothing is loading and a refresh listener is set, touch moves drive the header
 * through normal, pull, release and loading states, and half the drag distance becomes the
 * header's top padding. The footer has its own normal, loading and over states, entered through
 * the more button, an idle scroll that ends at the last row, or OnLoadMore. Refresh and load-more
 * each check the other's state first, so only one runs at a time. Callers must call
 * onRefreshComplete or onLoadMoreComplete when their work ends, otherwise gestures and further
 * loads stay blocked.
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
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatra.indiana.library.R;

public class RefreshLoadMoreListView extends ListView implements View.OnClickListener, AbsListView.OnScrollListener {
    // 实际的padding的距离与界面上偏移距离的比例
    private static final int RATIO = 2;

    /**
     * Flips the arrow from 0 to -180 degrees when the drag passes the release threshold;
     * reverseAnimation turns it back when the drag falls below it again.
     */
    private RotateAnimation animation;
    private RotateAnimation reverseAnimation;

    // HeadView改变的状态
    private static final int LVS_NORMAL = 0;    //普通状态
    private static final int LVS_PULL_REFRESH = 1;  //下拉状态
    private static final int LVS_RELEASE_REFRESH = 2;   //释放刷新
    private static final int LVS_LOADING = 3;   //正在刷新

    private static final int LMVS_NORMAL = 0;   //正常
    private static final int LMVS_LOADING = 1;  //正在加载更多
    private static final int LMVS_OVER = 2;     //数据已全部加载

    View mHeadView;
    private ImageView mArrowImageView;
    private ProgressBar mHeadProgressBar;
    private TextView mRefreshTextview;
    TextView mLastUpdateTextView;

    private View mFootView;
    private Button mLoadMoreView;
    private View mLoadingView;
    private TextView mLoadMoreTextView;

    private IOnRefreshListener mOnRefreshListener;
    private IOnLoadMoreListener mLoadMoreListener;

    /**
     * True once a gesture has begun while the header row was first visible; mStartY is the Y value
     * that drag distances are measured from.
     */
    private boolean mIsRecord = false;

    private int mStartY = 0;

    /**
     * Starts at -1, so no drag is recorded until onScroll has reported that position 0, the
     * header, is first visible.
     */
    private int mFirstItemIndex = -1;

    private int mMoveY = 0;

    private int mViewState = LVS_NORMAL;
    /**
     * Set only when the drag falls back from release to pull, so that switchViewState plays the
     * reverse arrow animation once.
     */
    private boolean mBack = false;
    /**
     * Starts at 0, the same value as LMVS_NORMAL.
     */
    private int mLoadMoreState = LVS_NORMAL;
    /**
     * One past the index of the last visible item, updated by onScroll and compared with getCount
     * to detect the end of the list.
     */
    private int lastItem;

    /**
     * Measured header height: the negative top padding that hides the header, and the drag
     * distance that switches to release.
     */
    int mHeadContentHeight;
    private int mHeadContentWidth;
    private ListAdapter adapter;

    private boolean isEnableScroll = true;

    /**
     * Public copies of the private state values, with the same numbers.
     */
    public interface IListViewState {
        int LVS_NORMAL = 0;
        int LVS_PULL_REFRESH = 1;
        int LVS_RELEASE_REFRESH = 2;
        int LVS_LOADING = 3;
    }

    public interface ILoadMoreViewState {
        int LMVS_NORMAL = 0;
        int LMVS_LOADING = 1;
        int LMVS_OVER = 2;
    }

    public interface IOnLoadMoreListener {
        void OnLoadMore();
    }

    public interface IOnRefreshListener {
        void OnRefresh();
    }

    public RefreshLoadMoreListView(Context context) {
        super(context);
        init(context);
    }

    public RefreshLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The scroll listener is this view, which keeps mFirstItemIndex and lastItem current;
     * AbsListView holds a single scroll listener, so a later setOnScrollListener call replaces it
     * and stops that tracking.
     */
    private void init(Context context) {
        initHeadView(context);
        initLoadMoreView(context);
        setOnScrollListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With scrolling disabled, the height is measured AT_MOST a very large size, so the list
        // takes the height of all its rows. The shift by 2 keeps the size clear of the two top
        // bits, which MeasureSpec uses for the mode.
        if (!isEnableScroll) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private void initHeadView(Context context) {
        // In the layout editor the header is not built, and its fields stay null.
        if (!isInEditMode()) {
            mHeadView = LayoutInflater.from(context).inflate(R.layout.head, null);
            mArrowImageView = (ImageView) mHeadView.findViewById(R.id.head_arrowImageView);
            mArrowImageView.setImageResource(R.drawable.arrow);
            mArrowImageView.setMinimumWidth(60);
            mHeadProgressBar = (ProgressBar) mHeadView.findViewById(R.id.head_progressBar);
            mRefreshTextview = (TextView) mHeadView.findViewById(R.id.head_tipsTextView);
            mLastUpdateTextView = (TextView) mHeadView.findViewById(R.id.head_lastUpdatedTextView);
            // The header is measured before it is attached so its height is known; with a height
            // of 80, the padding of -80 hides it fully.
            measureView(mHeadView);
            mLastUpdateTextView.setVisibility(View.GONE);
            mHeadContentHeight = mHeadView.getMeasuredHeight();
            mHeadContentWidth = mHeadView.getMeasuredWidth();
            mHeadView.setPadding(0, -1 * mHeadContentHeight, 0, 0);
            mHeadView.invalidate();
            // The header is added as a non-selectable row at adapter position 0.
            addHeaderView(mHeadView, null, false);
            animation = new RotateAnimation(0f, -180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(250);
            // fillAfter keeps the arrow at its final angle after the rotation ends.
            animation.setFillAfter(true);
            reverseAnimation = new RotateAnimation(-180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            reverseAnimation.setInterpolator(new LinearInterpolator());
            reverseAnimation.setDuration(200);
            reverseAnimation.setFillAfter(true);
        }
    }

    private void initLoadMoreView(Context context) {
        if (!isInEditMode()) {
            mFootView = LayoutInflater.from(context).inflate(R.layout.more_loading, null);
            mLoadMoreView = (Button) mFootView.findViewById(R.id.moreBtn);
            mLoadMoreView.setOnClickListener(this);
            mLoadingView = mFootView.findViewById(R.id.loading);
            mLoadMoreTextView = (TextView) mFootView.findViewById(R.id.load_more_tv);
            addFooterView(mFootView);
        }
    }

    /**
     * Measures a view that has no parent yet. A positive fixed height in its layout params is used
     * exactly; any other height is measured unbounded, so wrap_content gives the content's natural
     * height.
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        // A parent spec of 0 means unspecified, so the width is not bounded by a parent.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
                    MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.mFirstItemIndex = firstVisibleItem;
        lastItem = firstVisibleItem + visibleItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads more only when scrolling has just stopped and the last visible item reaches the
        // total count, footer included. Example: first 10, visible 5, count 15 gives 15 == 15, so
        // a load starts.
        if (lastItem == getCount()
                && scrollState == SCROLL_STATE_IDLE && !isLoadingMore() && !isRefresh()) {
            OnLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Drag tracking runs only with a refresh listener and while nothing is loading; super is
        // still called for every event, so normal scrolling continues.
        if (mOnRefreshListener != null && !isRefresh() && !isLoadingMore()) {
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    doActionDown(event);
                    break;

                case MotionEvent.ACTION_MOVE:
                    doActionMove(event);
                    break;

                case MotionEvent.ACTION_UP:
                    doActionUp(event);
                    break;
            }
        }
        boolean result = true;
        // If super throws, the exception is dropped and the event is reported as handled.
        try {
            result = super.onTouchEvent(event);
        } catch (Exception e) {
        }
        return result;
    }

    private void doActionDown(MotionEvent event) {
        // A down event starts a record only when the header row is the first visible item.
        if (!mIsRecord &&
                mFirstItemIndex == 0) {
            mIsRecord = true;
            mStartY = (int) event.getY();
        }
    }

    private void doActionMove(MotionEvent event) {
        mMoveY = (int) event.getY();
        // A drag that begins below the top starts its record here, once the list reaches the
        // header.
        if (!mIsRecord
                && mFirstItemIndex == 0) {
            mIsRecord = true;
            mStartY = (int) event.getY();
        }
        if (mIsRecord && mViewState != LVS_LOADING) {
            // Example: start 100, move 260, so tempY is 160 and space is 80; with a header height
            // of 60 the top padding becomes 20, and in pull state 80 > 60 switches to release.
            int tempY = mMoveY - mStartY;
            int space = tempY / RATIO;
            switch (mViewState) {
                case LVS_NORMAL:
                    // Only a downward drag leaves the normal state.
                    if (space > 0) {
                        mHeadView.setPadding(0, -1 * mHeadContentHeight + space, 0, 0);
                        switchViewState(LVS_PULL_REFRESH);
                    }
                    break;

                case LVS_PULL_REFRESH:
                    // Keeps the list pinned to the top while the header grows.
                    setSelection(0);
                    mHeadView.setPadding(0, -1 * mHeadContentHeight + space, 0, 0);
                    if (space < 0) {
                        switchViewState(LVS_NORMAL);
                    } else if (space > mHeadContentHeight) {
                        switchViewState(LVS_RELEASE_REFRESH);
                    }
                    break;

                case LVS_RELEASE_REFRESH:
                    setSelection(0);
                    mHeadView.setPadding(0, -1 * mHeadContentHeight + space, 0, 0);
                    // Dragging back within the header height returns to pull and sets mBack, so
                    // the arrow turns back.
                    if (space >= 0 && space <= mHeadContentHeight) {
                        mBack = true;
                        switchViewState(LVS_PULL_REFRESH);
                    } else if (space < 0) {
                        switchViewState(LVS_NORMAL);
                    }
                    break;
            }
        }
    }

    private void doActionUp(MotionEvent event) {
        // Each up event ends the record, so the next gesture measures from a new start point.
        mIsRecord = false;
        mBack = false;
        if (mViewState != LVS_LOADING && !isLoadingMore()) {
            switch (mViewState) {
                case LVS_NORMAL:
                    break;
                case LVS_PULL_REFRESH:
                    // Released before the threshold: the header is hidden again.
                    mHeadView.setPadding(0, -1 * mHeadContentHeight, 0, 0);
                    switchViewState(LVS_NORMAL);
                    break;
                case LVS_RELEASE_REFRESH:
                    // Released past the threshold: onRefresh opens the header fully and calls the
                    // listener.
                    onRefresh();
                    break;
            }
        }
    }

    /**
     * Sets the arrow, progress bar and tip text for a state, then stores it; an unknown value
     * returns early and leaves mViewState unchanged.
     */
    final void switchViewState(int state) {
        switch (state) {
            case LVS_NORMAL:
                mArrowImageView.clearAnimation();
                mArrowImageView.setImageResource(R.drawable.arrow);
                break;
            case LVS_PULL_REFRESH:
                mHeadProgressBar.setVisibility(GONE);
                mArrowImageView.setVisibility(VISIBLE);
                mRefreshTextview.setText("下拉可以刷新");
                mArrowImageView.clearAnimation();
                // The reverse animation plays only when coming back from release, not on the first
                // pull.
                if (mBack) {
                    mBack = false;
                    mArrowImageView.clearAnimation();
                    mArrowImageView.startAnimation(reverseAnimation);
                }
                break;
            case LVS_RELEASE_REFRESH:
                mHeadProgressBar.setVisibility(GONE);
                mArrowImageView.setVisibility(VISIBLE);
                mRefreshTextview.setText("松开刷新数据");
                mArrowImageView.clearAnimation();
                mArrowImageView.startAnimation(animation);
                break;
            case LVS_LOADING:
                mHeadProgressBar.setVisibility(VISIBLE);
                mArrowImageView.clearAnimation();
                mArrowImageView.setVisibility(View.GONE);
                mRefreshTextview.setText("载入中...");
                break;
            default:
                return;
        }
        this.mViewState = state;
    }

    /**
     * Only removes the header; passing true does nothing and does not add it back.
     */
    public void setEnableRefresh(boolean enable) {
        if (!enable) {
            removeHeaderView(mHeadView);
        }
    }

    public void setEnableLoadMore(boolean enable) {
        if (!enable) {
            removeFooterView(mFootView);
        }
    }

    public void setHiddenMoreBtn(boolean hide) {
        if (hide) {
            mLoadMoreView.setVisibility(View.GONE);
        }
    }

    public void setHiddenFooterView(boolean hide) {
        if (hide) {
            mFootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The adapter is kept as given, because getAdapter on a ListView with header or footer
        // rows returns a wrapping adapter instead.
        this.adapter = adapter;
        super.setAdapter(adapter);
    }

    public ListAdapter getBaseAdapter(){
        return adapter;
    }

    public void setOnLoadMoreListener(IOnLoadMoreListener listener) {
        this.mLoadMoreListener = listener;
    }

    /**
     * Routes through the more button so that onClick's state checks and state update apply.
     */
    public void OnLoadMore() {
        if (!isLoadingMore() && !isRefresh() && mLoadMoreListener != null) {
            mLoadMoreView.performClick();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.moreBtn) {
            // Starts only from the normal state, so the over state blocks further loads until
            // onLoadMoreComplete(false) is called.
            if (mLoadMoreListener != null && mLoadMoreState == LMVS_NORMAL && !isRefresh()) {
                updateLoadMoreViewState(LMVS_LOADING);
                mLoadMoreListener.OnLoadMore();
            }
        }
    }

    /**
     * true shows the all-loaded text; false brings the more button back.
     */
    public void onLoadMoreComplete(boolean isOver) {
        if (isOver) {
            updateLoadMoreViewState(LMVS_OVER);
        } else {
            updateLoadMoreViewState(LMVS_NORMAL);
        }
    }

    /**
     * Same as onLoadMoreComplete, but the state changes 300 ms later on the view's UI thread.
     */
    public void onLoadMoreCompleteDelay(final boolean isOver) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isOver) {
                    updateLoadMoreViewState(LMVS_OVER);
                } else {
                    updateLoadMoreViewState(LMVS_NORMAL);
                }
            }
        }, 300);
    }

    /**
     * Shows the loading footer without calling the listener, for loads the caller starts itself.
     */
    public void setLoadMoreState() {
        updateLoadMoreViewState(LMVS_LOADING);
    }

    /**
     * Sets the header to loading without calling the listener and without changing its padding.
     */
    public void setRefreshingState() {
        switchViewState(LVS_LOADING);
    }

    /**
     * Shows exactly one of the button, the spinner or the end text, then stores the state.
     */
    final void updateLoadMoreViewState(int state) {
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
        this.mLoadMoreState = state;
    }

    public boolean isLoadingMore() {
        return mLoadMoreState == LMVS_LOADING;
    }

    public boolean isRefresh() {
        return mViewState == LVS_LOADING;
    }

    public boolean isEnableScroll() {
        return isEnableScroll;
    }

    public void setEnableScroll(boolean isEnableScroll) {
        this.isEnableScroll = isEnableScroll;
    }

    public void removeFootView(){
        removeFooterView(mFootView);
    }

    public void setOnRefreshListener(IOnRefreshListener refreshListener) {
        mOnRefreshListener = refreshListener;
    }

    /**
     * Top padding of 0 shows the whole header; the listener is optional, and the header stays in
     * loading until onRefreshComplete.
     */
    public void onRefresh() {
        if (!isLoadingMore() && !isRefresh()) {
            mHeadView.setPadding(0, 0, 0, 0);
            switchViewState(LVS_LOADING);

            if (mOnRefreshListener != null) {
                mOnRefreshListener.OnRefresh();
            }
        }
    }

    /**
     * isRefresh stays true for the 300 ms delay, so touches are not tracked until the header is
     * hidden and reset.
     */
    public void onRefreshComplete() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mHeadView.setPadding(0, -1 * mHeadContentHeight, 0, 0);
                switchViewState(LVS_NORMAL);
            }
        }, 300);
    }
}
