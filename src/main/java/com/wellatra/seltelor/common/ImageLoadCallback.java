/*
 * Drives the viewer's progress bar while the image is loaded for display. Once a bitmap arrives,
 * it hands the bitmap to the activity for decoding and leaves the bar visible.
 */
package com.wellatra.seltelor.common;

import android.graphics.Bitmap;
import android.view.View;

class ImageLoadCallback implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final ImageViewerActivity activity;

    ImageLoadCallback(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A completed load without a bitmap ends like a failure; otherwise the bar is hidden only
        // later, when refreshUI receives the decode task's result.
        if (loadedImage != null) {
            activity.requestDecodeImage(loadedImage);
        }
        else {
            activity.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        activity.progressBar.setVisibility(View.GONE);
    }
}
