/*
 * Handles the scan dialog's buttons: the positive button copies the scroll view's scan box into
 * the scanner view and starts scanning, and any other button closes the activity.
 */
package com.wellatra.seltelor.module.v4.cashier;

import android.content.DialogInterface;

class ScanDialogClickListener implements DialogInterface.OnClickListener {
    final COfflineScanActivity activity;

    ScanDialogClickListener(COfflineScanActivity activity) {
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
