/*
 * An abstract search screen that switches between a history panel (keyword box, search-type
 * dropdown and saved history list) and a result panel that hosts a fragment supplied by the
 * subclass. initUI wires the views and then does one of two things: it shows the history panel
 * with the keyboard, or it runs a default search. If the selected SearchType has sort-config
 * scenarios but no cached tab view, the sort config is fetched over REST first. refreshUI then
 * builds a SearchTabView, caches it for that type, and resumes the pending search through two
 * flags. On every search, the keyword, the current type and the tab view's order and exhibit
 * choices are packed into the fragment's arguments.
 */
package com.wellatra.indiana.ordermanager.base;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.wellatra.indiana.adapter.HistoryV4ListAdapter;
import com.wellatra.indiana.adapter.SearchTypeAdapter;
import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.database.operation.SearchHistoryV4Operation;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.entities.SearchHistoryV4;
import com.wellatra.indiana.entities.SearchSortConfigParam;
import com.wellatra.indiana.entities.SearchType;
import com.wellatra.indiana.httpclient.GoodsRestUsage;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.D;
import com.wellatra.indiana.utils.DensityUtil;
import com.wellatra.indiana.utils.InputMethodUtil;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.CustomPopupWindow;
import com.wellatra.indiana.view.MultiExpandView.UICombineSort;
import com.wellatra.indiana.view.search.SearchTabConfig.Rect;
import com.wellatra.indiana.view.search.SearchTabView;
import com.wellatra.indiana.view.search.SearchTabView.SearchTab;

import java.util.HashMap;
import java.util.List;

/**
 * Subclasses supply the result fragment, the search type list and the top views, and may override
 * the no-op hooks below; onCreate is final, so setup always goes through initUI.
 */
public abstract class AbstractSearchResultActivity extends BaseActivity {

	TextView histroyTypeTxtView;
	EditText searchEditTxt;
	ImageButton clearImgBtn;
	protected Button searchCancelBtn;
	
	ListView historyListView;
	private View historyFooterView;
	
	HistoryV4ListAdapter historyV4ListAdapter;
	
	LinearLayout topLinLayout;

	private ImageView historyArrowImgView;
	
	private TextView typeTxtView;
	private TextView searchTxtView;
	protected TextView rightTxtView;

	private LinearLayout searchHitLinLay;
	
	ListView menuSearchTypeListView;
	
	private LinearLayout histroyTopTypeLinLay;
	
	private LinearLayout contentLinLay;
	
	private RelativeLayout historyReLay;
	private FrameLayout searchResultFrameLay;
	private RelativeLayout searchResultReLay;

	protected RelativeLayout topLabelReLay;
	
	CustomPopupWindow searchTypePopupWindow;

	private HistoryDataSetObserver historyDataSetObserver;

	/**
	 * Matches the sort-config response in refreshUI to the request made in
	 * requestSearchSortConfig.
	 */
	private final int REQUEST_SEARCH_SORT_CONFIG_TASK_ID = 5001;
	/**
	 * Popup width in dp; initPopWindow converts it to pixels for the current screen density.
	 */
	private final int DEFAULT_WIDTH_DP = 140;

	/**
	 * Type whose tab view and order values are used; it stays null when there is no type list or
	 * the adapter has no selection.
	 */
	private SearchType currSearchType;
	private SearchHistroyRunnable searchHistroyRunnable = new SearchHistroyRunnable(this);
	SearchHistoryV4Operation searchHistoryV4Operation = new SearchHistoryV4Operation();

	/**
	 * Becomes true once any result fragment has been placed; while false, both the cancel button
	 * and back finish the activity instead of returning to results.
	 */
	private boolean isSearched = false;
	private ImageView iconSearchImgView;
	
	// 是否正在动画中
	boolean isAniming = false;

	// 是否在搜索tab配置后进行默认搜索
	private boolean isNeedDefaultSearchWhenConfig = false; 
	// 是否在搜索tab配置后进行搜索
	private boolean isNeedSearchWhenConfig = false; 

	/**
	 * One tab view per SearchType, looked up through the type's equals/hashCode; once a type has
	 * an entry, isNeedCallSearchConfigInterface turns false, so each type's sort config is fetched
	 * at most once while it stays cached.
	 */
	private HashMap<SearchType, SearchTabView> cacheSearchTypeViewMap = new HashMap<SearchType, SearchTabView>();

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_abstract_search_result_indiana);
		// Clears the window background so the layout's own background shows through.
		getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
		
		initUI();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both objects are created together in initHistoryView; the null checks cover the case
		// where setup failed before that point.
		if (historyDataSetObserver != null && historyV4ListAdapter != null) {
			historyV4ListAdapter.unregisterDataSetObserver(historyDataSetObserver);
		}
	}

	/**
	 * The order matters: initView binds the fields that every later step uses, and initHistoryView
	 * (through initPopWindow) sets currSearchType, which judgeInitTabView and
	 * isNeedCallSearchConfigInterface depend on.
	 */
	@Override
	public void initUI() {
		initExtra();
		initView();
		initHistoryView();
		initResultView();
		
		if (isShowHistoryFirst()) {
			judgeInitTabView();
			showHistoryOrResult(true);
			// Posted so that it runs after the current UI message finishes, not during layout
			// setup.
			searchEditTxt.post(new ShowSoftInputRunnable(this));
		} else {
			showHistoryOrResult(false);
			if (isNeedCallSearchConfigInterface()) {
				// The flag is set before judgeInitTabView, because that call starts the config
				// request; refreshUI then runs defaultSearch when the response arrives.
				isNeedDefaultSearchWhenConfig = true;
				judgeInitTabView();
			} else {
				judgeInitTabView();
				defaultSearch();
			}
		}
	}

	/**
	 * 处理排序配置返回后的布局
	 */
	@Override
	public void refreshUI(int taskId, MSG msg) {
		// The pending search runs even when the config request fails; in that case no tab view is
		// added and the order values come back null.
		super.refreshUI(taskId, msg);
		switch (taskId) {
		case REQUEST_SEARCH_SORT_CONFIG_TASK_ID:
			if (msg.getIsSuccess()) {
				addSearchTabView(((UICombineSort)msg.getObj()));
			}
			
			if (isNeedDefaultSearchWhenConfig) {
				defaultSearch();
			} else if (isNeedSearchWhenConfig) {
				searchStartSetView();
			}
			
			// Both flags are cleared whichever branch ran, so a later config response will not
			// start a second search.
			isNeedSearchWhenConfig = false;
			isNeedDefaultSearchWhenConfig = false;
			dismissProgressDialog();
			break;
		}
	}
	
	private void initView() {
		historyReLay = (RelativeLayout)findViewById(R.id.historyReLay);
		histroyTypeTxtView = (TextView)findViewById(R.id.histroyTypeTxtView);
		searchEditTxt = (EditText)findViewById(R.id.searchEditTxt);
		clearImgBtn = (ImageButton)findViewById(R.id.clearImgBtn);
		searchCancelBtn = (Button)findViewById(R.id.searchCancelBtn);
		
		historyListView = (ListView)findViewById(R.id.historyListView);
		
		historyArrowImgView = (ImageView)findViewById(R.id.historyArrowImgView);
		iconSearchImgView = (ImageView)findViewById(R.id.iconSearchImgView);
		
		histroyTopTypeLinLay = (LinearLayout)findViewById(R.id.histroyTopTypeLinLay);
		
		topLinLayout = (LinearLayout)findViewById(R.id.topLinLayout);
		
		searchHitLinLay = (LinearLayout)findViewById(R.id.searchHitLinLay);
		contentLinLay = (LinearLayout)findViewById(R.id.contentLinLay);
		
		typeTxtView = (TextView)findViewById(R.id.typeTxtView);
		searchTxtView = (TextView)findViewById(R.id.searchTxtView);
		rightTxtView = (TextView)findViewById(R.id.rightTxtView);
		
		topLabelReLay = (RelativeLayout)findViewById(R.id.topLabelReLay);
		
		searchResultReLay = (RelativeLayout)findViewById(R.id.searchResultReLay);
		searchResultFrameLay = (FrameLayout)findViewById(R.id.searchResultFrameLay);
	}

	/**
	 * The label area is emptied here and filled later by judgeInitTabView; a subclass top view, if
	 * one is given, replaces everything in topLinLayout.
	 */
	private void initResultView() {
		searchHitLinLay.setOnClickListener(this);
		
		topLabelReLay.removeAllViews();
		
		if (getTopSearchLayoutView() != null) {
			topLinLayout.removeAllViews();
			topLinLayout.addView(getTopSearchLayoutView());
		}
	}

	/**
	 * There are three cases. No type means the subclass tab view is used. A cached type view is
	 * re-attached. An uncached type either requests its sort config or falls back to the subclass
	 * tab view.
	 */
	private void judgeInitTabView() {
		if (currSearchType == null) {
			initTabView();
		} else {
			SearchTabView searchTabMenuView = cacheSearchTypeViewMap.get(currSearchType);
			if (searchTabMenuView != null) {
				// A view can have only one parent, so it is detached before addTabView re-adds it;
				// otherwise addView would throw.
				if (searchTabMenuView.getParent() != null) {
					((ViewGroup)(searchTabMenuView.getParent())).removeView(searchTabMenuView);
				}
				addTabView(searchTabMenuView);
			} else {
				if (isNeedCallSearchConfigInterface()) {
					requestSearchSortConfig(currSearchType);
				} else {
					initTabView();
				}
			}
		}
	}
	
	private boolean isNeedCallSearchConfigInterface() {
		// True only for a type with a non-empty scenario list and no cached tab view; a null type
		// or a null config param gives false.
		return currSearchType != null && currSearchType.getSearchSortConfigParam() != null
				&& !Util.isEmpty(currSearchType.getSearchSortConfigParam().getScenarios())
				&& cacheSearchTypeViewMap.get(currSearchType) == null;
	}
	
	private void initTabView() {
		addTabView(getTopLabelTabView());
	}

	/**
	 * A null view hides the label area. Any other view replaces what is in it, with a height taken
	 * from the view's minimum height.
	 */
	private void addTabView(View view) {
		topLabelReLay.removeAllViews();
		if (view != null) {
			if (!(view instanceof ViewGroup)) {
				throw new RuntimeException("tabView must extends ViewGroup");
			}
			
			topLabelReLay.setVisibility(View.VISIBLE);
			// This 55dp value survives only if getMinimumHeight throws. A minimum height of 0
			// becomes WRAP_CONTENT, and one of 120 gives a fixed 120px height.
			int height = DensityUtil.dp2px(this, 55);
			try {
				height = view.getMinimumHeight();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (height <= 0) {
				height = LayoutParams.WRAP_CONTENT;
			}
			topLabelReLay.addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
		} else {
			topLabelReLay.setVisibility(View.GONE);
		}
	}

	/**
	 * Mirrors the start-up branch of initUI without the sort-config check: either history with the
	 * keyboard, or the default search right away.
	 */
	private void showHistoryOrResultSearch() {
		if (isShowHistoryFirst()) {
			showHistoryOrResult(true);
			searchEditTxt.post(new ShowSoftInputOnSearchRunnable(this));
		} else {
			showHistoryOrResult(false);
			defaultSearch();
		}
	}
	
	/**
	 * Builds the type's tab view from the config response, applies the type's slider and padding
	 * settings when present, shows it and caches it under currSearchType.
	 */
	private void addSearchTabView(UICombineSort uiCombineSort) {
		topLabelReLay.removeAllViews();
		if (uiCombineSort != null) {
			SearchTabView searchTabMenuView = new SearchTabView(this);
			searchTabMenuView.loadMenu(uiCombineSort);
			searchTabMenuView.setOnMenuSelectedListener(new SearchTabMenuSelectedListener(this));
			if (currSearchType != null && currSearchType.getSearchTabConfig()!= null) {
				searchTabMenuView.setShowSlider(currSearchType.getSearchTabConfig().isShowSlider());
				final Rect searchTabRect = currSearchType.getSearchTabConfig().getSearchTabRect();
				if (searchTabRect != null) {
					searchTabMenuView.setMenuPadding(searchTabRect.left, searchTabRect.top, searchTabRect.right, searchTabRect.bottom);
				}
			}
			
			addTabView(searchTabMenuView);
			cacheSearchTypeViewMap.remove(currSearchType);
			cacheSearchTypeViewMap.put(currSearchType, searchTabMenuView);
		}
	}
	
	/**
	 * 获取排序条件
	 *  
	 * @param type
	 */
	private void requestSearchSortConfig(SearchType type) {
		// A missing param is replaced by a new one, so the call below never dereferences null; the
		// progress dialog is dismissed in refreshUI.
		SearchSortConfigParam searchSortConfigParam = type.getSearchSortConfigParam();
		if (searchSortConfigParam == null) {
			searchSortConfigParam = new SearchSortConfigParam();
		}
		showProgressDialog();
		GoodsRestUsage.searchSortConfig(this, REQUEST_SEARCH_SORT_CONFIG_TASK_ID, getIdentification(), searchSortConfigParam.getScenarios(), searchSortConfigParam.getExhibitList());
	}
		
	/**
	 * 顶部tab是否隐藏
	 * 
	 * @return
	 */
	private boolean isHiddenTopLayTab() {
		// Hidden means a negative top margin, which is where hiddenTopLayout's animation ends.
		return ((RelativeLayout.LayoutParams)topLinLayout.getLayoutParams()).topMargin < 0;
	}

	/**
	 * 隐藏头部tab布局，向上移动顶部tab
	 */
	public void hiddenTopLayout () {
		// isAniming blocks overlapping runs. The animator slides the value from 0 down to minus
		// the measured height over 300ms; for a 120px bar that runs from 0 to -120, and the update
		// listener receives each step.
		if (!isAniming && !isHiddenTopLayTab()) {
			isAniming = true;
			
			getResources().getColor(R.color.white);
			getResources().getColor(R.color.gray);
			final ValueAnimator valueAnimator = ValueAnimator.ofInt(new int[]{0, -topLinLayout.getMeasuredHeight()});
			valueAnimator.addUpdateListener(new HideTopLayoutUpdateListener(this));
	        AnimatorSet animatorSet = new AnimatorSet();
			animatorSet.setDuration(300);
			animatorSet.playTogether(valueAnimator);
			animatorSet.addListener(new HideTopLayoutAnimatorListener(this));
			animatorSet.start();
		}
	}
	
	/**
	 * 显示头部tab布局，向下移动顶部tab
	 */
	public void showTopLayout () {
		// Runs only when the margin is not 0, animating back from minus the measured height to 0
		// over 300ms.
		if (!isAniming && ((RelativeLayout.LayoutParams)topLinLayout.getLayoutParams()).topMargin != 0) {
			isAniming = true;
			
			getResources().getColor(R.color.gray);
			getResources().getColor(R.color.white);
			
			final ValueAnimator valueAnimator = ValueAnimator.ofInt(new int[]{-topLinLayout.getMeasuredHeight(), 0});
			valueAnimator.addUpdateListener(new ShowTopLayoutUpdateListener(this));
			
	        AnimatorSet animatorSet = new AnimatorSet();
			animatorSet.setDuration(300);
			animatorSet.playTogether(valueAnimator);
			animatorSet.addListener(new ShowTopLayoutAnimatorListener(this));
			animatorSet.start();
		}
	}

	/**
	 * Wires the history panel: click listeners, hint, header and footer, the adapter with its
	 * observer, the type selector and the text watcher.
	 */
	private void initHistoryView() {
		clearImgBtn.setOnClickListener(this);
		searchCancelBtn.setOnClickListener(this);
		histroyTopTypeLinLay.setOnClickListener(this);

		if (getDefaultSearchHItTxt() != null) {
			searchEditTxt.setHint(getDefaultSearchHItTxt());
		}
		
		// The header and footer are added before setAdapter, which older ListView versions
		// require.
		historyListView.addHeaderView(inflateView(R.layout.history_header_layout_indiana));
		
		historyFooterView = inflateView(R.layout.history_footer_layout_indiana);
		historyFooterView.findViewById(R.id.clearTxtView).setOnClickListener(this);
		historyListView.addFooterView(historyFooterView);
		
		historyV4ListAdapter = new HistoryV4ListAdapter(this);
		historyDataSetObserver = new HistoryDataSetObserver(this);
		historyV4ListAdapter.registerDataSetObserver(historyDataSetObserver);
		historyListView.setAdapter(historyV4ListAdapter);
		// An empty history hides the list together with its header and clear-footer.
		if (historyV4ListAdapter.getCount() > 0) {
			historyListView.setVisibility(View.VISIBLE);
		} else {
			historyListView.setVisibility(View.GONE);
		}
		historyListView.setOnItemClickListener(new HistoryItemClickListener(this));
		
		// 判断是否有搜索类型，没有就把栏目隐藏
		if (getSearchTypeList() == null || getSearchTypeList().size() == 0) {
			histroyTopTypeLinLay.setVisibility(View.GONE);
			iconSearchImgView.setVisibility(View.VISIBLE);
		} else {
			histroyTopTypeLinLay.setVisibility(View.VISIBLE);
			iconSearchImgView.setVisibility(View.GONE);
			initPopWindow();
		}

		searchEditTxt.addTextChangedListener(new SearchTextWatcher(this));
		
		// Runs on the calling thread straight away, not posted.
		searchHistroyRunnable.run();
	}
	
	private void showClearHistroyTip() {
		// Asks the user to confirm clearing the search history, with OK and Cancel buttons; the
		// listener receives the choice.
		D.show(this, null, "您确定要清空搜索历史吗", "确定", "取消", new ClearHistroyTipListener(this));
	}

	private void initPopWindow() {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_search_type_menu_indiana, null);
		searchTypePopupWindow = new CustomPopupWindow(view, DensityUtil.dp2px(this, DEFAULT_WIDTH_DP), LayoutParams.WRAP_CONTENT, true);
		// An empty-bitmap background, set together with outside-touchable, is what lets a
		// PopupWindow close on an outside touch on older platforms.
		searchTypePopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap)null));
		searchTypePopupWindow.setOutsideTouchable(true);
		searchTypePopupWindow.setFocusable(true);
		searchTypePopupWindow.setOnDismissBeforeListener(new DismissBeforeListener(this));
		
		menuSearchTypeListView = (ListView)view.findViewById(R.id.menuListView);
		List<SearchType> searchTypeList = getSearchTypeList();
		SearchTypeAdapter adapter = new SearchTypeAdapter(this, searchTypeList);
		SearchType defaultSearchType = getDefaultSelectedSearchType();
		if (defaultSearchType != null) {
			// Selects the first list entry whose getType matches the default type; without a match
			// the adapter keeps its own selection.
			for (int i = 0; i < searchTypeList.size(); i++) {
				if (searchTypeList.get(i).getType() == defaultSearchType.getType()) {
					adapter.setSelectedPosition(i);
					adapter.notifyDataSetChanged();
					break;
				}
			}
		}
		// The adapter's selection becomes the current type, and the labels and hint are taken from
		// it.
		currSearchType = adapter.getSelectedSearchType();
		if (currSearchType != null) {
			typeTxtView.setText(currSearchType.getTypeName());
			histroyTypeTxtView.setText(currSearchType.getTypeName());
			searchEditTxt.setHint(currSearchType.getHitTxt());
		}
		
		menuSearchTypeListView.setAdapter(adapter);
		menuSearchTypeListView.setOnItemClickListener(new TypeMenuItemClickListener(this));
	}
	
	
	
	/**
	 * 隐藏向下的箭头动画
	 */
	final void hiddenRotationArrowView() {
		// Turns the arrow from 180 to 360 degrees, undoing showRotationArrowView; it is
		// package-visible so the popup's dismiss listener can call it.
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(ObjectAnimator.ofFloat(historyArrowImgView, "rotation", 180f, 360f));
		animatorSet.setDuration(300);
		animatorSet.start();
	}

	/**
	 * 显示向下的箭头动画
	 */
	private void showRotationArrowView() {
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(ObjectAnimator.ofFloat(historyArrowImgView, "rotation", 0f, 180f));
		animatorSet.setDuration(300);
		animatorSet.start();
	}
	
	/**
	 * Focus is requested in both branches so the keyboard helper always has the edit text to act
	 * on.
	 */
	protected void showHistoryOrResult(boolean isShowHistory) {
		if (isShowHistory) {
			searchResultReLay.setVisibility(View.GONE);
			historyReLay.setVisibility(View.VISIBLE);
			searchEditTxt.requestFocus();
			InputMethodUtil.showSoftInput(this, searchEditTxt);
		} else {
			searchResultReLay.setVisibility(View.VISIBLE);
			historyReLay.setVisibility(View.GONE);
			searchEditTxt.requestFocus();
			InputMethodUtil.hiddenSoftInput(this, searchEditTxt);
		}
	}
	
	/**
	 * 展示搜索类型菜单
	 */
	private void showPopMenu() {
		if (searchTypePopupWindow != null) {
			showRotationArrowView();
			searchTypePopupWindow.showAsDropDown(contentLinLay);
		}
	}
	
	/**
	 * 保存搜索记录
	 */
	private void saveHistroy() {
		// When the store reports the add as not done, the first list entry with the same text is
		// removed before the insert at the top, so a repeat moves to the front. For example,
		// searching b with a list of a, b, c gives b, a, c.
		if (!Util.isEmpty(searchEditTxt.getText().toString())) {
			String text = searchEditTxt.getText().toString().trim();
			
			boolean isSuccess = searchHistoryV4Operation.addIfNoExitsByType(text, getSearchHistoryType());
			if (!isSuccess) {
				int count = historyV4ListAdapter.getCount();
				for (int i = 0; i < count; i++) {
					SearchHistoryV4 searchHistoryV4 = historyV4ListAdapter.getItem(i);
					if (searchHistoryV4 != null) {
						if (text.equals(searchHistoryV4.getContent())) {
							historyV4ListAdapter.getDataList().remove(searchHistoryV4);
							break;
						}
					}
				}
			}
			historyV4ListAdapter.getDataList().add(0, new SearchHistoryV4(text));
			historyV4ListAdapter.notifyDataSetChanged();
		}
	}
	
	protected void replaceResultFragment() {
		replaceResultFragment(getSearchTxt());
	}

	/**
	 * Existing fragment arguments are kept and these keys are overwritten each time; the order and
	 * exhibit values come from the current type's cached tab view.
	 */
	protected void replaceResultFragment(String searchTxt) {
		currFragment = getSearchResultFragment();
		if (currFragment != null) {
			Bundle args = currFragment.getArguments();
			if (args == null) {
				args = new Bundle();
			}
			args.putSerializable("currSearchType", currSearchType);
			args.putString("keyWord", searchTxt);
			args.putString("label", getCurrOrderByValue());
			args.putString("orderType", getCurrOrderTypeStr());
			args.putString("currExhiBitType", getCurrExhiBitType());
			
			currFragment.setArguments(args);
			replaceFragment(R.id.searchResultFrameLay, currFragment, false, false);
		}
	}
	

	protected abstract AbstractSearchResultFragment getSearchResultFragment();

	protected abstract List<SearchType> getSearchTypeList();

	protected abstract View getTopSearchLayoutView();
	
	/**
	 * A null return hides the label area, as addTabView shows.
	 */
	protected abstract View getTopLabelTabView();

	/**
	 * Set on each replaceResultFragment; switchListGrid forwards to it.
	 */
	protected AbstractSearchResultFragment currFragment;

	/**
	 * 显示或隐藏顶部的标签tab
	 */
	protected void showOrHideLabelTabView() {
		if (topLabelReLay.getVisibility() == View.VISIBLE) {
			topLabelReLay.setVisibility(View.GONE);
		} else {
			topLabelReLay.setVisibility(View.VISIBLE);
		}
	}

	protected void switchListGrid() {
		if (currFragment != null) {
			currFragment.switchListGrid(getCurrExhiBitType());
		}
	}
	
	/**
	 * The label shows the display keyword, while the edit box gets the search keyword only when
	 * that is non-empty; the fragment then searches with whatever text the edit box holds.
	 */
	private void defaultSearch() {
		searchTxtView.setText(getDefaultShowKeyWord());
		
		final String defaultSearchKeyWord = getDefaultSearchKeyWord();
		if (!Util.isEmpty(defaultSearchKeyWord)) {
			searchEditTxt.setText(defaultSearchKeyWord);
		}
		replaceResultFragment();
		isSearched = true;
	}

	
	/**
	 * 执行搜索
	 */
	final void search () {
		// The keyboard is hidden, the hook runs and history is saved before the type check, so
		// these happen even when the search itself waits for a config response.
		searchEditTxt.requestFocus();
		InputMethodUtil.hiddenSoftInput(this, searchEditTxt);
		searchStart();
		// 搜索时候保存历史
		saveHistroy();
		
		// 判断类型是否发生了改变
		if (menuSearchTypeListView != null) {
			SearchTypeAdapter searchTypeAdapter = (SearchTypeAdapter)menuSearchTypeListView.getAdapter();
			
			// This is a reference comparison. If the new type needs its config, the method returns
			// early and refreshUI finishes the search through isNeedSearchWhenConfig.
			if (currSearchType != searchTypeAdapter.getSelectedSearchType()) {
				currSearchType = searchTypeAdapter.getSelectedSearchType();
				if (isNeedCallSearchConfigInterface()) {
					isNeedSearchWhenConfig = true;
					requestSearchSortConfig(currSearchType);
					return;
				} else {
					judgeInitTabView();
				}
			}
		}
		
		searchStartSetView();
	}
	
	/**
	 * Copies the keyword to the result bar label, switches to the result panel and places a new
	 * result fragment.
	 */
	private void searchStartSetView() {
		if (currSearchType != null) {
			// 切换栏目重新加载页面
			typeTxtView.setText(currSearchType.getTypeName());
		}
		searchTxtView.setText(searchEditTxt.getText().toString());
		
		showHistoryOrResult(false);
		replaceResultFragment();
		
		isSearched = true;
	}
	
	/**
	 * Reopens the history panel for editing. It falls back to the adapter's type if none is set,
	 * and copies the label text into the edit box with the cursor at the end.
	 */
	private void searchHitClick() {
		historyReLay.setVisibility(View.VISIBLE);
		
		if (currSearchType == null && menuSearchTypeListView != null) {
			currSearchType = ((SearchTypeAdapter)menuSearchTypeListView.getAdapter()).getSelectedSearchType();
		}
		
		if (currSearchType != null) {
			// 切换栏目重新加载页面
			histroyTypeTxtView.setText(currSearchType.getTypeName());
			// 切换栏目
			searchEditTxt.setHint(currSearchType.getHitTxt());
		}
		
		searchEditTxt.setText(searchTxtView.getText());
		searchEditTxt.setSelection(searchEditTxt.getText().length());
		searchEditTxt.requestFocus();
		InputMethodUtil.showSoftInput(this, searchEditTxt);
	}

	/*------------------------)获取基础数据(--------------------------------*/
	
	protected String getSearchTxt() {
		// Returns null before initView has bound the edit box.
		return searchEditTxt != null ? searchEditTxt.getText().toString() : null;
	}

	protected SearchType getCurrSearchType() {
		return currSearchType;
	}

	/**
	 * Sets the top margin of the result fragment's container, for example to leave room under the
	 * top bar.
	 */
	protected void setFragmentMarginTop(int topMargin) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)searchResultFrameLay.getLayoutParams();
		layoutParams.topMargin = topMargin;
		searchResultFrameLay.setLayoutParams(layoutParams);
	}
	
	/*------------------------|()获取基础数据)--------------------------------*/


	/*------------------------)可覆盖(--------------------------------*/


	protected void initExtra() {
		
	}
	
	protected void searchTabViewItemClick(SearchTab searchTab, String label, String orderType) {
	}
	
	protected String getDefaultSwitchType() {
		return null;
	};

	protected boolean isShowHistoryFirst () {
		return true;
	}

	protected String getDefaultShowKeyWord() {
		return null;
	}
	
	protected String getDefaultSearchKeyWord() {
		return null;
	}
	
	/**
	 * 默认的搜索历史类型
	 * @return
	 */
	protected int getSearchHistoryType() {
		// History entries are stored under this type; subclasses return a different value to keep
		// a separate history list.
		return 100;
	}

	/**
	 * 获取默认选中的类型
	 * @return
	 */
	protected SearchType getDefaultSelectedSearchType() {
		return null;
	}
	
	
	protected String getDefaultSearchHItTxt() {
		return null;
	};
	
	/**
	 * 搜索前操作
	 */
	protected void searchStart() {
	}
	
	/**
	 * 获取当前选择的排序字段
	 */
	protected String getCurrOrderByValue() {
		// Null when there is no current type or its tab view is not cached, for example before the
		// config response arrives.
		if (currSearchType != null) {
			SearchTabView searchTabMenuView = cacheSearchTypeViewMap.get(currSearchType);
			if (searchTabMenuView != null) {
				return searchTabMenuView.getCurrOrderByValue();
			}
		}
		return null;
	}
	
	/**
	 * 获取当前选择的排序类型
	 */
	protected String getCurrOrderTypeStr() {
		if (currSearchType != null) {
			SearchTabView searchTabMenuView = cacheSearchTypeViewMap.get(currSearchType);
			if (searchTabMenuView != null) {
				return searchTabMenuView.getCurrOrderTypeStr();
			}
		}
		return null;
	}
	
	
	/**
	 * 获取当前选择的样式
	 */
	protected String getCurrExhiBitType() {
		// Falls back to getDefaultSwitchType when there is no cached tab view or it reports no
		// exhibit type.
		String currExhibitType = null;
		if (currSearchType != null) {
			SearchTabView searchTabMenuView = cacheSearchTypeViewMap.get(currSearchType);
			if (searchTabMenuView != null) {
				currExhibitType = searchTabMenuView.getCurrExhiBitType();
			}
		}
		if (currExhibitType == null) {
			currExhibitType = getDefaultSwitchType();
		}
		return currExhibitType;
	}
	
	
	/*------------------------)监听(--------------------------------*/
	
	@Override
	public void onClick(View v) {
		// One handler for all registered views, chosen by view id.
		int viewId = v.getId();
		if (viewId == R.id.searchHitLinLay) {
			searchHitClick();
		} else if (viewId == R.id.histroyTopTypeLinLay) {
			showPopMenu();
		} else if (viewId == R.id.clearImgBtn) {
			searchEditTxt.setText("");
		} else if (viewId == R.id.searchCancelBtn) {
			// The button has two roles. With the Cancel label it returns to results if a search
			// was made, and otherwise finishes the activity; with any other label it runs a
			// search.
			if ("取消".equals(searchCancelBtn.getText().toString())) {
				if (isSearched) {
					showHistoryOrResult(false);
				} else {
					searchEditTxt.requestFocus();
					InputMethodUtil.hiddenSoftInput(this, searchEditTxt);
					finish();
				}
			} else {
				search();
			}
		} else if (viewId == R.id.clearTxtView) {
			showClearHistroyTip();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back is handled on key down only. Before any search it finishes the activity, and while
		// the history panel is visible it returns to results; every other case goes to default
		// handling.
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (!isSearched) {
				searchEditTxt.requestFocus();
				InputMethodUtil.hiddenSoftInput(this, searchEditTxt);
				finish();
				return true;
			} else if(historyReLay.getVisibility() == View.VISIBLE) {
				showHistoryOrResult(false);
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}
}
