/*
 * Handles the choice made in the call-phone dialog, dialing the stored number only for the first
 * option.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.content.DialogInterface;

import com.wellatra.seltelor.utils.PhoneUtil;

class CallPhoneDialogListener implements DialogInterface.OnClickListener {
    final BuyerOrderInfoDetailActivity activity;
    final String phone;

    CallPhoneDialogListener( BuyerOrderInfoDetailActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 dials and index 1 does nothing; any other index also does nothing.
        switch (which){
            case 0:
                PhoneUtil.callPhoneDial(activity, phone);
                break;
            case 1:
                break;
        }
        // The dialog is dismissed after every choice, whether or not a call was placed.
        dialog.dismiss();
    }
}
