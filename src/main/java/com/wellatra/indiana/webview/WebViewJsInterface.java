package com.wellatra.indiana.webview;

import com.wellatra.indiana.webview.View.MdAppWebView;

/**
 * Addresses of the form "mdapp://..." are calls to the native bridge, not pages.
 */
public class WebViewJsInterface {

    public static final String SCHEME = MdAppWebView.JS_INTERFACE_NAME + "://";

    public static boolean isInterfaceApi(String url) {
        return url != null && url.startsWith(SCHEME);
    }
}
