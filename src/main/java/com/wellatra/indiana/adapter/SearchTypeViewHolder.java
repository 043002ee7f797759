/*
 * Holds the type label and icon views of one SearchTypeAdapter item, along with its adapter.
 */
package com.wellatra.indiana.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SearchTypeViewHolder {
    final SearchTypeAdapter adapter;
    TextView typeTxtView;
    ImageView typeIconImgView;

    SearchTypeViewHolder(SearchTypeAdapter adapter) {
        this.adapter = adapter;
    }
}
