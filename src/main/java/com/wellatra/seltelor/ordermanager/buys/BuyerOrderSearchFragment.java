/*
 * Shows buyer orders that match one keyword in a pull-to-refresh list, plus a two-column grid of
 * recommended goods that replaces the list when it ends up empty. The keyword arrives in the
 * fragment arguments from newInstance and is read in initUI. initUI also builds both views, starts
 * a top refresh and sends the recommendation request. Both network replies come back through
 * refreshUI and are told apart by the task id sent with each request. Id 1001 fills or extends the
 * order list and advances the inherited pageNum; id 1002 appends goods to the recommendation
 * adapter.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseFragment;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.entities.ResponseObj;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.httpclient.OrderRestUsage;
import com.wellatra.seltelor.ordermanager.base.adapter.BuyerOrderAdapter;
import com.wellatra.seltelor.ordermanager.base.adapter.BuyerOrderSearchRecommendAdapter;
import com.wellatra.seltelor.utils.OrderDataUtil;
import com.wellatra.seltelor.view.UIComponent.ExRecyclerView.ExRecyclerView;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :订单搜索
 */
@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class BuyerOrderSearchFragment extends BaseFragment {
    // Task ids sent with each request and returned as "what" in refreshUI; they must stay distinct
    // for the replies to reach the right branch.
    public static final int ORDER_SEARCH_GOODS_TASK_ID = 1001;
    public static final int ORDER_EMPTY_RECOMMEND_GOODS_TASK_ID = 1002;
    // Set as the host activity's result after each successful, non-null page of orders.
    public static final int FINISH_RESULT_CODE = 201;
    public static final String EXTRAL_SEARCH_KEY = "";
    private String keyword;
    private BuyerOrderAdapter buyerOrderAdapter;
    private PullToRefreshListView orderListView;
    private View mRootView;
    private ExRecyclerView recommedRecyclerView;
    private ArrayList<MarketProduct> mList;
    private BuyerOrderSearchRecommendAdapter emptyAdapter;

    // Stores the keyword under EXTRAL_SEARCH_KEY, the same key initExtra reads, so the keyword
    // travels with the fragment's arguments.
    public static BuyerOrderSearchFragment newInstance(String key) {
        BuyerOrderSearchFragment f = new BuyerOrderSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRAL_SEARCH_KEY, key);
        f.setArguments(bundle);
        return f;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return with any request code from 101 to 105 reloads the list from the top; every
        // other code is ignored.
        switch(requestCode){
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
                orderListView.setTopRefreshing();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.layout_buyer_order_search_fragment_view,container,false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void initUI() {
        super.initUI();
        initExtra();
        initView();
        initListView();
        initRecyclerView();
        recommendDtaRequest();
    }

    private void initExtra(){
        // Without arguments the keyword stays null and is passed as is to the search request.
        if (getArguments() != null){
            keyword = getArguments().getString(EXTRAL_SEARCH_KEY);
        }
    }

    private void initView() {
        recommedRecyclerView = (ExRecyclerView) mRootView.findViewById(R.id.recommedRecyclerView);
        orderListView = (PullToRefreshListView) mRootView.findViewById(R.id.orderListView);
    }

    private void initListView() {
        buyerOrderAdapter = new BuyerOrderAdapter(this);
        // A transparent selector, cache hint and divider remove the list's default highlight and
        // separators.
        orderListView.getRefreshableView().setSelector(new ColorDrawable(0));
        orderListView.getRefreshableView().setCacheColorHint(0);
        orderListView.getRefreshableView().setDivider(new ColorDrawable(0));
        // BOTH allows pull-down refresh and pull-up load-more; refreshUI tells them apart with
        // isPullDownToRefresh.
        orderListView.setMode(PullToRefreshBase.Mode.BOTH);
        orderListView.setAdapter(buyerOrderAdapter);
        orderListView.setOnRefreshListener(new SearchRefreshListener(this));
        // Starts the first load at once instead of waiting for the user to pull.
        orderListView.setTopRefreshing();
    }

    private void initRecyclerView(){
        mList = new ArrayList<>();
        emptyAdapter = new BuyerOrderSearchRecommendAdapter(getActivity());
        recommedRecyclerView.setItemAnimator(new DefaultItemAnimator());
        recommedRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recommedRecyclerView.setAdapter(emptyAdapter);
    }

    @Override
    public void refreshUI(int what, MSG msg) {
        super.refreshUI(what, msg);
        switch(what){
            case ORDER_SEARCH_GOODS_TASK_ID: {
                List<OrderInfo> list = null;
                if (msg.getIsSuccess()) {
                    list = getResponseOrderList(msg);
                    if(list != null){
                        // The list view wraps the order adapter in a HeaderViewListAdapter, so it
                        // is unwrapped here to reach its data list.
                        @SuppressWarnings("rawtypes") CustomBaseAdapter adapter = (CustomBaseAdapter) ((HeaderViewListAdapter)orderListView.getRefreshableView().getAdapter()).getWrappedAdapter();
                        // A pull-down replaces the rows; a pull-up appends to them.
                        if (orderListView.isPullDownToRefresh()) {
                            adapter.getDataList().clear();
                        }
                        adapter.getDataList().addAll(list);
                        adapter.notifyDataSetChanged();
                        getActivity().setResult(FINISH_RESULT_CODE);
                    }
                    // Advances on every successful response, even when parsing gave null, so the
                    // next load-more asks for the following page.
                    pageNum++;
                }
                // A page of at least 10 rows means more may follow. For example, 10 rows keeps
                // load-more open, while 7 rows or a failed request marks the end.
                if (list != null && list.size() >= 10){//本次获取有数据

                    orderListView.onLoadMoreComplete();
                }else{//本次获取没有数据
                    orderListView.onLoadMoreCompleteAndNoData();
                }
                // Runs after every search response, whether it succeeded or failed.
                switchStatus();
            }
            break;
            case ORDER_EMPTY_RECOMMEND_GOODS_TASK_ID: {
                if (msg.getIsSuccess() && msg.getObj() != null){
                    // Replaces the field with the response list; the rows are appended to the
                    // adapter's own list, so a second reply adds to the goods already shown.
                    mList = (ArrayList<MarketProduct>) msg.getObj();
                    if (mList != null && mList.size() > 0){
                        emptyAdapter.getList().addAll(mList);
                        emptyAdapter.notifyDataSetChanged();
                    }
                }
            }
            break;
        }
    }

    private void switchStatus(){
        // The wrapper's count includes header and footer rows, so the inner adapter's count is
        // checked instead.
        ListAdapter adapter = ((HeaderViewListAdapter)orderListView.getRefreshableView().getAdapter()).getWrappedAdapter();
        // With no orders at all, the recommendation grid takes the list's place.
        if (adapter.getCount() == 0){
            recommedRecyclerView.setVisibility(View.VISIBLE);
            orderListView.setVisibility(View.GONE);
        }
    }

    // Returns null when the message or its payload is missing; otherwise it returns the payload's
    // datalist as converted by OrderDataUtil.
    private List<OrderInfo> getResponseOrderList(MSG msg) {
        if (msg != null && msg.getObj() != null) {
            @SuppressWarnings("rawtypes") ResponseObj responseObj = (ResponseObj) msg.getObj();
            if (responseObj != null){
                return OrderDataUtil.dealWithOrderList(responseObj.getDatalist());
            }
        }
        return null;
    }

    private void recommendDtaRequest(){
        // Sent with task id 1002 so that the reply lands in the recommendation branch of
        // refreshUI.
        GoodsRestUsage.supplierGoodsRecommend(getActivity(),ORDER_EMPTY_RECOMMEND_GOODS_TASK_ID, getIdentification(),"OrderSearch");
    }

    // The page number is sent as a string; it is the same counter that refreshUI increments after
    // each successful reply.
    final void searchDtaRequest(){
        OrderRestUsage.orderBuyerSearch(ORDER_SEARCH_GOODS_TASK_ID, getIdentification(), getActivity(), keyword, pageNum + "");
    }
}
