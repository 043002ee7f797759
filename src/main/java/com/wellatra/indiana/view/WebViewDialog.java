/*
 * Wraps a Dialog that holds an app web view. It uses either a rounded layout with a loading panel
 * or a plain layout. Setup runs once in the constructor and installs a web view client built on
 * this wrapper.
 */
package com.wellatra.indiana.view;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;

import com.wellatra.indiana.library.R;
import com.wellatra.indiana.webview.View.MdAppWebView;

public class WebViewDialog {
    private Activity activity;
    private Dialog dialog;
    private boolean isRoundBg = false;
    private MdAppWebView webView;
    LinearLayout loading = null;

    public WebViewDialog(Activity activity) {
        this.activity = activity;
        init();
    }

    /**
     * 构造函数，可指定是否使用圆角背景样式
     */
    public WebViewDialog(Activity activity, boolean isRoundBg) {
        this.activity = activity;
        // Must be set before init, which reads it to pick the layout.
        this.isRoundBg = isRoundBg;
        init();
    }

    private void init() {
        this.dialog = new Dialog(activity, R.style.Dialog);
        if (isRoundBg) {
            dialog.setContentView(R.layout.fxfd_login_webview);
            // Only the rounded layout supplies a loading view; otherwise the field stays null.
            loading = (LinearLayout) dialog.findViewById(R.id.loading);
        } else {
            dialog.setContentView(R.layout.dialog_webview);
        }
        dialog.setCanceledOnTouchOutside(false);
        // The back key closes the dialog, but outside touches do not.
        dialog.setCancelable(true);
        webView = (MdAppWebView) dialog.findViewById(R.id.dialog_webView);
        if (isRoundBg) {
            // The transparent web view background lets the rounded layout's background show
            // through.
            webView.setBackgroundColor(0);
            webView.getBackground().setAlpha(0);
        }
        webView.setWebViewClient(new WebViewDialogClient(this));
    }

    public MdAppWebView getWebView() {
        return webView;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
