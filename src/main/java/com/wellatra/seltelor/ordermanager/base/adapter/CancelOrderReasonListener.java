/*
 * Bridges the cancel-reason wheel dialog to the buyer order adapter: a confirmed reason cancels
 * the order captured at construction.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.entities.WheelMenuInfo;
import com.wellatra.seltelor.utils.CancelOrderReasonDialog;

class CancelOrderReasonListener implements CancelOrderReasonDialog.OnSelectWheelListener {
    final OrderInfo info;
    final BuyerOrderAdapter adapter;
    CancelOrderReasonListener(BuyerOrderAdapter buyerOrderAdapter, OrderInfo orderInfo){
        adapter = buyerOrderAdapter;
        info = orderInfo;
    }
    @Override
    public void ok(WheelMenuInfo wheelMenuInfo) {
        // Only the chosen entry's code is passed on, not the whole menu item.
        adapter.cancelOrder(info, wheelMenuInfo.getCode());
    }
}
