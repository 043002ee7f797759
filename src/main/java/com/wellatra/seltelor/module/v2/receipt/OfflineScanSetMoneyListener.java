/*
 * Opens the offline set-money screen from the scan activity whichever dialog button is pressed,
 * because which is never checked.
 */
package com.wellatra.seltelor.module.v2.receipt;

import android.content.DialogInterface;

class OfflineScanSetMoneyListener implements DialogInterface.OnClickListener {

    final OfflineScanActivity activity;

    OfflineScanSetMoneyListener(OfflineScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        OfflineSetMoneyActivity.startActivity(activity);
    }
}
