/*
 * Image-loader callback for CreatedQRCodeActivity's small icon. Only a successful load does
 * anything, putting the bitmap into the activity's icon view. Cancel or failure leaves the view as
 * it was.
 */
package com.wellatra.seltelor.share_sdk.qrcode;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 二维码小图标的加载回调。
 */
class SmallIconLoadingListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    /**
     * Kept so the callback can reach the activity's package-private icon view, because loadImage
     * is called without a target view.
     */
    final CreatedQRCodeActivity activity;
    SmallIconLoadingListener(CreatedQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        activity.create_qrcode_smallicon.setImageBitmap(loadedImage);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

}
