/*
 * Shows paged search results in a pull-to-refresh staggered grid, with an empty-state panel and a
 * back-to-top button that slides in and out. initUI reads the arguments, lets the subclass run
 * initExtra, then sets up the empty panel and the grid, and the grid starts a top refresh at once.
 * Each refresh resets the scroll tracking, moves pageNum back to getStartPageNum only on a pull
 * from the start, and stores the task id returned by requestData. refreshUI acts only on that
 * task: it clears rows on a pull-down, lets the subclass append rows, advances pageNum, then swaps
 * grid and empty panel. Both button animations share the isAniming flag, so neither starts while
 * one is running.
 */
package com.wellatra.indiana.ordermanager.base;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.indiana.adapter.SearchResultAdapter;
import com.wellatra.indiana.base.BaseFragment;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.entities.SearchType;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.indiana.view.chrisbanes.pullrefresh.PullToRefreshBase.Mode;
import com.wellatra.indiana.view.chrisbanes.pullrefresh.PullToRefreshBase.OnRefreshListener;
import com.wellatra.indiana.view.chrisbanes.pullrefresh.PullToRefreshStaggeredGridView;

/**
 * Subclasses supply the adapter, the empty-panel text, button and icon, the request call and how a
 * response becomes rows; the protected non-abstract methods near the end are optional hooks.
 */
public abstract class AbstractSearchResultFragment extends BaseFragment implements View.OnClickListener{
	public static final String EXTRA_KEY_WORD_KEY = "keyWord";
	public static final String EXTRA_LABEL_KEY = "label";
	public static final String EXTRA_ORDER_TYPE_KEY = "orderType";
	public static final String EXTRA_CURR_SEARCH_TYPE_KEY = "currSearchType";
	/**
	 * The value stored under this key picks the layout: "list" gives one column, and anything
	 * else, including the "waterfall" default, keeps the multi-column grid margin.
	 */
	public static final String EXTRA_CURR_EXHI_BIT_TYPE_KEY = "currExhiBitType";
	protected SearchType currSearchType;
	private View mRootView;
	private View emptyRelay;
	private TextView emptyTxtView;
	protected PullToRefreshStaggeredGridView dataListGridView;
	SearchResultAdapter searchResultAdapter;
	ImageView backTopImgView;
	/**
	 * Set by both the show and hide animations of the back-top button; while true, further show,
	 * hide and back-top clicks are ignored.
	 */
	boolean isAniming = false;
	/**
	 * Previous first visible position, compared in onScroll to tell downward scrolling from
	 * upward.
	 */
	int lastFirstVisibleItem;
	protected String keyWord;
	protected String label;
	protected String orderType;
	private String currExhiBitType;
	/**
	 * Id of the latest data request; refreshUI ignores responses carrying any other id.
	 */
	int requestDataTaskId;
	/**
	 * Stays null if the icon resource is not found; switchEmptyView then keeps the empty panel
	 * hidden.
	 */
	private Drawable emptyDrawable = null;
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Kept so initUI, which runs later from onActivityCreated, can look up the child views.
		mRootView = inflater.inflate(R.layout.fragment_abstract_search_result_indiana, container, false);
		return mRootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initUI();
	}

	@Override
	public void initUI() {
		
		// Without arguments every field stays null, so currExhiBitType is null and
		// initListGridView takes the grid-margin branch.
		if (getArguments() != null) {
			Bundle bundle = getArguments();
			this.currSearchType = (SearchType)bundle.getSerializable(EXTRA_CURR_SEARCH_TYPE_KEY);
			this.keyWord = bundle.getString(EXTRA_KEY_WORD_KEY);
			this.label = getArguments().getString(EXTRA_LABEL_KEY);
			this.orderType = getArguments().getString(EXTRA_ORDER_TYPE_KEY);
			this.currExhiBitType = bundle.getString(EXTRA_CURR_EXHI_BIT_TYPE_KEY);
			// A null or empty type becomes "waterfall", which is not "list", so the grid layout is
			// kept.
			if (Util.isEmpty(currExhiBitType)) {
				this.currExhiBitType = "waterfall";
			}
		}
		
		// Runs after the arguments are read and before any view is looked up, so a subclass can
		// adjust keyWord, label or orderType first.
		initExtra();
		this.dataListGridView = (PullToRefreshStaggeredGridView) mRootView.findViewById(R.id.dataListGridView);
		this.emptyRelay = mRootView.findViewById(R.id.emptyRelay);
		this.backTopImgView = (ImageView) mRootView.findViewById(R.id.backTopImgView);
		this.backTopImgView.setOnClickListener(this);
		initEmptyView();
		initListGridView();
	}

	// ====================================初始化空视图===================================
	private void initEmptyView() {
		// Stays hidden until switchEmptyView decides, after the first response.
		this.emptyRelay.setVisibility(View.GONE);
		emptyTxtView = (TextView) this.emptyRelay.findViewById(R.id.emptyTxtView);
		Button emptyBtn = (Button) this.emptyRelay.findViewById(R.id.emptyBtn);
		setEmptyData();
		// An empty button text hides the button entirely, so no click handler is attached.
		if (Util.isEmpty(getEmptyViewBtnTxt())) {
			emptyBtn.setVisibility(View.GONE);
		} else {
			emptyBtn.setVisibility(View.VISIBLE);
			emptyBtn.setText(getEmptyViewBtnTxt());
			emptyBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					emptyBtnClick();
				}
			});
		}
	}
	/**初始化空列表视图数据*/
	private void setEmptyData(){
		// If the resource is missing the error is only logged, and emptyDrawable keeps its
		// previous value, which is null on the first call.
		try {
			emptyDrawable = getResources().getDrawable(getEmptyViewIconResId());
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		emptyTxtView.setCompoundDrawablesWithIntrinsicBounds(null, emptyDrawable, null, null);
		emptyTxtView.setText(getEmptyViewTipTxt());
	}
	/**空样式视图是否正在显示*/
	public boolean isEmptyViewShow() {
		return emptyRelay != null && emptyRelay.getVisibility() == View.VISIBLE;
	}

	/**切换数据列表和空样式视图*/
	protected void switchEmptyView() {
		SearchResultAdapter adapter = searchResultAdapter;
		// With no rows the grid is hidden in both cases, and the panel shows only if an icon
		// resolved; a missing icon leaves both hidden.
		if (adapter.getCount() == 0) {
			setEmptyData();
			if(emptyDrawable != null){
				emptyRelay.setVisibility(View.VISIBLE);
			}else{
				emptyRelay.setVisibility(View.GONE);
			}
			dataListGridView.setVisibility(View.GONE);
		} else {
			emptyRelay.setVisibility(View.GONE);
			dataListGridView.setVisibility(View.VISIBLE);
		}
	}
	
	private void initListGridView(){
		searchResultAdapter = getAdapter();
		// getAdapter must not return null, or initUI fails here with a RuntimeException.
		if (searchResultAdapter==null) throw new RuntimeException("getAdapter为空!!");
		// BOTH allows a pull from the start, which reloads, and a pull from the end, which loads
		// the next page.
		dataListGridView.setMode(Mode.BOTH);
		dataListGridView.setAdapter(searchResultAdapter);
		dataListGridView.setOnRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh(
					PullToRefreshBase refreshView) {
				Mode current_mode = refreshView.getCurrentMode();
				//重置索引,下标
				lastFirstVisibleItem = 0;
				dataListGridView.getRefreshableView().setSelection(0);
				// Also hides the back-top button, since the list is now at its first item.
				showTopLayAnim();
				// Pull-from-end keeps pageNum, which already names the next page: it advances after
				// each successful response.
				if (current_mode == Mode.PULL_FROM_START) {//下拉刷新
					pageNum = getStartPageNum();
				}
				// The stored id lets refreshUI tell this response apart from other tasks.
				requestDataTaskId = requestData();
			}
		});
		if (!isDisableScrollAnim()) {
			dataListGridView.getRefreshableView().setOnScrollListener(new OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					
				}
				//用于后返回顶布局--------------------------------------------------------------------
				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					// The button shows only when moving down the list away from the top, e.g.
					// first visible going 3 to 5; going 5 to 3 does nothing, and reaching 0 shows
					// the top layout and hides the button.
					if (firstVisibleItem != 0 && lastFirstVisibleItem < firstVisibleItem) {// 向上滑动内容,并触发隐藏上下布局和待提交布局
						// 出现返回顶
						showBackTopView();
					} else if (firstVisibleItem == 0) {// 如果内容到达了第一个内容
						// 显示上下布局
						showTopLayAnim();
					}
					lastFirstVisibleItem = firstVisibleItem;
				}
			});
		}
		searchResultAdapter.setCurrExhiBitType(currExhiBitType);
		// The comparison is case-sensitive here, while switchListGrid ignores case; only exactly
		// "list" gives one column at start.
		if ("list".equals(currExhiBitType)) {
			dataListGridView.getRefreshableView().setColumnCountAndItemMargin(1, getItemMargin(false));
		}else {
			dataListGridView.getRefreshableView().setItemMargin(getItemMargin(true));
		}
		// Starts the first load through the refresh listener above.
		dataListGridView.setTopRefreshing();
	}
	
	final void showTopLayAnim() {
		// The top layout is only shown when the host activity is an AbstractSearchResultActivity,
		// but the button is hidden either way.
		if (getActivity() instanceof AbstractSearchResultActivity) {
			((AbstractSearchResultActivity)getActivity()).showTopLayout();
		}
		hiddenBackTopView();
	}
	/**展示返回顶view*/
	final void showBackTopView(){
		// Skips the call while an animation is running or when the button is already visible.
		if (isAniming || backTopImgView.getVisibility() == View.VISIBLE) {
			return;
		}
		int bottomMarge=0;
		if (backTopImgView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
			bottomMarge = ((RelativeLayout.LayoutParams)backTopImgView.getLayoutParams()).bottomMargin;
		}
		// The slide distance is the button height plus its bottom margin, so it starts fully below
		// the edge, e.g. height 120 and margin 30 slide 150 px up to 0.
		final int expectedMarginbottom = backTopImgView.getMeasuredHeight()+bottomMarge;
		com.nineoldandroids.animation.ObjectAnimator ani = com.nineoldandroids.animation.ObjectAnimator.ofFloat(backTopImgView, "translationY", expectedMarginbottom, 0)//
						.setDuration(300);
		ani.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener(){
			@Override
			public void onAnimationCancel(com.nineoldandroids.animation.Animator arg0) {
				isAniming = false;
				backTopImgView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(com.nineoldandroids.animation.Animator arg0) {
				isAniming = false;
			}

			@Override
			public void onAnimationRepeat(com.nineoldandroids.animation.Animator arg0) {
			}

			@Override
			public void onAnimationStart(com.nineoldandroids.animation.Animator arg0) {
				// The button is made visible and pushed down before the first frame, so it does
				// not flash at its final place.
				isAniming = true;
				backTopImgView.setVisibility(View.VISIBLE);
				backTopImgView.setTranslationY(expectedMarginbottom);
			}
		});
		ani.start();
	}
	
	//用于后返回顶布局------------------------------------------------------------------------------
	private void hiddenBackTopView(){
		// Skips the call while an animation is running or when the button is already invisible.
		if (isAniming || backTopImgView.getVisibility() == View.INVISIBLE) {
			return;
		}
		int bottomMarge=0;
		if (backTopImgView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
			bottomMarge = ((RelativeLayout.LayoutParams)backTopImgView.getLayoutParams()).bottomMargin;
		}
		final int expectedMarginbottom = backTopImgView.getMeasuredHeight()+bottomMarge;
		com.nineoldandroids.animation.ObjectAnimator ani = com.nineoldandroids.animation.ObjectAnimator.ofFloat(backTopImgView, "translationY", 0, expectedMarginbottom)//
						.setDuration(300);
		ani.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener(){

			@Override
			public void onAnimationCancel(com.nineoldandroids.animation.Animator arg0) {
				// Cancel and end both leave the button invisible and pushed down, the state
				// showBackTopView expects to start from.
				isAniming = false;
				backTopImgView.setVisibility(View.INVISIBLE);
				backTopImgView.setTranslationY(expectedMarginbottom);
			}

			@Override
			public void onAnimationEnd(com.nineoldandroids.animation.Animator arg0) {
				isAniming = false;
				backTopImgView.setVisibility(View.INVISIBLE);
				backTopImgView.setTranslationY(expectedMarginbottom);
			}

			@Override
			public void onAnimationRepeat(com.nineoldandroids.animation.Animator arg0) {
			}

			@Override
			public void onAnimationStart(com.nineoldandroids.animation.Animator arg0) {
				isAniming = true;
			}
		});
		ani.start();
	}
	
	/**
	 * "list" (any case) gives one column and every other value gives two; the grid is only
	 * reconfigured when its portrait column count differs, and the adapter is always told the new
	 * type and redrawn.
	 */
	public void switchListGrid(String exhibitType){
		this.currExhiBitType = exhibitType;
		if ("list".equalsIgnoreCase(exhibitType)) {
			int currentColoumCount = dataListGridView.getRefreshableView().getmColumnCountPortrait();
			if (currentColoumCount != 1 ) {
				dataListGridView.getRefreshableView().setColumnCountAndItemMargin(1, getItemMargin(false));
			}
			
		}else if ("grid".equalsIgnoreCase(exhibitType)) {
			int currentColoumCount = dataListGridView.getRefreshableView().getmColumnCountPortrait();
			if (currentColoumCount !=2 ) {
				dataListGridView.getRefreshableView().setColumnCountAndItemMargin(2, getItemMargin(true));
			}
		}else {
			int currentColoumCount = dataListGridView.getRefreshableView().getmColumnCountPortrait();
			if (currentColoumCount != 2 ) {
				dataListGridView.getRefreshableView().setColumnCountAndItemMargin(2, getItemMargin(true));
			}
		}
		searchResultAdapter.setCurrExhiBitType(exhibitType);
		searchResultAdapter.notifyDataSetChanged();
	}
	
	protected void switchListGridMode(Mode mode){
		dataListGridView.setMode(mode);
	}
	
	/**
	 * Ignored while a button animation runs; the scroll to the top waits 280 ms while the top
	 * layout and the hide animation start at once.
	 */
	private void backTopClick(){
		if (isAniming) {
			return;
		}
		dataListGridView.postDelayed(new Runnable() {
			@Override
			public void run() {
				dataListGridView.getRefreshableView().smoothScrollToPositionFromTop(0,0,280);
				lastFirstVisibleItem = 0;
			}
		},280);
		showTopLayAnim();
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.backTopImgView) {
			backTopClick();
		}
	}
	
	@Override
	public void refreshUI(int taskId, MSG msg) {
		super.refreshUI(taskId, msg);
		// Responses for other tasks go only to the base class.
		if (taskId == requestDataTaskId) {
			// A failed response or a null object leaves the rows and pageNum unchanged, but the
			// refresh is still completed and the empty view rechecked.
			if (msg.getIsSuccess()&&msg.getObj() != null) {
				// A pull-down clears the old rows so the first page replaces them instead of being
				// appended.
				if (this.dataListGridView.isPullDownToRefresh()) {//刷新要清楚数据
					searchResultAdapter.getDataList().clear();
				}
				appendResponseDataList(msg.getObj());
				searchResultAdapter.notifyDataSetChanged();
				// pageNum advances only after a successful response, so a failed load-more asks
				// for the same page again, e.g. with start page 1 the first load requests 1,
				// pageNum becomes 2, and a pull from the end requests 2.
				pageNum++;
			}
			dataListGridView.onRefreshComplete();
			if (isSwitchEmptyViewWhenDataAfter()) {
				switchEmptyView();
			}
		}
	}
	
	
	/**
	 * 子类重写此方法来向adapterlist追加新的数据
	 * @param responseData
	 */
	protected abstract void appendResponseDataList(Object responseData);

	/**
	 * Called once, in initListGridView; the grid then uses the same instance for its whole life.
	 */
	protected abstract SearchResultAdapter getAdapter();

	/** 得到空视图文字提示代码*/
	protected abstract String getEmptyViewTipTxt();

	/** 得到空视图按钮提示代码*/
	protected abstract String getEmptyViewBtnTxt();
	
	/** 得到空视图左边图片资源id*/
	protected abstract int getEmptyViewIconResId();

	/** 空视图按钮点击*/
	protected abstract void emptyBtnClick();
	protected void initExtra(){};
	/**
	 * The argument is true for the multi-column layout and false for the one-column list.
	 */
	public int getItemMargin(boolean isGridView) {
		return 0;
	};
	/** 得到起始页*/
	protected int getStartPageNum(){
		return 1;
	}
	/** 是否屏蔽列表下拉时返回顶按钮的动画 */
	protected boolean isDisableScrollAnim() {
		return false;
	}
	/**是否显示完数据就切换空列表视图*/
	protected boolean isSwitchEmptyViewWhenDataAfter(){
		return true;
	}
	
	/**
	 * Must start the request for the current pageNum and return its task id, which refreshUI
	 * matches.
	 */
	protected abstract int requestData();
}
