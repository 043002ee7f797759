/*
 * Global search result page that serves goods or shops, choosing its adapter, empty view and
 * network request by the current search type. The overrides requestData, appendResponseDataList
 * and isLoadMoreCompleteAndNoData issue each page request, append its items and decide when paging
 * stops. For goods, an empty result shows a separate recommendation list that initExtra builds
 * once. Its data comes from requestSearchRecommend, and refreshUI handles the reply under its own
 * task id. A goods response carrying a segue navigates away and finishes the activity instead of
 * being listed.
 */
package com.wellatra.seltelor.module.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.seltelor.library.net.bean.model.SearchRecommendRequest;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.entities.Category;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.ResponseObj;
import com.wellatra.seltelor.httpclient.FoundRestUsage;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.module.search.adapter.GlobalSearchEmptyAdapter;
import com.wellatra.seltelor.module.search.adapter.GlobalSearchResultAdapter;
import com.wellatra.seltelor.module.search.adapter.GlobalShopSearchResultAdapter;
import com.wellatra.seltelor.module.search.adapter.SearchResultAdapter;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.VKConstants;
import com.wellatra.seltelor.view.MultiExpandView.FilterArea;
import com.wellatra.seltelor.view.UIComponent.ExRecyclerView.ExRecyclerView;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

import java.util.List;

public class GlobalSearchResultFragment extends AbstractSearchResultFragment {

    /**
     * Bundle key under which newInstance stores the category and initExtra reads it back.
     */
    private static final String EXTRA_CATEGORY_KEY = "category";

    /**
     * Task ids route network replies: 1001 is used for both goods and shop pages, and 1002 for
     * recommendations, which refreshUI checks.
     */
    private final int SEARCH_PRODUCT_TASK_ID = 1001;
    private final int SEARCH_RECOMMEND_TASK_TD = 1002;

    private GlobalSearchResultAdapter globalSearchResultAdapter;

    private GlobalShopSearchResultAdapter globalShopSearchResultAdapter;

    private Category category;

    /**
     * Set true by a normal goods response and false when a segue navigates away;
     * isSwitchEmptyViewWhenDataAfter returns it.
     */
    private boolean isSwitchEmptyViewWhenDataAfter;

    private View emptyLayout;
    private ExRecyclerView exRecyclerView;
    private GlobalSearchEmptyAdapter globalSearchEmptyAdapter;

    /**
     * Created on the first recommendation call and reused by every later call, including header
     * refreshes.
     */
    private SearchRecommendRequest recommendRequest;

    public GlobalSearchResultFragment() {
    }

    /**
     * The category may be null; the field then stays null and requests carry no category ids.
     */
    public static GlobalSearchResultFragment newInstance(Category category) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_CATEGORY_KEY, category);

        GlobalSearchResultFragment fragment = new GlobalSearchResultFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initExtra() {
        if (getArguments() != null) {
            category = (Category) getArguments().getSerializable(EXTRA_CATEGORY_KEY);
        }

        // The empty view is inflated before the recommendation request, so the list and adapter
        // that refreshUI uses already exist.
        initGoodsEmptyView();
        requestSearchRecommend();
    }

    @Override
    protected SearchResultAdapter getAdapter() {
        // The goods type gets the labelled goods adapter, while a null or any other type gets the
        // shop adapter. Each call creates a new adapter and stores it in the field that
        // appendResponseDataList later fills.
        if (currSearchType != null && currSearchType.getType() == VKConstants.GOODSSEARCHTYPE.getType()) {
            globalSearchResultAdapter = new GlobalSearchResultAdapter(this).setLabel(label);
            return globalSearchResultAdapter;
        } else {
            globalShopSearchResultAdapter = new GlobalShopSearchResultAdapter(this);
            return globalShopSearchResultAdapter;
        }
    }

    @Override
    protected int getEmptyViewIconResId() {
        if (currSearchType == null) {
            return -1;
        }

        return VKConstants.GOODSSEARCHTYPE.getType() == currSearchType.getType()
                ? R.drawable.icon_save_goods_no_goods : R.drawable.icon_attention_no_shop;
    }

    @Override
    public int getItemMargin(boolean isLeft) {
        // Goods items get the dp2 margin on the left side only; shop items get it on both sides.
        if (VKConstants.GOODSSEARCHTYPE.getType() == currSearchType.getType()) {
            return isLeft ? getResources().getDimensionPixelSize(R.dimen.dp2) : 0;
        }

        return getResources().getDimensionPixelSize(R.dimen.dp2);
    }

    @Override
    protected String getEmptyViewTipTxt() {
        if (currSearchType == null) {
            return null;
        }

        // The tip text differs for goods and shops; with no type the method returns null.
        return VKConstants.GOODSSEARCHTYPE.getType() == currSearchType.getType()
                ? "还没有商品哦~" : "还没有店铺哦~";
    }

    @Override
    protected String getEmptyViewBtnTxt() {
        return "去逛逛";
    }

    @Override
    protected void emptyBtnClick() {
        MdSellerApplication.getInstance().goToMainActivityShopping();
    }

    @Override
    protected int requestData() {
        // With no type nothing is requested, but the task id is still returned.
        if (currSearchType == null) {
            return SEARCH_PRODUCT_TASK_ID;
        }

        if (VKConstants.GOODSSEARCHTYPE.getType() == currSearchType.getType()) {
            String catid = null;
            String wp_category_id = null;

            if (category != null) {
                wp_category_id = category.getWp_category_id();
                catid = category.getCat_id();
            }

            // A chosen association suggestion's category id overrides the category's wp id, while
            // cat_id is kept.
            if (currSuggestVo != null && currSuggestVo.getSuggestCategoryVo() != null && !Util.isEmpty(currSuggestVo.getSuggestCategoryVo().getId())) {
                wp_category_id = currSuggestVo.getSuggestCategoryVo().getId();
            }

            //搜索首页商品列表页统计
            IStatistics.getInstance(getActivity()).pageStatisticWithGoodsList("goodlist", "pv", "view", wp_category_id, keyWord, label,
                    null, null, null, null, null, String.valueOf(pageNum));

            String api = "SearchGoods";
            // Any category id switches the API. For example, a category with cat_id set uses
            // SearchCategoryGoods, while a plain keyword search with no category and no suggestion
            // uses SearchGoods.
            if (!Util.isEmpty(catid) || !Util.isEmpty(wp_category_id)) {
                api = "SearchCategoryGoods";
            }

            String startPrice = null;
            String endPrice = null;
            String extraServiceIds = null;
            List<FilterArea> areaList = null;
            // Without a filter config, the price, extra-service and area filters all stay null.
            if (searchResultFilterConfig != null) {
                startPrice = searchResultFilterConfig.getLowPrice();
                endPrice = searchResultFilterConfig.getMaxPrice();
                extraServiceIds = searchResultFilterConfig.getExtraService();
                areaList = searchResultFilterConfig.getAreaList();
            }

            FoundRestUsage.searchGlobalProduct(SEARCH_PRODUCT_TASK_ID, getIdentification(), getActivity(), catid, wp_category_id, null, keyWord,
                    null, label, orderType, null, startPrice, endPrice, extraServiceIds, areaList, String.valueOf(pageNum), api, "2", "BuyerHome");
        } else {
            // Shop searches send only keyword, label and page; category, filters and order are not
            // used.
            FoundRestUsage.searchGFShopList(SEARCH_PRODUCT_TASK_ID, getIdentification(), getActivity(), keyWord, label, pageNum + "");
        }

        return SEARCH_PRODUCT_TASK_ID;
    }

    @Override
    protected void appendResponseDataList(Object obj) {
        if (currSearchType == null) {
            return;
        }

        ResponseObj resObj = (ResponseObj) obj;
        if (VKConstants.GOODSSEARCHTYPE.getType() == currSearchType.getType()) {
            if (resObj == null) {
                return;
            }

            //跳转到指定页面
            if (resObj.getSegue() != null) {
                //处理跳转
                new WebViewNativeMethodController(getActivity(), null).segueAppSpecifiedPages(resObj.getSegue());

                // The empty-view switch is turned off and the activity finishes, so no items are
                // appended.
                isSwitchEmptyViewWhenDataAfter = false;
                getActivity().finish();
                return;
            }

            isSwitchEmptyViewWhenDataAfter = true;
            //设置商品总数
            if (resObj.getTotal_results() > 0) {
                setCounterViewDenominator(resObj.getTotal_results());
            }

            if (resObj.getGoods_lists() == null) {
                return;
            }

            // Precondition: getAdapter must already have created the goods adapter for this type.
            globalSearchResultAdapter.getDataList().addAll(resObj.getGoods_lists());
        } else {
            if (resObj == null || resObj.getShop_lists() == null) {
                return;
            }

            globalShopSearchResultAdapter.getDataList().addAll(resObj.getShop_lists());
        }
    }

    @Override
    protected boolean isSwitchEmptyViewWhenDataAfter() {
        return isSwitchEmptyViewWhenDataAfter;
    }

    @Override
    protected boolean isLoadMoreCompleteAndNoData(Object obj) {
        if (currSearchType == null) {
            return false;
        }

        ResponseObj resObj = (ResponseObj) obj;
        if (VKConstants.GOODSSEARCHTYPE.getType() == currSearchType.getType()) {
            // A null response, a missing list or a list shorter than 10 ends paging; for example,
            // 7 items stop it, while exactly 10 lets another page load.
            return resObj == null || resObj.getGoods_lists() == null || resObj.getGoods_lists().size() < 10;
        } else {
            return resObj == null || resObj.getShop_lists() == null || resObj.getShop_lists().size() < 10;
        }
    }

    @Override
    public void refreshUI(int what, MSG msg) {
        // Base handling runs first for every task. A recommendation reply then always ends the
        // header refresh, whether or not it succeeded, and appends data only when the list is
        // non-empty.
        super.refreshUI(what, msg);
        if (what == SEARCH_RECOMMEND_TASK_TD) {
            exRecyclerView.onRefreshComplete();
            if (msg.getIsSuccess()) {
                ResponseObj obj = (ResponseObj) msg.getObj();
                if (obj != null && obj.getDatalist() != null && obj.getDatalist().size() > 0) {
                    globalSearchEmptyAdapter.addAllGoodsData(obj.getDatalist());
                    globalSearchEmptyAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void initGoodsEmptyView() {
        if (emptyLayout == null) {
            // Built once per fragment instance; later calls keep the same layout, list and
            // adapter.
            emptyLayout = LayoutInflater.from(getActivity()).inflate(R.layout.layout_global_search_empty_view, null);
            exRecyclerView = (ExRecyclerView) emptyLayout.findViewById(R.id.recyclerView);
            exRecyclerView.initialize(2).pinnedEnable(true).setHeaderView(R.layout.uicomponent_header_view);
            globalSearchEmptyAdapter = new GlobalSearchEmptyAdapter(getActivity());
            exRecyclerView.setAdapter(globalSearchEmptyAdapter);
            exRecyclerView.setOnRefreshListener(new RecommendRefreshListener(this));
        }
    }

    @Override
    protected View getEmptyView() {
        if (currSearchType == null) {
            return null;
        }

        if (VKConstants.GOODSSEARCHTYPE.getType() == currSearchType.getType()) {
            // For goods, the search tab bar is hidden and the recommendation layout becomes the
            // empty view; shops get null.
            hiddenSearchTabView();
            return emptyLayout;
        } else {
            return null;
        }
    }

    final void requestSearchRecommend() {
        String keyword = keyWord;
        // Falls back to the category name when there is no keyword; with neither, no request is
        // sent.
        if (Util.isEmpty(keyword) && category != null) {
            keyword = category.getCat_name();
        }

        if (!Util.isEmpty(keyword)) {
            // Keyword and wid are captured on the first call only, so later refreshes resend them
            // unchanged.
            if (recommendRequest == null) {
                recommendRequest = new SearchRecommendRequest();
                recommendRequest.setKey_word(keyword);
                recommendRequest.setWid(MdSellerApplication.getInstance().getShop().getWid());
            }
            GoodsRestUsage.getSearchRecommend(getActivity(), SEARCH_RECOMMEND_TASK_TD, getIdentification(), recommendRequest);
        }
    }
}
