/*
 * Holds the content text view of one HistoryV4ListAdapter row, along with its adapter.
 */
package com.wellatra.indiana.adapter;

import android.widget.TextView;

final class HistoryV4ViewHolder {
    final HistoryV4ListAdapter adapter;
    TextView contentView;

    HistoryV4ViewHolder(HistoryV4ListAdapter adapter) {
        this.adapter = adapter;
    }
}
