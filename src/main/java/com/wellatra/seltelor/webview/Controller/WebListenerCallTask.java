/*
 * Runnable that passes a message to callWebListener on the controller's web view, provided that
 * view is an MdAppWebView.
 */
package com.wellatra.seltelor.webview.Controller;

import com.wellatra.seltelor.webview.View.MdAppWebView;

class WebListenerCallTask implements Runnable {


    final WebViewNativeMethodController controller;
    final String message;

    WebListenerCallTask(WebViewNativeMethodController controller, String message) {
        this.controller = controller;
        this.message = message;
    }

    @Override
    public void run() {
        // The instanceof check makes the task do nothing when the controller holds another kind of
        // web view, or none.
        if (controller.webView instanceof MdAppWebView) {
            ((MdAppWebView) controller.webView).callWebListener(message);
        }
    }
}
