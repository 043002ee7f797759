/*
 * Responds to a finished auth state check by opening the stored activity class through
 * BaseActivity, using the controller's context and the payload from the stored segue.
 */
package com.wellatra.seltelor.webview.Controller;

import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.icenter.CheckAuthStateTool;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

class AuthCheckCallback implements CheckAuthStateTool.CheckAuthCallback {


    final WebViewNativeMethodController controller;
    final Class activityClass;
    final GlobalPageSegue segue;

    AuthCheckCallback(WebViewNativeMethodController controller, Class activityClass, GlobalPageSegue segue) {
        this.controller = controller;
        this.activityClass = activityClass;
        this.segue = segue;
    }

    @Override
    public void execute(String name, String desc, String url) {
        // The segue is read only when the callback fires, so a null segue at that point throws a
        // NullPointerException instead of starting the activity.
        BaseActivity.startActivity(controller.context, activityClass, segue.getSegue());
    }
}
