/*
 * Handles taps on ProductOperateActivity's share items. Illegal or sold-out goods only get a
 * toast. Otherwise the position is saved and an auth check starts, which shares goods on shelves
 * directly or first puts goods from the warehouse on shelves after a face check.
 */
package com.wellatra.seltelor.market;

import android.view.View;
import android.widget.AdapterView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.icenter.CheckAuthStateTool;
import com.wellatra.seltelor.utils.ToastUtil;

class ProductOperateItemClickListener implements AdapterView.OnItemClickListener {
    final ProductOperateActivity activity;

    ProductOperateItemClickListener(ProductOperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.isIllegal) {
            ToastUtil.showCenterForBusiness(activity, activity.getString(R.string.illegal_cant_share));
        } else if (activity.marketProductDetail != null) {
            // Sold-out status is read from marketProduct, while shelf status comes from
            // marketProductDetail.
            if (activity.marketProduct.isSoldOut()) {
                ToastUtil.showCenterForBusiness(activity, "已售完");
            } else {
                // The position is stored on the activity because the auth callbacks run later and
                // receive only this listener.
                activity.sharePosition = position;//保存分享的position
                if (!activity.marketProductDetail.isShelvesStatus()) {//如果商品是仓库中，分享要先上架商品
                    CheckAuthStateTool.startCheck(activity, new ProductOperateAddGoodsAuthCallback(this), "AddGoods");
                } else {//上架状态直接分享
                    CheckAuthStateTool.startCheck(activity, new ProductOperateShareAuthCallback(this), "AddGoods");
                }
            }
        }
    }
}
