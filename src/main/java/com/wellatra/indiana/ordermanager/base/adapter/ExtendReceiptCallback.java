/*
 * Handles the extend-receipt reply by showing a centered toast: a fixed success text, or the
 * failure message received.
 */
package com.wellatra.indiana.ordermanager.base.adapter;

import com.wellatra.indiana.httpclient.GsonHttpResponseHandler;
import com.wellatra.indiana.utils.ToastUtil;

class ExtendReceiptCallback extends GsonHttpResponseHandler<String> {
    final BuyerOrderAdapter adapter;

    ExtendReceiptCallback(BuyerOrderAdapter adapter, Object tag, Class<String> clazz) {
        super(tag, clazz);
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object tag, Object response) {
        // The list is not redrawn on success.
        ToastUtil.showCenter(adapter.context, "已延长收货时间");
    }

    @Override
    public void onFailure(Object tag, String msg) {
        ToastUtil.showCenter(adapter.context, msg);
    }
}
