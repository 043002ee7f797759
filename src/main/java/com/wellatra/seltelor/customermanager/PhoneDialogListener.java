/*
 * Handles the phone dialog's three items: 0 dials the number, 1 opens an SMS to it, and 2 copies
 * it and shows a confirmation toast. Any tap closes the dialog.
 */
package com.wellatra.seltelor.customermanager;

import android.content.DialogInterface;

import com.wellatra.seltelor.utils.ClipBoardUtil;
import com.wellatra.seltelor.utils.PhoneUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;

/**
 * 电话对话框 Item 点击
 */
class PhoneDialogListener implements DialogInterface.OnClickListener {

    final CustomerDetailActivity activity;

    PhoneDialogListener(CustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Only the copy item checks for blank text; dial and SMS pass the trimmed number straight
        // to PhoneUtil.
        if (i == 0) {
            PhoneUtil.callPhoneDial(activity, activity.userPhone.getText().toString().trim());
        } else if (i == 1) {
            PhoneUtil.sendSms(activity, activity.userPhone.getText().toString().trim());
        } else if (i == 2) {
            if (!Util.isEmpty(activity.userPhone.getText().toString().trim())) {
                ClipBoardUtil.copy(activity.userPhone.getText().toString().trim(), activity);
                ToastUtil.showCenterForBusiness(activity, "复制成功");
            }
        }
        // Dismissal sits outside the branches, so indexes other than 0 to 2 also close the dialog.
        dialogInterface.dismiss();
    }
}
