/*
 * Shows a paged list of seller orders and keeps it in step with the screens opened from it. A
 * factory fills the fragment arguments, and initUI copies the three user ids out before the base
 * setup runs. getAdapter and requestOrderList read those ids to pick the adapter mode and which of
 * three list endpoints to call, using the page number and order state inherited from the base
 * class. When a child screen returns, onActivityResult uses the request code to decide whether the
 * returned OrderInfo patches, replaces or removes a row of the shared SellerOrderAdapter.
 */
package com.wellatra.seltelor.ordermanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.entities.ResponseObj;
import com.wellatra.seltelor.httpclient.OrderRestUsage;
import com.wellatra.seltelor.module.v2.NetErrorFragment;
import com.wellatra.seltelor.ordermanager.base.BaseOrderListFragment;
import com.wellatra.seltelor.ordermanager.base.adapter.BaseOrderListAdapter;
import com.wellatra.seltelor.ordermanager.base.adapter.SellerOrderAdapter;
import com.wellatra.seltelor.utils.Util;

import java.util.List;

/**
 * 订单管理主页面，基类为BaseOrderListFragment<br>
 */
public class OrderManagerFragment extends BaseOrderListFragment implements NetErrorFragment.NetWorkStatusCallBack {
    /**
     * Request codes for child screens; each value selects one branch of onActivityResult, and 104
     * equals OrderModifyActivity.NORMAL_ORDER_CODE, so a result sent under either name lands in
     * the order-detail branch.
     */
    public static final int MODIFY_SHIPPING_REQUEST_CODE = 101;
    public static final int DELIVER_REQUEST_CODE = 103;
    public static final int ORDER_INFO_DETAIL_REQUEST_CODE = 104;
    public static final int ORDER_REFUSE_REQUEST_CODE = 105;
    public static final int ORDER_REFUND_DETAIL_REQUEST_CODE = 106;
    public static final int ORDER_MODIFY_CONSIGNEE_INFO_REQUEST_CODE = 107;

    /**
     * The one task id passed to every list request and returned from requestOrderList, whichever
     * endpoint is used.
     */
    private final int ORDER_LIST_TASK_ID = 1001;
    /**
     * Created in getAdapter and read in onActivityResult; it stays null until getAdapter runs,
     * which is why every result branch checks it.
     */
    private SellerOrderAdapter orderAdapter;

    private static final String EXTRA_USER_ID_KEY = "userId";
    private static final String EXTRA_YUNJIE_ID_KEY = "yunjieId";
    private static final String EXTRA_WECHAT_ID_KEY = "wechatId";
    private String userId;
    private String yunjieId;
    private String wechatId;

    /**
     * Builds a list scoped to one user: the three ids go into the arguments next to the state,
     * "activeType" is not set, and initUI reads the ids back by the same keys.
     */
    public static OrderManagerFragment newInstance(int state, String userId, String yunjieId, String wechatId) {
        OrderManagerFragment orderListFragment = new OrderManagerFragment();
        Bundle args = new Bundle();
        args.putInt("status", state);
        args.putString(EXTRA_USER_ID_KEY, userId);
        args.putString(EXTRA_YUNJIE_ID_KEY, yunjieId);
        args.putString(EXTRA_WECHAT_ID_KEY, wechatId);
        orderListFragment.setArguments(args);

        return orderListFragment;
    }

    /**
     * Builds a list with no user ids, so initUI reads null for all three ids from the Bundle.
     */
    public static OrderManagerFragment newInstance(int state, int activeType) {
        OrderManagerFragment orderListFragment = new OrderManagerFragment();
        Bundle args = new Bundle();
        args.putInt("status", state);
        args.putInt("activeType", activeType);
        orderListFragment.setArguments(args);

        return orderListFragment;
    }

    /**
     * Merges a child screen's result back into the list; every branch needs RESULT_OK and a
     * non-null Intent, and a missing position extra reads as -1, which leaves the list untouched,
     * as does an empty adapter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MODIFY_SHIPPING_REQUEST_CODE) {//修改运费回调
            if (resultCode == Activity.RESULT_OK && data != null) {
                int position = data.getIntExtra(OrderModifyActivity.EXTRA_POSITION_KEY, -1);
                OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra(OrderModifyActivity.EXTRA_ORDERINFO_KEY);
                // Only the three money fields are copied onto the row already in the list, so the
                // rest of that row keeps its in-memory state instead of being swapped for the
                // returned object.
                if (position != -1 && orderAdapter != null && orderAdapter.getCount() != 0) {
                    OrderInfo originalOrderInfo = orderAdapter.getDataList().get(position);
                    originalOrderInfo.setOrder_freight_balance(orderInfo.getOrder_freight_balance());
                    originalOrderInfo.setOrder_income_balance(orderInfo.getOrder_income_balance());
                    originalOrderInfo.setOrder_balance(orderInfo.getOrder_balance());
                    orderAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == DELIVER_REQUEST_CODE) {//发货回调更新订单状态
            if (resultCode == Activity.RESULT_OK && data != null) {
                int position = data.getIntExtra(OrderModifyActivity.EXTRA_POSITION_KEY, -1);
                OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra(OrderModifyActivity.EXTRA_ORDERINFO_KEY);
                if (position != -1 && orderAdapter != null && orderAdapter.getCount() != 0) {
                    OrderInfo originalOrderInfo = orderAdapter.getItem(position);
                    if (originalOrderInfo != null) {
                        originalOrderInfo.setOrder_delivery_status(orderInfo.getOrder_delivery_status());
                        originalOrderInfo.setOrder_delivery_no(orderInfo.getOrder_delivery_no());
                        originalOrderInfo.setDelivery_company_code(orderInfo.getDelivery_company_code());
                        originalOrderInfo.setDelivery_company_name(orderInfo.getDelivery_company_name());
                        originalOrderInfo.setOrder_auto_finish_time(orderInfo.getOrder_auto_finish_time());
                        originalOrderInfo.setOrder_delivery_time(orderInfo.getOrder_delivery_time());
                        originalOrderInfo.setDelivery_company_logo(orderInfo.getDelivery_company_logo());
                        // The updated row goes to switchOrderRefundRejectedIfBeConfirmed after the
                        // delivery fields are copied, so the adapter sees the new delivery status
                        // before the redraw.
                        orderAdapter.switchOrderRefundRejectedIfBeConfirmed(originalOrderInfo);
                        orderAdapter.notifyDataSetChanged();
                    }
                }
            }


        } else if (requestCode == ORDER_INFO_DETAIL_REQUEST_CODE) {//订单详情回调
            if (resultCode == Activity.RESULT_OK && data != null) {
                int position = data.getIntExtra(OrderModifyActivity.EXTRA_POSITION_KEY, -1);
                OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra(OrderModifyActivity.EXTRA_ORDERINFO_KEY);
                if (position != -1 && orderAdapter != null && orderAdapter.getCount() != 0) {
                    // getIsDelete is a Boolean that may be null; null counts as not deleted.
                    if (orderInfo.getIsDelete() != null && orderInfo.getIsDelete()) {//已删除
                        orderAdapter.getDataList().remove(position);
                    } else if ("2".equals(orderInfo.getOrder_status())
                            && orderState == OrderManagerActivity.UNPAID_GUIDE_MENU.getType()) {//未付款列表中不再显示该订单
                        // Example: at position 3 in the unpaid list, a returned order_status of
                        // "2" removes row 3 and the later rows shift up by one; the same status in
                        // any other list replaces the row instead.
                        orderAdapter.getDataList().remove(position);
                    } else {
                        // Removing and then adding at the same index replaces the row with the
                        // returned object, so the list length stays the same.
                        orderAdapter.getDataList().remove(position);
                        orderAdapter.getDataList().add(position, orderInfo);
                    }
                    orderAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == ORDER_REFUSE_REQUEST_CODE) {//拒绝退款返回
            if (resultCode == Activity.RESULT_OK && data != null) {
                int position = data.getIntExtra(OrderModifyActivity.EXTRA_POSITION_KEY, -1);
                OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra(OrderModifyActivity.EXTRA_ORDERINFO_KEY);
                if (position != -1 && orderAdapter != null && orderAdapter.getCount() != 0) {
                    orderAdapter.getDataList().remove(position);
                    orderAdapter.getDataList().add(position, orderInfo);
                    orderAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == ORDER_REFUND_DETAIL_REQUEST_CODE) {//退款详情回调
            if (resultCode == Activity.RESULT_OK && data != null) {
                int position = data.getIntExtra(OrderModifyActivity.EXTRA_POSITION_KEY, -1);
                OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra(OrderModifyActivity.EXTRA_ORDERINFO_KEY);
                if (position != -1 && orderAdapter != null && orderAdapter.getCount() != 0) {
                    if (orderInfo.getIsDelete() != null && orderInfo.getIsDelete()) {//已删除
                        // Same as the order-detail branch but without the unpaid-list rule: a
                        // deleted order is dropped and any other is replaced.
                        orderAdapter.getDataList().remove(position);
                    } else {
                        orderAdapter.getDataList().remove(position);
                        orderAdapter.getDataList().add(position, orderInfo);
                    }
                    orderAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == ORDER_MODIFY_CONSIGNEE_INFO_REQUEST_CODE) {//修改收货信息回调更新订单
            if (resultCode == Activity.RESULT_OK && data != null) {
                // This result is matched by order number rather than by a position extra.
                OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra(OrderModifyActivity.EXTRA_ORDERINFO_KEY);

                if (orderInfo == null || orderAdapter == null || orderAdapter.getCount() == 0) {
                    return;
                }

                int count = orderAdapter.getCount();
                // Scans from the top and replaces only the first row whose non-empty order_no
                // equals the returned one; if none matches, nothing changes and no redraw happens.
                for (int i = 0; i < count; i++) {
                    OrderInfo localOrder = orderAdapter.getItem(i);
                    if (localOrder != null && !Util.isEmpty(localOrder.getOrder_no())) {
                        if (localOrder.getOrder_no().equals(orderInfo.getOrder_no())) {
                            orderAdapter.getDataList().remove(i);
                            orderAdapter.getDataList().add(i, orderInfo);
                            orderAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }

            }
        }
    }

    @Override
    public void sendCatchCode(int code) {

    }

    @Override
    public void initUI() {
        // The ids are read before super.initUI() so they are already set if the base setup calls
        // getAdapter or requestOrderList, both of which read them.
        if (getArguments() != null) {
            userId = getArguments().getString(EXTRA_USER_ID_KEY);
            yunjieId = getArguments().getString(EXTRA_YUNJIE_ID_KEY);
            wechatId = getArguments().getString(EXTRA_WECHAT_ID_KEY);
        }
        super.initUI();
    }

    @Override
    protected BaseOrderListAdapter getAdapter() {
        orderAdapter = new SellerOrderAdapter(OrderManagerFragment.this);
        // Any one non-empty id, meaning a list scoped to one user, calls setLocalRemove(false) on
        // the adapter.
        if (!Util.isEmpty(userId) || !Util.isEmpty(yunjieId) || !Util.isEmpty(wechatId)) {
            orderAdapter.setLocalRemove(false);
        }
        return orderAdapter;
    }

    @Override
    protected int getEmptyViewIconResId() {
        return R.drawable.no_order_icon;
    }

    @Override
    protected String getEmptyViewTipTxt() {
        return "暂无订单!";
    }

    @Override
    protected String getEmptyViewBtnTxt() {
        return null;
    }

    @Override
    protected List<OrderInfo> getResponseOrderList(MSG msg) {
        // Returns the datalist of the ResponseObj carried by the message, or null when the message
        // or its payload is missing.
        if (msg != null && msg.getObj() != null) {
            ResponseObj responseObj = (ResponseObj) msg.getObj();
            if (responseObj != null) {
                return responseObj.getDatalist();
            }
        }

        return null;
    }

    @Override
    protected int requestOrderList() {
        // The user-menu state lists one user's orders, the protection-menu state lists refunds
        // using activeType and the ids, and any other state sends orderState itself as the status
        // filter; pageNum is sent as a string in every case.
        if (orderState == OrderManagerActivity.USER_GUIDE_MENU.getType()) {
            OrderRestUsage.searchUserOrderList(ORDER_LIST_TASK_ID, getIdentification(), getActivity(), userId, yunjieId, wechatId, pageNum + "");
        } else if (orderState == OrderManagerActivity.PROTECTIO_GUIDE_MENU.getType()) {
            OrderRestUsage.searchOrderRefundLists(ORDER_LIST_TASK_ID, getIdentification(), getActivity(), activeType, pageNum + "", userId, yunjieId, wechatId);
        } else {
            OrderRestUsage.searchOrderList(ORDER_LIST_TASK_ID, getIdentification(), getActivity(), activeType, orderState + "", pageNum + "");
        }
        return ORDER_LIST_TASK_ID;
    }
}
