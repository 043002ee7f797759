/*
 * Holds the name text view of one ListStringAdapter row, along with its adapter.
 */
package com.wellatra.indiana.adapter;

import android.widget.TextView;

final class ListStringViewHolder {
    final ListStringAdapter adapter;
    TextView nameView;

    ListStringViewHolder(ListStringAdapter adapter) {
        this.adapter = adapter;
    }
}
