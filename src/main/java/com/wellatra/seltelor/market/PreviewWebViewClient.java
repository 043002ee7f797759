/*
 * Decides how PreviewActivity's web view handles each link. Every URL is kept as currentUrl, tel:
 * links go to grantCallPhone and alipays platform links get no action. All other links load in
 * place unless AnalysisURLUtil takes them.
 */
package com.wellatra.seltelor.market;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.wellatra.seltelor.utils.AnalysisURLUtil;
import com.wellatra.seltelor.webview.IWebView.IWebViewClient;

class PreviewWebViewClient extends IWebViewClient {
    final PreviewActivity activity;

    PreviewWebViewClient(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void pageFinished(WebView view, String url) {
    }

    @Override
    public void pageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public boolean needOverrideUrlLoading(WebView view, String url) {
        activity.currentUrl = url;

        if (url.contains("alipays://platformapi")) {
            // 支付宝
        } else if (url != null && url.length() > 0
                && url.startsWith("tel:")) {
            activity.grantCallPhone();
        } else {
            // A true result from analysisUrl means the URL was handled there, so it is loaded here
            // only on false.
            if (!AnalysisURLUtil.analysisUrl(activity, url)) {
                view.loadUrl(url);
            }
        }
        // True is returned on every path, so the web view never loads a URL by itself.
        return true;
    }
}
