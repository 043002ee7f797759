/*
 * When the popup window closes, this resets the switch button's background by calling
 * switchButtonBackground with false.
 */
package com.wellatra.seltelor.fortune;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final FortuneListActivity activity;

    PopupDismissListener(FortuneListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.switchButtonBackground(false);
    }
}
