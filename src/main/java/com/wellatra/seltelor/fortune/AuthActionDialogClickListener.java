/*
 * Dialog button handler for WithdrawCashActivity that may open an in-app page described by the
 * auth info. Only the positive button does anything; every other button falls through to the
 * default case and is ignored.
 */
package com.wellatra.seltelor.fortune;

import android.content.DialogInterface;

import com.wellatra.seltelor.entities.resp.AuthInfoResp;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

class AuthActionDialogClickListener implements DialogInterface.OnClickListener {

    final WithdrawCashActivity activity;

    final int index;

    final AuthInfoResp authInfo;

    AuthActionDialogClickListener(WithdrawCashActivity activity, int index, AuthInfoResp authInfo) {
        this.activity = activity;
        this.index = index;
        this.authInfo = authInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // Both conditions must hold: index must be 2 or more, and the second action item
                // (list position 1) must carry an action. For example, index 1 leaves the dialog
                // without navigating.
                if ((2 <= index) && (null != authInfo.getActionItems().get(1).getAction())) {
                    // A new controller is built on each click with the activity and a null second
                    // argument; it is given the segue of that second action item.
                    WebViewNativeMethodController navigator = new WebViewNativeMethodController(
                            activity, null);
                    navigator.segueAppSpecifiedPages(authInfo.getActionItems().get(1).getAction().getSegue());
                }
                break;
            default:
                break;
        }
    }

}
