/*
 * Dialog click handler that sends the delete request for the activity's items once the user
 * confirms.
 */
package com.wellatra.seltelor.shopmamager;

import android.content.DialogInterface;

import com.wellatra.seltelor.httpclient.GoodsRestUsage;

class BatchDeleteDialogListener implements DialogInterface.OnClickListener {
    final GoodsBatchManageActivity activity;

    BatchDeleteDialogListener(GoodsBatchManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button deletes; any other button just lets the dialog close. The
        // request carries task id 1002 and the activity's identification.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            GoodsRestUsage.delete(1002, activity.getIdentification(), activity, activity.getMutilWkItemid(false));
        }
    }
}
