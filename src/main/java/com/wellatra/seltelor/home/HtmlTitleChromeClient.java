/*
 * Chrome client that forwards each page title reported by the WebView to HtmlFragment.setTitle,
 * after the base class has handled it.
 */
package com.wellatra.seltelor.home;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class HtmlTitleChromeClient extends WebChromeClient
{
    final HtmlFragment htmlFragment;

    HtmlTitleChromeClient(HtmlFragment htmlFragment)
    {
        this.htmlFragment = htmlFragment;
    }

    @Override
    public void onReceivedTitle(WebView webView, String title)
    {
        super.onReceivedTitle(webView, title);
        htmlFragment.setTitle(title);
    }
}
