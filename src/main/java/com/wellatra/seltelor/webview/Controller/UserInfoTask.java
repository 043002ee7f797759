package com.wellatra.seltelor.webview.Controller;

/**
 * Hands the signed-in user (session token, mobile number, ids) to the page, only when the page
 * comes from one of the app's own hosts.
 */
class UserInfoTask implements Runnable {


    final WebViewNativeMethodController controller;

    UserInfoTask(WebViewNativeMethodController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (controller.isOwnPage()) {
            controller.callJavaScript("setUserInfo", WebViewNativeHelperController.INSTANCE.getInfo(controller.context));
        }
    }
}
