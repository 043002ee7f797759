/*
 * Closes the dialog it is attached to on the edit-address screen, whichever button index is
 * passed.
 */
package com.wellatra.seltelor.icenter.address;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final EditAddressActivity activity;

    DismissDialogListener2(EditAddressActivity editAddressActivity) {
        activity = editAddressActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
