/*
 * Dials the phone number the user picks from a list dialog.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.content.DialogInterface;

import com.wellatra.seltelor.utils.PhoneUtil;
import com.wellatra.seltelor.utils.Util;

import java.util.List;

class PhoneListDialogListener implements DialogInterface.OnClickListener {
    final BuyerOrderInfoDetailActivity activity;
    final List items;

    PhoneListDialogListener( BuyerOrderInfoDetailActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The chosen index reads straight from items, so the list must hold Strings in the same
        // order as the dialog entries.
        String value = (String) items.get(which);
        // The 取消 (cancel) entry and empty entries close the dialog without dialing.
        if( !"取消".equals(value) && !Util.isEmpty(value)) {
            PhoneUtil.callPhoneDial(activity, value);
        }
        dialog.dismiss();
    }
}
