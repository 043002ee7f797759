/*
 * Subclassing TypeToken captures WebShare as the target type for Gson parsing; the constructor
 * also stores its controller.
 */
package com.wellatra.indiana.webview.Controller;

import com.google.gson.reflect.TypeToken;
import com.wellatra.indiana.webview.Model.WebShare;

class WebShareTypeToken extends TypeToken<WebShare> {


    final WebViewNativeHelperController controller;

    WebShareTypeToken(WebViewNativeHelperController controller) {
        this.controller = controller;
    }
}
