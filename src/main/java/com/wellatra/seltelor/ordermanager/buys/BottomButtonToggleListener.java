/*
 * Toggles the bottom popup: a click while bottomBtnLinLay is VISIBLE dismisses it, and in any
 * other visibility state (INVISIBLE or GONE) asks the activity to show it.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.view.View;

class BottomButtonToggleListener implements View.OnClickListener {
    final BuyerOrderListActivity activity;

    BottomButtonToggleListener(BuyerOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.bottomBtnLinLay.getVisibility() == View.VISIBLE) {
            // 显示则关闭popup
            activity.dismissPopupView();
        } else {
            activity.showPopupView();
        }
    }
}
