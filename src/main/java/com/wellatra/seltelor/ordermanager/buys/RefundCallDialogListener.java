/*
 * Dialog choice handler for a single phone number captured at construction; the dialog is
 * dismissed after every choice.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.content.DialogInterface;

import com.wellatra.seltelor.utils.PhoneUtil;

class RefundCallDialogListener implements DialogInterface.OnClickListener {
    final BuyerRefundInfoDetailActivity activity;
    final String phone;

    RefundCallDialogListener(BuyerRefundInfoDetailActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the first dialog item, index 0, opens the dialer with phone; any other index just
        // closes the dialog.
        if (which == 0) {
            PhoneUtil.callPhoneDial(activity, phone);
        }
        dialog.dismiss();
    }
}
