/*
 * Dialog listener for the password change page. It finishes CModifyPasswordActivty whichever
 * button is pressed, since the which argument is never checked.
 */
package com.wellatra.seltelor.module.v4;

import android.content.DialogInterface;

/**
 * 修改密码,对话框点击后关闭页面.
 */
class ModifyPasswordCancelListener
implements DialogInterface.OnClickListener {
    final CModifyPasswordActivty activity;

    ModifyPasswordCancelListener(final CModifyPasswordActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
