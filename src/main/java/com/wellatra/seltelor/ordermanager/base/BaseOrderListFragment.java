/*
 * Base for order list screens: reads the status and active type from its arguments, wires a
 * pull-to-refresh list, and leaves the request, response parsing, adapter and empty-view content
 * to subclasses. A pull-down resets the inherited pageNum to 1 and a load-more increments it, each
 * storing the task id that requestOrderList returns. refreshUI then ends the gesture, replaces or
 * appends rows for the matching task, and switches between the list and the empty view.
 */
package com.wellatra.seltelor.ordermanager.base;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseFragment;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.module.v7.ButtomLoadingView;
import com.wellatra.seltelor.ordermanager.base.adapter.BaseOrderListAdapter;
import com.wellatra.seltelor.utils.Util;

import java.util.List;

/**
 * 列表类型订单基础类
 */

public abstract class BaseOrderListFragment extends BaseFragment {

    /**
     * Argument keys read in initUI; getInt yields 0 for a key that is absent.
     */
    protected static final String EXTRA_STATUS_KEY = "status";
    protected static final String EXTRA_ACTIVE_TYPE_KEY = "activeType";

    /**
     * Filled from the arguments in initUI; both stay 0 when there are no arguments.
     */
    protected int orderState;
    protected int activeType;
    protected ListView orderListView;
    protected View emptyRelay;

    private TwinklingRefreshLayout refreshLayout;
    private ButtomLoadingView mButtomLoadingView;

    /**
     * Set in onCreateView; initUI finds every view through it, so initUI must run after
     * onCreateView.
     */
    private View mRootView;
    /**
     * Task id of the latest list request, written by the refresh listener; refreshUI changes rows
     * only for a response carrying this id, so replies to older list requests are ignored.
     */
    int requestOrderListTaskId;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_base_order_list, container, false);
        return mRootView;
    }

    @Override
    public void initUI() {
        if (getArguments() != null) {
            orderState = getArguments().getInt(EXTRA_STATUS_KEY);
            activeType = getArguments().getInt(EXTRA_ACTIVE_TYPE_KEY);
        }
        orderListView = (ListView) mRootView.findViewById(R.id.orderListView);
        refreshLayout = (TwinklingRefreshLayout) mRootView.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OrderListRefreshListener(this));

        ProgressLayout headerView = new ProgressLayout(getActivity());
        headerView.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_orange_light);
        refreshLayout.setHeaderView(headerView);

        mButtomLoadingView = new ButtomLoadingView(getActivity());
        refreshLayout.setBottomView(mButtomLoadingView);

        refreshLayout.onRefresh(refreshLayout);
        // emptyRelay must be found before initEmptyView and initListView, which both use it.
        emptyRelay = mRootView.findViewById(R.id.emptyRelay);
        initEmptyView();
        initListView();
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        // 完成下拉刷新或者上拉加载
        if (pageNum == 1) {
            refreshLayout.finishRefreshing();
        } else {
            refreshLayout.finishLoadmore();
        }
        if (taskId == requestOrderListTaskId) {
            CustomBaseAdapter baseAdapter = (CustomBaseAdapter) orderListView.getAdapter();
            // The first page replaces the rows, so they are cleared before the success check.
            if (pageNum == 1) {
                baseAdapter.getDataList().clear();
            }
            if (msg.getIsSuccess()) {
                List<OrderInfo> data = getResponseOrderList(msg);
                // Rows arrived: the bottom view is told more may follow and the rows are appended.
                if (data != null && data.size() > 0) {
                    mButtomLoadingView.noMore(false);
                    baseAdapter.getDataList().addAll(data);
                    baseAdapter.notifyDataSetChanged();
                } else {
                    // An empty page marks the end and steps pageNum back, e.g. an empty page 3
                    // leaves pageNum at 2, so the next load-more asks for page 3 again.
                    mButtomLoadingView.noMore(true);
                    if (pageNum > 1) {
                        pageNum--;
                    }
                }
            }
            // Runs after every list response, successful or not, so the visibility matches the
            // current row count.
            switchEmptyView();
        }
    }

    private void initListView() {
        BaseOrderListAdapter baseAdapter = getAdapter();
        orderListView.setAdapter(baseAdapter);
        // The refresh layout drives gestures on the list, so the adapter is set on the list first.
        refreshLayout.setTargetView(orderListView);
        refreshLayout.onRefresh(refreshLayout);
        orderListView.setEmptyView(emptyRelay);
    }

    private void initEmptyView() {
        // Starts hidden; switchEmptyView shows it once a response leaves no rows.
        emptyRelay.setVisibility(View.GONE);
        TextView emptyTxtView = (TextView) emptyRelay.findViewById(R.id.emptyTxtView);
        Drawable drawable = null;
        // An icon id that cannot be found is caught and leaves drawable null, so the tip shows
        // with no top icon.
        try {
            drawable = ContextCompat.getDrawable(getContext(), getEmptyViewIconResId());
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        emptyTxtView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        String tip = getEmptyViewTipTxt();
        emptyTxtView.setText(tip);
        Button emptyBtn = (Button) emptyRelay.findViewById(R.id.emptyBtn);
        // When Util.isEmpty reports the label empty the button is hidden; otherwise its clicks
        // reach emptyBtnClick.
        if (Util.isEmpty(getEmptyViewBtnTxt())) {
            emptyBtn.setVisibility(View.GONE);
        } else {
            emptyBtn.setVisibility(View.VISIBLE);
            emptyBtn.setText(getEmptyViewBtnTxt());
            emptyBtn.setOnClickListener(new EmptyButtonClickListener(this));
        }
    }

    /**
     * Shows exactly one of the empty view and the list, from the adapter's row count; the cast
     * requires a CustomBaseAdapter.
     */
    public void switchEmptyView() {
        if (((CustomBaseAdapter) orderListView.getAdapter()).getCount() == 0) {
            emptyRelay.setVisibility(View.VISIBLE);
            orderListView.setVisibility(View.GONE);
        } else {
            emptyRelay.setVisibility(View.GONE);
            orderListView.setVisibility(View.VISIBLE);
        }
    }

    protected abstract BaseOrderListAdapter getAdapter();

    /**
     * Starts a list request and returns the task id that refreshUI compares with
     * requestOrderListTaskId.
     */
    protected abstract int requestOrderList();

    /**
     * Extracts orders from a successful response; null or an empty list is treated as no more
     * pages.
     */
    protected abstract List<OrderInfo> getResponseOrderList(MSG msg);

    protected abstract int getEmptyViewIconResId();

    protected abstract String getEmptyViewTipTxt();

    /**
     * Label for the empty-view button; an empty label hides the button.
     */
    protected abstract String getEmptyViewBtnTxt();

    /**
     * Empty-view button handler; does nothing unless a subclass overrides it.
     */
    protected void emptyBtnClick() {

    }

}
