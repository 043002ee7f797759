/*
 * Page-load callbacks for BaseWebViewActivity: they set the activity title from each finished page
 * and send links starting with "mdapp" to ResultUtils instead of loading them.
 */
package com.wellatra.seltelor.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.wellatra.seltelor.share_sdk.qrcode.Utils.ResultUtils;
import com.wellatra.seltelor.webview.IWebView.IWebViewClient;

class WebViewPageClient extends IWebViewClient {

    final BaseWebViewActivity activity;

    WebViewPageClient(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void pageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void pageFinished(WebView view, String url) {
        // Runs after every finished page, so the title follows the current page.
        activity.setTitle(view.getTitle());
    }

    @Override
    public boolean needOverrideUrlLoading(WebView view, String url) {
        // A null or empty URL, or any URL not starting with "mdapp", returns false and is loaded
        // by the WebView as usual.
        if (null != url && url.length() > 0) {
            // An "mdapp" link is passed to ResultUtils and true is returned, so the WebView does
            // not load it too.
            if (url.startsWith("mdapp")) {
                ResultUtils.processResult(activity, url);
                return true;
            }
        }
        return false;
    }

}
