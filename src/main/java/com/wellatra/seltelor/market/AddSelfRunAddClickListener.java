/*
 * Handles the add button of the drag image strip by setting AddSelfRunActivity's currDragViewIndex
 * to 0 and then opening image selection.
 */
package com.wellatra.seltelor.market;

import com.wellatra.seltelor.view.DragLinearView;

/**
 *
 * 拖拽图片区域 - 添加按钮点击
 *
 */
class AddSelfRunAddClickListener implements
        DragLinearView.OnAddClickListener {
    final AddSelfRunActivity activity;

    AddSelfRunAddClickListener(AddSelfRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddClick() {
        // The index is set before the picker starts, so startSelectImageActivity and what follows
        // it read 0.
        activity.currDragViewIndex = 0;
        activity.startSelectImageActivity();
    }
    
}
