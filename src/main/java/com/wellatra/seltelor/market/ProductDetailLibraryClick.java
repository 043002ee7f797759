/*
 * Forwards clicks on the product library view to ProductDetailActivity.productLibraryClick and
 * keeps no state.
 */
package com.wellatra.seltelor.market;

import android.view.View;

class ProductDetailLibraryClick implements View.OnClickListener {
    final ProductDetailActivity activity;

    ProductDetailLibraryClick(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.productLibraryClick();
    }

}
