/*
 * Handles the remind-delivery reply by showing a centered toast: a fixed success text, or the
 * failure message received.
 */
package com.wellatra.indiana.ordermanager.base.adapter;

import com.wellatra.indiana.httpclient.GsonHttpResponseHandler;
import com.wellatra.indiana.utils.ToastUtil;

class RemindDeliveryCallback extends GsonHttpResponseHandler<String> {
    final BuyerOrderAdapter adapter;

    RemindDeliveryCallback(BuyerOrderAdapter adapter, Object tag, Class<String> clazz) {
        super(tag, clazz);
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object tag, Object response) {
        ToastUtil.showCenter(adapter.context, "提醒发货成功");
    }

    @Override
    public void onFailure(Object tag, String msg) {
        ToastUtil.showCenter(adapter.context, msg);
    }
}
