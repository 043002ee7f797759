/*
 * Shows the dialog's loading view when a page starts loading and hides it when the page finishes,
 * so the indicator follows each navigation; a null loading view is skipped.
 */
package com.wellatra.indiana.view;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebViewDialogClient extends WebViewClient {
    final WebViewDialog dialog;

    WebViewDialogClient(WebViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (dialog.loading != null) {
            dialog.loading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (dialog.loading != null) {
            dialog.loading.setVisibility(View.GONE);
        }
    }
}
