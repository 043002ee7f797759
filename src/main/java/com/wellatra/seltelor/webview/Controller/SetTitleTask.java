/*
 * Runnable that sets the title of the hosting BaseWebViewActivity to a string stored when the task
 * is built.
 */
package com.wellatra.seltelor.webview.Controller;

import com.wellatra.seltelor.webview.BaseWebViewActivity;

class SetTitleTask implements Runnable {


    final WebViewNativeMethodController controller;
    final String title;

    SetTitleTask(WebViewNativeMethodController controller, String title) {
        this.controller = controller;
        this.title = title;
    }

    @Override
    public void run() {
        // The instanceof check limits this to BaseWebViewActivity contexts. For any other context
        // the stored title is simply dropped.
        if (controller.context instanceof BaseWebViewActivity) {
            ((BaseWebViewActivity) controller.context).setTitle(title);
        }
    }
}
