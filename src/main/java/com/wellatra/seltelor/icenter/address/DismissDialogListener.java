/*
 * Closes the dialog when any of its buttons is pressed and does nothing else.
 */
package com.wellatra.seltelor.icenter.address;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
  final CreateAddressActivity activity;

  DismissDialogListener(CreateAddressActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
