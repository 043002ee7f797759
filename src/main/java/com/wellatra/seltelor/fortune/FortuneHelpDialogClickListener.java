/*
 * Dialog button handler for FortuneWithdrawTransferActivity. The positive button opens the
 * configured fortune help URL in a web view page with a fixed title, and the negative button adds
 * nothing.
 */
package com.wellatra.seltelor.fortune;

import android.content.DialogInterface;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.webview.BaseWebViewActivity;

class FortuneHelpDialogClickListener implements DialogInterface.OnClickListener {

    final FortuneWithdrawTransferActivity activity;

    FortuneHelpDialogClickListener(FortuneWithdrawTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                break;
            case DialogInterface.BUTTON_POSITIVE:
                BaseWebViewActivity.startActivity(activity,
                        MdSellerApplication.getInstance().getConfig().getFortune_help_url(),
                        "两步操作轻松赚钱", 0);
                break;
        }
        // This runs for every button, including any the switch does not match, so the dialog
        // closes and showToastMsgAndFinish(null) is called after each press.
        dialog.dismiss();
        activity.showToastMsgAndFinish(null);
    }

}
