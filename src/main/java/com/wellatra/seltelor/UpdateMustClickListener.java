/*
 * Handles the mandatory-update prompt. The negative button calls updatemust with the activity's
 * download_url, the positive button exits through the activity's application, and the prompt is
 * dismissed after any button.
 */
package com.wellatra.seltelor;

import android.content.DialogInterface;

class UpdateMustClickListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;

    UpdateMustClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {//更新
            activity.updatemust(activity.download_url);
        }
        if (which == DialogInterface.BUTTON_POSITIVE) {//取消
            activity.application.exit();
        }
        dialog.dismiss();
    }
}
