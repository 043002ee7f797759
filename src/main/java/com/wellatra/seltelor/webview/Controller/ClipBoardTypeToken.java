/*
 * Gson type token for WebViewClipBoard, made as a subclass so that the type argument is kept for
 * deserialization.
 */
package com.wellatra.seltelor.webview.Controller;

import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.webview.Model.WebViewClipBoard;

class ClipBoardTypeToken extends TypeToken<WebViewClipBoard> {


    final WebViewNativeMethodController controller;

    ClipBoardTypeToken(WebViewNativeMethodController controller) {
        this.controller = controller;
    }
}
