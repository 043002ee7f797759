/*
 * On long click, opens the copy dialog for a value fixed at construction, using its toString text
 * or an empty string when the value is null.
 */
package com.wellatra.seltelor.ordermanager;

import android.view.View;

import com.wellatra.seltelor.utils.DialogUtil;

class CopyTextLongClickListener implements View.OnLongClickListener {

    final Object copyValue;
    final OrderInfoDetailActivity orderInfoDetailActivity;

    CopyTextLongClickListener(OrderInfoDetailActivity orderInfoDetailActivity, Object copyValue) {
        this.orderInfoDetailActivity = orderInfoDetailActivity;
        this.copyValue = copyValue;
    }

    @Override
    public boolean onLongClick(View v) {
        DialogUtil.showCopyDialog(orderInfoDetailActivity, copyValue == null ? "" : copyValue.toString());
        // Returning false leaves the long press unconsumed, so a normal click can still follow.
        return false;
    }
}
