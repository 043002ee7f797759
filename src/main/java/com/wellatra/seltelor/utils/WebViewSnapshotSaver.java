/*
 * Saves an already captured web-view bitmap to the camera folder, recycles it and turns off the
 * web view's drawing cache. It then posts a WebViewSaveResultNotifier with the path to the
 * activity's UI thread; the path stays empty when no bitmap was given.
 */
package com.wellatra.seltelor.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebView;

final class WebViewSnapshotSaver implements Runnable {

    final Bitmap bitmap;
    final WebView webView;
    final Activity activity;
    final Runnable callback;

    WebViewSnapshotSaver(Bitmap bitmap, WebView webView, Activity activity, Runnable callback) {
        this.bitmap = bitmap;
        this.webView = webView;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        String saveFilePath = "";

        if (bitmap != null) {
            saveFilePath = FileHelper.saveBitmapToCamera(bitmap);
            bitmap.recycle();
        }

        // webView is used without a null check, so it must not be null.
        webView.setDrawingCacheEnabled(false);

        if (activity != null) {
            activity.runOnUiThread(new WebViewSaveResultNotifier(this, saveFilePath));
        }
    }
}
