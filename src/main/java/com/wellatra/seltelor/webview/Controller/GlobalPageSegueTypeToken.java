/*
 * Gson type token for GlobalPageSegue, kept as a subclass so that Gson can read the generic type
 * argument at runtime.
 */
package com.wellatra.seltelor.webview.Controller;

import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

class GlobalPageSegueTypeToken extends TypeToken<GlobalPageSegue> {


    final WebViewNativeMethodController controller;

    GlobalPageSegueTypeToken(WebViewNativeMethodController controller) {
        this.controller = controller;
    }
}
