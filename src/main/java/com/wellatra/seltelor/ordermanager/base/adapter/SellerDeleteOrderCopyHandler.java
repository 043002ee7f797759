/*
 * Handles the response of a seller delete-order request for one order and its row progress bar. On
 * success it clears the requesting flag, flags the order deleted and hides the bar. It then
 * removes the order from the adapter list unless it came from an activity call, redraws and
 * toasts. On failure it resets the flag and bar and shows the server error.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import android.view.View;
import android.widget.ProgressBar;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.utils.ToastUtil;

class SellerDeleteOrderCopyHandler extends GsonHttpResponseHandler<String> {

    final ProgressBar progressBar;
    final SellerOrderAdapter adapter;
    final OrderInfo info;
    SellerDeleteOrderCopyHandler(SellerOrderAdapter sellerOrderAdapter, Object mRequestTag, Class<String> cls, OrderInfo orderInfo, ProgressBar pb){
        super(mRequestTag, cls);
        adapter = sellerOrderAdapter;
        info = orderInfo;
        progressBar = pb;
    }
    @Override
    public void onSuccess(Object tag, String response) {
        // Both callbacks act only when the tag is this exact order instance; responses with any
        // other tag are ignored.
        if (tag == info) {
            info.setRequesting(false);
            info.setIsDelete(true);
            progressBar.setVisibility(View.INVISIBLE);
            // Activity-call orders keep their list entry and carry only the delete flag.
            if (!info.isActivityCall()) {
                adapter.dataList.remove(info);
            }
            adapter.notifyDataSetChanged();
            ToastUtil.showCenterForBusiness(adapter.context, "\u8ba2\u5355\u5220\u9664\u6210\u529f");
        }
    }

    @Override
    public void onFailure(Object tag, String errorCode, String errorMsg) {
        // A failure for another tag leaves this order's flag and bar as they are.
        if (tag == info) {
            info.setRequesting(false);
            progressBar.setVisibility(View.INVISIBLE);
            ToastUtil.showCenterForServer(adapter.context, new MSG(false, false, false, errorMsg, errorCode));
        }
    }
}
