/*
 * Response callback for a cancel-refund request from the buyer refund adapter. On success it marks
 * the held order's refund as cancelled, redraws the list and shows a success toast. On failure it
 * shows the server error code and message and leaves the order unchanged.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.utils.ToastUtil;

class CancelRefundHandler extends GsonHttpResponseHandler<String> {

    final BuyerRefundOrderAdapter adapter;
    final OrderInfo info;

    CancelRefundHandler(BuyerRefundOrderAdapter buyerRefundOrderAdapter, Object mRequestTag, Class<String> cls, OrderInfo orderInfo){
        super(mRequestTag, cls);
        adapter = buyerRefundOrderAdapter;
        info = orderInfo;
    }

    @Override
    public void onSuccess(Object tag, String response) {
        // An order with no refund info skips the state change but is still redrawn and toasted.
        if (info.getRefund_info() != null) {
            info.getRefund_info().setRefundCanceled();//退款已取消
        }
        adapter.notifyDataSetChanged();
        ToastUtil.showCenterForBusiness(adapter.context, "\u53d6\u6d88\u6210\u529f");
    }

    @Override
    public void onFailure(Object tag, String errorCode, String errorMsg) {
        ToastUtil.showCenterForServer(adapter.context, new MSG(false, false, false, errorMsg, errorCode));
    }
}
