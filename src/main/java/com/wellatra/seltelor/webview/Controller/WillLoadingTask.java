/*
 * Runnable that passes a URL to willLoading on the hosting BaseWebViewActivity.
 */
package com.wellatra.seltelor.webview.Controller;

import com.wellatra.seltelor.webview.BaseWebViewActivity;

class WillLoadingTask implements Runnable {


    final WebViewNativeMethodController controller;
    final String url;

    WillLoadingTask(WebViewNativeMethodController controller, String url) {
        this.controller = controller;
        this.url = url;
    }

    @Override
    public void run() {
        // For any context that is not a BaseWebViewActivity the task does nothing, so willLoading
        // is not called for that URL.
        if (controller.context instanceof BaseWebViewActivity) {
            ((BaseWebViewActivity) controller.context).willLoading(url);
        }
    }
}
