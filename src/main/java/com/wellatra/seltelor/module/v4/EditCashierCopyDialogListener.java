/*
 * Handles the dialog shown after editing a cashier. The positive button copies text to the
 * clipboard and shows a success toast, then finishes EditCashierActivity; any other button only
 * finishes it.
 */
package com.wellatra.seltelor.module.v4;

import android.content.DialogInterface;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.ClipBoardUtil;
import com.wellatra.seltelor.utils.ToastUtil;

class EditCashierCopyDialogListener
implements DialogInterface.OnClickListener {
    final EditCashierActivity activity;

    EditCashierCopyDialogListener(final EditCashierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text is the phone and the number joined by a hyphen, plus the password, filled into
        // copy_cashier. It is built before the button check, so it is built even when nothing is
        // copied.
        String copyText = String.format(
                activity.getString(R.string.copy_cashier),
                activity.tvPhone.getText() + "-" + activity.etNum.getText(),
                activity.etPwd.getText());
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ClipBoardUtil.copy(copyText, activity);
            ToastUtil.showCenterForBusiness(activity,
                    activity.getString(R.string.copy_success));
            activity.finish();
        } else {
            activity.finish();
        }
    }
}
