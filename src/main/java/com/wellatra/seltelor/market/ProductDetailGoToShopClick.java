/*
 * Forwards clicks on the go-to-shop view to ProductDetailActivity.goToShopClick and keeps no
 * state.
 */
package com.wellatra.seltelor.market;

import android.view.View;

class ProductDetailGoToShopClick implements View.OnClickListener {
    final ProductDetailActivity activity;

    ProductDetailGoToShopClick(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goToShopClick();
    }

}
