/*
 * Web client for the help screen that retitles the activity from the page being loaded. When a
 * page other than the root URL starts and its URL contains "title", the title query parameter
 * parsed from it becomes the screen title.
 */
package com.wellatra.seltelor.icenter;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.wellatra.seltelor.utils.AnalysisURLUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.IWebView.IWebViewClient;

import java.util.Map;

/**
 * Description:微店使用帮助
 */
class VDianUseHelpWebViewClient extends IWebViewClient {
    final VDianUseHelpActivity activity;

    VDianUseHelpWebViewClient(VDianUseHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void pageStarted(WebView view, String url, Bitmap favicon) {
        if(!Util.isEmpty(url) && !url.equals(activity.mRootUrl)){
            // This is a substring test on the whole URL, so "title" in the path or another
            // parameter also passes.
            if(url.contains("title")){
                Map urlParams = AnalysisURLUtil.getUrlParam(url);
                activity.setTitle((String) urlParams.get("title"));
            }
        }
    }

    @Override
    public boolean needOverrideUrlLoading(WebView webView, String url) {

        return false;
    }

    @Override
    public void pageFinished(WebView view, String url) {

    }
}
