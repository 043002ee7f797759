/*
 * Click handler fixed at creation to one goods view and its PictureInfo. A tap opens product
 * detail with that item's segue.
 */
package com.wellatra.indiana.module.adapter;

import android.view.View;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.indiana.utils.SegueUtils;
import com.wellatra.indiana.view.UIComponent.VerticalGoodsInfoView;

/**
 * 猜你喜欢的商品：打开该期商品
 */
class GoodsClickListener implements View.OnClickListener {
    final IndSearchResultAdapter adapter;
    /**
     * Supplies the context for navigation, so the goods view's context is used rather than that of
     * the clicked view.
     */
    final VerticalGoodsInfoView goodsInfoView;
    final PictureInfo pictureInfo;

    GoodsClickListener(IndSearchResultAdapter adapter, VerticalGoodsInfoView goodsInfoView, PictureInfo pictureInfo) {
        this.adapter = adapter;
        this.goodsInfoView = goodsInfoView;
        this.pictureInfo = pictureInfo;
    }

    @Override
    public void onClick(View v) {
        // The segue comes from the PictureInfo captured at construction, not from a lookup at tap
        // time.
        SegueUtils.goProductDetail(goodsInfoView.getContext(), pictureInfo.getSegue());
    }
}
