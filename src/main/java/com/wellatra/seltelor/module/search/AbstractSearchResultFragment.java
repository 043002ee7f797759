/*
 * Base fragment for search result screens that show paged results in a pull-to-refresh staggered
 * grid. onCreateView inflates the root, then onActivityCreated runs initUI. initUI reads the
 * arguments bundle, calls the initExtra hook, wires the views and starts the first top refresh.
 * Subclasses supply the adapter, the request and the response parsing. refreshUI acts only on
 * results whose task flag equals requestDataTaskId: it appends data, clears the list first on a
 * pull-down, advances pageNum and updates the empty state. The empty state is either a subclass
 * view from getEmptyView or an icon, tip and button built from the abstract hooks.
 */
package com.wellatra.seltelor.module.search;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltelor.library.net.bean.model.SuggestVo;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseFragment;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.SearchResultFilterConfig;
import com.wellatra.seltelor.entities.SearchType;
import com.wellatra.seltelor.module.search.adapter.SearchResultAdapter;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.BackTopAndCounterView;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshStaggeredGridView;

/**
 * 抽象搜索结果模块
 * Fragment必须为无参数构造函数，参数统一通过Bundle传入,可参照GlobalSearchResultFragment写
 */
public abstract class AbstractSearchResultFragment extends BaseFragment implements View.OnClickListener {
	//基本参数说明 GlobalSearchResultFragment.newInstacne(Category category), 在基类static final参数定义，在getArguments()中获取
	public static final String EXTRA_CURR_SEARCH_TYPE_KEY = "currSearchType"; //商品搜索或者商店搜索
	public static final String EXTRA_SEARCH_RESULT_FILTER_CONFIG_KEY = "searchResultFilterConfig";
	public static final String EXTRA_CURR_SUGGEST_VO_KEY = "currSuggestVo";//关键字搜索
	public static final String EXTRA_ORDER_TYPE_KEY = "orderType";//列表排序类型
	public static final String EXTRA_LABEL_KEY = "label";
	public static final String EXTRA_KEY_WORD_KEY = "keyWord";
	public static final String EXTRA_CURR_EXHI_BIT_TYPE_KEY = "currExhiBitType";
	/**
	 * refreshUI only handles results whose task flag equals this id; other results go only to the
	 * base class.
	 */
	int requestDataTaskId;
	int lastFirstVisibleItem;
	/**
	 * While true, the next successful result replaces the list instead of extending it, and the
	 * activity's top layout is shown again.
	 */
	boolean isPullDownToRefresh;
	SearchResultAdapter searchResultAdapter;

	protected PullToRefreshStaggeredGridView dataListGridView;
	protected SearchType currSearchType;
	protected SearchResultFilterConfig searchResultFilterConfig;
	protected SuggestVo currSuggestVo;
	private View mRootView;
	BackTopAndCounterView backTopAndCounterView;
	protected String keyWord;
	protected String label;

	private RelativeLayout emptyRootReLay;
	private TextView emptyTxtView;
	/**
	 * While true, backTopClick ignores taps.
	 */
	private boolean isAniming = false;
	/**
	 * Stays null when the icon cannot be resolved, and switchEmptyView uses that to decide
	 * visibility; a failed later lookup leaves the earlier drawable in place.
	 */
	private Drawable emptyDrawable = null;
	protected String orderType;
	/**
	 * Set to "waterfall" when the arguments give none; "list" selects a single column.
	 */
	private String currExhiBitType; //waterfall,list,grid

	/**
	 * Final so the layout cannot be swapped; the root is kept for the view lookups in initUI.
	 */
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.fragment_abstract_search_result, container, false);
		return mRootView;
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initUI();
	}

	public void initUI() {
		// Without arguments every field stays null, including currExhiBitType, so the grid falls
		// into the non-list branch of initListGridView.
		if (getArguments() != null) {
			Bundle bundle = getArguments();
			currSearchType = (SearchType) bundle.getSerializable(EXTRA_CURR_SEARCH_TYPE_KEY);
			searchResultFilterConfig = (SearchResultFilterConfig) bundle.getSerializable(EXTRA_SEARCH_RESULT_FILTER_CONFIG_KEY);
			currSuggestVo = (SuggestVo) bundle.getSerializable(EXTRA_CURR_SUGGEST_VO_KEY);
			keyWord = bundle.getString(EXTRA_KEY_WORD_KEY);
			label = bundle.getString(EXTRA_LABEL_KEY);
			orderType = bundle.getString(EXTRA_ORDER_TYPE_KEY);
			currExhiBitType = bundle.getString(EXTRA_CURR_EXHI_BIT_TYPE_KEY);
			if (Util.isEmpty(currExhiBitType)) {
				currExhiBitType = "waterfall";
			}
		}

		// Runs after the arguments are parsed and before any view lookup, so subclasses can derive
		// their own fields from them.
		initExtra();

		dataListGridView = (PullToRefreshStaggeredGridView) mRootView.findViewById(R.id.dataListGridView);
		emptyRootReLay = (RelativeLayout) mRootView.findViewById(R.id.emptyRootReLay);

		backTopAndCounterView = (BackTopAndCounterView) mRootView.findViewById(R.id.backTopAndCounterView);
		backTopAndCounterView.getBackTopImgView().setOnClickListener(new BackTopClickListener(this));

		initEmptyView();
		initListGridView();
	}

	protected void initExtra() {
	}

	public void refreshUI(int taskFlag, MSG msg) {
		super.refreshUI(taskFlag, msg);

		if (taskFlag == requestDataTaskId) {
			// A failed or empty response leaves the list and pageNum untouched, but load-more is
			// still marked complete below.
			if (msg.getIsSuccess() && msg.getObj() != null) {
				// Clearing before the append makes a pull-down replace the data instead of
				// duplicating it.
				if (isPullDownToRefresh) {
					searchResultAdapter.getDataList().clear();
				}

				appendResponseDataList(msg.getObj());

				stopScroll();

				searchResultAdapter.notifyDataSetChanged();
				// Advanced only after a successful page, so a failed request repeats the same page
				// next time.
				pageNum++;
			}

			// The default returns false, so the base class always reports a normal completion; obj
			// may be null here when the request failed.
			if (isLoadMoreCompleteAndNoData(msg.getObj())) {
				dataListGridView.onLoadMoreCompleteAndNoData();
			} else {
				dataListGridView.onLoadMoreComplete();
			}

			if (isPullDownToRefresh && getActivity() instanceof AbstractSearchResultActivity) {
				((AbstractSearchResultActivity) getActivity()).showTopLayout();
			}

			// Subclasses return false to manage the empty state themselves.
			if (isSwitchEmptyViewWhenDataAfter()) {
				switchEmptyView();
			}
		}
	}

	private void initListGridView() {
		searchResultAdapter = getAdapter();
		// Fails at setup rather than at the first data bind when a subclass gives no adapter.
		if (searchResultAdapter == null) {
			throw new RuntimeException("getAdapter为空!!");
		}
		// Pull gestures refresh only from the top; further pages come through the
		// last-item-visible listener.
		dataListGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		dataListGridView.setAdapter(searchResultAdapter);

		dataListGridView.setReciprocalCount(3);
		dataListGridView.setOnLastItemVisibleListener(new LastItemVisibleListener(this));
		dataListGridView.setOnRefreshListener(new PullRefreshListener(this));
		if (!isDisableScrollAnim()) {
			dataListGridView.setOnScrollListener(new ResultScrollListener(this));
		}
		searchResultAdapter.setCurrExhiBitType(currExhiBitType);
		// This match is case-sensitive, while switchListGrid compares ignoring case.
		if ("list".equals(currExhiBitType)) {
			dataListGridView.getRefreshableView().setColumnCountAndItemMargin(1, getItemMargin(false));
		} else {
			dataListGridView.getRefreshableView().setItemMargin(getItemMargin(true));
		}
		dataListGridView.setTopRefreshing();
	}

	public void setAnimScrollY(int scrollY) {
		if (backTopAndCounterView != null) {
			backTopAndCounterView.setTranslationY(scrollY);
		}
	}

	public void stopScroll() {
		if (dataListGridView != null) {
			dataListGridView.getRefreshableView().stopFlingRunnable();
		}
	}

	protected void switchListGridMode(PullToRefreshBase.Mode mode) {
		dataListGridView.setMode(mode);
	}

	protected void setCounterViewDenominator(int totalNum) {
		// A total of zero or less is ignored, so the previous denominator stays.
		if (backTopAndCounterView != null && totalNum > 0) {
			backTopAndCounterView.getListCounterView().setDenominatorTxt(String.valueOf(totalNum));
		}
	}

	private void initEmptyView() {
		// The empty container starts hidden until switchEmptyView decides; the button shows only
		// when the subclass gives button text.
		emptyRootReLay.setVisibility(View.GONE);
		emptyTxtView = (TextView) emptyRootReLay.findViewById(R.id.emptyTxtView);
		Button btn = (Button) emptyRootReLay.findViewById(R.id.emptyBtn);
		setEmptyData();
		if (Util.isEmpty(getEmptyViewBtnTxt())) {
			btn.setVisibility(View.GONE);
		} else {
			btn.setVisibility(View.VISIBLE);
			btn.setText(getEmptyViewBtnTxt());
			btn.setOnClickListener(new EmptyButtonClickListener(this));
		}
	}

	private void setEmptyData() {
		try {
			// A missing icon resource is only logged, so the empty view can still show its tip
			// text.
			emptyDrawable = ContextCompat.getDrawable(getContext(), getEmptyViewIconResId());
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		emptyTxtView.setCompoundDrawablesWithIntrinsicBounds(null, emptyDrawable, null, null);
		// A null tip clears the text instead of being passed to the HTML parser.
		emptyTxtView.setText(getEmptyViewTipTxt() != null ? Html.fromHtml(getEmptyViewTipTxt()) : null);
	}

	protected void switchEmptyView() {
		if (searchResultAdapter.getCount() == 0) {
			View v = getEmptyView();
			if (v != null) {
				emptyRootReLay.setVisibility(View.VISIBLE);
				boolean flag = false;
				// A detached view is added, and a view held by another parent is moved here first;
				// a view already inside emptyRootReLay is left alone, because adding a view that
				// has a parent throws an IllegalStateException.
				if (v.getParent() == null) {
					flag = true;
				} else if (v.getParent() != null && v.getParent() != emptyRootReLay && v.getParent() instanceof ViewGroup) {
					((ViewGroup) v.getParent()).removeView(v);
					flag = true;
				}
				if (flag) {
					v.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
					emptyRootReLay.addView(v);
				}
			} else {
				// The default state reloads its icon and text on each call and shows the container
				// only if at least one exists; otherwise the container and the grid are both
				// hidden.
				setEmptyData();
				if (emptyDrawable != null || !Util.isEmpty(getEmptyViewTipTxt())) {
					emptyRootReLay.setVisibility(View.VISIBLE);
				} else {
					emptyRootReLay.setVisibility(View.GONE);
				}
			}
			dataListGridView.setVisibility(View.GONE);
		} else {
			emptyRootReLay.setVisibility(View.GONE);
			dataListGridView.setVisibility(View.VISIBLE);
		}
	}

	protected void hiddenEmptyView() {
		if (emptyRootReLay != null) {
			emptyRootReLay.setVisibility(View.GONE);
		}
	}

	private void showTopLayAnim() {
		if (getActivity() instanceof AbstractSearchResultActivity) {
			((AbstractSearchResultActivity) getActivity()).showTopLayout();
		}
	}

	/**
	 * "list" gives one column; "grid" and any other value give two columns. The column count is
	 * reset only when it differs, but the adapter is always updated and refreshed.
	 */
	public void switchListGrid(String exhiBitType) {
		currExhiBitType = exhiBitType;
		if ("list".equalsIgnoreCase(currExhiBitType)) {
			if (dataListGridView.getRefreshableView().getmColumnCountPortrait() != 1) {
				dataListGridView.getRefreshableView().setColumnCountAndItemMargin(1, getItemMargin(false));
			}
		} else if ("grid".equalsIgnoreCase(currExhiBitType)) {
			if (dataListGridView.getRefreshableView().getmColumnCountPortrait() != 2) {
				dataListGridView.getRefreshableView().setColumnCountAndItemMargin(2, getItemMargin(true));
			}
		} else {
			if (dataListGridView.getRefreshableView().getmColumnCountPortrait() != 2) {
				dataListGridView.getRefreshableView().setColumnCountAndItemMargin(2, getItemMargin(true));
			}
		}
		searchResultAdapter.setCurrExhiBitType(currExhiBitType);
		searchResultAdapter.notifyDataSetChanged();
	}


	final void backTopClick() {
		if (isAniming) return;
		// The list reset runs 280 ms later, while the top layout animation starts at once.
		dataListGridView.postDelayed(new ResetSearchResultListRunnable(this), 280);
		showTopLayAnim();
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.backTopImgView) {
			backTopClick();
		}
	}

	/**
	 * Both layouts default to a margin of 0; subclasses override this to space items.
	 */
	public int getItemMargin(boolean isStaggered) {
		return 0;
	}

	protected abstract int requestData();

	protected void hiddenSearchTabView() {
		if (getActivity() instanceof AbstractSearchResultActivity) {
			((AbstractSearchResultActivity) getActivity()).hiddenTopTabView();
		}
	}

	/**
	 * Called only on success with a non-null object, after any pull-down clear.
	 */
	protected abstract void appendResponseDataList(Object obj);

	protected abstract SearchResultAdapter getAdapter();

	protected View getEmptyView() {
		return null;
	}

	protected abstract String getEmptyViewBtnTxt();

	protected abstract String getEmptyViewTipTxt();

	protected abstract int getEmptyViewIconResId();

	protected abstract void emptyBtnClick();

	protected boolean isLoadMoreCompleteAndNoData(Object obj) {
		return false;
	}

	protected boolean isDisableScrollAnim() {
		return false;
	}

	protected int getStartPageNum() {
		return 1;
	}

	protected boolean isSwitchEmptyViewWhenDataAfter() {
		return true;
	}
}
