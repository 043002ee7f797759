/*
 * Forwards clicks on the warehouse view to ProductDetailActivity.wareHoseClick and keeps no state.
 */
package com.wellatra.seltelor.market;

import android.view.View;

/**
 * 商品管理-商品详情-放入仓库点击事件
 *
 */
class ProductDetailWareHouseClick implements View.OnClickListener {
    final ProductDetailActivity activity;

    ProductDetailWareHouseClick(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.wareHoseClick();
    }
}
