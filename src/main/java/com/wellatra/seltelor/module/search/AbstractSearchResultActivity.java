/*
 * Runs a search screen that switches between a history panel and a results panel, where the
 * results panel hosts a fragment supplied by a subclass. initUI binds the views, fills the
 * trending words and stored history, then either shows history first or runs a default search.
 * Remote requests go out with fixed task ids and return through refreshUI, which branches on the
 * id: sort config, GPS shipment area, hot words and keyword suggestions. The SearchTabView built
 * for each search type is cached in cacheSearchTypeViewMap and reused. The order, exhibit type and
 * filter values handed to each new result fragment are read from that cached tab. Subclasses
 * customise the screen through the protected hooks at the end, while isSearched and isAniming
 * steer back navigation and the top-bar animations.
 */
package com.wellatra.seltelor.module.search;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seltelor.library.net.bean.model.HotWordsDetailRequest;
import com.seltelor.library.net.bean.model.SuggestByKeyWordRequest;
import com.seltelor.library.net.bean.model.SuggestCategoryVo;
import com.seltelor.library.net.bean.model.SuggestVo;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.HistoryV4ListAdapter;
import com.wellatra.seltelor.adapters.SearchTypeAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.database.operation.SearchHistoryV4Operation;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.SearchHistoryV4;
import com.wellatra.seltelor.entities.SearchResultFilterConfig;
import com.wellatra.seltelor.entities.SearchSortConfigParam;
import com.wellatra.seltelor.entities.SearchType;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.httpclient.SuggestRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.module.search.adapter.RelatedAdapter;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.InputMethodUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.ViewUtils;
import com.wellatra.seltelor.view.AutoWrapView;
import com.wellatra.seltelor.view.CustomPopupWindow;
import com.wellatra.seltelor.view.MoreDropDownView;
import com.wellatra.seltelor.view.MultiExpandView.FilterArea;
import com.wellatra.seltelor.view.MultiExpandView.FilterConfig;
import com.wellatra.seltelor.view.MultiExpandView.FilterDomestic;
import com.wellatra.seltelor.view.MultiExpandView.FilterShipmentArea;
import com.wellatra.seltelor.view.MultiExpandView.UICombineSort;
import com.wellatra.seltelor.view.SearchFilterView;
import com.wellatra.seltelor.view.search.SearchTabConfig;
import com.wellatra.seltelor.view.search.SearchTabView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Subclasses must provide the search type list, the fallback tab view, the result header and the
 * result fragment. onCreate is final, so subclass setup goes through initExtra and the other hooks
 * that initUI calls.
 */
public abstract class AbstractSearchResultActivity extends BaseActivity {

    /**
     * Selects how history entries render. DEFAULT uses historyV4ListAdapter rows, and AUTO_WRAP
     * uses chips in historyAutoWrapView. A null value from getHistoryViewEnum counts as DEFAULT.
     */
    enum HistoryViewType {
        DEFAULT,
        AUTO_WRAP
    }

    /**
     * Replaced on every replaceResultFragment call; stays null when getSearchResultFragment
     * returns null, and every use checks for that.
     */
    AbstractSearchResultFragment currFragment;
    /**
     * Put into the next result fragment's arguments and then set to null, so a suggestion applies
     * to exactly one search.
     */
    SuggestVo currSuggestVo;
    /**
     * Read from the launching intent in initExtra; when present it fills the trending area
     * directly and the hot-words request at startup is skipped.
     */
    private List<SuggestVo> defaultTrendSuggestVoList;
    /**
     * Taken from the sort-config response in addSearchTabView; setGpsLocationData searches its
     * domestic city areas to match a GPS result.
     */
    private FilterConfig filterConfig;

    private SearchFilterView searchFilterView;
    TextView histroyTypeTxtView, typeTxtView;
    protected TextView rightTxtView;
    protected MoreDropDownView moreDropDownView;
    private ImageView iconSearchImgView, arrowImgView, historyArrowImgView, historyBackImgView;
    private ImageButton clearImgBtn;
    EditText searchTxtView, searchEditTxt;
    protected Button searchCancelBtn;
    RecyclerView relatedRecyclerView;
    RelatedAdapter relatedAdapter;
    ListView menuSearchTypeListView, historyListView;
    private RelativeLayout searchResultReLay, historyReLay;
    FrameLayout searchResultFrameLay;
    AutoWrapView historyAutoWrapView;
    /**
     * Cleared at the start of every search(), passed to each result fragment, and serialized to
     * JSON by the two statistics methods only when non-null.
     */
    SearchResultFilterConfig searchResultFilterConfig;
    protected RelativeLayout topLabelReLay;
    private LinearLayout searchHitLinLay, contentLinLay, histroyTopTypeLinLay, topTypeLinLay;
    LinearLayout topLinLayout;
    CustomPopupWindow searchTypePopupWindow;
    private View histroyTrendingHeaderView, historyFooterView, historyHeaderLayoutView;
    private AutoWrapView histroyTrendingAutoWrapView;
    HistoryV4ListAdapter historyV4ListAdapter;

    /**
     * Request ids passed with every remote call; refreshUI uses them to tell the responses apart,
     * so each must stay distinct.
     */
    private final int REQUEST_SEARCH_SORT_CONFIG_TASK_ID = 5001,
            REQUEST_GOODS_GPS_TASK_ID = 5002,
            REQUEST_HOT_WORDS_TASK_ID = 5003,
            REQUEST_SUGGEST_KEYWORD_TASK_ID = 5004;

    /**
     * Popup width in dp, converted to pixels in initPopWindow.
     */
    private final int DEFAULT_WIDTH_DP = 140;
    /**
     * Label for the cancel state. switchCancelSearchBtn writes it and onClick compares the
     * button's text against it, so both must keep using this constant.
     */
    private final String CANCEL_TXT = "取消";
    private SearchType currSearchType;
    /**
     * Posted on and removed from searchEditTxt, so removeAssociationCallBack drops a suggestion
     * request that has not run yet.
     */
    SearchAssociationRunnable searchAssociationRunnable = new SearchAssociationRunnable();
    /**
     * Also cancelled through searchEditTxt; requestTrendIfSupport removes any pending instance
     * before it sends a new request.
     */
    SearchTrendRunnable searchTrendRunnable = new SearchTrendRunnable();
    /**
     * Run directly, not posted, at the end of initHistoryView when history is enabled.
     */
    private SearchHistoryRunnable searchHistroyRunnable = new SearchHistoryRunnable();
    private HistoryDataSetObserver historyDataSetObserver;

    SearchHistoryV4Operation searchHistoryV4Operation = new SearchHistoryV4Operation();
    /**
     * Becomes true after the first search. Back and cancel then return to the results panel
     * instead of finishing the activity.
     */
    private boolean isSearched = false;
    /**
     * Set when a top-bar slide starts; both show and hide refuse to start while it is true, so two
     * animations never drive the margin at once.
     */
    boolean isAniming = false;

    /**
     * Remember which search to run once the sort-config response arrives: the default search from
     * initUI, or a user search from search(). refreshUI resets both.
     */
    private boolean isNeedDefaultSearchWhenConfig = false, isNeedSearchWhenConfig = false;

    /**
     * One tab view per search type, so switching back to a type reuses its tab and keeps its sort
     * and filter selection instead of requesting the config again.
     */
    private HashMap<SearchType, SearchTabView> cacheSearchTypeViewMap = new HashMap<>();

    /**
     * Final so the layout and transparent window background are always set before initUI;
     * subclasses customise through the hooks instead.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abstract_search_result);
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        initUI();
    }

    /**
     * Removes the observer and any posted runnables so no history refresh or network request fires
     * on a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (historyDataSetObserver != null && historyV4ListAdapter != null) {
            historyV4ListAdapter.unregisterDataSetObserver(historyDataSetObserver);
        }
        removeAssociationCallBack();
        removeTrendCallBack();
    }

    /**
     * Order matters. initView binds the views the later steps use, and initHistoryView builds the
     * type menu, which sets currSearchType. Only after that can the trend request and
     * judgeInitTabView read currSearchType.
     */
    @Override
    public void initUI() {
        initExtra();
        initView();
        initHistoryView();
        initResultView();
        // A trending list passed in the intent is shown as is; otherwise it is requested, and
        // requestTrendIfSupport does nothing when getTrendParam returns null.
        if (defaultTrendSuggestVoList != null) {
            addTrendData(defaultTrendSuggestVoList);
        } else {
            requestTrendIfSupport(currSearchType);
        }
        // History-first screens only prepare the tab and open the keyboard; no search runs until
        // the user submits one.
        if (isShowHistoryFirst()) {
            judgeInitTabView();
            showHistoryOrResult(true);
            searchEditTxt.post(new ShowSearchInputRunnable(this));
        } else {
            showHistoryOrResult(false);
            // Here judgeInitTabView sends the sort-config request, and the flag makes refreshUI
            // call defaultSearch after the tab exists, so the fragment receives the tab's order
            // values.
            if (isNeedCallSearchConfigInterface()) {
                isNeedDefaultSearchWhenConfig = true;
                judgeInitTabView();
            } else {
                judgeInitTabView();
                defaultSearch();
            }
        }
    }

    /**
     * Dispatches finished requests by task id; ids not listed here fall through with only the base
     * class handling.
     */
    @Override
    public void refreshUI(int requestCode, MSG msg) {
        super.refreshUI(requestCode, msg);
        // The pending search runs whether or not the config succeeded, so a failed request still
        // leaves results on screen. It just has no config-built tab.
        if (requestCode == REQUEST_SEARCH_SORT_CONFIG_TASK_ID) {
            if (msg.getIsSuccess()) {
                UICombineSort uiCombineSort = (UICombineSort) msg.getObj();
                addSearchTabView(uiCombineSort);
            }
            // If both flags were set, the default search wins and the deferred user search is
            // dropped when the flags are cleared.
            if (isNeedDefaultSearchWhenConfig) {
                defaultSearch();
            } else if (isNeedSearchWhenConfig) {
                searchStartSetView();
            }
            isNeedSearchWhenConfig = false;
            isNeedDefaultSearchWhenConfig = false;
            dismissProgressDialog();
        } else if (requestCode == REQUEST_GOODS_GPS_TASK_ID) {
            if (msg.getIsSuccess()) {
                FilterShipmentArea filterArea = (FilterShipmentArea) msg.getObj();
                setGpsLocationData(filterArea);
            }
            dismissProgressDialog();
        } else if (requestCode == REQUEST_HOT_WORDS_TASK_ID) {
            if (msg.getIsSuccess()) {
                List<SuggestVo> suggestVoList = (List<SuggestVo>) msg.getObj();
                if (suggestVoList == null || suggestVoList.size() == 0) {
                    histroyTrendingHeaderView.setVisibility(View.GONE);
                } else {
                    addTrendData(suggestVoList);
                }
            }
        } else if (requestCode == REQUEST_SUGGEST_KEYWORD_TASK_ID) {
            // A reply is used only if its target object still equals the box text, so a slow reply
            // for an older keystroke cannot replace the list for newer text. The + "" turns a null
            // target into the text "null".
            if (searchEditTxt.getText().toString().equals(msg.getTargetObj() + "")) {
                if (msg.getIsSuccess()) {
                    List<SuggestVo> vos = (List<SuggestVo>) msg.getObj();
                    relatedAdapter.getDataList().clear();
                    if (vos != null && vos.size() > 0) {
                        // Flattens suggestions: a word with categories becomes one row per
                        // category, each copying the word and type and holding one category. For
                        // example, a word with 3 categories yields 3 rows, and a word with none is
                        // added as is.
                        for (int i = 0; i < vos.size(); i++) {
                            SuggestVo suggestVo = vos.get(i);
                            if (suggestVo != null) {
                                List<SuggestCategoryVo> childSuggestVo = suggestVo.getCategories();
                                if (childSuggestVo != null && childSuggestVo.size() > 0) {
                                    for (int k = 0; k < childSuggestVo.size(); k++) {
                                        SuggestVo suggestVo2 = new SuggestVo();
                                        suggestVo2.setWord(suggestVo.getWord());
                                        suggestVo2.setType(suggestVo.getType());
                                        suggestVo2.setSuggestCategoryVo(childSuggestVo.get(k));
                                        relatedAdapter.getDataList().add(suggestVo2);
                                    }
                                } else {
                                    relatedAdapter.getDataList().add(suggestVo);
                                }
                            }
                        }
                    }
                    relatedAdapter.notifyDataSetChanged();
                    // The list is shown only when flattening produced at least one row.
                    if (relatedAdapter.getItemCount() > 0) {
                        relatedRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        relatedRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    relatedAdapter.getDataList().clear();
                    relatedAdapter.notifyDataSetChanged();
                    relatedRecyclerView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Picks the area to preselect in the filter. A domestic location wins over an overseas one.
     * For a domestic city, the first configured city entry whose area has the same areaId is used;
     * otherwise the GPS city itself. An overseas area is used only when its areaId is non-empty.
     * Nothing is set when no area results, and with a domestic location but no city, desArea stays
     * null.
     */
    private void setGpsLocationData(FilterShipmentArea filterArea) {
        if (filterArea.getLocation() != null && (filterArea.getLocation().getDomestic() != null || filterArea.getLocation().getOverseas() != null)) {
            FilterArea desArea = null;
            if (filterArea.getLocation().getDomestic() != null) {
                if (filterArea.getLocation().getDomestic().getCity() != null && !Util.isEmpty(filterArea.getLocation().getDomestic().getCity().getAreaId())) {
                    if (filterConfig != null && filterConfig.getShipmentArea() != null
                            && filterConfig.getShipmentArea().getDomestic() != null
                            && filterConfig.getShipmentArea().getDomestic() != null
                            && filterConfig.getShipmentArea().getDomestic().size() != 0) {
                        // Only entries flagged as cities are searched; desArea takes each city
                        // entry's result and the loop stops at the first match.
                        for (FilterDomestic d : filterConfig.getShipmentArea().getDomestic()) {
                            if (d.isCity()) {
                                FilterArea temp = null;
                                if (d.getArea() != null && d.getArea().size() != 0) {
                                    for (FilterArea fa : d.getArea()) {
                                        if (filterArea.getLocation().getDomestic().getCity().getAreaId().equals(fa.getAreaId())) {
                                            temp = fa;
                                            break;
                                        }
                                    }
                                }
                                // Matching against the config's own FilterArea lets the filter
                                // view receive the same instance it loaded from filterConfig.
                                desArea = temp;
                                if (desArea != null) {
                                    break;
                                }
                            }
                        }
                    }
                }
                // The fallback applies both when no configured city matched and when filterConfig
                // has no domestic list, as long as a domestic location exists.
                if (desArea == null && filterArea.getLocation().getDomestic() != null) {
                    desArea = filterArea.getLocation().getDomestic().getCity();
                }
            } else if (filterArea.getLocation().getOverseas() != null && !Util.isEmpty(filterArea.getLocation().getOverseas().getAreaId())) {
                desArea = filterArea.getLocation().getOverseas();
            }
            if (desArea != null) {
                searchFilterView.setGpsLocationData(desArea, desArea.getName());
            }
        }
    }

    /**
     * Must run before initHistoryView and initResultView, which use the fields bound here; the
     * location listener is what starts GPS lookups.
     */
    private void initView() {
        historyReLay = (RelativeLayout) findViewById(R.id.historyReLay);
        histroyTypeTxtView = (TextView) findViewById(R.id.histroyTypeTxtView);
        searchEditTxt = (EditText) findViewById(R.id.searchEditTxt);
        clearImgBtn = (ImageButton) findViewById(R.id.clearImgBtn);
        searchCancelBtn = (Button) findViewById(R.id.searchCancelBtn);
        historyListView = (ListView) findViewById(R.id.historyListView);
        arrowImgView = (ImageView) findViewById(R.id.arrowImgView);
        historyArrowImgView = (ImageView) findViewById(R.id.historyArrowImgView);
        iconSearchImgView = (ImageView) findViewById(R.id.iconSearchImgView);
        histroyTopTypeLinLay = (LinearLayout) findViewById(R.id.histroyTopTypeLinLay);
        topTypeLinLay = (LinearLayout) findViewById(R.id.topTypeLinLay);
        topLinLayout = (LinearLayout) findViewById(R.id.topLinLayout);
        historyBackImgView = (ImageView) findViewById(R.id.historyBackImgView);
        searchHitLinLay = (LinearLayout) findViewById(R.id.searchHitLinLay);
        contentLinLay = (LinearLayout) findViewById(R.id.contentLinLay);
        typeTxtView = (TextView) findViewById(R.id.typeTxtView);
        searchTxtView = (EditText) findViewById(R.id.searchTxtView);
        rightTxtView = (TextView) findViewById(R.id.rightTxtView);
        moreDropDownView = (MoreDropDownView) findViewById(R.id.moreDropDownView);
        topLabelReLay = (RelativeLayout) findViewById(R.id.topLabelReLay);
        searchResultReLay = (RelativeLayout) findViewById(R.id.searchResultReLay);
        searchResultFrameLay = (FrameLayout) findViewById(R.id.searchResultFrameLay);
        searchFilterView = (SearchFilterView) findViewById(R.id.searchFilterView);
        searchFilterView.setLocationListener(new SearchLocationListener(this));
    }

    /**
     * Clears the tab area so judgeInitTabView starts empty, and swaps in the subclass header when
     * one is given; a null header keeps the layout's own.
     */
    private void initResultView() {
        searchTxtView.clearFocus();
        searchTxtView.setOnClickListener(this);
        searchHitLinLay.setOnClickListener(this);
        topLabelReLay.removeAllViews();
        if (getTopSearchLayoutView() != null) { //初始化自定义按钮搜索布局
            topLinLayout.removeAllViews();
            topLinLayout.addView(getTopSearchLayoutView());
        }
    }

    /**
     * Trending is opt-in: nothing is sent unless getTrendParam returns a request. Shop and user
     * ids come from the global user, and the type field is left unset when searchType is null.
     */
    final void requestTrendIfSupport(SearchType searchType) {
        removeTrendCallBack();
        HotWordsDetailRequest hotWordsDetailRequest = getTrendParam();
        if (hotWordsDetailRequest != null) {
            hotWordsDetailRequest.setShopId(GlobalHolder.getHolder().getUser().shop_id);
            hotWordsDetailRequest.setWid(GlobalHolder.getHolder().getUser().wid);
            if (searchType != null) {
                hotWordsDetailRequest.setSearchType(searchType.getType());
            }
            SuggestRestUsage.getHotWordsDetail(this, REQUEST_HOT_WORDS_TASK_ID, getIdentification(), hotWordsDetailRequest, searchType);
        }
    }

    /**
     * Suggestions are opt-in through getRelatedParam. The keyword goes out as the last argument,
     * and refreshUI compares the response's target object against the box text.
     */
    private void requestSuggestByKeyWord(String keyWord) {
        SuggestByKeyWordRequest suggestByKeyWordRequest = getRelatedParam();
        if (suggestByKeyWordRequest != null) {
            suggestByKeyWordRequest.setShopId(GlobalHolder.getHolder().getUser().shop_id);
            suggestByKeyWordRequest.setWid(GlobalHolder.getHolder().getUser().wid);
            suggestByKeyWordRequest.setKeyword(keyWord);
            if (currSearchType != null) {
                suggestByKeyWordRequest.setSearchType(currSearchType.getType());
            }
            SuggestRestUsage.getSuggestByKeyWord(this, REQUEST_SUGGEST_KEYWORD_TASK_ID, getIdentification(), suggestByKeyWordRequest, keyWord);
        }
    }

    /**
     * With no type, the subclass tab view is used. A cached tab is detached from any previous
     * parent before being re-added, because a view can have only one parent. An uncached type that
     * needs config triggers an async request, and refreshUI builds the tab later.
     */
    private void judgeInitTabView() {
        if (currSearchType == null) {
            initTabView();
        } else {
            SearchTabView tabView = cacheSearchTypeViewMap.get(currSearchType);
            if (tabView != null) {
                if (tabView.getParent() != null) {
                    ((ViewGroup) tabView.getParent()).removeView(tabView);
                }
                addTabView(tabView);
            } else {
                if (isNeedCallSearchConfigInterface()) {
                    requestSearchSortConfig(currSearchType);
                } else {
                    initTabView();
                }
            }
        }

    }

    /**
     * True only for a type with non-empty config scenarios whose tab is not cached yet, so the
     * config is requested at most once per type while the activity lives.
     */
    private boolean isNeedCallSearchConfigInterface() {
        return currSearchType != null && currSearchType.getSearchSortConfigParam() != null
                && !Util.isEmpty(currSearchType.getSearchSortConfigParam().getScenarios()) && cacheSearchTypeViewMap.get(currSearchType) == null;
    }

    private void initTabView() {
        addTabView(getTopLabelTabView());
    }


    /**
     * Any non-null view must be a ViewGroup or this throws. The bar height starts at 55dp, but on
     * API 16+ the view's minimum height is used. A value of 0 or less becomes WRAP_CONTENT. A null
     * view hides the bar, and the frame padding is recomputed either way.
     */
    private void addTabView(View addView) {
        topLabelReLay.removeAllViews();
        if (addView != null) {
            if (!(addView instanceof ViewGroup)) {
                throw new RuntimeException("tabView must extends ViewGroup");
            }
            topLabelReLay.setVisibility(View.VISIBLE);
            int minHeight = DensityUtil.dp2px(this, 55);
            if (Build.VERSION.SDK_INT >= 16) {
                minHeight = addView.getMinimumHeight();
            }
            minHeight = minHeight <= 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : minHeight;
            topLabelReLay.addView(addView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, minHeight));
        } else {
            topLabelReLay.setVisibility(View.GONE);
        }
        setSearchFrameLayoutPadding();
    }

    /**
     * Hiding the tab bar shrinks the result padding to the top bar height alone.
     */
    public void hiddenTopTabView() {
        if (topLabelReLay.getVisibility() != View.GONE) {
            topLabelReLay.setVisibility(View.GONE);
        }
        setSearchFrameLayoutPadding();
    }

    /**
     * Public counterpart is hiddenTopTabView; search() calls this so every new search starts with
     * the tab bar visible.
     */
    private void showTopTabView() {
        if (topLabelReLay.getVisibility() != View.VISIBLE) {
            topLabelReLay.setVisibility(View.VISIBLE);
        }
        setSearchFrameLayoutPadding();
    }

    /**
     * The top bar height is read from its layout params, so it must be an explicit pixel size. The
     * tab bar adds its measured height when visible, and is measured on demand if not laid out
     * yet. Example: a 48 px top bar plus a 44 px visible tab bar gives 92.
     */
    private int getFrameLayoutPadding() {
        int paddingTop = topLinLayout.getLayoutParams().height;
        if (topLabelReLay.getVisibility() == View.VISIBLE) {
            if (topLabelReLay.getMeasuredHeight() == 0) {
                ViewUtils.measureView(topLabelReLay);
            }
            paddingTop = paddingTop + topLabelReLay.getMeasuredHeight();
        }
        return paddingTop;
    }

    /**
     * Skips setPadding when the value is unchanged, so repeated calls do not request extra
     * layouts.
     */
    private void setSearchFrameLayoutPadding() {
        int topPadding = getFrameLayoutPadding();
        if (searchResultFrameLay.getPaddingTop() != topPadding) {
            searchResultFrameLay.setPadding(
                    searchResultFrameLay.getPaddingLeft(),
                    topPadding,
                    searchResultFrameLay.getPaddingRight(),
                    searchResultFrameLay.getPaddingBottom());
        }
    }

    /**
     * Used when the top bar slides away: padding drops to 0 and the paired scroll animation takes
     * over the offset.
     */
    private void restoreSearchFrameLayoutPadding() {
        if (searchResultFrameLay.getPaddingTop() != 0) {
            searchResultFrameLay.setPadding(
                    searchResultFrameLay.getPaddingLeft(),
                    0,
                    searchResultFrameLay.getPaddingRight(),
                    searchResultFrameLay.getPaddingBottom());
        }
    }

    /**
     * Clears both the fragment's animated scroll and the frame's own scroll before restoring
     * padding, so a new result list starts right under the bars.
     */
    public void resetSearchPaddingScroll() {
        if (currFragment != null) {
            currFragment.setAnimScrollY(0);
        }
        searchResultFrameLay.scrollTo(0, 0);
        setSearchFrameLayoutPadding();
    }



    /**
     * Same choice as initUI's first branch, but without the sort-config deferral: it either shows
     * history or runs the default search at once.
     */
    private void showHistoryOrResultSearch() {
        if (isShowHistoryFirst()) {
            showHistoryOrResult(true);
            searchEditTxt.post(new FocusSearchInputRunnable(this));
        } else {
            showHistoryOrResult(false);
            defaultSearch();
        }
    }

    /**
     * Builds the tab from the sort-config response and applies the type's slider and padding
     * settings. It loads the shared searchFilterView with the new filter config and caches the tab
     * under the menu selection. search() and initPopWindow copy that selection into currSearchType
     * before the request is sent.
     */
    private void addSearchTabView(UICombineSort uiCombineSort) {
        topLabelReLay.removeAllViews();
        if (uiCombineSort != null) {
            SearchTabView searchTabView = new SearchTabView(this);
            searchTabView.loadMenu(uiCombineSort);
            searchTabView.setOnMenuSelectedListener(new SearchTabMenuListener(this));
            if (currSearchType != null && currSearchType.getSearchTabConfig() != null) {
                searchTabView.setShowSlider(currSearchType.getSearchTabConfig().isShowSlider());
                SearchTabConfig.Rect rect = currSearchType.getSearchTabConfig().getSearchTabRect();
                if (rect != null) {
                    searchTabView.setMenuPadding(rect.left, rect.top, rect.right, rect.bottom);
                }
            }
            filterConfig = uiCombineSort.getFilterConfig();
            searchFilterView.loadData(filterConfig);
            searchTabView.setOnButtonClickListener(new SearchFilterButtonListener(this));
            searchTabView.setSearchFilterView(searchFilterView);
            addTabView(searchTabView);
            if (getSelectedSearchType() != null) {
                SearchType selectedSearchType = getSelectedSearchType();
                cacheSearchTypeViewMap.remove(selectedSearchType);
                cacheSearchTypeViewMap.put(selectedSearchType, searchTabView);
            }
        }
    }

    /**
     * Serializes the current filter config with Gson for the statistics call; nothing is sent when
     * no filter is set.
     */
    final void searchFilterOKStatistics() {
        if (searchResultFilterConfig != null) {
            IStatistics.getInstance(this).pageStatisticSearchFilterOkTap(new Gson().toJson(searchResultFilterConfig));
        }
    }

    final void searchFilterResetStatistics() {
        if (searchResultFilterConfig != null) {
            IStatistics.getInstance(this).pageStatisticSearchFilterResetTap(new Gson().toJson(searchResultFilterConfig));
        }
    }

    /**
     * A type without its own config parameter gets an empty one. The progress dialog shown here is
     * closed in refreshUI on success or failure.
     */
    private void requestSearchSortConfig(SearchType searchType) {
        SearchSortConfigParam searchSortConfigParam = searchType.getSearchSortConfigParam();
        if (searchSortConfigParam == null) {
            searchSortConfigParam = new SearchSortConfigParam();
        }
        showProgressDialog();
        GoodsRestUsage.searchSortConfig(this, REQUEST_SEARCH_SORT_CONFIG_TASK_ID, getIdentification(), searchSortConfigParam.getScenarios(), searchSortConfigParam.getExhibitList());
    }

    /**
     * Coordinates go out as decimal strings, and the reply reaches setGpsLocationData through
     * refreshUI.
     */
    final void requestGoodsGPS(double lat, double lon, String coordType) {
        showProgressDialog("正在定位...");
        GoodsRestUsage.shipmentAreaGPS(this, REQUEST_GOODS_GPS_TASK_ID, getIdentification(), String.valueOf(lat), String.valueOf(lon), coordType);
    }

    /**
     * The top bar counts as hidden whenever its top margin is negative, which is how
     * hiddenTopLayout leaves it.
     */
    private boolean isHiddenTopLayTab() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topLinLayout.getLayoutParams();
        return layoutParams.topMargin < 0;
    }

    /**
     * Slides the top bar up by its measured height while a second animator runs from minus the
     * frame padding to 0. Both share 300 ms in one set. Padding is zeroed first, so the frame's
     * offset is carried by that second animator instead.
     */
    public void hiddenTopLayout() {
        if (!isAniming && !isHiddenTopLayTab()) {
            isAniming = true;
            restoreSearchFrameLayoutPadding();
            ValueAnimator marginAnimator = ValueAnimator.ofInt(0, -topLinLayout.getMeasuredHeight());
            marginAnimator.addUpdateListener(new TopLayoutMarginUpdateListener(this));
            ValueAnimator scrollAnim = ValueAnimator.ofInt(-getFrameLayoutPadding(), 0);
            scrollAnim.addUpdateListener(new ScrollAnimUpdateListener(this));
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(300);
            animatorSet.playTogether(marginAnimator, scrollAnim);
            animatorSet.addListener(new TopLayoutAnimatorListener(this));
            animatorSet.start();
        }
    }

    public void showTopLayout() {
        showTopLayout(null);
    }

    /**
     * Runs only when the top bar is off its resting margin of 0, reversing the hide animation. The
     * optional listener is wrapped in ActivityAnimatorListener, which lets back handling reset
     * padding when the slide ends.
     */
    private void showTopLayout(AnimatorListenerAdapter animatorListenerAdapter) {
        if (!isAniming) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topLinLayout.getLayoutParams();
            if (layoutParams.topMargin != 0) {
                isAniming = true;
                ValueAnimator marginAnimator = ValueAnimator.ofInt(-topLinLayout.getMeasuredHeight(), 0);
                marginAnimator.addUpdateListener(new TopLayoutMarginRefreshListener(this));
                ValueAnimator scrollAnim = ValueAnimator.ofInt(0, -getFrameLayoutPadding());
                scrollAnim.addUpdateListener(new ScrollAnimatorUpdateListener(this));
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(300);
                animatorSet.playTogether(marginAnimator, scrollAnim);
                animatorSet.addListener(new ActivityAnimatorListener(this, animatorListenerAdapter));
                animatorSet.start();
            }
        }
    }

    /**
     * The observer is registered before the first data arrives, so header and footer visibility
     * follow every adapter notification. initPopWindow runs inside switchSearchTypeMenu and sets
     * currSearchType. With history disabled the list stays empty over a half-transparent
     * background; otherwise the stored history loads immediately.
     */
    private void initHistoryView() {
        historyBackImgView.setOnClickListener(this);
        clearImgBtn.setOnClickListener(this);
        searchCancelBtn.setOnClickListener(this);
        histroyTopTypeLinLay.setOnClickListener(this);
        topTypeLinLay.setOnClickListener(this);
        if (getDefaultSearchHItTxt() != null) {
            searchEditTxt.setHint(getDefaultSearchHItTxt());
        }
        relatedRecyclerView = (RecyclerView) findViewById(R.id.relatedRecyclerView);
        relatedRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Item animations are turned off so the suggestion rows update instantly on each text
        // change.
        relatedRecyclerView.setItemAnimator(null);
        relatedAdapter = new RelatedAdapter(this);
        relatedRecyclerView.setAdapter(relatedAdapter);
        relatedAdapter.setOnItemClickListener(new RelatedItemClickListener(this));
        //history
        View historyHeaderView = inflateView(R.layout.search_history_header_layout);
        historyListView.addHeaderView(historyHeaderView);
        histroyTrendingHeaderView = historyHeaderView.findViewById(R.id.historyTrendingHeaderLinLay);
        histroyTrendingAutoWrapView = (AutoWrapView) historyHeaderView.findViewById(R.id.autoWrapView);
        historyAutoWrapView = (AutoWrapView) historyHeaderView.findViewById(R.id.historyAutoWrapView);
        historyHeaderLayoutView = historyHeaderView.findViewById(R.id.historyHeaderLinLay);
        histroyTrendingHeaderView.setVisibility(View.GONE);
        // Trending spacing is set only when the subclass supports trending; the header stays
        // hidden until data arrives.
        if (getTrendParam() != null) {
            histroyTrendingAutoWrapView.setHorizontalSpaceMargin(DensityUtil.dp2px(this, 10));
            histroyTrendingAutoWrapView.setVerticalSpaceMargin(DensityUtil.dp2px(this, 15));
            histroyTrendingAutoWrapView.removeAllViews();
        }
        if (isHistoryViewAutoWrap()) {
            historyAutoWrapView.setHorizontalSpaceMargin(DensityUtil.dp2px(this, 10));
            historyAutoWrapView.setVerticalSpaceMargin(DensityUtil.dp2px(this, 15));
            historyAutoWrapView.removeAllViews();
            historyAutoWrapView.setVisibility(View.VISIBLE);
        } else {
            historyAutoWrapView.setVisibility(View.GONE);
        }
        historyFooterView = inflateView(R.layout.history_footer_layout);
        historyListView.addFooterView(historyFooterView);
        historyFooterView.findViewById(R.id.clearTxtView).setOnClickListener(this);
        historyV4ListAdapter = new HistoryV4ListAdapter(this);
        // In AUTO_WRAP mode the chips hold the history, yet the adapter is still notified so this
        // observer rechecks the count.
        historyDataSetObserver = new HistoryDataSetObserver();
        historyV4ListAdapter.registerDataSetObserver(historyDataSetObserver);
        historyListView.setAdapter(historyV4ListAdapter);
        switchHistroyListView();
        historyListView.setOnItemClickListener(new HistoryListItemClickListener(this));
        historyListView.setOnScrollListener(new HistoryListScrollListener(this));
        switchSearchTypeMenu();
        //history search
        searchEditTxt.addTextChangedListener(new SearchTextWatcher(this));
        switchCancelSearchBtn();
        if (isDisableHistory()) {
            switchHistroyListView();
            historyListView.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent_half));
        } else {
            searchHistroyRunnable.run();
        }
    }

    /**
     * Null becomes empty text; the cursor moves to the end before search() reads the box.
     */
    final void setSearchTxtAndSearch(String text) {
        if (text == null) {
            text = "";
        }
        searchEditTxt.setText(text);
        searchEditTxt.setSelection(searchEditTxt.getText().length());
        search();
    }

    /**
     * When any type has a default search word, the button always offers search, because an empty
     * box can still search the hint. Otherwise the label changes only together with the clear
     * button: CANCEL_TXT for empty text and search for text. If the clear button already matches
     * the text, nothing changes.
     */
    final void switchCancelSearchBtn() {
        if (isExitsDefaultSearchWord()) {
            if (Util.isEmpty(searchEditTxt.getText().toString()) && clearImgBtn.getVisibility() == View.VISIBLE) {
                clearImgBtn.setVisibility(View.GONE);
            } else if (!Util.isEmpty(searchEditTxt.getText().toString()) && clearImgBtn.getVisibility() == View.GONE) {
                clearImgBtn.setVisibility(View.VISIBLE);
            }
            searchCancelBtn.setTextColor(ContextCompat.getColor(this, R.color.grey10));
            searchCancelBtn.setText("搜索");
        } else {
            if (Util.isEmpty(searchEditTxt.getText().toString()) && clearImgBtn.getVisibility() == View.VISIBLE) {
                clearImgBtn.setVisibility(View.GONE);
                searchCancelBtn.setTextColor(ContextCompat.getColor(this, R.color.grey10));
                searchCancelBtn.setText(CANCEL_TXT);
            } else if (!Util.isEmpty(searchEditTxt.getText().toString()) && clearImgBtn.getVisibility() == View.GONE) {
                clearImgBtn.setVisibility(View.VISIBLE);
                searchCancelBtn.setTextColor(ContextCompat.getColor(this, R.color.grey10));
                searchCancelBtn.setText("搜索");
            }
        }
    }

    /**
     * Without search types the selector is hidden and a plain search icon shows, and no popup is
     * built. With types, a default-word setup shows the back arrow with no left margin, while
     * others hide it and indent the content by 20dp.
     */
    private void switchSearchTypeMenu() {
        List<SearchType> searchTypeList = getSearchTypeList();
        if (searchTypeList == null || searchTypeList.size() == 0) {
            histroyTopTypeLinLay.setVisibility(View.GONE);
            iconSearchImgView.setVisibility(View.VISIBLE);
        } else {
            histroyTopTypeLinLay.setVisibility(View.VISIBLE);
            iconSearchImgView.setVisibility(View.GONE);
            initPopWindow();
            if (isExitsDefaultSearchWord()) {
                historyBackImgView.setVisibility(View.VISIBLE);
                if (contentLinLay.getLayoutParams() != null && contentLinLay.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) contentLinLay.getLayoutParams()).leftMargin = 0;
                }
            } else {
                historyBackImgView.setVisibility(View.GONE);
                if (contentLinLay.getLayoutParams() != null && contentLinLay.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) contentLinLay.getLayoutParams()).leftMargin = getResources().getDimensionPixelSize(R.dimen.dp20);
                }
            }
        }
    }

    /**
     * True if at least one type supports a default search word; false for a null or empty list.
     */
    private boolean isExitsDefaultSearchWord() {
        List<SearchType> searchTypeList = getSearchTypeList();
        if (searchTypeList == null || searchTypeList.size() == 0) {
            return false;
        } else {
            boolean result = false;
            for (SearchType s : searchTypeList) {
                if (s.isDefaultSearchWord()) {
                    result = true;
                    break;
                }
            }
            return result;
        }
    }

    final void removeTrendCallBack() {
        searchEditTxt.removeCallbacks(searchTrendRunnable);
    }

    final void removeAssociationCallBack() {
        searchEditTxt.removeCallbacks(searchAssociationRunnable);
    }

    /**
     * Rebuilds the trending chips. The null checks guard against a call before initHistoryView has
     * created the header. Items with a segue get a mutated copy of the shared rounded background;
     * without mutate, recoloring it would change every view using that drawable resource.
     */
    private void addTrendData(List<SuggestVo> suggestVoList) {
        if (histroyTrendingHeaderView != null && histroyTrendingAutoWrapView != null) {
            histroyTrendingAutoWrapView.removeAllViews();
            if (suggestVoList == null || suggestVoList.size() == 0) {
                histroyTrendingHeaderView.setVisibility(View.GONE);
            } else {
                histroyTrendingHeaderView.setVisibility(View.VISIBLE);
                histroyTrendingAutoWrapView.setOnItemClickListener(new HotSearchItemClickListener(this));
                for (SuggestVo suggestVo : suggestVoList) {
                    if (suggestVo.getSegue() != null) {
                        GradientDrawable gradientDrawable = (GradientDrawable) ContextCompat.getDrawable(this, R.drawable.bg_round_grey1);
                        gradientDrawable.mutate();
                        gradientDrawable.setColor(Color.parseColor("#21FF534C"));
                        histroyTrendingAutoWrapView.addDefaultTxtView(suggestVo, suggestVo.getWord(), getResources().getDimensionPixelSize(R.dimen.sp12), Color.parseColor("#FF534C"), gradientDrawable);
                    } else {
                        histroyTrendingAutoWrapView.addDefaultTxtView(suggestVo, suggestVo.getWord(), getResources().getDimensionPixelSize(R.dimen.sp12), Color.BLACK, R.drawable.bg_round_grey1);
                    }
                }
            }
        }
    }

    /**
     * Replaces all chips with the given entries in order; an empty list hides the chip area.
     */
    private void addHistoryData(List<SearchHistoryV4> historyV4List) {
        if (historyV4List != null && historyV4List != null) {
            historyAutoWrapView.removeAllViews();
            if (historyV4List == null || historyV4List.size() == 0) {
                historyAutoWrapView.setVisibility(View.GONE);
            } else {
                historyAutoWrapView.setVisibility(View.VISIBLE);
                historyAutoWrapView.setOnItemClickListener(new HistorySearchItemClickListener(this));
                for (SearchHistoryV4 searchHistoryV4 : historyV4List) {
                    historyAutoWrapView.addDefaultTxtView(searchHistoryV4, searchHistoryV4.getContent(), getResources().getDimensionPixelSize(R.dimen.sp12), Color.BLACK, R.drawable.bg_round_grey1);
                }
            }
        }
    }


    /**
     * The count comes from whichever view holds the history in the active mode, chips or adapter
     * rows.
     */
    private int getHistoryCount() {
        return isHistoryViewAutoWrap() ? historyAutoWrapView.getChildCount() : historyV4ListAdapter.getCount();
    }

    /**
     * The outcome is left to ClearHistoryDialogListener, which is handed to D.show with the four
     * strings.
     */
    private void showClearHistroyTip() {
        D.show(this, null, "您确定要清空搜索历史吗", "确定", "取消", new ClearHistoryDialogListener(this));
    }


    /**
     * 历史记录为空时隐藏标题和底部
     */
    private void switchHistroyListView() {
        // Header and footer appear only with at least one entry; the chip area shows only in
        // AUTO_WRAP mode.
        if (getHistoryCount() > 0) {
            historyHeaderLayoutView.setVisibility(View.VISIBLE);
            historyFooterView.setVisibility(View.VISIBLE);
            if (isHistoryViewAutoWrap()) {
                historyAutoWrapView.setVisibility(View.VISIBLE);
            } else {
                historyAutoWrapView.setVisibility(View.GONE);
            }
        } else {
            historyHeaderLayoutView.setVisibility(View.GONE);
            historyAutoWrapView.setVisibility(View.GONE);
            historyFooterView.setVisibility(View.GONE);
        }
    }


    /**
     * Builds the type popup at 140dp width. A background drawable, even empty, is set because
     * older Android versions only dismiss a PopupWindow on outside touches when it has one. Only
     * reached from switchSearchTypeMenu after the type list was found non-empty.
     */
    private void initPopWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_search_type_menu, null);
        searchTypePopupWindow = new CustomPopupWindow(contentView, DensityUtil.dp2px(this, DEFAULT_WIDTH_DP), LinearLayout.LayoutParams.WRAP_CONTENT, true);
        searchTypePopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        searchTypePopupWindow.setOutsideTouchable(true);
        searchTypePopupWindow.setFocusable(true);
        menuSearchTypeListView = (ListView) contentView.findViewById(R.id.menuListView);
        List<SearchType> searchTypeList = getSearchTypeList();
        SearchTypeAdapter searchTypeAdapter = new SearchTypeAdapter(this, searchTypeList);
        // The default type is matched by its type code, and the first match is selected. With no
        // match the adapter keeps its own selection, and currSearchType copies whatever that is,
        // possibly null.
        SearchType searchType = getDefaultSelectedSearchType();
        if (searchType != null) {
            for (int i = 0; i < searchTypeList.size(); i++) {
                if (searchTypeList.get(i).getType() == searchType.getType()) {
                    searchTypeAdapter.setSelectedPosition(i);
                    searchTypeAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        currSearchType = searchTypeAdapter.getSelectedSearchType();
        if (currSearchType != null) {
            typeTxtView.setText(currSearchType.getTypeName());
            histroyTypeTxtView.setText(currSearchType.getTypeName());
            searchEditTxt.setHint(currSearchType.getHitTxt());
        }
        menuSearchTypeListView.setAdapter(searchTypeAdapter);
        menuSearchTypeListView.setOnItemClickListener(new SearchTypeItemClickListener(this));
    }


    /**
     * Rotates from 180 back to 360 degrees, undoing showRotationArrowView's 0 to 180 turn in the
     * same 300 ms.
     */
    final void hiddenRotationArrowView(View arrowImgView) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(arrowImgView, "rotation", 180, 360));
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    private void showRotationArrowView(View arrowImgView) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(arrowImgView, "rotation", 0, 180));
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    /**
     * 根据条件显示 历史搜索 还是 结果界面
     *
     * @param isHistory
     */
    protected void showHistoryOrResult(boolean isHistory) {
        // Both branches focus the edit box; the soft keyboard is opened for history and closed for
        // results.
        if (isHistory) {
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
     * Other classes use this to tell whether the history panel is open.
     */
    final boolean isHistoryVisibility() {
        return historyReLay.getVisibility() == View.VISIBLE;
    }

    /**
     * Before any search there are no results to return to, so the activity finishes after closing
     * the keyboard.
     */
    private void showResultOrFinish() {
        if (isSearched) {
            showHistoryOrResult(false);
        } else {
            searchEditTxt.requestFocus();
            InputMethodUtil.hiddenSoftInput(this, searchEditTxt);
            finish();
        }

    }

    /**
     * The arrow turns when the popup opens; PopupDismissListener receives the same arrow.
     */
    private void showPopMenu(View anchorView, View arrowImgView) {
        if (searchTypePopupWindow != null) {
            showRotationArrowView(arrowImgView);
            searchTypePopupWindow.setOnDismissBeforeListener(new PopupDismissListener(this, arrowImgView));
            searchTypePopupWindow.showAsDropDown(anchorView);
        }

    }

    /**
     * Blank or whitespace-only text is never stored. When addIfNoExitsByType returns false, the
     * first in-memory entry with the same content is removed. The new entry is then inserted at
     * index 0, so repeating a search moves it to the top. Example: history [b, a] plus a search
     * for "a" becomes [a, b].
     */
    private void saveHistroy() {
        if (!isDisableHistory()) {
            String searchValue = getSearchTxt();
            if (Util.isEmpty(searchValue)) {
                return;
            }
            if (Util.isEmpty(searchValue.trim())) {
                return;
            }
            if (!searchHistoryV4Operation.addIfNoExitsByType(searchValue, getSearchHistoryType())) {
                int historyCount = getHistoryCount();
                if (!isHistoryViewAutoWrap()) {
                    // Only the first matching row is removed, and the scan stops there.
                    for (int i = 0; i < historyCount; i++) {
                        SearchHistoryV4 searchHistoryV4 = historyV4ListAdapter.getItem(i);
                        if (searchHistoryV4 != null && searchValue.equals(searchHistoryV4.getContent())) {
                            historyV4ListAdapter.getDataList().remove(searchHistoryV4);
                            break;
                        }
                    }
                } else {
                    // Chips are matched through their tags, so only TextViews tagged with a
                    // SearchHistoryV4 are compared.
                    for (int i = 0; i < historyCount; i++) {
                        View view = historyAutoWrapView.getChildAt(i);
                        if (view != null && view instanceof TextView && view.getTag() != null && view.getTag() instanceof SearchHistoryV4) {
                            SearchHistoryV4 searchHistoryV4 = (SearchHistoryV4) view.getTag();
                            if (searchHistoryV4 != null && searchValue.equals(searchHistoryV4.getContent())) {
                                historyAutoWrapView.removeView(view);
                                break;
                            }
                        }
                    }
                }
            }
            if (isHistoryViewAutoWrap()) {
                SearchHistoryV4 searchHistoryV4 = new SearchHistoryV4(searchValue);
                historyAutoWrapView.addDefaultTxtView(0, searchHistoryV4, searchHistoryV4.getContent(), getResources().getDimensionPixelSize(R.dimen.sp12), Color.BLACK, R.drawable.bg_round_grey1);
            } else {
                historyV4ListAdapter.getDataList().add(0, new SearchHistoryV4(searchValue));
            }
            // Notified in both modes so HistoryDataSetObserver updates header and footer
            // visibility.
            historyV4ListAdapter.notifyDataSetChanged();
        }
    }

    protected void replaceResultFragment() {
        replaceResultFragment(getSearchTxt());
    }

    /**
     * Takes a fresh fragment from the subclass each time, keeps any arguments it already has and
     * adds the search state. The order and exhibit values come from the cached tab of
     * currSearchType. currSuggestVo is cleared after being copied so it does not carry into later
     * searches.
     */
    protected void replaceResultFragment(String keyWrod) {
        currFragment = getSearchResultFragment();
        if (currFragment != null) {
            Bundle bundle = currFragment.getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putSerializable("currSearchType", currSearchType);
            bundle.putSerializable("searchResultFilterConfig", searchResultFilterConfig);
            bundle.putSerializable("currSuggestVo", currSuggestVo);
            bundle.putString("keyWord", keyWrod);
            bundle.putString("label", getCurrOrderByValue());
            bundle.putString("orderType", getCurrOrderTypeStr());
            bundle.putString("currExhiBitType", getCurrExhiBitType());
            currFragment.setArguments(bundle);
            currSuggestVo = null;
            replaceFragment(R.id.searchResultFrameLay, currFragment, false, false);
        }
    }


    /**
     * Passes the current exhibit type, including the subclass fallback, to the fragment that is
     * showing.
     */
    protected void switchListGrid() {
        if (currFragment != null) {
            currFragment.switchListGrid(getCurrExhiBitType());
        }
    }


    /**
     * The shown keyword is parsed as HTML for the result header, and the edit box is filled only
     * when a default keyword exists. The fragment receives getSearchTxt, which falls back to the
     * type's hint text for default-word types.
     */
    private void defaultSearch() {
        searchTxtView.setText(Util.isEmpty(getDefaultShowKeyWord()) ? "" : Html.fromHtml(getDefaultShowKeyWord()));
        String keyWrod = getDefaultSearchKeyWord();
        if (!Util.isEmpty(keyWrod)) {
            searchEditTxt.setText(keyWrod);
        }
        replaceResultFragment();
        isSearched = true;
    }

    /**
     * The steps run in order: show the tab, reset tab filters, clear the filter config, hide the
     * keyboard, call searchStart and save history. Then a changed type selection is applied. If
     * that new type needs config, the rest of the search waits for refreshUI through
     * isNeedSearchWhenConfig; otherwise its tab is set and the results update.
     */
    private void search() {
        showTopTabView();
        String keyWord = getSearchTxt();
        SearchTabView defaultTabView = getSelectedSearchTabView();
        // searchTxtView still shows the previous keyword here; searchStartSetView updates it
        // later. So the tab filters reset only when the keyword actually changed.
        if (defaultTabView != null && keyWord != null && !keyWord.equals(searchTxtView.getText().toString())) {
            defaultTabView.resetAllSearchView();
        }
        hiddenEmptyView();
        searchResultFilterConfig = null;
        searchEditTxt.requestFocus();
        InputMethodUtil.hiddenSoftInput(this, searchEditTxt);
        searchStart();
        saveHistroy();
        if (menuSearchTypeListView != null) {
            SearchType searchType;
            SearchTypeAdapter adapter = (SearchTypeAdapter) menuSearchTypeListView.getAdapter();
            // Compares by reference against the popup selection, so only a new selection triggers
            // a tab change.
            if (currSearchType != (searchType = adapter.getSelectedSearchType())) {
                currSearchType = searchType;
                if (isNeedCallSearchConfigInterface()) {
                    isNeedSearchWhenConfig = true;
                    requestSearchSortConfig(currSearchType);
                    return;
                }
                judgeInitTabView();
            }
        }

        searchStartSetView();
    }

    private void hiddenEmptyView() {
        if (currFragment != null) {
            currFragment.hiddenEmptyView();
        }
    }

    /**
     * Shared tail of a search, also run from refreshUI after a deferred config. It updates the
     * header, shows results, resets scroll and padding, and swaps in a new fragment.
     */
    private void searchStartSetView() {
        if (currSearchType != null) {
            typeTxtView.setText(currSearchType.getTypeName());
        }
        searchTxtView.setText(getSearchTxt());
        showHistoryOrResult(false);
        resetSearchPaddingScroll();
        replaceResultFragment();
        isSearched = true;
    }

    /**
     * Opens history over the results: only historyReLay becomes visible and the results panel is
     * not hidden. Any open filter closes first, and the shown keyword is copied into the box with
     * the cursor at the end.
     */
    private void searchHitClick() {
        SearchTabView searchTabView = getSelectedSearchTabView();
        if (searchTabView != null) {
            searchTabView.hiddenFilterView();
        }
        historyReLay.setVisibility(View.VISIBLE);
        // A null current type is taken from the menu selection; without a type menu it stays
        // null.
        if (currSearchType == null) {
            currSearchType = getSelectedSearchType();
        }
        if (currSearchType != null) {
            histroyTypeTxtView.setText(currSearchType.getTypeName());
            searchEditTxt.setHint(currSearchType.getHitTxt());
        }
        searchEditTxt.setText(searchTxtView.getText());
        searchEditTxt.setSelection(searchEditTxt.getText().length());
        searchEditTxt.requestFocus();
        InputMethodUtil.showSoftInput(this, searchEditTxt);
    }

    /**
     * Recomputed on every call from the current box text and menu selection.
     */
    protected final String getSearchTxt() {
        return (String) getSearchTxtResult()[0];
    }

    /**
     * True only when the box is blank and the selected type supplies its hint as the search word.
     */
    protected final boolean isDefaultSearchWord() {
        return (boolean) getSearchTxtResult()[1];
    }

    /**
     * Returns the text and whether it is the default word. Non-blank text is returned untrimmed
     * with false. Blank text gives the selected type's hint with true when that type allows
     * default words, otherwise null with false. Example: a box holding two spaces, with a
     * default-word type, yields its hint and true.
     */
    private Object[] getSearchTxtResult() {
        String searchValue = null;
        Object[] result = {null, false};
        if (searchEditTxt != null) {
            searchValue = searchEditTxt.getText().toString();
        }
        if (Util.isEmpty(searchValue) || Util.isEmpty(searchValue.trim())) {
            SearchType searchType = getSelectedSearchType();
            if (searchType != null && searchType.isDefaultSearchWord()) {
                result[0] = searchType.getHitTxt();
                result[1] = true;
            }
        } else {
            result[0] = searchValue;
            result[1] = false;
        }
        return result;
    }

    /**
     * Null when no type menu was built, since menuSearchTypeListView is assigned only in
     * initPopWindow.
     */
    private SearchType getSelectedSearchType() {
        return menuSearchTypeListView != null ? ((SearchTypeAdapter) menuSearchTypeListView.getAdapter()).getSelectedSearchType() : null;
    }

    /**
     * Looks up the cached tab of the popup selection, not of currSearchType.
     */
    private SearchTabView getSelectedSearchTabView() {
        SearchType selectedSearchType = getSelectedSearchType();
        return selectedSearchType != null ? cacheSearchTypeViewMap.get(selectedSearchType) : null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchTxtView:
            case R.id.searchHitLinLay:
                searchHitClick();
                break;
            case R.id.topTypeLinLay:
                showPopMenu(searchHitLinLay, arrowImgView);
                break;
            case R.id.histroyTopTypeLinLay:
                showPopMenu(contentLinLay, historyArrowImgView);
                break;
            case R.id.clearImgBtn:
                searchEditTxt.setText("");
                break;
            case R.id.historyBackImgView:
                showResultOrFinish();
                break;
            case R.id.searchCancelBtn:
                // The button's current label chooses between cancel and search; a search runs only
                // when getSearchTxt, including a default word, is non-empty.
                if (CANCEL_TXT.equals(searchCancelBtn.getText().toString())) {
                    showResultOrFinish();
                } else {
                    if (!Util.isEmpty(getSearchTxt())) {
                        search();
                    }
                }
                break;
            case R.id.clearTxtView:
                showClearHistroyTip();
                break;

        }
    }

    /**
     * Back handling on key down. Before any search it finishes. An open history panel returns to
     * results. Otherwise the open filter is closed, and a hidden top bar slides back in. The key
     * is consumed if the bar slid in or a filter closed; only when neither applies does the base
     * class get it. A filter can close and the bar slide in on the same press.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (isSearched) {
                if (historyReLay.getVisibility() == View.VISIBLE) {
                    showHistoryOrResult(false);
                    result = true;
                } else {
                    boolean isHiddenFilterView = false;
                    SearchTabView searchTabView = getSelectedSearchTabView();
                    if (searchTabView != null) {
                        isHiddenFilterView = searchTabView.hiddenFilterView();
                    }
                    if (isHiddenTopLayTab()) {
                        showTopLayout(new ResetSearchPaddingAnimatorListener(this));
                        result = true;
                    } else {
                        if (isHiddenFilterView) {
                            result = true;
                        } else {
                            result = super.dispatchKeyEvent(event);
                        }
                    }
                }
            } else {
                searchEditTxt.requestFocus();
                InputMethodUtil.hiddenSoftInput(this, searchEditTxt);
                finish();
                result = true;
            }
        } else {
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }

    protected SearchType getCurrSearchType() {
        return currSearchType;
    }

    /**
     * Changes the result frame's top margin; independent of the padding that
     * setSearchFrameLayoutPadding manages.
     */
    protected void setFragmentMarginTop(int margin) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) searchResultFrameLay.getLayoutParams();
        layoutParams.topMargin = margin;
        searchResultFrameLay.setLayoutParams(layoutParams);
    }

    /**
     * Overrides that skip super leave defaultTrendSuggestVoList null, so trending falls back to
     * the hot-words request.
     */
    protected void initExtra() {
        defaultTrendSuggestVoList = (List<SuggestVo>) getIntent().getSerializableExtra("defaultTrendSuggestVoList");
    }

    /**
     * Exhibit type used when the current type has no cached tab or its tab returns null.
     */
    protected String getDefaultSwitchType() {
        return null;
    }

    /**
     * By default history comes first unless it is disabled, in which case initUI runs a search
     * immediately.
     */
    protected boolean isShowHistoryFirst() {
        return !isDisableHistory();
    }


    protected String getDefaultShowKeyWord() {
        return null;
    }

    protected boolean isDisableHistory() {
        return false;
    }

    protected String getDefaultSearchKeyWord() {
        return null;
    }

    /**
     * Stored history is separated by this type value, both when saving and when querying.
     */
    protected int getSearchHistoryType() {
        return 100;
    }

    protected String getDefaultSearchHItTxt() {
        return null;
    }

    /**
     * Called several times, during menu setup, default-word checks and popup construction; a null
     * or empty list turns off the type menu.
     */
    protected abstract List<SearchType> getSearchTypeList();

    protected SearchType getDefaultSelectedSearchType() {
        return null;
    }

    /**
     * Used when a type has no config tab; must be a ViewGroup or null, and null hides the tab bar.
     */
    protected abstract View getTopLabelTabView();

    /**
     * Called in initResultView; null keeps the header from the layout.
     */
    protected abstract View getTopSearchLayoutView();

    /**
     * Called on every search; null leaves the previous fragment in place.
     */
    protected abstract AbstractSearchResultFragment getSearchResultFragment();

    /**
     * Called in search() after the keyboard hides and before history is saved and the type switch.
     */
    protected void searchStart() {

    }

    protected void searchTabViewItemClick(SearchTabView.SearchTab searchTab, String keyWord, String type) {

    }

    /**
     * Null when there is no current type or its tab is not cached; the value goes into the
     * fragment's label argument.
     */
    protected String getCurrOrderByValue() {
        if (currSearchType != null) {
            SearchTabView searchTabView = cacheSearchTypeViewMap.get(currSearchType);
            if (searchTabView != null) {
                return searchTabView.getCurrOrderByValue();
            }
        }
        return null;
    }

    protected String getCurrOrderTypeStr() {
        if (currSearchType != null) {
            SearchTabView searchTabView = cacheSearchTypeViewMap.get(currSearchType);
            if (searchTabView != null) {
                return searchTabView.getCurrOrderTypeStr();
            }
        }
        return null;
    }

    /**
     * Falls back to getDefaultSwitchType when the tab gives no value, so the result may still be
     * null.
     */
    protected String getCurrExhiBitType() {
        String currExhiBitType = null;
        if (currSearchType != null) {
            SearchTabView searchTabView = cacheSearchTypeViewMap.get(currSearchType);
            if (searchTabView != null) {
                currExhiBitType = searchTabView.getCurrExhiBitType();
            }
        }
        currExhiBitType = currExhiBitType == null ? getDefaultSwitchType() : currExhiBitType;
        return currExhiBitType;
    }

    /**
     * A non-null request enables hot words and the trending chip spacing; requestTrendIfSupport
     * fills in its ids and type.
     */
    protected HotWordsDetailRequest getTrendParam() {
        return null;
    }

    /**
     * A non-null request enables keyword suggestions; the keyword and type are filled in per
     * request.
     */
    protected SuggestByKeyWordRequest getRelatedParam() {
        return null;
    }

    protected HistoryViewType getHistoryViewEnum() {
        return HistoryViewType.DEFAULT;
    }

    /**
     * Null counts as DEFAULT, so exactly one of this and isHistoryViewAutoWrap is true for any
     * value.
     */
    protected final boolean isHistoryViewDefault() {
        return getHistoryViewEnum() == null || getHistoryViewEnum() == HistoryViewType.DEFAULT;
    }

    protected final boolean isHistoryViewAutoWrap() {
        return getHistoryViewEnum() != null && getHistoryViewEnum() == HistoryViewType.AUTO_WRAP;
    }

    /**
     * Reads currSearchType when it runs, not when it was posted.
     */
    class SearchTrendRunnable implements Runnable {

        @Override
        public void run() {
            requestTrendIfSupport(currSearchType);
        }
    }

    /**
     * One shared instance: the keyword set last before it runs is the one requested.
     */
    class SearchAssociationRunnable implements Runnable {
        private String keyWord;

        @Override
        public void run() {
            requestSuggestByKeyWord(keyWord);
        }

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }
    }

    /**
     * Non-empty box text uses the fuzzy query and empty text uses the limited query, both filtered
     * by the history type. An empty result leaves the current entries as they are. In AUTO_WRAP
     * mode the chips are rebuilt, and the adapter notification still runs.
     */
    class SearchHistoryRunnable implements Runnable {

        @Override
        public void run() {
            List<SearchHistoryV4> searchHistoryV4List = null;
            if (!Util.isEmpty(searchEditTxt.getText().toString())) {
                searchHistoryV4List = searchHistoryV4Operation.queryFuzzyByConType(searchEditTxt.getText().toString(), getSearchHistoryType());
            } else {
                searchHistoryV4List = searchHistoryV4Operation.queryAllLimitByType(getSearchHistoryType());
            }
            if (searchHistoryV4List != null && searchHistoryV4List.size() != 0) {
                if (isHistoryViewAutoWrap()) {
                    addHistoryData(searchHistoryV4List);
                } else {
                    historyV4ListAdapter.getDataList().clear();
                    historyV4ListAdapter.getDataList().addAll(searchHistoryV4List);
                }
                historyV4ListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Keeps the history header and footer in step with the entry count after every adapter
     * notification.
     */
    class HistoryDataSetObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            switchHistroyListView();
        }
    }
}
