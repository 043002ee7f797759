/*
 * Handles the response of a seller close-order request for one OrderInfo and its row progress bar.
 * On success it clears the requesting flag, hides the bar, sets order status "2" and the finish
 * flag, may drop the order from the adapter list, redraws and shows a toast. On failure it shows
 * the server error and resets the flag and bar.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import android.view.View;
import android.widget.ProgressBar;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.utils.ToastUtil;

class CloseOrderHandler extends GsonHttpResponseHandler<String> {
    final ProgressBar progressBar;
    final SellerOrderAdapter adapter;
    final OrderInfo info;

    CloseOrderHandler(SellerOrderAdapter sellerOrderAdapter, Object mRequestTag, Class<String> cls, OrderInfo orderInfo, ProgressBar pb){
        super(mRequestTag, cls);
        adapter = sellerOrderAdapter;
        info = orderInfo;
        progressBar = pb;
    }
    @Override
    public void onSuccess(Object tag, String response) {
        // Reference check: the success work runs only when the callback tag is this same order
        // instance, and any other tag is ignored.
        if (tag == info){
            info.setRequesting(false);
            progressBar.setVisibility(View.INVISIBLE);
            info.setOrder_status("2");
            info.setActivityFinish(true);
            // The order leaves the list only if it did not come from an activity call and the
            // adapter has isLocalRemove set; otherwise it stays and is redrawn with the new
            // status.
            if (!info.isActivityCall() && adapter.isLocalRemove) {
                adapter.dataList.remove(info);
            }
            adapter.notifyDataSetChanged();
            ToastUtil.showCenterForBusiness(adapter.context, "\u8ba2\u5355\u5173\u95ed\u6210\u529f");
        }
    }

    @Override
    public void onFailure(Object tag, String errorCode, String errorMsg) {
        ToastUtil.showCenterForServer(adapter.context, new MSG(false, false, false, errorMsg, errorCode));
        // No tag check on this path, so the flag and bar are reset for any failure this handler
        // receives.
        info.setRequesting(false);
        progressBar.setVisibility(View.INVISIBLE);
    }
}
