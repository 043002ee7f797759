/*
 * Plain holder for one search result row's views. It has no behaviour, and each field stays null
 * until the code that builds the row assigns it.
 */
package com.wellatra.indiana.module.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.indiana.view.NumberProgressBar;

/**
 * 一元夺宝搜索结果页的行缓存
 */
class ViewHolder {
    ImageView productPic;
    NumberProgressBar progressBar;
    TextView nameView;
    TextView timeView;
    TextView secondView;
    TextView residueView;
    TextView joinView;
    TextView likeLabelView;
    LinearLayout goodsLayout;
    LinearLayout moreLayout;
    RelativeLayout loadingEndLayout;
    TextView noDataTipView;
}
