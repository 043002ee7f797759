/*
 * Answers the confirmation dialog from SaleRightsClickListener by calling
 * shopEditRightsInfo(false) on the activity that listener holds.
 */
package com.wellatra.seltelor.webview;

import android.content.DialogInterface;

class SaleRightsDialogListener implements DialogInterface.OnClickListener {

    final SaleRightsClickListener listener;

    SaleRightsDialogListener(SaleRightsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button acts; any other button does nothing here.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            listener.activity.shopEditRightsInfo(false);
        }
    }

}
