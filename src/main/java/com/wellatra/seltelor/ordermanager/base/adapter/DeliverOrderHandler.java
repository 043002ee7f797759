/*
 * Handles the response of a seller ship-order request whose body is parsed as an OrderInfo. For
 * the matching order it copies the auto-finish time from the response and clears the requesting
 * flag. It then hides the row progress bar, sets delivery status "3", lets the adapter switch a
 * confirmed refund-rejected state, redraws and toasts. Failure shows the server error and resets
 * the flag and bar.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import android.view.View;
import android.widget.ProgressBar;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.utils.ToastUtil;

class DeliverOrderHandler extends GsonHttpResponseHandler<OrderInfo> {
    final ProgressBar progressBar;
    final SellerOrderAdapter adapter;
    final OrderInfo info;

    DeliverOrderHandler(SellerOrderAdapter sellerOrderAdapter, Object mRequestTag, Class<OrderInfo> cls, OrderInfo orderInfo, ProgressBar pb){
        super(mRequestTag, cls);
        adapter = sellerOrderAdapter;
        info = orderInfo;
        progressBar = pb;
    }
    @Override
    public void onSuccess(Object tag, OrderInfo response) {
        // Reference check: only a tag that is this same order instance runs the success path.
        if (tag == info) {
            OrderInfo newInfo = response;
            // A null body keeps the old auto-finish time; the rest of the success path still runs.
            if (newInfo != null) {
                info.setOrder_auto_finish_time(newInfo.getOrder_auto_finish_time());
            }
            info.setRequesting(false);
            progressBar.setVisibility(View.INVISIBLE);
            info.setOrder_delivery_status("3");
            // Called after the delivery status is set, so the order it receives already carries
            // "3".
            adapter.switchOrderRefundRejectedIfBeConfirmed(info);
            adapter.notifyDataSetChanged();
            ToastUtil.showCenterForBusiness(adapter.context, "\u53d1\u8d27\u6210\u529f");
        }
    }

    @Override
    public void onFailure(Object tag, String errorCode, String errorMsg) {
        ToastUtil.showCenterForServer(adapter.context, new MSG(false, false, false, errorMsg, errorCode));
        info.setRequesting(false);
        progressBar.setVisibility(View.INVISIBLE);
    }
}
