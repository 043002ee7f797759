/*
 * Dismisses the dialog on any button press. MIRefundDetailActivity passes it to D.show for the
 * alert shown when a refund detail reply is unsuccessful or empty.
 */
package com.wellatra.seltelor.module.v5;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final MIRefundDetailActivity activity;

    DialogDismissListener(MIRefundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
