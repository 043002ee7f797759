/*
 * Response callback for a buyer refund delivery request. Success moves the order's refund info on
 * through setBePendingRefund, redraws the list and shows a toast. Failure only shows the server
 * error code and message.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.utils.ToastUtil;

class DeliverRefundHandler extends GsonHttpResponseHandler<String> {

    final BuyerRefundOrderAdapter adapter;
    final OrderInfo info;

    DeliverRefundHandler(BuyerRefundOrderAdapter buyerRefundOrderAdapter, Object mRequestTag, Class<String> cls, OrderInfo orderInfo){
        super(mRequestTag, cls);
        adapter = buyerRefundOrderAdapter;
        info = orderInfo;
    }
    @Override
    public void onSuccess(Object tag, String response) {
        info.getRefund_info().setBePendingRefund();//设置为待确认退款
        adapter.notifyDataSetChanged();
        ToastUtil.showCenterForBusiness(adapter.context, "\u53d1\u8d27\u6210\u529f");
    }

    @Override
    public void onFailure(Object tag, String errorCode, String errorMsg) {
        // The order is not touched here, so its row keeps the refund state it had before the
        // request.
        ToastUtil.showCenterForServer(adapter.context, new MSG(false, false, false, errorMsg, errorCode));
    }
}
