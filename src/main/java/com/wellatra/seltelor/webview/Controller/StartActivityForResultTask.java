/*
 * Runnable that starts the stored activity class for a result through BaseActivity. It uses the
 * controller's context, the stored request code and the payload from the segue.
 */
package com.wellatra.seltelor.webview.Controller;

import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

class StartActivityForResultTask implements Runnable {


    final WebViewNativeMethodController controller;
    final int requestCode;
    final Class activityClass;
    final GlobalPageSegue segue;

    StartActivityForResultTask(WebViewNativeMethodController controller, int requestCode, Class activityClass, GlobalPageSegue segue) {
        this.controller = controller;
        this.requestCode = requestCode;
        this.activityClass = activityClass;
        this.segue = segue;
    }

    @Override
    public void run() {
        // The segue is unwrapped only when the task runs, so a null segue throws a
        // NullPointerException on that thread.
        BaseActivity.startActivityForResult(controller.context, requestCode, activityClass, segue.getSegue());
    }
}
