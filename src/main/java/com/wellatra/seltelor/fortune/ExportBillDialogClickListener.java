/*
 * Dialog button handler for ExportBillActivity. Whichever button is pressed, it calls
 * D.dismissProgress and then finishes the activity.
 */
package com.wellatra.seltelor.fortune;

import android.content.DialogInterface;

import com.wellatra.seltelor.utils.D;

class ExportBillDialogClickListener implements DialogInterface.OnClickListener {

    final ExportBillActivity activity;

    ExportBillDialogClickListener(ExportBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        D.dismissProgress();
        activity.finish();
    }
}
