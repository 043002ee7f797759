/*
 * Handles the optional-update prompt. The negative button calls updatemust only when download_url
 * is non-empty; with an empty URL it just dismisses. The positive button continues start-up
 * through handleMessage, and the prompt is dismissed after any button.
 */
package com.wellatra.seltelor;

import android.content.DialogInterface;

import com.wellatra.seltelor.utils.Util;

class UpdateNormalClickListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;

    UpdateNormalClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE && !Util.isEmpty(activity.download_url)) {//更新
            activity.updatemust(activity.download_url);
        }
        if (which == DialogInterface.BUTTON_POSITIVE) {//取消
            activity.handleMessage();
        }
        dialog.dismiss();
    }
}
