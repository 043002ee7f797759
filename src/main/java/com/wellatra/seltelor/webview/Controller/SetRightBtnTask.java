/*
 * Runnable that turns a string into an integer button type and applies it through setRightBtn on
 * the hosting BaseWebViewActivity.
 */
package com.wellatra.seltelor.webview.Controller;

import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.BaseWebViewActivity;

class SetRightBtnTask implements Runnable {


    final WebViewNativeMethodController controller;
    final String value;

    SetRightBtnTask(WebViewNativeMethodController controller, String value) {
        this.controller = controller;
        this.value = value;
    }

    @Override
    public void run() {
        // The type stays 0 when Util.isEmpty rejects the value or parseInt cannot read it. For
        // example, "3" gives 3, while "abc" or "99999999999" (too large for an int) gives 0.
        int type = 0;
        if (!Util.isEmpty(value)) {
            try {
                type = Integer.parseInt(value);
            } catch (Exception e) {

            }
        }
        // The parse happens before this check, so it also runs when the context is not a web view
        // activity.
        if (controller.context instanceof BaseWebViewActivity) {
            ((BaseWebViewActivity) controller.context).setRightBtn(type);
        }
    }
}
