/*
 * Receives the bitmap fetched for saving and passes it to saveToalbum; a failed load passes null,
 * so the user sees the failure toast.
 */
package com.wellatra.seltelor.common;

import android.graphics.Bitmap;
import android.view.View;

class SaveImageLoadCallback implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final ImageViewerActivity activity;

    SaveImageLoadCallback(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        activity.saveToalbum(null);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        activity.saveToalbum(loadedImage);
    }

    /**
     * Cancellation does nothing: no toast is shown, and no progress dialog is open yet because
     * saveToalbum shows it.
     */
    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
