/*
 * Universal Image Loader callback that puts the loaded bitmap into the activity's small-icon
 * ImageView once loading completes; start, failure and cancel leave the view as it was.
 */
package com.wellatra.indiana.share_sdk.qrcode;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class IconLoadingListener implements ImageLoadingListener {
    /**
     * Its create_qrcode_smallicon field is read directly, so that view must exist before loading
     * completes.
     */
    final CreatedQRCodeActivity activity;

    IconLoadingListener(CreatedQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        activity.create_qrcode_smallicon.setImageBitmap(loadedImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
