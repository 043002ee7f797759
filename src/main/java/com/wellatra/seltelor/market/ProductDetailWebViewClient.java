/*
 * Shows ProductDetailActivity's title progress bar while a page loads. Every link stays in the
 * same WebView because it is loaded there and true is returned.
 */
package com.wellatra.seltelor.market;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProductDetailWebViewClient extends WebViewClient {
    final ProductDetailActivity activity;

    ProductDetailWebViewClient(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.titleProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // INVISIBLE rather than GONE keeps the bar's layout space, so the title does not shift
        // when loading ends.
        activity.titleProgressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
