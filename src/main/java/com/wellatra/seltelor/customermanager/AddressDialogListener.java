/*
 * Handles taps on the address dialog. Item 0 copies the address to the clipboard and shows a
 * centered confirmation toast, and every tap closes the dialog.
 */
package com.wellatra.seltelor.customermanager;

import android.content.DialogInterface;

import com.wellatra.seltelor.utils.ClipBoardUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;

/**
 * 地址对话框 Item 点击
 */
class AddressDialogListener implements DialogInterface.OnClickListener {

    final CustomerDetailActivity activity;

    AddressDialogListener(CustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Blank or space-only text is not copied, but the text that goes to the clipboard is the
        // untrimmed field value.
        if (i == 0 && !Util.isEmpty(activity.userAddress.getText().toString().trim())) {
            ClipBoardUtil.copy(activity.userAddress.getText().toString(), activity);
            ToastUtil.showCenterForBusiness(activity, "复制成功");
        }
        // Dismissal sits outside the branch, so taps on any other item also close the dialog.
        dialogInterface.dismiss();
    }
}
