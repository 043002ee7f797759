/*
 * Back-button click listener for the password change page that finishes CModifyPasswordActivty.
 */
package com.wellatra.seltelor.module.v4;

import android.view.View;

/**
 * 修改密码,返回点击事件监听器.
 */
class ModifyPasswordBackListener
implements View.OnClickListener {
    final CModifyPasswordActivty activity;

    ModifyPasswordBackListener(final CModifyPasswordActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
