package com.wellatra.seltelor.ordermanager.buys;

import android.view.View;

import com.wellatra.seltelor.utils.DialogUtil;

/**
 * Opens the copy dialog for a fixed value when the view is long-pressed.
 */
class CopyLongClickListener implements View.OnLongClickListener {
    final BuyerOrderInfoDetailActivity activity;
    final Object value;

    CopyLongClickListener( BuyerOrderInfoDetailActivity activity, Object value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public boolean onLongClick(View v) {
        DialogUtil.showCopyDialog(activity, (value == null) ? "" : value.toString());
        // Returning false leaves the long press unconsumed, so the view may still go on to perform
        // its normal click.
        return false;
    }
}
