package com.wellatra.seltelor.shopmamager.settings;

import android.content.DialogInterface;

/**
 * Confirms the training-info change in the dialog.
 */
class MengZhuConfirmListener implements DialogInterface.OnClickListener {
    final TrainServiceMengZhuActivity activity;

    MengZhuConfirmListener(TrainServiceMengZhuActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // -1 is the dialog's positive button; other buttons do nothing.
        if(which == -1) {
            this.activity.shopEditTrainInfo(false);
        }

    }
}
