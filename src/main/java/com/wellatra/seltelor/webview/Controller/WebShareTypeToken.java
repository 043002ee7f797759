/*
 * Gson type token for WebShare, built by WebViewNativeHelperController, that records the type
 * argument so Gson can deserialize into it.
 */
package com.wellatra.seltelor.webview.Controller;

import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.webview.Model.WebShare;

class WebShareTypeToken extends TypeToken<WebShare> {


    final WebViewNativeHelperController controller;

    WebShareTypeToken(WebViewNativeHelperController controller) {
        this.controller = controller;
    }
}
