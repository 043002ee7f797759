/*
 * Plain field holder with no logic; the code that builds a row fills these fields.
 */
package com.wellatra.indiana.module.adapter;

import android.widget.TextView;

import com.wellatra.indiana.view.ExpandGridView;

/**
 * 支付结果页每期商品的行缓存
 */
class PayDetailViewHolder {
    ExpandGridView gridView;
    TextView proIdView;
    TextView descriptView;
    TextView nameView;
}
