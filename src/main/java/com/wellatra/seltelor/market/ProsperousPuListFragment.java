/*
 * Shows one tab's shops, with their products, in a pull-to-refresh list and keeps that list in
 * step with product changes broadcast by the app. The label from the arguments sets both the
 * request label and the adapter's goods label. requestShop asks for a page of shops using the
 * current page number, and refreshUI takes the result under its task id, either replacing or
 * appending rows. A receiver registered in initUI and removed in onDestroyView patches a matching
 * product in place on delete or shelf broadcasts, then redraws the list.
 */
package com.wellatra.seltelor.market;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.ProsperShopAdapter;
import com.wellatra.seltelor.base.BaseFragment;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.ResponseObj;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.httpclient.FoundRestUsage;
import com.wellatra.seltelor.utils.HomeAnimUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;

/**
 * 首页兴旺铺列表界面
 */
public class ProsperousPuListFragment extends BaseFragment {

    private static final String EXTRA_LABEL_KEY = "label";

    public static final int PRODUCT_DETAIL_RESULT_CODE = 201;

    private String goodsLabel;
    private String label;
    View mRootView;
    PullToRefreshListView proPuListView;

    private GoodsStateReceiver goodsStateReceiver;// 商品删除及上下架的广播


    /**
     * Tags the shop list request so that refreshUI can tell its response from other tasks handled
     * by this fragment.
     */
    private final int SEARCH_SHOP_LISTS_TASK_ID = 1001;

    /**
     * Decides in refreshUI whether a successful page replaces the current rows (true) or is
     * appended to them (false).
     */
    boolean isPullDownToRefresh = true;// 是否为下拉刷新，默认为true;


    public static ProsperousPuListFragment newInstance(String label) {
        ProsperousPuListFragment shoptoreListFragment = new ProsperousPuListFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_LABEL_KEY, label);
        shoptoreListFragment.setArguments(args);
        return shoptoreListFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_prosperous_pu_list, container, false);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (goodsStateReceiver != null) {
            getActivity().unregisterReceiver(goodsStateReceiver);
        }
    }

    @Override
    public void initUI() {
        proPuListView = (PullToRefreshListView) mRootView.findViewById(R.id.proPuListView);
        if (getArguments() != null) {
            label = getArguments().getString(EXTRA_LABEL_KEY);
        }
        // Only the label "new" maps to goods label "1"; any other label, including a missing one,
        // maps to "0".
        if ("new".equals(label)) {
            goodsLabel = "1";
        } else {
            goodsLabel = "0";
        }
        // The receiver is registered on the activity here and unregistered in onDestroyView, so
        // the two calls must stay paired when the view is recreated.
        initReceiver();
        proPuListView.getRefreshableView().setSelector(new ColorDrawable(Color.TRANSPARENT));// 设置选中背景透明
        proPuListView.getRefreshableView().setCacheColorHint(Color.TRANSPARENT);// 设置缓存背景色透明
        proPuListView.getRefreshableView().setDivider(new ColorDrawable(Color.TRANSPARENT));// 设置背景分隔线透明
        // Both pull down and pull up are enabled, matching the replace-or-append handling in
        // refreshUI.
        proPuListView.setMode(PullToRefreshBase.Mode.BOTH);
        proPuListView.getRefreshableView().setAdapter(new ProsperShopAdapter(this, goodsLabel));
        proPuListView.setOnRefreshListener(new ProsperousPuListRefreshListener(this));
        HomeAnimUtil.setHomeListViewAnim(getParentFragment(), proPuListView.getRefreshableView());
        proPuListView.setTopRefreshing();// 设置listview的默认打开状态
    }

    @Override
    public void refreshUI(int requestCode, MSG msg) {
        super.refreshUI(requestCode, msg);
        if (requestCode == SEARCH_SHOP_LISTS_TASK_ID) {// 获取店铺列表
            if (msg.getIsSuccess()) {
                ResponseObj res = (ResponseObj) msg.getObj();
                if (res != null && res.getShop_lists() != null) {
                    // The list view returns the adapter wrapped in a HeaderViewListAdapter, so the
                    // ProsperShopAdapter installed in initUI is reached through getWrappedAdapter.
                    ProsperShopAdapter prosAdapter = (ProsperShopAdapter) ((HeaderViewListAdapter) proPuListView.getRefreshableView().getAdapter()).getWrappedAdapter();
                    // Example: with 10 rows shown, a pull-down result of 10 shops leaves 10 rows,
                    // while the same result on a pull-up leaves 20.
                    if (isPullDownToRefresh) {// 清空原有的数据
                        prosAdapter.getDataList().clear();
                    }
                    prosAdapter.getDataList().addAll(res.getShop_lists());
                    prosAdapter.notifyDataSetChanged();
                    // The page advances only when a shop list arrived, so a failed request repeats
                    // the same page on the next pull.
                    pageNum++;
                }
            }

            // The spinner stops even when the request failed or returned no list. This keeps the
            // refresh from hanging.
            proPuListView.onRefreshComplete();
        }
    }

    /**
     * 获取店铺列表
     */
    final void requestShop() {
        // The page number is sent as a decimal string, together with the tab label read in initUI.
        FoundRestUsage.searchShopList(SEARCH_SHOP_LISTS_TASK_ID, getIdentification(), getActivity(), label, pageNum + "");
    }

    private void initReceiver() {//注册广播
        goodsStateReceiver = new GoodsStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.wellatra.seltelor.market.del.goods");// 删除广播
        intentFilter.addAction("com.wellatra.seltelor.market.downupshelves.goods");// 上下架商品的广播
        // The overload that takes a flag exists from API 33; there RECEIVER_NOT_EXPORTED limits
        // delivery to broadcasts sent from within this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(goodsStateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(goodsStateReceiver, intentFilter);
        }
    }

    /**
     * 商品广播接受
     */
    public class GoodsStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // A broadcast with no product, or with a product whose id is empty, is ignored.
                MarketProduct tempMarketProduct = (MarketProduct) intent.getSerializableExtra("marketProduct");
                if (tempMarketProduct != null && !Util.isEmpty(tempMarketProduct.getId())) {
                    ProsperShopAdapter prosAdapter = (ProsperShopAdapter) ((HeaderViewListAdapter) proPuListView.getRefreshableView().getAdapter()).getWrappedAdapter();
                    MarketProduct isFindMarketProduct = null;
                    // The labeled break leaves both loops at the first product with a matching id,
                    // so if several shops list the same id, only the first copy is updated.
                    // Example: a match in shop 2's third product stops the scan there, and shops 3
                    // onward are never checked.
                    outerloop:
                    for (int i = 0, count = prosAdapter.getCount(); i < count; i++) {
                        Shop shop = prosAdapter.getItem(i);
                        if (shop != null && shop.getMarketProductList() != null) {
                            for (MarketProduct market : shop.getMarketProductList()) {
                                if (market.getId() != null && market.getId().equals(tempMarketProduct.getId())) {
                                    isFindMarketProduct = market;
                                    break outerloop;
                                }
                            }
                        }
                    }
                    // A product that is not in the loaded rows is left alone.
                    if (isFindMarketProduct != null) {
                        if ("com.wellatra.seltelor.market.del.goods".equals(intent.getAction())) {
                            // A delete is shown by clearing the item id and setting both status
                            // fields to "0"; the row itself stays in the list.
                            isFindMarketProduct.setWk_itemid(null);
                            isFindMarketProduct.setStorage_status("0");
                            isFindMarketProduct.setApprove_status("0");
                            prosAdapter.notifyDataSetChanged();//删除商品
                        } else if ("com.wellatra.seltelor.market.downupshelves.goods".equals(intent.getAction())) {//上下架商品
                            // A shelf change copies the broadcast product's values: its status
                            // feeds the storage status and its shelves value feeds the approve
                            // status.
                            isFindMarketProduct.setWk_itemid(tempMarketProduct.getWk_itemid());// 设置微店的id
                            isFindMarketProduct.setBuy_url(tempMarketProduct.getBuy_url());// 设置商品链接
                            isFindMarketProduct.setStorage_status(tempMarketProduct.getStatus());// 设置库存状态
                            isFindMarketProduct.setApprove_status(tempMarketProduct.getShelves()); // 设置上下架状态
                            prosAdapter.notifyDataSetChanged();//商品的上下架
                        }
                    }
                }
            }
        }
    }

}
