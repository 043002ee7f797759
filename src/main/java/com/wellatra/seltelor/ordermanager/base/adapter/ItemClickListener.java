/*
 * Click handler for a recommended goods row that forwards its position and the holder's current
 * product to the holder's onItemClick.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final int position;
    final BuyerOrderSearchRecommendAdapter.GoodsViewHolder holder;

    ItemClickListener(BuyerOrderSearchRecommendAdapter.GoodsViewHolder goodsViewHolder, int position){
        holder = goodsViewHolder;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // The product is read at click time; a holder with no product ignores the click.
        if (holder.product != null){
            holder.onItemClick(position, holder.product);
        }
    }
}
