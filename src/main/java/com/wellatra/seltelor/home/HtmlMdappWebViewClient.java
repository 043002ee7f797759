/*
 * WebView client for the HTML fragment that intercepts URLs starting with "mdapp". It passes those
 * URLs to ResultUtils.processResult with the fragment's activity, and lets every other URL load
 * normally.
 */
package com.wellatra.seltelor.home;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.wellatra.seltelor.share_sdk.qrcode.Utils.ResultUtils;
import com.wellatra.seltelor.webview.IWebView.IWebViewClient;

class HtmlMdappWebViewClient extends IWebViewClient
{
    final HtmlFragment htmlFragment;

    HtmlMdappWebViewClient(HtmlFragment htmlFragment)
    {
        this.htmlFragment = htmlFragment;
    }

    /**
     * Page start and finish trigger no action in this client.
     */
    @Override
    public void pageStarted(WebView webView, String url, Bitmap bitmap)
    {
    }

    @Override
    public boolean needOverrideUrlLoading(WebView webView, String url)
    {
        // The null and length checks run before startsWith, so a null or empty URL falls through
        // to false. The prefix test is case-sensitive, so "MDAPP..." is not intercepted.
        if(url != null && url.length() > 0 && url.startsWith("mdapp"))
        {
            ResultUtils.processResult(htmlFragment.getActivity(), url);
            return true;
        }
        // Returns true for mdapp URLs, so the WebView does not try to load them after
        // handling.
        return false;
    }

    @Override
    public void pageFinished(WebView webView, String url)
    {
    }
}
