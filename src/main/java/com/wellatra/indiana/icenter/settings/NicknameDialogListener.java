/*
 * Dialog button handler that finishes NicknameActivity whichever button is pressed, so dismissing
 * the dialog also leaves the screen.
 */
package com.wellatra.indiana.icenter.settings;

import android.content.DialogInterface;

/**
 * 昵称保存成功的提示关闭后离开
 */
class NicknameDialogListener implements DialogInterface.OnClickListener {
    final NicknameActivity activity;

    NicknameDialogListener(NicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
