/*
 * Countdown that polls for the saved avatar image file. On each tick, once the file exists and is
 * non-empty, it starts the upload of imagePathString and cancels the activity's mTimer. If the
 * countdown runs out first, it dismisses the progress dialog and shows the upload error toast.
 */
package com.wellatra.seltelor.module.v4;

import android.os.CountDownTimer;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.ToastUtil;

import java.io.File;

/**
 * 倒计时器，如果倒计时结束时文件仍没有生成则认为是上传图片失败.
 */
class ImageUploadTimer extends CountDownTimer {

    final CPersonageInfoActivity activity;
    final File file;

    ImageUploadTimer(final CPersonageInfoActivity activity,long millisInFuture, long countDownInterval,final File file) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onTick(long millisUntilFinished) { // 每次计时检测file是否存在，如果存在，则文件保存成功，可以调起上传图片接口
        if (file.exists() && file.length() > 0) {
            activity.uploadImage(activity.imagePathString);
            // Cancelling through mTimer and setting it to null stops later ticks, so while mTimer
            // refers to this timer the upload starts only once.
            if(activity.mTimer != null){
                activity.mTimer.cancel();
                activity.mTimer = null;
            }
        }
    }

    @Override
    public void onFinish() {
        activity.dismissProgressDialog();
        ToastUtil.showCenterForBusiness(
                activity,
                activity.getString(R.string.upload_img_error));
        activity.mTimer = null;
    }
}
