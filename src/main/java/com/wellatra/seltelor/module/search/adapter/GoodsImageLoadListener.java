/*
 * After a grid picture loads, sizes its view to half the usable screen width and to the bitmap's
 * height-to-width ratio.
 */
package com.wellatra.seltelor.module.search.adapter;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.wellatra.seltelor.utils.Util;

import android.view.View;

/**
 * Sizes a grid picture by the loaded bitmap's height-to-width ratio when its URL gives none.
 */
class GoodsImageLoadListener extends SimpleImageLoadingListener {

    final GlobalSearchResultAdapter adapter;
    final GlobalSearchResultAdapter.ResultItemHolder holder;

    GoodsImageLoadListener(GlobalSearchResultAdapter adapter, GlobalSearchResultAdapter.ResultItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null or zero-width bitmap is skipped, so the ratio never divides by zero.
        if (loadedImage != null && loadedImage.getWidth() > 0) {
            // The width uses integer division and the ratio uses float division: a 1080 screen
            // minus a 40 margin gives 520, and a 400x600 bitmap gives a ratio of 1.5.
            holder.verticalView.setGoodsImageRatioByWidth((Util.getScreenWidth(adapter.context) - adapter.totalMargin) / 2,
                    (float) loadedImage.getHeight() / loadedImage.getWidth());
        }
    }
}
