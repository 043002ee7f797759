/*
 * Callback for CheckAuthStateTool on the cashier home page. It sends the user to the page
 * described by the stored MaterialInfo's segue, through a WebViewNativeMethodController built on
 * the activity.
 */
package com.wellatra.seltelor.module.v4;

import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.icenter.CheckAuthStateTool;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

class CashierHomeChannelCheckCallback
implements CheckAuthStateTool.CheckAuthCallback {
    final CashierHomeActivity activity;
    final MaterialInfo info;

    CashierHomeChannelCheckCallback(final CashierHomeActivity activity, final MaterialInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void execute(String type, String url, String appId) {
        WebViewNativeMethodController wvc = new WebViewNativeMethodController(
                activity, null);
        wvc.segueAppSpecifiedPages(info.getSegue());
    }
}
