/*
 * Adapter click callback for FightScrollViewHolder that opens the tapped goods' details through
 * GoodsUtil.
 */
package com.wellatra.seltelor.home.adapter.HViewHolder;

import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.home.adapter.HViewHolder.adapter.ScollGoodsAdapter;
import com.wellatra.seltelor.utils.GoodsUtil;

class ItemClickListener implements ScollGoodsAdapter.OnItemClickLister {

    final FightScrollViewHolder holder;

    ItemClickListener(FightScrollViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClickLister(int position, Object goods) {
        // The callback hands goods over as Object. This cast relies on ScollGoodsAdapter passing a
        // MarketProduct; the position is not used.
        GoodsUtil.goGoodsDetails(((MarketProduct) goods).getShopIdStr(), (MarketProduct) goods, holder.context);
    }
}
