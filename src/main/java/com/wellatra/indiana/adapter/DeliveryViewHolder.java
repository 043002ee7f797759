/*
 * Holds the name and price views of one DeliveryListAdapter row, along with its adapter.
 */
package com.wellatra.indiana.adapter;

import android.widget.TextView;

final class DeliveryViewHolder {
    final DeliveryListAdapter adapter;
    TextView nameView;
    TextView priceView;

    DeliveryViewHolder(DeliveryListAdapter adapter) {
        this.adapter = adapter;
    }
}
