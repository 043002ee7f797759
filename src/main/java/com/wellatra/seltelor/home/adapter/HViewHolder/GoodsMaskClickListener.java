/*
 * Click listener for the mask over a group-buy goods in FightGoodsViewHolder.
 */
package com.wellatra.seltelor.home.adapter.HViewHolder;

import android.view.View;

import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.utils.GoodsUtil;

/**
 * Opens the goods whose index the tapped mask carries as its tag.
 */
class GoodsMaskClickListener implements View.OnClickListener {

    final FightGoodsViewHolder holder;

    GoodsMaskClickListener(FightGoodsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Each mask's tag must be an Integer index within the holder's current goods list. The
        // goods is looked up at click time, so the index must match the list in effect at that
        // moment.
        MarketProduct goods = holder.materialInfo.getGoodsList().get((Integer) v.getTag());
        GoodsUtil.goGoodsDetails(goods.getShopIdStr(), goods, holder.context);
    }
}
