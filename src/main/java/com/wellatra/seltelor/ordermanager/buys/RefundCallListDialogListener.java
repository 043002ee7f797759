/*
 * Dialog choice handler over a list of phone number strings: the tapped entry is dialled, and the
 * dialog is dismissed after every choice.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.content.DialogInterface;

import com.wellatra.seltelor.utils.PhoneUtil;
import com.wellatra.seltelor.utils.Util;

import java.util.List;

class RefundCallListDialogListener implements DialogInterface.OnClickListener {
    final BuyerRefundInfoDetailActivity activity;
    final List items;

    RefundCallListDialogListener(BuyerRefundInfoDetailActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // items must hold Strings and which must be a valid index, otherwise the cast or get
        // throws before dismiss runs.
        String phone = (String) items.get(which);
        // The 取消 (cancel) label and empty entries skip dialling.
        if (!"取消".equals(phone) && !Util.isEmpty(phone)) {
            PhoneUtil.callPhoneDial(activity, phone);
        }
        dialog.dismiss();
    }
}
