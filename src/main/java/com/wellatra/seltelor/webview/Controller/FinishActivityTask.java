/*
 * Runnable that closes the screen behind the controller's context, provided that context is an
 * Activity.
 */
package com.wellatra.seltelor.webview.Controller;

import android.app.Activity;

class FinishActivityTask implements Runnable {


    final WebViewNativeMethodController controller;

    FinishActivityTask(WebViewNativeMethodController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // A context that is not an Activity has no finish method, so in that case the task does
        // nothing.
        if (controller.context instanceof Activity) {
            ((Activity) controller.context).finish();
        }
    }
}
