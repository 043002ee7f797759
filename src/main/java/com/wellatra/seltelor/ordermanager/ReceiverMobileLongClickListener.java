/*
 * On long click, opens the copy dialog with the receiver mobile read from the activity's orderInfo
 * at that moment, so orderInfo must already be set; returns false, leaving the press unconsumed.
 */
package com.wellatra.seltelor.ordermanager;

import android.view.View;

import com.wellatra.seltelor.utils.DialogUtil;

class ReceiverMobileLongClickListener implements View.OnLongClickListener {

    final OrderInfoDetailActivity orderInfoDetailActivity;

    ReceiverMobileLongClickListener(OrderInfoDetailActivity orderInfoDetailActivity) {
        this.orderInfoDetailActivity = orderInfoDetailActivity;
    }

    @Override
    public boolean onLongClick(View v) {
        DialogUtil.showCopyDialog(orderInfoDetailActivity, orderInfoDetailActivity.orderInfo.getReceiver_mobile());
        return false;
    }
}
