/*
 * Forwards each tap on its view to back() of the PromotionDialogActivity it was built with.
 */
package com.wellatra.seltelor;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PromotionDialogActivity activity;

    BackClickListener(PromotionDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.back();
    }
}
