/*
 * Handles the offline scan screen's dialog buttons: the positive button copies the scroll view's
 * scan box into the scanner view and restarts spotting, and any other button closes the scan
 * activity.
 */
package com.wellatra.seltelor.module.v2.receipt;

import android.content.DialogInterface;

class OfflineScanRetryListener implements DialogInterface.OnClickListener {

    final OfflineScanActivity activity;

    OfflineScanRetryListener(OfflineScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.zXingView.setScanBox(activity.scrollView.getScanBox());
            activity.zXingView.startSpot();
        } else {
            activity.finish();
        }
    }
}
