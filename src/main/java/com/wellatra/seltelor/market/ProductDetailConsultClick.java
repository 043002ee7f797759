/*
 * Forwards clicks on the consult view to ProductDetailActivity.consulteClick and keeps no state.
 */
package com.wellatra.seltelor.market;

import android.view.View;

class ProductDetailConsultClick implements View.OnClickListener {
    final ProductDetailActivity activity;

    ProductDetailConsultClick(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.consulteClick();
    }

}
