/*
 * Image loader callback that runs after a product image finishes downloading. It builds a
 * GenMultiView from the bitmap, the product and the current price and QR-code switch states, then
 * saves the result. The started, failed and cancelled callbacks do nothing, so a failed or
 * cancelled download produces no image and reports nothing.
 */
package com.wellatra.seltelor.goodstuff;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ShareImageLoadListener implements ImageLoadingListener {
    final MultiImageShareActivity activity;
    /**
     * Grid positions this image belongs to, passed unchanged to GenMultiView.
     */
    final int[] positions;

    ShareImageLoadListener(MultiImageShareActivity activity, int[] positions) {
        this.activity = activity;
        this.positions = positions;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {//图片下载完成回调，生成图片

        // Switch states are read when the download completes, not when the load was requested.
        GenMultiView m = new GenMultiView(activity, loadedImage,
                activity.resultMarketProduct, positions, activity.image_priceSBtn.isChecked(), activity.image_qrcodeSBtn.isChecked());
        m.saveBitmap();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
