/*
 * Shows a supplier shop's home page: a pull-to-refresh list of goods sections, two goods per row,
 * under a horizontal strip of shop coupons. onViewCreated reads the shop aid from
 * ShopIndexActivity, builds the list, requests the coupon list and logs page statistics. refreshUI
 * handles replies by request id: a hot-sales reply triggers the collection request, that reply
 * triggers the favorite request, and the favorite reply copies the accumulated sortInfoList into
 * the adapter and ends the refresh. dealSortGoodsList cuts each section into per-row SortInfo
 * entries.
 */
package com.wellatra.seltelor.shopmamager.index;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.GoodStuffListAdapter2;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseFragment;
import com.wellatra.seltelor.entities.CouponItem;
import com.wellatra.seltelor.entities.CouponItemResp;
import com.wellatra.seltelor.entities.CouponRecieveItemResp;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.ResponseObj;
import com.wellatra.seltelor.entities.SortInfo;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.httpclient.CouponSoaRestUsage;
import com.wellatra.seltelor.httpclient.FoundRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends BaseFragment {
    /**
     * Sets both the row size used by dealSortGoodsList and the adapter's column count.
     */
    private final int GOODS_COLUMN =2;//显示商品的列数
    /**
     * Request ids let refreshUI tell replies apart; the goods requests are chained in the order
     * 1001, 1003, 1002.
     */
    private final int REQ_ID_GET_HOT_SALES = 1001;//热销
    private final int REQ_ID_GET_FAVORITE = 1002;//热卖
    private final int REQ_ID_GET_COLLECTION = 1003;//收藏
    private final int COUPON_COMMON_LIST_TASK_ID = 1004;
    private final int RECIEVE_SHOP_COUPON_TASK_ID = 1005;

    private View mRootView = null;
    private GoodStuffListAdapter2 adapter;
    /**
     * Read from the host activity in onViewCreated and reused for every request and statistic.
     */
    String aid; //店铺AID
    private PullToRefreshListView mListView;
    private RecyclerView shopCouponRv;
    private RelativeLayout footerView;
    private ShopCouponAdapter shopCouponAdapter;
    private Button moreBtn;
    private List<CouponItem> mDatas;
    /**
     * Collects rows from all goods sections in reply order; it is emptied in onViewCreated and
     * copied into the adapter only by the favorite reply.
     */
    List<SortInfo> sortInfoList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mRootView = inflater.inflate(R.layout.fragment_shop_index_0, container, false);
        return mRootView;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be a ShopIndexActivity, and aid must be set before initView because the
        // adapter is built with it.
        aid = ((ShopIndexActivity)getActivity()).getAid();
        initView();
        requestCouponCommonList(aid);
        sortInfoList.clear();
        IStatistics.getInstance(getActivity()).pageStatisticWithSupplier("supply_home", "pv", "view", aid, null, -1);
        IStatistics.getInstance(getActivity()).pageStatisticWhitShopIndexCouponList(MdSellerApplication.getInstance().getPageName(), aid, GlobalHolder.getHolder().getUser().shop_id);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Logs the same page view as onViewCreated each time the fragment becomes visible again.
        if (!hidden) {
            IStatistics.getInstance(getActivity()).pageStatisticWithSupplier("supply_home", "pv", "view", aid, null, -1);
        }
    }

    private void initView() {
        initGridView();
        moreBtn = (Button)mRootView.findViewById(R.id.moreBtn);
        moreBtn.setOnClickListener(new IndexFragmentMenuClickListener(this));
    }

    /**
     * Starts the coupon list request for a shop; refreshUI fills the strip from the reply.
     */
    final void requestCouponCommonList(final String shopAid) {
        CouponSoaRestUsage.getCouponCommonList(COUPON_COMMON_LIST_TASK_ID, this.getIdentification(), getActivity(), GOODS_COLUMN, shopAid);
    }
    /**
     * Sends the receive request for one coupon of the shop; refreshUI toasts any tips in the
     * reply.
     */
    final void requestRecieveShopCoupon(final String shopAid,final String couponId) {
        CouponSoaRestUsage.recieveShopCoupon(RECIEVE_SHOP_COUPON_TASK_ID, this.getIdentification(), getActivity(), shopAid, couponId);
    }

    private void initGridView(){
        mListView = (PullToRefreshListView)mRootView.findViewById(R.id.listView);
        // Colour 0 is fully transparent, so rows show no selector highlight, cache hint or
        // divider.
        mListView.getRefreshableView().setSelector(new ColorDrawable(0));
        mListView.getRefreshableView().setCacheColorHint(0);
        mListView.getRefreshableView().setDivider(new ColorDrawable(0));
        adapter = new GoodStuffListAdapter2(this).setAid(aid).setGoodsColumn(GOODS_COLUMN);
        // The coupon strip is a horizontal RecyclerView 65 dp high with a dp10 top margin, and it
        // stays hidden until setCouponRvData has coupons to show.
        shopCouponRv = new RecyclerView(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpTopx(getActivity(), 65));
        p.topMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.dp10);
        shopCouponRv.setLayoutParams(p);
        shopCouponRv.setLayoutManager(layoutManager);
        shopCouponRv.setVisibility(View.GONE);
        // The wrapper exists because a ListView header needs AbsListView layout params, while the
        // RecyclerView's FrameLayout params apply inside it.
        FrameLayout frameLayout = new FrameLayout(getActivity());
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT);
        frameLayout.setLayoutParams(params);
        frameLayout.addView(shopCouponRv);
        // The header is added before setAdapter, which older Android versions require for
        // addHeaderView.
        mListView.getRefreshableView().addHeaderView(frameLayout);
        mListView.getRefreshableView().setAdapter(adapter);
        mListView.setOnRefreshListener(new IndexFragmentRefreshListener(this));
        mListView.setTopRefreshing();
    }


    private void addFooterView() {
        // The footer is built and attached at most once; later calls do nothing.
        if(footerView == null) {
            footerView = new RelativeLayout(getActivity());
            // An 80 dp gray strip holding a centered full-width white button, whose clicks go to
            // IndexFragmentSearchClickListener.
            footerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dpToPx(getResources(), 80f)));
            footerView.setBackgroundColor(getResources().getColor(R.color.gray));
            Button view = new Button(getActivity());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            view.setPadding(10, 10, 5, 5);
            view.setText("查看全部商品");
            view.setTextColor(getResources().getColor(R.color.black));
            view.setBackgroundColor(getResources().getColor(R.color.white));
            view.setOnClickListener(new IndexFragmentSearchClickListener(this));
            footerView.addView(view);
            mListView.getRefreshableView().addFooterView(footerView);
        }
    }

    @Override
    public void refreshUI(int reqID, MSG msg) {
        super.refreshUI(reqID, msg);
        switch (reqID) {
            case REQ_ID_GET_HOT_SALES://热销
                if (msg.getIsSuccess()) {
                    ResponseObj item = (ResponseObj) msg.getObj();
                    if(item.getGoods_lists() != null && !item.getGoods_lists().isEmpty()){
                        dealSortGoodsList("热销", "2", (String) msg.getTargetObj(), item.getGoods_lists());
                    }

                }

                // The collection request is sent whether or not the hot-sales reply succeeded, so
                // the chain still reaches its final step.
                FoundRestUsage.searchSupplierShopGoodsListTops4(REQ_ID_GET_COLLECTION, getIdentification(), getActivity(), aid, "4", "2", "SupplierMainPage");

                break;
            case REQ_ID_GET_FAVORITE://热卖
                if (msg.getIsSuccess()) {
                    ResponseObj item = (ResponseObj) msg.getObj();
                    if(item.getGoods_lists() != null && !item.getGoods_lists().isEmpty()){
                        dealSortGoodsList("热卖",  "7",(String) msg.getTargetObj(), item.getGoods_lists());
                    }

                }
                // Final step of the chain, on success or failure alike: the adapter's list is
                // replaced with every collected row and the refresh indicator is stopped.
                adapter.getDataList().clear();
                adapter.getDataList().addAll(sortInfoList);
                adapter.notifyDataSetChanged();
                mListView.onRefreshComplete();
                break;
            case REQ_ID_GET_COLLECTION://收藏
                if (msg.getIsSuccess()) {
                    ResponseObj item = (ResponseObj) msg.getObj();
                    if(item.getGoods_lists() != null && !item.getGoods_lists().isEmpty()) {
                        dealSortGoodsList("收藏",  "4",(String) msg.getTargetObj(), item.getGoods_lists());
                    }
                }

                // Next link, sent regardless of success: the favorite section request, whose reply
                // ends the chain.
                FoundRestUsage.searchSupplierShopGoodsListTops4(REQ_ID_GET_FAVORITE, getIdentification(), getActivity(), aid, "7", "1", "SupplierMainPage");

                break;
            case COUPON_COMMON_LIST_TASK_ID:
                if (msg.getIsSuccess()) {
                    CouponItemResp item = (CouponItemResp) msg.getObj();
                    // An empty coupon list leaves the strip hidden.
                    mDatas = item.getCoupons();
                    setCouponRvData(mDatas);
                }
                break;
            case RECIEVE_SHOP_COUPON_TASK_ID:
                if (msg.getIsSuccess()) {
                    CouponRecieveItemResp item = (CouponRecieveItemResp) msg.getObj();
                    String tip = item.getTips();
                    if (!Util.isEmpty(tip)) {
                        ToastUtil.showCenterForBusiness(getActivity(), tip);
                    }

                }
                break;
        }

    }
    private void setCouponRvData(List<CouponItem> datas) {
        // A non-empty list gets a fresh adapter each time, with item clicks sent to
        // IndexFragmentCouponClickListener.
        if (datas.size() > 0) {
            shopCouponRv.setVisibility(View.VISIBLE);
            shopCouponAdapter = new ShopCouponAdapter(getActivity(), datas);

            shopCouponAdapter.setOnItemClickLitener(new IndexFragmentCouponClickListener(this));
            shopCouponRv.setAdapter(shopCouponAdapter);
        }
    }

    /**
     * Splits one goods section into rows of GOODS_COLUMN items, each added to sortInfoList with
     * its row index. For 5 goods and 2 columns, ps is ceil(2.5) = 3 and the rows hold items 0–1,
     * 2–3 and 4, because the last maxIndex of 6 is clamped to 5 by the first check.
     */
    private void dealSortGoodsList(String sortName, String typeId, String columnId, List<MarketProduct> goods_lists) {
        if(goods_lists == null || goods_lists.size() == 0) {
            return;
        }
        final int ps = (int) Math.ceil(goods_lists.size() / (float)GOODS_COLUMN);
        for(int i = 0; i < ps; i++){
            List<MarketProduct> list;
            int minIndex = i * GOODS_COLUMN;
            int maxIndex = minIndex + GOODS_COLUMN;
            if(minIndex < goods_lists.size() &&  maxIndex- 1 >= goods_lists.size()){
                maxIndex = goods_lists.size();
            }
            if(minIndex >= goods_lists.size() || maxIndex > goods_lists.size()){
                continue;
            }
            // subList returns a view backed by goods_lists, so each row shares the reply's list
            // rather than copying it.
            list = goods_lists.subList(minIndex, maxIndex);
            if(list == null || list.size() == 0){
                continue;
            }
            sortInfoList.add(new SortInfo(sortName, typeId, columnId, i, list));
        }
    }


    /**
     * True only when the list has data, its first visible position is 0 and that child's top edge
     * is not above the list's top.
     */
    public boolean isOnTop() {
        ListView listView = mListView.getRefreshableView();
        if (listView.getAdapter() == null || listView.getAdapter().isEmpty()) {
            return false;
        }
        if (listView.getFirstVisiblePosition() == 0) {
            View topChildView = listView.getChildAt(0);
            return topChildView != null && topChildView.getTop() >= 0;
        }
        return false;
    }

    /**
     * True when the ListView has no adapter or its adapter reports no items.
     */
    public boolean isEmpty() {
        ListView listView = mListView.getRefreshableView();
        return (listView.getAdapter() == null || listView.getAdapter().isEmpty());
    }


}
