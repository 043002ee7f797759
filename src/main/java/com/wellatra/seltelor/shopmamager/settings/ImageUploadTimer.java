/*
 * Polls for a captured image file and uploads it once it has content, giving up with an error
 * toast when the countdown ends. The activity holds the running timer in mTimer, which both
 * callbacks clear.
 */
package com.wellatra.seltelor.shopmamager.settings;

import android.os.CountDownTimer;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.ToastUtil;

import java.io.File;

class ImageUploadTimer extends CountDownTimer {
    final ShopManagerSettingActivity activity;
    final File file;

    ImageUploadTimer(ShopManagerSettingActivity activity, long millisInFuture, long countDownInterval, File file) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.file = file;
    }

    public void onFinish() {
        this.activity.dismissProgressDialog();
        ToastUtil.showCenterForBusiness(this.activity, this.activity.getString(R.string.upload_img_error));
        this.activity.mTimer = null;
    }

    public void onTick(long millisUntilFinished) {
        // An existing but empty file is skipped until a later tick finds bytes in it.
        if(this.file.exists() && this.file.length() > 0L) {
            this.activity.uploadImage(this.activity.imagePathString);
            // Cancelling stops further ticks and also onFinish, so a file found in time never
            // shows the error toast.
            if(this.activity.mTimer != null) {
                this.activity.mTimer.cancel();
                this.activity.mTimer = null;
            }

        }
    }
}
