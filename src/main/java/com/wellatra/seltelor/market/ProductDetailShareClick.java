/*
 * Forwards clicks on the share view to ProductDetailActivity.shareClick and keeps no state.
 */
package com.wellatra.seltelor.market;

import android.view.View;

/**
 * 商品管理-分享
 *
 */
class ProductDetailShareClick implements View.OnClickListener {
    final ProductDetailActivity activity;

    ProductDetailShareClick(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareClick();
    }
}
