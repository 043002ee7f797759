/*
 * Updates the help activity's title from the title query parameter of the pages it loads, and
 * leaves the root page's title unchanged.
 */
package com.wellatra.indiana.icenter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wellatra.indiana.utils.Util;

/**
 * 使用帮助：打开的帮助页带 title 参数时用它作标题
 */
class MyWebViewClient extends WebViewClient {
    final VDianUseHelpActivity activity;

    MyWebViewClient(VDianUseHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The contains check is only a quick filter. A URL with "title" elsewhere, such as in its
        // path, gets null from getQueryParameter and is skipped, while a URL ending
        // "?title=Refunds" sets the title to Refunds.
        if (!Util.isEmpty(url) && !url.equals(activity.mRootUrl) && url.contains("title")) {
            String title = Uri.parse(url).getQueryParameter("title");
            if (title != null) {
                activity.setTitle(title);
            }
        }
    }
}
