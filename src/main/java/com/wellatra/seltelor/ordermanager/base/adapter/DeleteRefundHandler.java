/*
 * Response callback for deleting a buyer refund order. On success an order from an activity call
 * is only flagged deleted, while any other order is removed from the adapter list. Both paths
 * redraw and show a toast. Failure shows the server error and changes nothing.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.utils.ToastUtil;

class DeleteRefundHandler extends GsonHttpResponseHandler<String> {

    final BuyerRefundOrderAdapter adapter;
    final OrderInfo info;
    DeleteRefundHandler(BuyerRefundOrderAdapter buyerRefundOrderAdapter, Object mRequestTag, Class<String> cls, OrderInfo orderInfo){
        super(mRequestTag, cls);
        adapter = buyerRefundOrderAdapter;
        info = orderInfo;
    }
    @Override
    public void onSuccess(Object tag, String response) {
        // The list entry is kept for activity-call orders, so the delete flag is their only
        // change.
        if (info.isActivityCall()) {
            info.setIsDelete(true);
        } else {
            adapter.dataList.remove(info);
        }
        adapter.notifyDataSetChanged();
        ToastUtil.showCenterForBusiness(adapter.context, "\u5220\u9664\u6210\u529f");
    }

    @Override
    public void onFailure(Object tag, String errorCode, String errorMsg) {
        ToastUtil.showCenterForServer(adapter.context, new MSG(false, false, false, errorMsg, errorCode));
    }
}
