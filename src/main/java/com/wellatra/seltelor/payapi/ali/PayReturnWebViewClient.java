/*
 * Watches the URLs the payment web view is asked to load and, when one starts with the activity's
 * notify URL, closes the payment screen with a result.
 */
package com.wellatra.seltelor.payapi.ali;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebView;

import com.wellatra.seltelor.utils.AnalysisURLUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.IWebView.IWebViewClient;

class PayReturnWebViewClient extends IWebViewClient {

    final AliPayWebViewActivity activity;

    PayReturnWebViewClient(final AliPayWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void pageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void pageFinished(WebView view, String url) {

    }

    @Override
    public boolean needOverrideUrlLoading(WebView view, String url) {
        boolean result = false;

        // Both the URL and the notify URL must be non-empty, so a missing notify URL turns this
        // check off.
        if (!Util.isEmpty(url) && !Util.isEmpty(activity.notifyUrl) && url.startsWith(activity.notifyUrl)) {
            String paystate = AnalysisURLUtil.getUrlParam(url).get("paystate");
            if (!Util.isEmpty(paystate)) {
                // paystate "1" gives RESULT_OK and any other non-empty value gives
                // RESULT_CANCELED; a notify URL ending in ?paystate=2 reaches the caller as a
                // cancel.
                if ("1".equals(paystate)) {
                    activity.setResult(Activity.RESULT_OK);
                } else {
                    activity.setResult(Activity.RESULT_CANCELED);
                }
                activity.finish();
                result = true;
            }

        }
        // true only when a result was set and the activity finished. A matching URL without a
        // paystate returns false.
        return result;
    }

}
