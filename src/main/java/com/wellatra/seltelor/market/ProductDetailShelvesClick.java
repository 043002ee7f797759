/*
 * Forwards clicks on the shelves view to ProductDetailActivity.shelvesClick and keeps no state.
 */
package com.wellatra.seltelor.market;

import android.view.View;

/**
 * 商品管理-商品详情--上架 点击事件
 *
 */
class ProductDetailShelvesClick implements View.OnClickListener {
    final ProductDetailActivity activity;

    ProductDetailShelvesClick(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shelvesClick();
    }
}
