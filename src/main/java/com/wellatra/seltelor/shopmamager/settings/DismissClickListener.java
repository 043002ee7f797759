/*
 * Dialog button handler for the address screen that closes the dialog whichever button was
 * pressed.
 */
package com.wellatra.seltelor.shopmamager.settings;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final ShopSettingSzdActivity activity;

    DismissClickListener(ShopSettingSzdActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
