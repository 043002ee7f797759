/*
 * Closes the dialog it is attached to on the address-with-ID screen, whatever value arrives in the
 * which argument.
 */
package com.wellatra.seltelor.icenter.address;

import android.content.DialogInterface;

class DismissIdDialogListener implements DialogInterface.OnClickListener {
    final EditAddressWithIdActivity activity;

    DismissIdDialogListener(EditAddressWithIdActivity editAddressWithIdActivity) {
        activity = editAddressWithIdActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
