/*
 * Binds one goods item's camera button to that item's own DragLinearView, so the image picker
 * opened by the activity knows which image strip to fill.
 */
package com.wellatra.indiana.ordermanager;

import android.view.View;

import com.wellatra.indiana.view.DragLinearView;

/**
 * 拍照按钮：去相册选图，选中的图片加到这一件商品的图片区
 */
class CameraClickListener implements View.OnClickListener {
    final IndianBuyerEvaluationActivity activity;
    final DragLinearView dragLinearView;

    CameraClickListener(IndianBuyerEvaluationActivity activity, DragLinearView dragLinearView) {
        this.activity = activity;
        this.dragLinearView = dragLinearView;
    }

    @Override
    public void onClick(View v) {
        activity.startSelectImageActivity(dragLinearView);
    }
}
