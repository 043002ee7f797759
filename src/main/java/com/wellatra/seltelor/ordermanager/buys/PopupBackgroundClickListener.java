/*
 * Dismisses the popup when its background is tapped, but ignores taps while isHidding shows a hide
 * animation is already running.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.view.View;

class PopupBackgroundClickListener implements View.OnClickListener {
    final BuyerOrderListActivity activity;

    PopupBackgroundClickListener(BuyerOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isHidding) {
            activity.dismissPopupView();
        }
    }
}
