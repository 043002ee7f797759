/*
 * Confirm-button click listener for the password change page that forwards the click to
 * CModifyPasswordActivty.commit().
 */
package com.wellatra.seltelor.module.v4;

import android.view.View;

/**
 * 修改密码,确认点击事件监听器.
 */
class ModifyPasswordCommitListener
implements View.OnClickListener {
    final CModifyPasswordActivty activity;

    ModifyPasswordCommitListener(final CModifyPasswordActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.commit();
    }
}
