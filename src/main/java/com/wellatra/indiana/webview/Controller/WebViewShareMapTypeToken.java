/*
 * Subclassing TypeToken records the full type HashMap<String, WebViewShare>, so Gson builds
 * WebViewShare values instead of generic maps; the controller is also stored.
 */
package com.wellatra.indiana.webview.Controller;

import com.google.gson.reflect.TypeToken;
import com.wellatra.indiana.webview.Model.WebViewShare;

import java.util.HashMap;

class WebViewShareMapTypeToken extends TypeToken<HashMap<String, WebViewShare>> {


    final WebViewNativeHelperController controller;

    WebViewShareMapTypeToken(WebViewNativeHelperController controller) {
        this.controller = controller;
    }
}
