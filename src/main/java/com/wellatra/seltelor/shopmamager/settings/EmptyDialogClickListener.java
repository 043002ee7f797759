/*
 * Dialog button handler for the shop settings screen whose click does nothing; standard alert
 * dialog buttons close the dialog on their own.
 */
package com.wellatra.seltelor.shopmamager.settings;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final ShopManagerSettingActivity activity;

    EmptyDialogClickListener(ShopManagerSettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
