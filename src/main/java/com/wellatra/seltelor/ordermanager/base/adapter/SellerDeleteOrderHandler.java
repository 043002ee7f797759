/*
 * Handles the response of a seller delete-order request bound to one OrderInfo and its row
 * progress bar. Success clears the requesting flag, marks the order deleted, hides the bar, drops
 * it from the adapter list unless it came from an activity call, then redraws and toasts. Failure
 * resets the flag and bar and shows the server error.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import android.view.View;
import android.widget.ProgressBar;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.utils.ToastUtil;

class SellerDeleteOrderHandler extends GsonHttpResponseHandler<String> {
    final ProgressBar progressBar;
    final SellerOrderAdapter adapter;
    final OrderInfo info;

    SellerDeleteOrderHandler(SellerOrderAdapter sellerOrderAdapter, Object mRequestTag, Class<String> cls, OrderInfo orderInfo, ProgressBar pb){
        super(mRequestTag, cls);
        adapter = sellerOrderAdapter;
        info = orderInfo;
        progressBar = pb;
    }
    @Override
    public void onSuccess(Object tag, String response) {
        // Reference comparison: the callback tag must be this same order instance, or nothing
        // happens.
        if (tag == info) {
            info.setRequesting(false);
            info.setIsDelete(true);
            progressBar.setVisibility(View.INVISIBLE);
            // Orders from an activity call stay in the list, flagged deleted only.
            if (!info.isActivityCall()) {
                adapter.dataList.remove(info);
            }
            adapter.notifyDataSetChanged();
            ToastUtil.showCenterForBusiness(adapter.context, "\u8ba2\u5355\u5220\u9664\u6210\u529f");
        }
    }

    @Override
    public void onFailure(Object tag, String errorCode, String errorMsg) {
        // Same reference check as on success, so a failure for another tag changes nothing here.
        if (tag == info) {
            info.setRequesting(false);
            progressBar.setVisibility(View.INVISIBLE);
            ToastUtil.showCenterForServer(adapter.context, new MSG(false, false, false, errorMsg, errorCode));
        }
    }
}
