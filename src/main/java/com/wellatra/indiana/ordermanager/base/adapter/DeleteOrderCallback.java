/*
 * Handles the delete-order reply: success removes the order from the adapter's data, redraws and
 * toasts; failure toasts the message received.
 */
package com.wellatra.indiana.ordermanager.base.adapter;

import com.wellatra.indiana.entities.OrderInfo;
import com.wellatra.indiana.httpclient.GsonHttpResponseHandler;
import com.wellatra.indiana.utils.ToastUtil;

class DeleteOrderCallback extends GsonHttpResponseHandler<String> {
    final BuyerOrderAdapter adapter;
    final OrderInfo orderInfo;

    DeleteOrderCallback(BuyerOrderAdapter adapter, Object tag, Class<String> clazz, OrderInfo orderInfo) {
        super(tag, clazz);
        this.adapter = adapter;
        this.orderInfo = orderInfo;
    }

    @Override
    public void onSuccess(Object tag, Object response) {
        // Removal here has no isActivityCall check, unlike the confirm-receipt and delete-refund
        // replies.
        adapter.dataList.remove(orderInfo);
        adapter.notifyDataSetChanged();
        ToastUtil.showCenter(adapter.context, "订单删除成功");
    }

    @Override
    public void onFailure(Object tag, String msg) {
        ToastUtil.showCenter(adapter.context, msg);
    }
}
