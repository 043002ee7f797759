package com.wellatra.indiana.webview.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.gson.GsonBuilder;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.webview.Controller.WebViewNativeMethodController;

/**
 * The app's WebView: JavaScript on, the app's name and version appended to the user agent, and
 * the native bridge (WebViewNativeMethodController) registered as "mdapp"; native calls into the
 * page go to its md object.
 */
public class MdAppWebView extends WebView {

    public static final String JS_INTERFACE_NAME = "mdapp";

    private OnWebListener onWebListener;

    private String defaultUserAgent;

    /**
     * Hears what the page hands back to the screen that holds it, e.g. a verified phone number.
     */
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
        // This is read before the next line changes it, so defaultUserAgent keeps the WebView's
        // own string for resetUserAgent.
        defaultUserAgent = settings.getUserAgentString();
        // For example, package a.b at version 1.0 gives "<stock agent> a.b/1.0".
        settings.setUserAgentString(defaultUserAgent + " " + context.getPackageName() + "/" + Util.getVersionName(context));
        // Pages reach the controller as window.mdapp. It is given this view so it can call back
        // into it.
        addJavascriptInterface(new WebViewNativeMethodController(context, this), JS_INTERFACE_NAME);
    }

    public void setOnWebListener(OnWebListener onWebListener) {
        this.onWebListener = onWebListener;
    }

    /**
     * Nothing happens when no listener is set.
     */
    public void callWebListener(String data) {
        if (onWebListener != null) {
            onWebListener.onWebCallback(data);
        }
    }

    /**
     * Calls md.methodName on the page; an empty text is passed as no argument, any other text as
     * a JSON string.
     */
    public void callNativeMethod(String methodName, String params) {
        // Gson writes the text as a quoted, escaped JSON string, and HTML escaping is off so < > &
        // = ' stay as they are; e.g. hi gives "hi" and the call becomes md.f("hi").
        String json = Util.isEmpty(params) ? "" : new GsonBuilder().disableHtmlEscaping().create().toJson(params);
        // Each % becomes %25 so that a % in the data reaches the page as itself instead of
        // starting a percent escape in the javascript: URL.
        loadUrl("javascript:md." + methodName + "(" + json.replace("%", "%25") + ")");
    }

    /**
     * Goes back to the WebView's own user agent, without the app's part.
     */
    public void resetUserAgent() {
        getSettings().setUserAgentString(defaultUserAgent);
    }
}
