/*
 * Handles this reply on the refund adapter: success redraws the list and toasts a fixed success
 * text, failure toasts the message received.
 */
package com.wellatra.indiana.ordermanager.base.adapter;

import com.wellatra.indiana.entities.OrderInfo;
import com.wellatra.indiana.httpclient.GsonHttpResponseHandler;
import com.wellatra.indiana.utils.ToastUtil;

class RefundWithoutDeliveryCallback extends GsonHttpResponseHandler<String> {
    final BuyerRefundOrderAdapter adapter;
    final OrderInfo orderInfo;

    RefundWithoutDeliveryCallback(BuyerRefundOrderAdapter adapter, Object tag, Class<String> clazz, OrderInfo orderInfo) {
        super(tag, clazz);
        this.adapter = adapter;
        this.orderInfo = orderInfo;
    }

    @Override
    public void onSuccess(Object tag, Object response) {
        // No row is removed; the stored order stays in the adapter's data.
        adapter.notifyDataSetChanged();
        ToastUtil.showCenter(adapter.context, "发货成功");
    }

    @Override
    public void onFailure(Object tag, String msg) {
        ToastUtil.showCenter(adapter.context, msg);
    }
}
