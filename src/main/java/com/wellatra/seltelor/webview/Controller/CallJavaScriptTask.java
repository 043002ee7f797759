/*
 * Runnable wrapper that holds a JavaScript method name and its JSON argument, and passes them to
 * the controller's callJavaScript when run.
 */
package com.wellatra.seltelor.webview.Controller;

class CallJavaScriptTask implements Runnable {


    final WebViewNativeMethodController controller;
    final String methodName;
    final String json;

    CallJavaScriptTask(WebViewNativeMethodController controller, String methodName, String json) {
        this.controller = controller;
        this.methodName = methodName;
        this.json = json;
    }

    @Override
    public void run() {

        // Both values are fixed when the task is built, so later changes elsewhere do not affect
        // what this call sends.
        controller.callJavaScript(methodName, json);
    }
}
