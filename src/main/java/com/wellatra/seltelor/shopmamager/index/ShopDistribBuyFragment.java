/*
 * Lists a shop's distribution or direct-sale goods in a pull-to-refresh staggered grid; the
 * goodsTypeDis argument picks the mode. When the activity is created it reads its arguments and
 * sets up the grid, adapter and empty view. It then builds the sort menu from a passed
 * UICombineSort, or first fetches the sort config, and in both cases starts a top refresh. Network
 * results come back through refreshUI, keyed by task id. The fields label, orderType and pageNum
 * carry the current sort and page into each requestGoods call. The host must be ShopIndexActivity,
 * which supplies aid.
 */
package com.wellatra.seltelor.shopmamager.index;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.GoodsStaggerGridAdapter;
import com.wellatra.seltelor.base.BaseFragment;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.ResponseObj;
import com.wellatra.seltelor.httpclient.FoundRestUsage;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.view.DataEmptyView;
import com.wellatra.seltelor.view.MultiExpandView.UICombineSort;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshStaggeredGridView;
import com.wellatra.seltelor.view.search.SearchTabView;
import com.wellatra.seltelor.view.staggeredGridView.StaggeredGridView;

public class ShopDistribBuyFragment extends BaseFragment {

    /**
     * The two task ids tell the goods-list and sort-config responses apart in refreshUI.
     */
    private final int REQ_ID_All_GOODS = 1001;//直销或分销商品
    private final int REQUEST_SEARCH_SORT_CONFIG_TASK_ID = 1002;
    PullToRefreshStaggeredGridView staggeredGridView;
    private DataEmptyView dataEmptyView;
    private GoodsStaggerGridAdapter adapter;
    private SearchTabView searchTabView;
    private String aid;
    //菜单
    String label;
    /**
     * Together with label, holds the current sort taken from searchTabView; both are sent with
     * every goods request and stay null if the menu was never built.
     */
    String orderType;
    private View mRootView = null;

    private static final String EXTRA_UI_COMBINE_SORT_KEY = "uiCombineSort";
    private static final String EXTRA_GOODS_TYPE_DIS_KEY = "goodsTypeDis";//1分销，2直销

    private UICombineSort uiCombineSort;

    public static final int GOODS_TYPE_DISTRI = 1;
    public static final int GOODS_TYPE_BUY = 2;
    /**
     * Stays distribution when no arguments are set.
     */
    private int goodsTypeDis = GOODS_TYPE_DISTRI;

    public ShopDistribBuyFragment() {
        super();
    }

    /**
     * uiCombineSort may be null; the fragment then fetches the sort config itself before loading
     * goods.
     */
    public static ShopDistribBuyFragment newInstance(int goodsTypeDis, UICombineSort uiCombineSort) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_GOODS_TYPE_DIS_KEY, goodsTypeDis);
        args.putSerializable(EXTRA_UI_COMBINE_SORT_KEY, uiCombineSort);

        ShopDistribBuyFragment fragment = new ShopDistribBuyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_shop_distribution, container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Casts without a check, so any other host activity throws ClassCastException.
        aid = ((ShopIndexActivity) getActivity()).getAid();
        initView();

        // 埋点
        IStatistics.getInstance(getActivity()).pageStatisticWithSupplier("supply_allgood", "pv", "view", ((ShopIndexActivity) getActivity()).getAid(), null, -1);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Showing a hidden fragment does not run onActivityCreated again, so the page-view event
        // is also logged here on each reshow.
        if (!hidden) {
            // 埋点
            IStatistics.getInstance(getActivity()).pageStatisticWithSupplier("supply_allgood", "pv", "view", ((ShopIndexActivity) getActivity()).getAid(), null, -1);
        }
    }

    private void initView() {
        // Arguments are read before initGridView and initEmptyView because the adapter and the
        // empty text both depend on goodsTypeDis.
        if (getArguments() != null) {
            goodsTypeDis = getArguments().getInt(EXTRA_GOODS_TYPE_DIS_KEY, GOODS_TYPE_DISTRI);

            uiCombineSort = (UICombineSort) getArguments().getSerializable(EXTRA_UI_COMBINE_SORT_KEY);
        }

        initGridView();
        initEmptyView();

        if (uiCombineSort != null) {
            initMenuTabView(uiCombineSort);

            // Runs only after initMenuTabView, so label and orderType already hold the menu's
            // values when the refresh starts.
            staggeredGridView.setTopRefreshing();
        } else {
            requestSearchConfig();
        }

    }

    private void initMenuTabView(UICombineSort uiCombineSort) {
        searchTabView = (SearchTabView) mRootView.findViewById(R.id.searchTabView);
        searchTabView.loadMenu(uiCombineSort);
        searchTabView.setOnMenuSelectedListener(new ShopDistribBuyTabListener(this));

        // Copies the menu's default sort and display type before the first load.
        label = searchTabView.getCurrOrderByValue();
        orderType = searchTabView.getCurrOrderTypeStr();
        switchListGrid(searchTabView.getCurrExhiBitType());
    }

    /**
     * "list" gives one column with margin 0; "grid" and any other value, null included, give two
     * columns with margin 8. Columns are reset only when the count differs.
     */
    final void switchListGrid(String type) {
        if ("list".equalsIgnoreCase(type)) {
            if (staggeredGridView.getRefreshableView().getmColumnCountPortrait() != 1) {
                staggeredGridView.getRefreshableView().setColumnCountAndItemMargin(1, 0);
            }
        } else if ("grid".equalsIgnoreCase(type)) {
            if (staggeredGridView.getRefreshableView().getmColumnCountPortrait() != 2) {
                staggeredGridView.getRefreshableView().setColumnCountAndItemMargin(2, 8);
            }
        } else {
            if (staggeredGridView.getRefreshableView().getmColumnCountPortrait() != 2) {
                staggeredGridView.getRefreshableView().setColumnCountAndItemMargin(2, 8);
            }
        }
        // The adapter is told the type and redrawn even when the column count did not change.
        adapter.setCurrExhiBitType(type);
        adapter.notifyDataSetChanged();
    }

    private void initGridView() {
        staggeredGridView = (PullToRefreshStaggeredGridView) mRootView.findViewById(R.id.staggeredGridView);
        staggeredGridView.getRefreshableView().setSelector(new ColorDrawable(Color.TRANSPARENT));
        staggeredGridView.getRefreshableView().setCacheColorHint(0);
        // BOTH allows pull-down refresh and pull-up loading.
        staggeredGridView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new GoodsStaggerGridAdapter(this).setGoodsTypeDis(goodsTypeDis);
        staggeredGridView.setAdapter(adapter);
        staggeredGridView.setOnRefreshListener(new com.wellatra.seltelor.shopmamager.index.ShopDistribBuyRefreshListener(this));
    }

    private void initEmptyView() {
        String emptyTxt = "商家暂无分销商品";
        if (goodsTypeDis == GOODS_TYPE_BUY) {
            emptyTxt = "商家暂无直销商品";
        }
        dataEmptyView = (DataEmptyView) mRootView.findViewById(R.id.dataEmptyView);
        dataEmptyView.setIconAndTxt(R.drawable.icon_save_goods_no_goods, emptyTxt);
        dataEmptyView.setEmptyBtnVisible(View.GONE);
    }

    /**
     * Called after every goods response, success or failure, so an empty result shows the empty
     * view.
     */
    private void switchEmptyView() {
        if (adapter.getCount() == 0) {
            dataEmptyView.setVisibility(View.VISIBLE);
        } else {
            dataEmptyView.setVisibility(View.GONE);
        }
        setEmptyViewScroll();
    }

    public void setEmptyViewScroll() {
        if (getActivity() instanceof ShopIndexActivity) {
            // Shifts the empty view by half the sticky layout's scroll; example: scroll 200 gives
            // scrollTo(0, -100), moving the content 100px down.
            dataEmptyView.scrollTo(0, -((ShopIndexActivity) getActivity()).getStickyContentLayoutScrollY() / 2);
        }
    }

    private void requestSearchConfig() {
        showProgressDialog();
        // The search type depends only on goodsTypeDis.
        String searchType = goodsTypeDis == GOODS_TYPE_BUY ? "SuppilerDirectSellingPage" : "SuppilerDistributePage";
        GoodsRestUsage.searchSortConfig(getActivity(), REQUEST_SEARCH_SORT_CONFIG_TASK_ID, getIdentification(), searchType, "1");
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        switch (taskId) {
            case REQ_ID_All_GOODS:
                if (msg.getIsSuccess()) {
                    ResponseObj responseObj = (ResponseObj) msg.getObj();
                    // A failed or empty page leaves the list and pageNum unchanged.
                    if (responseObj != null && responseObj.getGoods_lists() != null && responseObj.getGoods_lists().size() != 0) {
                        // Pull-down replaces the list; pull-up appends to it.
                        if (staggeredGridView.isPullDownToRefresh()) {
                            adapter.getDataList().clear();

                        }
                        adapter.getDataList().addAll(responseObj.getGoods_lists());
                        adapter.notifyDataSetChanged();
                        // pageNum goes up only after a page that returned goods, so the next
                        // request asks for the following page.
                        pageNum++;
                    }
                }
                // Always ends the refresh animation, even on failure.
                staggeredGridView.onRefreshComplete();
                switchEmptyView();
                break;

            case REQUEST_SEARCH_SORT_CONFIG_TASK_ID:
                if (msg.getIsSuccess()) {
                    // On failure the menu is not built, yet the refresh below still starts, with
                    // label and orderType null.
                    uiCombineSort = (UICombineSort) msg.getObj();
                    initMenuTabView(uiCombineSort);
                }
                dismissProgressDialog();

                staggeredGridView.setTopRefreshing();
                break;
        }
    }

    final void requestGoods() {
        // "2" for direct sale and "1" for distribution, matching GOODS_TYPE_BUY and
        // GOODS_TYPE_DISTRI.
        String goodsType = goodsTypeDis == GOODS_TYPE_BUY ? "2" : "1";
        FoundRestUsage.searchGFProduct(
                REQ_ID_All_GOODS, getIdentification(), getActivity()
                , null, null, null
                , null, null, label
                , orderType, aid, String.valueOf(pageNum)
                , "SupplierAllGoods", goodsType);
    }

    /**
     * True only when the grid has items, position 0 is visible and its first child's top is at or
     * below the grid top; an empty grid returns false.
     */
    public boolean isOnTop() {
        StaggeredGridView gridView = staggeredGridView.getRefreshableView();
        if (gridView.getAdapter() != null && !gridView.getAdapter().isEmpty() && gridView.getFirstVisiblePosition() == 0) {
            View firstVisibleChild = gridView.getChildAt(0);
            if (firstVisibleChild != null) {
                return firstVisibleChild.getTop() >= 0;
            }
        }
        return false;

    }


    /**
     * True when the grid has no adapter or the adapter reports no items.
     */
    public boolean isEmpty() {
        StaggeredGridView gridView = staggeredGridView.getRefreshableView();
        return gridView.getAdapter() == null || gridView.getAdapter().isEmpty();
    }

    public UICombineSort getUiCombineSort() {
        return uiCombineSort;
    }

    public int getGoodsTypeDis() {
        return goodsTypeDis;
    }
}
