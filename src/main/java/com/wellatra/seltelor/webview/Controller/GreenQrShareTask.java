/*
 * Runnable that calls ShareUtil.haveGreenQrCode(true) and then shares the helper singleton's share
 * map through the controller's context.
 */
package com.wellatra.seltelor.webview.Controller;

import com.wellatra.seltelor.utils.ShareUtil;

class GreenQrShareTask implements Runnable {
    final WebViewNativeMethodController controller;

    GreenQrShareTask(WebViewNativeMethodController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // This call runs before the share, and the task never sets the flag back to false
        // afterwards.
        ShareUtil.haveGreenQrCode(true);
        ShareUtil.directShare(controller.context, null, WebViewNativeHelperController.INSTANCE.getShareMap());
    }
}
