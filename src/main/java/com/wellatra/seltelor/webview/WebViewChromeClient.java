/*
 * Chrome callbacks for BaseWebViewActivity. They drive its progress bar from load progress, log
 * console messages, set the title when the activity has none, and start a system chooser when a
 * page asks for a file. Every chooser path stores the WebView's callback on the activity, in
 * mUploadMessage for the older overloads and mUploadMsg from API 21 on. Each then starts the
 * chooser with request code 101, so the activity can answer that callback when the result arrives.
 */
package com.wellatra.seltelor.webview;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.Util;

class WebViewChromeClient extends WebChromeClient {

    final BaseWebViewActivity activity;

    WebViewChromeClient(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (activity.webProgressBar != null) {
            // At 100 the bar is filled, hidden and then reset to 0, so the next load starts from
            // empty.
            if (newProgress == 100) {
                activity.webProgressBar.setProgress(newProgress);
                activity.webProgressBar.setVisibility(View.GONE);
                activity.webProgressBar.setProgress(0);
            } else {
                if (activity.webProgressBar.getVisibility() == View.GONE)
                    activity.webProgressBar.setVisibility(View.VISIBLE);
                // Progress only moves forward; a lower value reported later is ignored.
                if (activity.webProgressBar.getProgress() < newProgress) {
                    activity.webProgressBar.setProgress(newProgress);
                }
            }
        }
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        L.e("onConsoleMessage========>  " + message + "  " + lineNumber);
    }

    /*** 从本地选择文件 ***/
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        // These overloads carry no @Override because WebView before API 21 calls them by these
        // signatures. This one and the three-argument one offer only images.
        activity.mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        activity.startActivityForResult(
                Intent.createChooser(i, "File Chooser"),
                101);
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        activity.mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        // This overload offers any file type instead of only images.
        i.setType("*/*");
        activity.startActivityForResult(Intent.createChooser(i, "File Browser"),
                101);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        activity.mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        activity.startActivityForResult(
                Intent.createChooser(i, "File Chooser"),
                101);
    }

    /*** 从本地选择文件 适用于api21以后 ***/
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean onShowFileChooser(WebView webView,
                                     ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
        activity.mUploadMsg = uploadMsg;
        try {
            Intent intent = fileChooserParams.createIntent();
            intent.setType("image/*");
            activity.startActivityForResult(intent,
                    101);
        } catch (ActivityNotFoundException e) {
            // When no app can handle the chooser, the stored callback is cleared and false is
            // returned, telling the WebView that no chooser was shown.
            activity.mUploadMsg = null;
            return false;
        }
        return true;
    }


    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A title already given to the activity takes precedence; the page's title is used only
        // when that one is empty.
        if (Util.isEmpty(activity.title))
            activity.setTitle(title);
    }
}
