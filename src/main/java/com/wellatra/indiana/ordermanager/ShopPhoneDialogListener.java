/*
 * Handles the shop phone dialog: index 0 dials the shop's number, index 1 does nothing, and the
 * dialog closes after any choice.
 */
package com.wellatra.indiana.ordermanager;

import android.content.DialogInterface;

import com.wellatra.indiana.utils.PhoneUtil;

class ShopPhoneDialogListener implements DialogInterface.OnClickListener {
    final IndianaBuyerOrderInfoDetailActivity activity;
    final String phone;

    ShopPhoneDialogListener(IndianaBuyerOrderInfoDetailActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                PhoneUtil.callPhoneDial(activity, phone);
                break;
            case 1:
                break;
        }
        dialog.dismiss();
    }
}
