/*
 * Handles the contact-phone choice dialog. The chosen entry is dialled unless it is the entry "取消"
 * or empty, and the dialog is dismissed after every choice.
 */
package com.wellatra.indiana.ordermanager;

import android.content.DialogInterface;

import com.wellatra.indiana.utils.PhoneUtil;
import com.wellatra.indiana.utils.Util;

import java.util.List;

class ContactPhoneDialogListener implements DialogInterface.OnClickListener {
    final IndianaBuyerOrderInfoDetailActivity activity;
    final List<String> items;

    ContactPhoneDialogListener(IndianaBuyerOrderInfoDetailActivity activity, List<String> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes items directly, so items must list the same entries in the same order as
        // the dialog.
        String value = items.get(which);
        if (!"取消".equals(value) && !Util.isEmpty(value)) {
            PhoneUtil.callPhoneDial(activity, value);
        }
        dialog.dismiss();
    }
}
