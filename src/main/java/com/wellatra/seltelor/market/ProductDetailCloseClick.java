/*
 * Forwards clicks on the close view to ProductDetailActivity.closeClick and keeps no state.
 */
package com.wellatra.seltelor.market;

import android.view.View;

class ProductDetailCloseClick implements View.OnClickListener {
    final ProductDetailActivity activity;

    ProductDetailCloseClick(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeClick();
    }

}
