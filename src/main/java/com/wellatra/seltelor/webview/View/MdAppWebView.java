package com.wellatra.seltelor.webview.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.gson.GsonBuilder;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

/**
 * The app's WebView: JavaScript on, the app's user agent appended, and the native bridge
 * (WebViewNativeMethodController) registered as "mdapp"; native calls into the page go to
 * its md object.
 */
public class MdAppWebView extends WebView {

    public static final String JS_INTERFACE_NAME = "mdapp";

    private OnWebListener onWebListener;

    private String defaultUserAgent;

    public interface OnWebListener {
        void onWebCallback(String data);
    }

    public MdAppWebView(Context context) {
        super(context);
        init(context);
    }

    public MdAppWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MdAppWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init(Context context) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // The WebView's own user agent is saved before the app's part is appended, so
        // resetUserAgent can restore it.
        defaultUserAgent = settings.getUserAgentString();
        settings.setUserAgentString(defaultUserAgent + " " + Util.getUserAgent());
        // Every page loaded in this view can reach the bridge's exposed methods as window.mdapp.
        addJavascriptInterface(new WebViewNativeMethodController(context, this), JS_INTERFACE_NAME);
    }

    public void setOnWebListener(OnWebListener onWebListener) {
        this.onWebListener = onWebListener;
    }

    public void callWebListener(String data) {
        // Does nothing when no listener is set.
        if (onWebListener != null) {
            onWebListener.onWebCallback(data);
        }
    }

    /**
     * Calls md.methodName on the page; a text is passed as a JSON string, an empty text as no
     * argument, anything else as its JSON.
     */
    public void callNativeMethod(String methodName, Object params) {
        String json;
        // Null or an empty text calls md.methodName() with no argument.
        if (params == null || (params instanceof String && Util.isEmpty((String) params))) {
            json = "";
        } else {
            json = new GsonBuilder().disableHtmlEscaping().create().toJson(params);
        }
        // A javascript: URL is percent-decoded before it runs, so a literal % is sent as %25:
        // "50%" is sent as 50%25 and arrives as 50%.
        loadUrl("javascript:md." + methodName + "(" + json.replace("%", "%25") + ")");
    }

    /**
     * Goes back to the WebView's own user agent, without the app's part.
     */
    public void resetUserAgent() {
        getSettings().setUserAgentString(defaultUserAgent);
    }
}
