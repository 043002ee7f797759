/*
 * Gives the image strip callbacks that do nothing, so neither the add slot nor taps on existing
 * images start any action.
 */
package com.wellatra.indiana.ordermanager;

import android.view.View;

import com.wellatra.indiana.view.DragLinearView;

/**
 * 评价图片区：不显示添加按钮，图片点击不另做处理
 */
class ItemViewListener implements DragLinearView.OnItemViewListener {
    final IndianBuyerEvaluationActivity activity;

    ItemViewListener(IndianBuyerEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddClick() {
    }

    @Override
    public void onItemViewClick(View view) {
    }
}
