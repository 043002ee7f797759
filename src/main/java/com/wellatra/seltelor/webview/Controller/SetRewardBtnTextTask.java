/*
 * Runnable that passes a fixed text to setMyRewardBtnText on the hosting BaseWebViewActivity.
 */
package com.wellatra.seltelor.webview.Controller;

import com.wellatra.seltelor.webview.BaseWebViewActivity;

class SetRewardBtnTextTask implements Runnable {


    final WebViewNativeMethodController controller;
    final String  text;

    SetRewardBtnTextTask(WebViewNativeMethodController controller, String text) {
        this.controller = controller;
        this.text = text;
    }

    @Override
    public void run() {
        // The text is passed on as stored, including null. A context that is not a
        // BaseWebViewActivity makes the task do nothing.
        if (controller.context instanceof BaseWebViewActivity) {
            ((BaseWebViewActivity) controller.context).setMyRewardBtnText(text);
        }

    }
}
