/*
 * Handles the cancel-order reply: success redraws the adapter and shows a centered success toast,
 * failure toasts the message received.
 */
package com.wellatra.indiana.ordermanager.base.adapter;

import com.wellatra.indiana.httpclient.GsonHttpResponseHandler;
import com.wellatra.indiana.utils.ToastUtil;

class CancelOrderCallback extends GsonHttpResponseHandler<String> {
    final BuyerOrderAdapter adapter;

    CancelOrderCallback(BuyerOrderAdapter adapter, Object tag, Class<String> clazz) {
        super(tag, clazz);
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object tag, Object response) {
        // The order stays in the list; only a redraw is asked for.
        adapter.notifyDataSetChanged();
        ToastUtil.showCenter(adapter.context, "取消订单成功");
    }

    @Override
    public void onFailure(Object tag, String msg) {
        ToastUtil.showCenter(adapter.context, msg);
    }
}
