/*
 * Confirms deleting a cashier. Only the positive button acts: it looks up the cashier at the
 * stored list position in the activity's adapter and asks CashierManageActivity to remove that
 * cashier by id.
 */
package com.wellatra.seltelor.module.v4;

import android.content.DialogInterface;

class CashierDeleteDialogListener
implements DialogInterface.OnClickListener {
    final CashierManageAdapterListener owner;
    final int position;

    CashierDeleteDialogListener(final CashierManageAdapterListener owner,
            final int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            owner.activity.removeCashier(owner.activity.adapter.getDataList().get(position)
                    .getCashierId());
        }
    }

}
