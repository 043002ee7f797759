/*
 * Handles the set-money screen's auth dialog. On the positive button it takes the second action
 * item from the auth response and, if that item has an action, passes its segue to a WebView
 * native-method controller to open an app page. Other buttons do nothing.
 */
package com.wellatra.seltelor.module.v2.receipt;

import android.content.DialogInterface;

import com.wellatra.seltelor.entities.resp.AuthInfoResp;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

class OfflineSetMoneyAuthListener implements DialogInterface.OnClickListener {

    final OfflineSetMoneyActivity activity;
    final int actionCount;
    final AuthInfoResp authInfo;

    OfflineSetMoneyAuthListener(OfflineSetMoneyActivity activity, int actionCount, AuthInfoResp authInfo) {
        this.activity = activity;
        this.actionCount = actionCount;
        this.authInfo = authInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // actionCount is trusted as the item count; this check guards get(1), so with fewer
            // than two items nothing opens.
            if (actionCount >= 2) {
                if (authInfo.getActionItems().get(1).getAction() != null) {
                    WebViewNativeMethodController controller = new WebViewNativeMethodController(activity, null);
                    controller.segueAppSpecifiedPages(authInfo.getActionItems().get(1).getAction().getSegue());
                }
            }
        }
    }
}
