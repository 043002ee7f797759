/*
 * Runnable that shares the helper singleton's share map through ShareUtil.directShare, using the
 * controller's context.
 */
package com.wellatra.seltelor.webview.Controller;

import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.utils.ShareUtil;

class DirectShareTask implements Runnable {


    final WebViewNativeMethodController controller;

    DirectShareTask(WebViewNativeMethodController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {

        // When the current user's role is 2, the "md" entry is removed before sharing. The null
        // check lets remove be skipped when no map is set, and directShare then gets null.
        if (GlobalHolder.getHolder().getUser().role == 2) {
            if (WebViewNativeHelperController.INSTANCE.getShareMap() != null) {
                WebViewNativeHelperController.INSTANCE.getShareMap().remove("md");
            }
        }
        ShareUtil.directShare(controller.context, null, WebViewNativeHelperController.INSTANCE.getShareMap());

    }
}
