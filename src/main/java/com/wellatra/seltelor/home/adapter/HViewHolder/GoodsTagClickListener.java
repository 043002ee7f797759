/*
 * Tag click listener that opens the goods at a fixed index in FightGoodsViewHolder's material,
 * whichever tag is tapped.
 */
package com.wellatra.seltelor.home.adapter.HViewHolder;

import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.utils.GoodsUtil;
import com.wellatra.seltelor.view.DoubleTxView;

/**
 * Either tag of a group-buy goods opens that goods.
 */
class GoodsTagClickListener implements DoubleTxView.OnTagClickListener {

    final FightGoodsViewHolder holder;
    /**
     * Captured at construction and used at every click, so it must stay valid for the list the
     * holder holds when tapped.
     */
    final int index;

    GoodsTagClickListener(FightGoodsViewHolder holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void onLeftTagClick() {
        openGoods();
    }

    @Override
    public void onRightTagClick() {
        openGoods();
    }

    /**
     * Both tag callbacks share this path, so they open the same goods. The goods is looked up in
     * the list at click time rather than at construction.
     */
    private void openGoods() {
        MarketProduct goods = holder.materialInfo.getGoodsList().get(index);
        GoodsUtil.goGoodsDetails(goods.getShopIdStr(), goods, holder.context);
    }
}
