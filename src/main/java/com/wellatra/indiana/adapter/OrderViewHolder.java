/*
 * Holds the views of one SetupCenterOrderAdapter order: tips, picture container, goods count,
 * total price and setup texts.
 */
package com.wellatra.indiana.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

final class OrderViewHolder {
    final SetupCenterOrderAdapter adapter;
    TextView tipsView;
    LinearLayout picContainer;
    TextView goodsNumberView;
    TextView totalPriceView;
    TextView setupView;

    OrderViewHolder(SetupCenterOrderAdapter adapter) {
        this.adapter = adapter;
    }
}
