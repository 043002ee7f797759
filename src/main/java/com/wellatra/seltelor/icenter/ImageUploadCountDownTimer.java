/*
 * Waits for a captured image file by polling it on a countdown. On each tick, once the file exists
 * and is non-empty, it uploads and cancels and clears the activity's mTimer. If the countdown ends
 * first, it hides the progress dialog, shows an upload error and clears mTimer.
 */
package com.wellatra.seltelor.icenter;

import android.os.CountDownTimer;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.ToastUtil;

import java.io.File;

class ImageUploadCountDownTimer extends CountDownTimer {
    final CenterSettingActivity activity;
    final File file;
    ImageUploadCountDownTimer(CenterSettingActivity activity, long millisInFuture, long countDownInterval, File file) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // 图片文件写入完成后开始上传
        if (file.exists() && file.length() > 0) {
            // The upload uses activity.imagePathString; this timer's file field only serves the
            // readiness check above.
            activity.uploadImage(activity.imagePathString);
            if (activity.mTimer != null) {
                activity.mTimer.cancel();
                activity.mTimer = null;
            }
        }

    }

    @Override
    public void onFinish() {
        activity.dismissProgressDialog();
        ToastUtil.showCenterForBusiness(activity, activity.getString(R.string.upload_img_error));
        activity.mTimer = null;
    }
}
