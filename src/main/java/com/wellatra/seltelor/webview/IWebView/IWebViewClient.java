/*
 * Adapts WebViewClient to three abstract hooks. Page start and finish run the platform's own
 * handling first and then the hook.
 */
package com.wellatra.seltelor.webview.IWebView;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient whose page start, page finish and link decisions go to the three methods the
 * screens implement.
 */
public abstract class IWebViewClient extends WebViewClient {

    public abstract void pageStarted(WebView view, String url, Bitmap favicon);

    public abstract void pageFinished(WebView view, String url);

    public abstract boolean needOverrideUrlLoading(WebView view, String url);

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        pageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        pageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The hook's answer is returned unchanged, with no default handling before it. True tells
        // the WebView not to load the URL itself.
        return needOverrideUrlLoading(view, url);
    }
}
