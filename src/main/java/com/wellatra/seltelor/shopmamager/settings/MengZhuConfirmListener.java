/*
 * Confirmation dialog handler that, on the positive button, calls shopEditTrainInfo with false on
 * the TrainServiceMengZhuActivity it was built with.
 */
package com.wellatra.seltelor.shopmamager.settings;

import android.content.DialogInterface;

class MengZhuConfirmListener implements DialogInterface.OnClickListener {
    final TrainServiceMengZhuActivity activity;

    MengZhuConfirmListener(TrainServiceMengZhuActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button acts; other buttons do nothing.
        if(which == DialogInterface.BUTTON_POSITIVE) {
            this.activity.shopEditTrainInfo(false);
        }

    }
}
