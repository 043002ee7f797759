/*
 * When a cancel reason is picked on the wheel dialog, asks the order adapter to cancel the stored
 * order with that reason.
 */
package com.wellatra.indiana.ordermanager.base.adapter;

import com.wellatra.indiana.entities.OrderInfo;
import com.wellatra.indiana.utils.SelectWheelViewDialog;
import com.wellatra.indiana.view.wheelview.adapter.WheelAdapter;

class CancelOrderReasonListener implements SelectWheelViewDialog.OnSelectWheelListener {
    final BuyerOrderAdapter adapter;
    final OrderInfo item;

    CancelOrderReasonListener(BuyerOrderAdapter adapter, OrderInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void ok(WheelAdapter wheelAdapter, int selectIndex, String selectObjectStr) {
        // The reason code is the 1-based wheel index as text: the first entry, index 0, sends "1".
        adapter.cancelOrder(item, String.valueOf(selectIndex + 1));
    }
}
