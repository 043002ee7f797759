/*
 * Wraps a Dialog whose only content is an MdAppWebView, four fifths of the screen wide and
 * wrapping its height. Callers load content through getWebView and toggle the dialog with show and
 * dismiss, each of which does nothing when the dialog is already in that state.
 */
package com.wellatra.seltelor.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.webview.View.MdAppWebView;

public class WebViewDialog {
    private Dialog dialog;
    private MdAppWebView webView;

    public WebViewDialog(Activity activity) {
        dialog = new Dialog(activity, R.style.Dialog);
        webView = new MdAppWebView(activity);
        // Width is an integer four fifths of the screen width, so a 1080px screen gives 864px.
        dialog.setContentView(webView, new ViewGroup.LayoutParams(activity.getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The back key cancels the dialog, but touches outside it do not.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
    }

    public MdAppWebView getWebView() {
        return webView;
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
