/*
 * On long click, opens the copy dialog with the receiver name read from the activity's orderInfo
 * at press time, so orderInfo must already be set; returns false, leaving the press unconsumed.
 */
package com.wellatra.seltelor.ordermanager;

import android.view.View;

import com.wellatra.seltelor.utils.DialogUtil;

class ReceiverNameLongClickListener2 implements View.OnLongClickListener {

    final OrderInfoDetailActivity orderInfoDetailActivity;

    ReceiverNameLongClickListener2(OrderInfoDetailActivity orderInfoDetailActivity) {
        this.orderInfoDetailActivity = orderInfoDetailActivity;
    }

    @Override
    public boolean onLongClick(View v) {
        DialogUtil.showCopyDialog(orderInfoDetailActivity, orderInfoDetailActivity.orderInfo.getReceiver_name());
        return false;
    }
}
