/*
 * Response callback for a buyer confirm-receipt request. On success the order is removed from the
 * adapter list unless it came from an activity call, then marked complete; the list is redrawn and
 * a toast shown. On failure only the server error is shown.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.utils.ToastUtil;

class ConfirmReceiptHandler extends GsonHttpResponseHandler<String> {
    final BuyerOrderAdapter adapter;
    final OrderInfo info;
    ConfirmReceiptHandler(BuyerOrderAdapter buyerOrderAdapter, Object mRequestTag, Class<String> cls, OrderInfo orderInfo){
        super(mRequestTag, cls);
        adapter = buyerOrderAdapter;
        info = orderInfo;
    }
    @Override
    public void onSuccess(Object tag, String response) {
        if (!info.isActivityCall()) {
            adapter.dataList.remove(info);//去除订单
        }
        // The held object is updated even after removal from the list, so any other reference to
        // it sees the completed state.
        info.setOrderCompleteStatus();//设置购买者订单状态为已确认收货
        adapter.notifyDataSetChanged();
        ToastUtil.showCenterForBusiness(adapter.context, "\u786e\u8ba4\u6536\u8d27\u6210\u529f");
    }

    @Override
    public void onFailure(Object tag, String errorCode, String errorMsg) {
        ToastUtil.showCenterForServer(adapter.context, new MSG(false, false, false, errorMsg, errorCode));
    }
}
