/*
 * Dialog button handler for the scan activity: any press opens the set-money screen without
 * finishing the scan activity.
 */
package com.wellatra.seltelor.module.v4.cashier;

import android.content.DialogInterface;

class SetMoneyClickListener implements DialogInterface.OnClickListener {
    final COfflineScanActivity activity;

    SetMoneyClickListener(COfflineScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        COfflineSetMoneyActivity.startActivity(activity);
    }
}
