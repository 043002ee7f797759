/*
 * Shows one category of orders in a pull-to-refresh list, chosen by the status passed through
 * newInstance and optionally tied to three id strings. initUI reads the arguments, installs an
 * OrderAdapter and calls setTopRefreshing; requestOrderList sends one of three OrderRestUsage
 * queries, and refreshUI takes the reply under ORDER_LIST_TASK_ID, replacing or appending the rows
 * according to isPullDownToRefresh. onActivityResult patches one row when a child screen returns
 * an OrderInfo with its position. Every list access unwraps the HeaderViewListAdapter around the
 * OrderAdapter, so the ListView's adapter must stay wrapped that way.
 */
package com.wellatra.seltelor.ordermanager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.OrderAdapter;
import com.wellatra.seltelor.base.BaseFragment;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.entities.ResponseObj;
import com.wellatra.seltelor.httpclient.OrderRestUsage;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.VKConstants;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;

@Deprecated
public class OrderManagerFragment2 extends BaseFragment {

    /**
     * Bundle keys written by newInstance and read back in initUI.
     */
    private static final String EXTRA_USER_ID_KEY = "userId";
    private static final String EXTRA_YUNJIE_ID_KEY = "yunjieId";
    private static final String EXTRA_WECHAT_ID_KEY = "wechatId";
    private static final String EXTRA_STATUS_KEY = "status";
    /**
     * Passed with every OrderRestUsage request and matched in refreshUI, where replies with other
     * task ids get only the base handling.
     */
    private final int ORDER_LIST_TASK_ID = 1001;
    private String userId;
    private String yunjieId;
    private String wechatId;
    private int orderState;
    /**
     * Request codes that onActivityResult switches on; MODIFY_PRICE_REQUEST_CODE has no case
     * there, so such results reach only the super call.
     */
    public static final int MODIFY_SHIPPING_REQUEST_CODE = 101;
    public static final int MODIFY_PRICE_REQUEST_CODE = 102;
    public static final int DELIVER_REQUEST_CODE = 103;
    public static final int ORDER_INFO_DETAIL_REQUEST_CODE = 104;
    public static final int ORDER_REFUSE_REQUEST_CODE = 105;
    public static final int ORDER_REFUND_DETAIL_REQUEST_CODE = 106;


    PullToRefreshListView orderListView;
    View emptyRelay;

    /**
     * True makes refreshUI clear the rows before adding a reply, false appends the reply as a
     * further page; it starts true, so the first load replaces the list.
     */
    boolean isPullDownToRefresh = true;

    /**
     * Sets only the status, so initUI reads null for all three ids.
     */
    public static OrderManagerFragment2 newInstance(int state) {
        OrderManagerFragment2 instance = new OrderManagerFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_STATUS_KEY, state);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * When any of these ids is non-empty by Util.isEmpty, initUI turns off the adapter's local
     * removal.
     */
    public static OrderManagerFragment2 newInstance(int state, String userId,
                                                    String yunjieId, String wechatId) {
        OrderManagerFragment2 instance = new OrderManagerFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_STATUS_KEY, state);
        bundle.putString(EXTRA_USER_ID_KEY, userId);
        bundle.putString(EXTRA_YUNJIE_ID_KEY, yunjieId);
        bundle.putString(EXTRA_WECHAT_ID_KEY, wechatId);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case MODIFY_SHIPPING_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    int index = data.getIntExtra("position", -1);
                    OrderInfo order = (OrderInfo) data.getSerializableExtra("orderInfo");
                    // -1 is the default when the child sent no position, and returning leaves the
                    // list untouched.
                    if (index == -1) {
                        return;
                    }
                    OrderAdapter adapter = (OrderAdapter) ((HeaderViewListAdapter) orderListView.getRefreshableView().getAdapter()).getWrappedAdapter();
                    // An empty adapter leaves no row to patch, so the result is dropped.
                    if (adapter.getCount() == 0) {
                        return;
                    }

                    // Only the three balance fields are copied into the existing row, so the rest
                    // of the local object stays as it was.
                    OrderInfo localOrder = adapter.getDataList().get(index);
                    localOrder.setOrder_freight_balance(order.getOrder_freight_balance());
                    localOrder.setOrder_income_balance(order.getOrder_income_balance());
                    localOrder.setOrder_balance(order.getOrder_balance());
                    adapter.notifyDataSetChanged();
                }
                break;
            case ORDER_INFO_DETAIL_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    int index = data.getIntExtra("position", -1);
                    OrderInfo order = (OrderInfo) data.getSerializableExtra("orderInfo");//todo ：注意orderInfo对象的有效属性值。
                    if (index == -1) {
                        return;
                    }
                    OrderAdapter adapter = (OrderAdapter) ((HeaderViewListAdapter) orderListView.getRefreshableView().getAdapter()).getWrappedAdapter();
                    if (adapter.getCount() == 0) {
                        return;
                    }
                    // getIsDelete is a Boolean, so null counts as not deleted; a deleted order, or
                    // one now in status "2" while this fragment shows the UNPAID_GUIDE_MENU type,
                    // is removed, and any other order replaces the row at the same index.
                    if (order.getIsDelete() != null && order.getIsDelete()) {
                        adapter.getDataList().remove(index);
                    } else if ("2".equals(order.getOrder_status()) && orderState == VKConstants.UNPAID_GUIDE_MENU.getType()) {
                        adapter.getDataList().remove(index);
                    } else {
                        adapter.getDataList().remove(index);
                        adapter.getDataList().add(index, order);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case DELIVER_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    int index = data.getIntExtra("position", -1);
                    OrderInfo order = (OrderInfo) data.getSerializableExtra("orderInfo");
                    if (index == -1) {
                        return;
                    }
                    OrderAdapter adapter = (OrderAdapter) ((HeaderViewListAdapter) orderListView.getRefreshableView().getAdapter()).getWrappedAdapter();
                    if (adapter.getCount() == 0) {
                        return;
                    }

                    // The row here is patched field by field with the delivery data instead of
                    // being replaced, then handed to switchOrderRefundRejectedIfBeConfirmed before
                    // the redraw.
                    OrderInfo localOrder = adapter.getItem(index);
                    if (localOrder != null) {
                        localOrder.setOrder_delivery_status(order.getOrder_delivery_status());
                        localOrder.setOrder_delivery_no(order.getOrder_delivery_no());
                        localOrder.setDelivery_company_code(order.getDelivery_company_code());
                        localOrder.setDelivery_company_name(order.getDelivery_company_name());
                        localOrder.setOrder_auto_finish_time(order.getOrder_auto_finish_time());
                        localOrder.setOrder_delivery_time(order.getOrder_delivery_time());
                        // 如果当前的退款拒绝单被确认了
                        adapter.switchOrderRefundRejectedIfBeConfirmed(localOrder);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case ORDER_REFUSE_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    int index = data.getIntExtra("position", -1);
                    OrderInfo order = (OrderInfo) data.getSerializableExtra("orderInfo");
                    if (index == -1) {
                        return;
                    }
                    OrderAdapter adapter = (OrderAdapter) ((HeaderViewListAdapter) orderListView.getRefreshableView().getAdapter()).getWrappedAdapter();
                    if (adapter.getCount() == 0) {
                        return;
                    }
                    // The returned order replaces the row in place, with no delete check.
                    adapter.getDataList().remove(index);
                    adapter.getDataList().add(index, order);
                    adapter.notifyDataSetChanged();
                }
                break;
            case ORDER_REFUND_DETAIL_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    int index = data.getIntExtra("position", -1);
                    OrderInfo order = (OrderInfo) data.getSerializableExtra("orderInfo");
                    if (index == -1) {
                        return;
                    }
                    OrderAdapter adapter = (OrderAdapter) ((HeaderViewListAdapter) orderListView.getRefreshableView().getAdapter()).getWrappedAdapter();
                    if (adapter.getCount() == 0) {
                        return;
                    }
                    // Same as the detail case, but without the unpaid-status check: only a delete
                    // flag removes the row.
                    if (order.getIsDelete() != null && order.getIsDelete()) {
                        adapter.getDataList().remove(index);
                    } else {
                        adapter.getDataList().remove(index);
                        adapter.getDataList().add(index, order);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void initUI() {
        // getView() returns the layout from onCreateView, so initUI must run after that call has
        // returned.
        orderListView = (PullToRefreshListView) getView().findViewById(R.id.order_pull_refresh_list);
        emptyRelay = getView().findViewById(R.id.empty_list_relativeLay);

        // With no arguments, orderState stays 0 and the ids stay null, so requestOrderList takes
        // its last branch unless a menu type equals 0.
        if (getArguments() != null) {
            orderState = getArguments().getInt(EXTRA_STATUS_KEY);
            userId = getArguments().getString(EXTRA_USER_ID_KEY);
            yunjieId = getArguments().getString(EXTRA_YUNJIE_ID_KEY);
            wechatId = getArguments().getString(EXTRA_WECHAT_ID_KEY);
        }

        OrderAdapter adapter = new OrderAdapter(this);
        // Local removal keeps the adapter's default only when all three ids are empty; any one
        // present turns it off.
        if (!(Util.isEmpty(userId) && Util.isEmpty(yunjieId) && Util.isEmpty(wechatId))) {
            adapter.setLocalRemove(false);
        }

        initEmptyView();
        // ColorDrawable(0) is fully transparent, so rows show no selector highlight and no
        // divider, and the cache color hint 0 keeps the list background transparent while
        // scrolling.
        orderListView.getRefreshableView().setSelector(new ColorDrawable(0));
        orderListView.getRefreshableView().setCacheColorHint(0);
        orderListView.getRefreshableView().setDivider(new ColorDrawable(0));
        // BOTH allows pull-down and pull-up gestures on the list.
        orderListView.setMode(PullToRefreshBase.Mode.BOTH);
        orderListView.getRefreshableView().setAdapter(adapter);
        orderListView.setOnRefreshListener(new OrderListRefreshListener(this));
        orderListView.setTopRefreshing();
    }

    @Override
    public void refreshUI(int requestCode, MSG msg) {
        super.refreshUI(requestCode, msg);
        if (requestCode == ORDER_LIST_TASK_ID) {
            // Only a successful reply with a non-null datalist changes the rows, while
            // onRefreshComplete and switchEmptyView run for any reply with this task id, so the
            // refresh indicator is stopped even after a failure.
            if (msg.getIsSuccess()) {
                ResponseObj respObj = (ResponseObj) msg.getObj();
                if (respObj != null && respObj.getDatalist() != null) {
                    OrderAdapter adapter = (OrderAdapter) ((HeaderViewListAdapter) orderListView.getRefreshableView().getAdapter()).getWrappedAdapter();
                    if (isPullDownToRefresh) {
                        adapter.getDataList().clear();
                    }
                    adapter.getDataList().addAll(respObj.getDatalist());
                    adapter.notifyDataSetChanged();
                    // pageNum advances only when a list arrived, so after a failed reply or one
                    // with no list the next pull-up asks for the same page again.
                    pageNum++;
                }
            }
            orderListView.onRefreshComplete();
            switchEmptyView();
        }
    }

    /**
     * Shows either the list or the empty view, never both, depending on whether the adapter has
     * any rows.
     */
    private void switchEmptyView() {
        OrderAdapter adpater = (OrderAdapter) ((HeaderViewListAdapter) orderListView
                .getRefreshableView().getAdapter()).getWrappedAdapter();
        if (adpater.getCount() == 0) {
            emptyRelay.setVisibility(View.VISIBLE);
            orderListView.setVisibility(View.GONE);
        } else {
            emptyRelay.setVisibility(View.GONE);
            orderListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts the empty view hidden, puts the no-order icon above its text and hides the nested
     * empty_relativeLay; switchEmptyView decides visibility after each reply.
     */
    private void initEmptyView() {
        emptyRelay.setVisibility(View.GONE);
        TextView tv = (TextView) emptyRelay.findViewById(R.id.empty_list_text);
        tv.setCompoundDrawablesWithIntrinsicBounds(null,
                getResources().getDrawable(R.drawable.no_order_list_icon), null,
                null);
        tv.setText("掌柜，您没有此类订单!");
        emptyRelay.findViewById(R.id.empty_relativeLay).setVisibility(View.GONE);
    }

    /**
     * pageNum goes to each query as a decimal string, so page 3 is sent as "3"; the last branch
     * also sends orderState as the status string, and all replies come back to refreshUI under
     * ORDER_LIST_TASK_ID.
     */
    final void requestOrderList() {
        if (orderState == VKConstants.USER_GUIDE_MENU.getType()) {
            // 如果是根据消费者请求订单列表，即是最顶级订单列表
            OrderRestUsage.searchUserOrderList(ORDER_LIST_TASK_ID, getIdentification(), getActivity(), userId, yunjieId, wechatId, pageNum + "");
        } else if (orderState == VKConstants.PROTECTIO_GUIDE_MENU.getType()) {
            // 如果是查询退款/退货订单列表
            OrderRestUsage.searchOrderRefundLists(ORDER_LIST_TASK_ID, getIdentification(), getActivity(), 0, pageNum + "", userId, yunjieId, wechatId);
        } else {
            // 否则前三类订单列表
            OrderRestUsage.searchOrderList(ORDER_LIST_TASK_ID, getIdentification(), getActivity(), 0, orderState + "", pageNum + "");
        }
    }
    /**
     * Holds the inflated layout that initUI later reaches through getView().
     */
    private View mRootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(R.layout.order_manager_layout, container, false);
        return mRootView;
    }
}
