/*
 * Runnable that asks the hosting BaseWebViewActivity to hide its title bar.
 */
package com.wellatra.seltelor.webview.Controller;

import com.wellatra.seltelor.webview.BaseWebViewActivity;

class HideTitleBarTask implements Runnable {


    final WebViewNativeMethodController controller;

    HideTitleBarTask(WebViewNativeMethodController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // Any other kind of context is skipped quietly, so posting this task from a non-web-view
        // screen is harmless.
        if (controller.context instanceof BaseWebViewActivity) {
            ((BaseWebViewActivity) controller.context).hideTitleBar();
        }
    }
}
