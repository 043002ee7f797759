/*
 * Holds the text view of one SearchHistoryAdapter row, stored as the row's tag for reuse.
 */
package com.wellatra.seltelor.adapters;

import android.widget.TextView;

public class SearchHistoryAdapter$ViewHolder {
    final SearchHistoryAdapter adapter;
    public TextView tv_search;

    public SearchHistoryAdapter$ViewHolder(SearchHistoryAdapter adapter) {
        this.adapter = adapter;
    }
}
