package com.wellatra.seltelor.home;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Copies each title the web page reports into the fragment's title.
 */
class HtmlTitleChromeClient extends WebChromeClient
{
    final HtmlFragment htmlFragment;

    HtmlTitleChromeClient(HtmlFragment htmlfragment)
    {
        htmlFragment = htmlfragment;
    }

    @Override
    public void onReceivedTitle(WebView webview, String title)
    {
        super.onReceivedTitle(webview, title);
        htmlFragment.setTitle(title);
    }
}
