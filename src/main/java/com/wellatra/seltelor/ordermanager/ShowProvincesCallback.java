/*
 * Animator listener that makes the consignee activity's province selection layout visible as soon
 * as the animation starts, so the layout is shown for the whole animation.
 */
package com.wellatra.seltelor.ordermanager;

import android.view.View;

class ShowProvincesCallback extends com.nineoldandroids.animation.AnimatorListenerAdapter {

    final ModifyConsigneeInfoActivity modifyConsigneeActivity;

    ShowProvincesCallback(ModifyConsigneeInfoActivity modifyConsigneeActivity) {
        this.modifyConsigneeActivity = modifyConsigneeActivity;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
        //显示省份选择布局
        modifyConsigneeActivity.provincesLinLay.setVisibility(View.VISIBLE);
    }
}
