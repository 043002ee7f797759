/*
 * When the recommend switch flips, asks ProductOperateActivity to send the recommend edit. It does
 * so only if the detail is loaded and isRequestRecommend is set, and the new state is not passed
 * along.
 */
package com.wellatra.seltelor.market;

import com.suke.widget.SwitchButton;

class ProductOperateRecommendSwitchListener implements SwitchButton.OnCheckedChangeListener {
    final ProductOperateActivity activity;

    ProductOperateRecommendSwitchListener(ProductOperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isRecommend) {
        if (activity.marketProductDetail != null && activity.isRequestRecommend) {
            activity.requestEditGoodsRecommend();
        }
    }
}
