/*
 * Extends the swipe-menu list with a pull-down refresh header and a load-more footer. Touch events
 * move the header through normal, pull, release and loading states by changing its top padding.
 * Releasing past the header's height calls the refresh listener. Scrolling to the end while idle,
 * or tapping the footer button, switches the footer to loading and calls the load-more listener. A
 * running refresh and a running load block each other, and only onRefreshComplete and
 * onLoadMoreComplete end them, so callers must call these to allow further actions.
 */
package com.wellatra.indiana.view;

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

import com.wellatra.indiana.library.R;
import com.wellatra.indiana.view.ISwipeMenuListview.SwipeMenuListView;

import java.util.Date;

/**
 * 刷新更多ListView
 */
public class RefreshLoadMoreSwipeMenuListView extends SwipeMenuListView implements View.OnClickListener,
		AbsListView.OnScrollListener {
	// 下拉距离与头视图偏移量的比例
	private static final int RATIO = 2;
	// 头视图
	private View mHeadView;
	// 头视图布局宽高
	private int mHeadContentHeight;
	private int mHeadContentWidth;
	// 头视图布局显示控件
	private ImageView mArrowImageView;
	private ProgressBar mHeadProgressBar;
	private TextView mRefreshTextview, mLastUpdateTextView;
	// 刷新事件监听器
	private RefreshLoadMoreSwipeMenuListView$IOnRefreshListener mOnRefreshListener;
	// 加载更多事件监听器
	private RefreshLoadMoreSwipeMenuListView$IOnLoadMoreListener mLoadMoreListener;
	// 加载更多底部view
	private Button mLoadMoreView;
	// 加载更多视图
	private View mLoadingView;
	// 底部加载完毕提示
	private TextView mLoadMoreTextView;
	// 加载更多底部容器
	private View mFootView;
	// 旋转动画
	private RotateAnimation animation;
	// 反向旋转动画
	private RotateAnimation reverseAnimation;
	// 是否记录按下
	private boolean mIsRecord = false;
	// 按下坐标Y
	private int mStartY = 0;
	// listview第一项索引
	private int mFirstItemIndex = -1;
	// 移动Y
	private int mMoveY = 0;
	// 视图状态
	private int mViewState = 0;
	// 标记
	private boolean mBack = false;
	// 底部加载更多按钮视图状态
	private int mLoadMoreState = 0;

	/**
	 * Index one past the last visible row, counting header and footer rows, so it equals
	 * getCount() when the last row is visible.
	 */
	private int lastItem;
	/**
	 * The adapter exactly as passed to setAdapter, before the base list wraps it for header and
	 * footer rows.
	 */
	private ListAdapter adapter;

	/**
	 * When false, onMeasure lets the list take a very large height so it lays out its rows instead
	 * of scrolling them.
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
	 * ListView初始化
	 * 
	 * @param context
	 */
	private void init(Context context) {
		initHeadView(context);
		initLoadMoreView(context);
		// The list listens to its own scroll events to track the first and last visible positions
		// that the pull and automatic load-more logic read.
		setOnScrollListener(this);
	}

	/**
	 * With scrolling disabled, the height spec becomes AT_MOST with a huge size so the list
	 * measures itself tall enough for its rows. The value is shifted right by two because
	 * MeasureSpec keeps the mode in the top two bits.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (!isEnableScroll) {
			super.onMeasure(widthMeasureSpec,
					MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * 头视图初始化
	 * 
	 * @param context
	 */
	private void initHeadView(Context context) {
		// In the layout editor no header is built, so the header fields stay null there.
		if (isInEditMode())
			return;
		mHeadView = LayoutInflater.from(context).inflate(R.layout.head, null);
		mArrowImageView = (ImageView) mHeadView.findViewById(R.id.head_arrowImageView);
		mArrowImageView.setImageResource(R.drawable.arrow);
		mArrowImageView.setMinimumWidth(60);
		mHeadProgressBar = (ProgressBar) mHeadView.findViewById(R.id.head_progressBar);
		mRefreshTextview = (TextView) mHeadView.findViewById(R.id.head_tipsTextView);
		mLastUpdateTextView = (TextView) mHeadView.findViewById(R.id.head_lastUpdatedTextView);

		// The header is not attached yet, so it is measured by hand to learn its natural height
		// before it is hidden.
		measureView(mHeadView);
		mLastUpdateTextView.setVisibility(View.GONE);
		mHeadContentHeight = mHeadView.getMeasuredHeight();
		mHeadContentWidth = mHeadView.getMeasuredWidth();
		// A negative top padding equal to its own height pushes the header fully above the list,
		// and pulling reduces this offset.
		mHeadView.setPadding(0, -1 * mHeadContentHeight, 0, 0);
		mHeadView.invalidate();
		// Added as a non-selectable header with no data; as the first header it sits at position
		// 0, which the pull logic checks through mFirstItemIndex.
		addHeaderView(mHeadView, null, false);

		// Turns the arrow by 180 degrees over 250 ms when the pull passes the release threshold;
		// fill-after keeps it turned until cleared.
		animation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(250);
		animation.setFillAfter(true);
		// Turns the arrow back over 200 ms when the finger retreats below the threshold.
		reverseAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseAnimation.setInterpolator(new LinearInterpolator());
		reverseAnimation.setDuration(200);
		reverseAnimation.setFillAfter(true);
	}

	/**
	 * 加载更多自定义视图初始化
	 * 
	 * @param context
	 */
	private void initLoadMoreView(Context context) {
		if (isInEditMode())
			return;
		mFootView = LayoutInflater.from(context).inflate(R.layout.more_loading, null);
		mLoadMoreView = (Button) mFootView.findViewById(R.id.moreBtn);
		// A tap on the button goes through onClick, the same path that the automatic load-more
		// takes.
		mLoadMoreView.setOnClickListener(this);
		mLoadingView = mFootView.findViewById(R.id.loading);
		mLoadMoreTextView = (TextView) mFootView.findViewById(R.id.load_more_tv);
		// The footer is the last row, which is what the lastItem == getCount() test detects.
		addFooterView(mFootView);
	}

	/**
	 * 头视图布局大小初始化，测量
	 * 
	 * @param view
	 */
	private void measureView(View view) {
		// A view inflated with a null parent has no layout params, so match-width and wrap-height
		// params are assumed.
		ViewGroup.LayoutParams p = view.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int width = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int height = p.height;
		int childHeightSpec;
		// A positive fixed height is measured exactly; otherwise the height is unspecified, so the
		// view reports its natural wrap-content height.
		if (height > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		view.measure(width, childHeightSpec);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.mFirstItemIndex = firstVisibleItem;// 记录当前0索引的位置
		lastItem = firstVisibleItem + visibleItemCount;// 记录当前headerlistView内最后一个Item的索引
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (lastItem == getCount()) {// 如果最后一个Item可见
			// Load-more fires only when scrolling settles to idle with the last row showing and
			// neither operation running; OnLoadMore checks the same conditions again.
			if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
				if (!isLoadingMore() && !isRefresh()) {
					OnLoadMore();
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Pull handling runs only when a refresh listener is set; the base list still receives
		// every event, so normal scrolling and swipe menus keep working.
		if (mOnRefreshListener != null) {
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
			default:
				break;
			}
		}
		// Any exception from the base touch handling is swallowed and the event is reported as
		// consumed.
		try {
			return super.onTouchEvent(event);
		} catch (Exception e) {
			return true;
		}
	}

	// 手指按下具体逻辑
	private void doActionDown(MotionEvent event) {
		// A pull is tracked only if the header row is the first visible item when the finger goes
		// down; mStartY is the origin for all later distances.
		if (!mIsRecord && mFirstItemIndex == 0) {
			mStartY = (int) event.getY();
			mIsRecord = true;
		}
	}

	// 手指抬起具体逻辑
	private void doActionUp(MotionEvent event) {
		// The flags are reset on every lift so the next gesture records a fresh start point; while
		// either operation is running the header is left as it is.
		mIsRecord = false;
		mBack = false;
		if (mViewState == RefreshLoadMoreSwipeMenuListView$IListViewState.LVS_LOADING || isLoadingMore()) {
			return;
		}
		switch (mViewState) {
		case RefreshLoadMoreSwipeMenuListView$IListViewState.LVS_PULL_REFRESH:
			// A pull that did not pass the threshold snaps the header back out of view.
			mHeadView.setPadding(0, -1 * mHeadContentHeight, 0, 0);
			switchViewState(RefreshLoadMoreSwipeMenuListView$IListViewState.LVS_NORMAL);
			break;
		case RefreshLoadMoreSwipeMenuListView$IListViewState.LVS_RELEASE_REFRESH:
			onRefresh();
			break;
		case RefreshLoadMoreSwipeMenuListView$IListViewState.LVS_NORMAL:
			break;
		case RefreshLoadMoreSwipeMenuListView$IListViewState.LVS_LOADING:
			break;
		default:
			break;
		}
	}

	// 手指划动具体逻辑
	private void doActionMove(MotionEvent event) {
		mMoveY = (int) event.getY();
		int tempY = 0;
		// The start point can also be captured during a move, when a drag that began lower in the
		// list reaches the header.
		if (!mIsRecord && mFirstItemIndex == 0) {
			mStartY = (int) event.getY();
			mIsRecord = true;
		}
		if (!mIsRecord || mViewState == RefreshLoadMoreSwipeMenuListView$IListViewState.LVS_LOADING) {// 未记录按下或刷新中时退出
			return;
		}
		// 计算下滑距离
		tempY = (mMoveY - mStartY) / RATIO;
		// tempY is half the finger travel. With a 100 px header, a 120 px pull gives tempY 60 and
		// top padding -40, so 60 px of header show; a 220 px pull gives tempY 110, which is above
		// 100 and switches to release.
		switch (mViewState) {
		case RefreshLoadMoreSwipeMenuListView$IListViewState.LVS_NORMAL:
			if (tempY > 0) {// 为正向下滑动
				mHeadView.setPadding(0, tempY - mHeadContentHeight, 0, 0);
				switchViewState(RefreshLoadMoreSwipeMenuListView$IListViewState.LVS_PULL_REFRESH);
			}
			break;
		case RefreshLoadMoreSwipeMenuListView$IListViewState.LVS_PULL_REFRESH:
			// Pins the list to its top so the drag stretches the header instead of scrolling rows.
			setSelection(0);
			mHeadView.setPadding(0, tempY - mHeadContentHeight, 0, 0);
			if (tempY < 0) {// 已滑回起点之上，状态切换回去
				switchViewState(RefreshLoadMoreSwipeMenuListView$IListViewState.LVS_NORMAL);
			} else if (tempY > mHeadContentHeight) {
				switchViewState(RefreshLoadMoreSwipeMenuListView$IListViewState.LVS_RELEASE_REFRESH);
			}
			break;
		case RefreshLoadMoreSwipeMenuListView$IListViewState.LVS_RELEASE_REFRESH:
			setSelection(0);
			mHeadView.setPadding(0, tempY - mHeadContentHeight, 0, 0);
			if (tempY >= 0 && tempY <= mHeadContentHeight) {
				// Moving back under the threshold sets mBack so the pull state plays the reverse
				// arrow turn.
				mBack = true;
				switchViewState(RefreshLoadMoreSwipeMenuListView$IListViewState.LVS_PULL_REFRESH);
			} else if (tempY < 0) {
				switchViewState(RefreshLoadMoreSwipeMenuListView$IListViewState.LVS_NORMAL);
			}
			break;
		default:
			break;
		}
	}

	// 切换视图状态
	private void switchViewState(int state) {
		// Updates the header widgets and then records the state; an unknown code returns early and
		// leaves mViewState unchanged. The normal state only resets the arrow, and the next pull
		// state restores the progress bar and arrow visibility.
		switch (state) {
		case RefreshLoadMoreSwipeMenuListView$IListViewState.LVS_NORMAL:
			mArrowImageView.clearAnimation();
			mArrowImageView.setImageResource(R.drawable.arrow);
			break;
		case RefreshLoadMoreSwipeMenuListView$IListViewState.LVS_PULL_REFRESH:
			mHeadProgressBar.setVisibility(View.GONE);
			mArrowImageView.setVisibility(View.VISIBLE);
			mRefreshTextview.setText("下拉可以刷新");
			mArrowImageView.clearAnimation();
			// mBack is used up here, so the reverse turn plays once for each retreat from release.
			if (mBack) {
				mBack = false;
				mArrowImageView.clearAnimation();
				mArrowImageView.startAnimation(reverseAnimation);
			}
			break;
		case RefreshLoadMoreSwipeMenuListView$IListViewState.LVS_RELEASE_REFRESH:
			mHeadProgressBar.setVisibility(View.GONE);
			mArrowImageView.setVisibility(View.VISIBLE);
			mRefreshTextview.setText("松开刷新数据");
			mArrowImageView.clearAnimation();
			mArrowImageView.startAnimation(animation);
			break;
		case RefreshLoadMoreSwipeMenuListView$IListViewState.LVS_LOADING:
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

	/** 是否启用下拉刷新 */
	public void setEnableRefresh(boolean enable) {
		// Only disabling has an effect: passing true does not add the header back once it is
		// removed.
		if (!enable) {
			removeHeaderView(mHeadView);
		}
	}

	/** 是否启用底部加载更多 */
	public void setEnableLoadMore(boolean enable) {
		// Only disabling has an effect: passing true does not add the footer back.
		if (!enable) {
			removeFooterView(mFootView);
		}
	}
	
	public void setHiddenMoreBtn(boolean hidden) {
		// Passing false leaves visibility untouched, and a later switch to the normal footer state
		// shows the button again.
		if (hidden) {
			mLoadMoreView.setVisibility(View.GONE);
		}
	}
	

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Kept so getBaseAdapter can return the caller's adapter rather than the header and footer
		// wrapper.
		this.adapter = adapter;
		super.setAdapter(adapter);
	}

	@Override
	public ListAdapter getBaseAdapter() {
		return this.adapter;
	}

	public void setOnLoadMoreListener(RefreshLoadMoreSwipeMenuListView$IOnLoadMoreListener listener) {
		this.mLoadMoreListener = listener;
	}

	public void OnLoadMore() {
		// Goes through the footer button's click, so the listener, state and refresh checks in
		// onClick all apply; nothing happens without a load-more listener.
		if (!isLoadingMore() && !isRefresh()) {
			if (mLoadMoreListener != null) {
				mLoadMoreView.performClick();
			}
		}

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.moreBtn) {
			// Only an idle footer starts a load, and clicks during a refresh are ignored. The
			// state switches to loading before the listener runs, so a listener that checks
			// isLoadingMore sees true.
			if (mLoadMoreListener != null && mLoadMoreState == RefreshLoadMoreSwipeMenuListView$ILoadMoreViewState.LMVS_NORMAL && !isRefresh()) {
				updateLoadMoreViewState(RefreshLoadMoreSwipeMenuListView$ILoadMoreViewState.LMVS_LOADING);
				mLoadMoreListener.OnLoadMore();
			}
		}
	}

	/**
	 * 更多加载完毕
	 */
	public void onLoadMoreComplete(boolean hasNextPage) {
		if (hasNextPage) {
			updateLoadMoreViewState(RefreshLoadMoreSwipeMenuListView$ILoadMoreViewState.LMVS_OVER);
		} else {
			updateLoadMoreViewState(RefreshLoadMoreSwipeMenuListView$ILoadMoreViewState.LMVS_NORMAL);
		}
	}

	/**
	 * Shows the loading footer without calling the listener.
	 */
	public void setLoadMoreState() {
		updateLoadMoreViewState(RefreshLoadMoreSwipeMenuListView$ILoadMoreViewState.LMVS_LOADING);
	}

	/**
	 * Marks a refresh as running without calling the listener or changing the header padding, so
	 * the header stays where it is.
	 */
	public void setRefreshingState() {
		switchViewState(RefreshLoadMoreSwipeMenuListView$IListViewState.LVS_LOADING);
	}

	// 修改布局显示
	private void updateLoadMoreViewState(int state) {
		// An unknown code changes no widget but is still stored in mLoadMoreState.
		switch (state) {
		case RefreshLoadMoreSwipeMenuListView$ILoadMoreViewState.LMVS_NORMAL:
			mLoadMoreView.setVisibility(View.VISIBLE);
			mLoadingView.setVisibility(View.GONE);
			mLoadMoreTextView.setVisibility(View.GONE);
			break;
		case RefreshLoadMoreSwipeMenuListView$ILoadMoreViewState.LMVS_LOADING:
			mLoadMoreView.setVisibility(View.GONE);
			mLoadingView.setVisibility(View.VISIBLE);
			mLoadMoreTextView.setVisibility(View.GONE);
			break;
		case RefreshLoadMoreSwipeMenuListView$ILoadMoreViewState.LMVS_OVER:
			mLoadMoreView.setVisibility(View.GONE);
			mLoadingView.setVisibility(View.GONE);
			mLoadMoreTextView.setVisibility(View.VISIBLE);
			break;
		}
		mLoadMoreState = state;
	}

	public boolean isLoadingMore() {
		// While true, refresh and any new load are refused.
		if (mLoadMoreState == RefreshLoadMoreSwipeMenuListView$ILoadMoreViewState.LMVS_LOADING) {
			return true;
		}
		return false;
	}

	public boolean isRefresh() {
		// While true, moves and lifts leave the header alone and new loads are refused.
		if (mViewState == RefreshLoadMoreSwipeMenuListView$IListViewState.LVS_LOADING) {
			return true;
		}
		return false;
	}

	public boolean isEnableScroll() {
		return isEnableScroll;
	}

	public void setEnableScroll(boolean isEnableScroll) {
		this.isEnableScroll = isEnableScroll;
	}

	public void removeFootView() {
		removeFooterView(mFootView);
	}

	public void setOnRefreshListener(RefreshLoadMoreSwipeMenuListView$IOnRefreshListener refreshListener) {
		this.mOnRefreshListener = refreshListener;
	}

	public void onRefresh() {
		// A refresh starts only if neither operation is running. Padding 0 shows the whole header,
		// and the state is set before the listener runs, so a nested call sees isRefresh() true
		// and does nothing.
		if (!isLoadingMore() && !isRefresh()) {
			mHeadView.setPadding(0, 0, 0, 0);
			switchViewState(RefreshLoadMoreSwipeMenuListView$IListViewState.LVS_LOADING);
			if (mOnRefreshListener != null) {
				mOnRefreshListener.OnRefresh();
			}
		}
	}

	/**
	 * 刷新完毕后恢复
	 */
	public void onRefreshComplete() {
		// Can be called at any time: it hides the header, shows the last-update time in the
		// default locale format and returns to the normal state.
		String date = new Date().toLocaleString();
		mLastUpdateTextView.setVisibility(View.VISIBLE);
		mHeadView.setPadding(0, -1 * mHeadContentHeight, 0, 0);
		mLastUpdateTextView.setText("最近更新:" + date);
		switchViewState(RefreshLoadMoreSwipeMenuListView$IListViewState.LVS_NORMAL);
	}
}
