/*
 * Reacts to images being added to or removed from one item's image strip. The comment's local path
 * list is rebuilt from the strip, and the camera button stops taking clicks once five images are
 * present.
 */
package com.wellatra.indiana.ordermanager;

import android.widget.ImageView;

import com.wellatra.indiana.entities.GoodsComment;
import com.wellatra.indiana.view.DragLinearView;

/**
 * 图片增删后重新取得评价的本地图片，满5张后拍照按钮不可点
 */
class ItemChangeListener implements DragLinearView.OnItemChangeListener {
    final IndianBuyerEvaluationActivity activity;
    final GoodsComment goodsComment;
    final DragLinearView dragLinearView;
    final ImageView cameraImgView;

    ItemChangeListener(IndianBuyerEvaluationActivity activity, GoodsComment goodsComment, DragLinearView dragLinearView,
                       ImageView cameraImgView) {
        this.activity = activity;
        this.goodsComment = goodsComment;
        this.dragLinearView = dragLinearView;
        this.cameraImgView = cameraImgView;
    }

    @Override
    public void onChange(int count) {
        // The whole list is rebuilt from the strip each time rather than patched, so the comment
        // matches the strip's current contents.
        goodsComment.setLocalPathList(activity.getImgPathList(dragLinearView));
        // count is the strip's current size: at 4 the button stays clickable, at 5 or more it is
        // not.
        cameraImgView.setClickable(count < 5);
    }
}
