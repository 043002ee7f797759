package com.wellatra.seltelor.ordermanager;

import android.view.View;

/**
 * Animation callback that makes the province selection layout visible once the animator reports
 * in.
 */
class ShowProvincesCallback extends com.c.a.b_2 {

    final ModifyConsigneeInfoActivity modifyConsigneeActivity;

    ShowProvincesCallback(ModifyConsigneeInfoActivity modifyConsigneeActivity) {
        this.modifyConsigneeActivity = modifyConsigneeActivity;
    }

    @Override
    public void a(com.c.a.a_2 animator) {
        //显示省份选择布局
        modifyConsigneeActivity.provincesLinLay.setVisibility(View.VISIBLE);
    }
}
