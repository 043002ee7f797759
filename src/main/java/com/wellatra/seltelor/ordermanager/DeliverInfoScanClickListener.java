package com.wellatra.seltelor.ordermanager;

import android.view.View;

/**
 * from DeliverInfoActivity
 */
class DeliverInfoScanClickListener implements android.view.View.OnClickListener {

    final DeliverInfoActivity activity;

    DeliverInfoScanClickListener(DeliverInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.scandeliveryNoClick();
    }
}
