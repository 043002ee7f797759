/*
 * Runnable that opens the stored activity class through BaseActivity.startActivity, using the
 * controller's context and the stored segue's payload.
 */
package com.wellatra.seltelor.webview.Controller;

import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

class StartActivityTask implements Runnable {


    final WebViewNativeMethodController controller;
    final Class activityClass;
    final GlobalPageSegue segue;

    StartActivityTask(WebViewNativeMethodController controller, Class activityClass, GlobalPageSegue segue) {
        this.controller = controller;
        this.activityClass = activityClass;
        this.segue = segue;
    }

    @Override
    public void run() {
        // getSegue() is called at run time, not at construction, so a null segue fails only when
        // the task executes.
        BaseActivity.startActivity(controller.context, activityClass, segue.getSegue());
    }
}
