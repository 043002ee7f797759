/*
 * Holds the goods name view of one DeliveryRangeGoodsListAdapter row, along with its adapter.
 */
package com.wellatra.indiana.adapter;

import android.widget.TextView;

final class DeliveryRangeGoodsViewHolder {
    final DeliveryRangeGoodsListAdapter adapter;
    TextView goodsNameView;

    DeliveryRangeGoodsViewHolder(DeliveryRangeGoodsListAdapter adapter) {
        this.adapter = adapter;
    }
}
