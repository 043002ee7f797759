/*
 * Holds the logo, name and subtitle views of one PayMethodListAdapter row, along with its adapter.
 */
package com.wellatra.indiana.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class PayMethodViewHolder {
    final PayMethodListAdapter adapter;
    ImageView logoImgView;
    TextView nameTxtView;
    TextView subTitleTxtView;

    PayMethodViewHolder(PayMethodListAdapter adapter) {
        this.adapter = adapter;
    }
}
