/*
 * Shows the buyer's refund orders as a paged list built on BaseOrderListFragment. requestOrderList
 * asks the server for the page in pageNum, and getResponseOrderList turns the reply's datalist
 * into OrderInfo rows for the adapter that getAdapter creates. onActivityResult keeps those rows
 * in step with screens opened from the list. A detail screen's result replaces or removes the row
 * with the same refund number. A refund-request result patches that row's delivery fields and then
 * reloads from page one.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.app.Activity;
import android.content.Intent;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.entities.ResponseObj;
import com.wellatra.seltelor.httpclient.OrderRestUsage;
import com.wellatra.seltelor.ordermanager.base.BaseOrderListFragment;
import com.wellatra.seltelor.ordermanager.base.adapter.BaseOrderListAdapter;
import com.wellatra.seltelor.ordermanager.base.adapter.BuyerRefundOrderAdapter;
import com.wellatra.seltelor.utils.OrderDataUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.VKConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名称：BuyerRefundListFragment
 * 类描述： 买家退款订单列表
 */

public class BuyerRefundListFragment extends BaseOrderListFragment {

    /**
     * Task id sent with every list request and also returned by requestOrderList, so a reply can
     * be matched to this list.
     */
    private final int REFUND_ORDER_LIST_TASK_ID = 1001;
    /**
     * Set only in getAdapter and stays null until then, which is why the result handlers check it
     * before touching rows.
     */
    private BuyerRefundOrderAdapter refundOrderAdapter;

    /** 退款订单详情请求码 */
    public static final int REFUND_ORDER_DETAIL_REQUEST_CODE = 101;
    
    public static BuyerRefundListFragment newInstance() {
        BuyerRefundListFragment fragment = new BuyerRefundListFragment();
        return fragment;
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Code 101 comes back from the refund detail screen and 103 from the refund request
        // screen; other codes are ignored.
        switch (requestCode) {
            case REFUND_ORDER_DETAIL_REQUEST_CODE:
                // With no rows there is nothing to update, so the detail result is dropped.
                if(resultCode == Activity.RESULT_OK && data != null && refundOrderAdapter != null && refundOrderAdapter.getCount() != 0) {
                    OrderInfo listOrderInfo;
                    int rePosition;
                    
                    listOrderInfo = (OrderInfo) data.getSerializableExtra("orderInfo");
                    if(listOrderInfo != null) {
                        // Finds the row by the returned order's refund number; -1 means no row
                        // carries it.
                        rePosition = getPositionOrderInfoByRefundNo(listOrderInfo.getRefund_info().getRefund_no(), null);
                        
                        if(rePosition != -1 && refundOrderAdapter != null) {
                            
                            // isDelete is a Boolean, so null counts as not deleted; a replaced row
                            // goes back at the same index so list order is kept.
                            if(listOrderInfo.getIsDelete() != null && listOrderInfo.getIsDelete()) {
                                refundOrderAdapter.getDataList().remove(rePosition);
                            } else {
                                refundOrderAdapter.getDataList().remove(rePosition);
                                refundOrderAdapter.getDataList().add(rePosition, listOrderInfo);
                            }                            
                            
                            refundOrderAdapter.notifyDataSetChanged();
                            // Called after a removal because the list may now be empty.
                            switchEmptyView();                            
                        }
                    }
                }
                
                break;
            case 103: //处理有调用申请退款界面后的通知
            	if(resultCode == Activity.RESULT_OK && data != null) {
                    OrderInfo listOrderInfo;
                    int rePosition;
                    
                    listOrderInfo = (OrderInfo) data.getSerializableExtra("orderInfo");
                    if(listOrderInfo != null) {
                        rePosition = getPositionOrderInfoByRefundNo(listOrderInfo.getRefund_info().getRefund_no(), null);
                        
                        if(rePosition != -1 && refundOrderAdapter != null && refundOrderAdapter.getCount() != 0) {
                            OrderInfo orderInfo = refundOrderAdapter.getItem(rePosition);
                            if(orderInfo != null && orderInfo.getRefund_info() != null) {
                                // Edits the row already in the adapter so the pending state and
                                // delivery details show at once, before the reload below returns.
                                orderInfo.getRefund_info().setBePendingRefund();
                                orderInfo.getRefund_info().setDelivery_no(listOrderInfo.getRefund_info().getDelivery_no());
                                orderInfo.getRefund_info().setDelivery_company_code(listOrderInfo.getRefund_info().getDelivery_company_code());
                                orderInfo.getRefund_info().setDelivery_company_name(listOrderInfo.getRefund_info().getDelivery_company_name());
                                orderInfo.getRefund_info().setDelivery_company_logo(listOrderInfo.getRefund_info().getDelivery_company_logo());
                                refundOrderAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    
                    // The list is reloaded from page 1 whenever the result is OK, even when no
                    // matching row was found.
                    pageNum = 1;
                    requestOrderList();
                }
            	break;
        }
    }
    
    @Override
    protected BaseOrderListAdapter getAdapter() {
        refundOrderAdapter = new BuyerRefundOrderAdapter(this);
        return refundOrderAdapter;
    }

    @Override
    protected int getEmptyViewIconResId() {
        return R.drawable.icon_no_order_data;
    }

    @Override
    protected String getEmptyViewTipTxt() {
        return "您还没有相关订单哦~";
    }

    @Override
    protected String getEmptyViewBtnTxt() {
        return null;
    }

    /***
     * 获取请求的订单列表数据
     * @param msg
     * @return
     */
	@Override
	protected List<OrderInfo> getResponseOrderList(MSG msg) {
        if (msg != null && msg.getObj() != null) {
            ResponseObj responseObj = (ResponseObj) msg.getObj();
            if (responseObj != null) {
                // Returns null when the message or its payload is missing.
                return OrderDataUtil.dealWithOrderRefundList(responseObj.getDatalist());
            }
        }
        return null;
	}
    
    /***
     * 根据退款单号判断订单数据在适配器中的位置position
     * @param refundNo
     * @param reList
     * @return
     */
    private int getPositionOrderInfoByRefundNo(String refundNo, List<OrderInfo> reList) {
        int rePosition = -1;
        OrderInfo orderInfo = null;
        
        // reList is optional; a given list receives the matched row, and both callers here pass
        // null.
        if(reList == null) reList = new ArrayList<OrderInfo>();
        
        int count = refundOrderAdapter.getCount();
        for(int i = 0; i < count; i++) {
        	orderInfo = refundOrderAdapter.getItem(i);
            // Rows without refund info or with an empty refund number are skipped; the first match
            // wins and stops the scan.
            if(orderInfo != null && orderInfo.getRefund_info() != null 
                            && !Util.isEmpty(orderInfo.getRefund_info().getRefund_no()) 
                            && orderInfo.getRefund_info().getRefund_no().equals(refundNo)) {
                rePosition = i;
                reList.add(orderInfo);
                break;
            }
        }
        
        return rePosition;
    }

    @Override
    protected int requestOrderList() {
        // The page number goes out as a string, so pageNum 2 is sent as "2".
        OrderRestUsage.orderBuyerList(REFUND_ORDER_LIST_TASK_ID, getIdentification(),
                getActivity(), VKConstants.REFUND_GUIDE_MENU.getTypeStr(), 
                "" + pageNum);
        return REFUND_ORDER_LIST_TASK_ID;
    }


}
