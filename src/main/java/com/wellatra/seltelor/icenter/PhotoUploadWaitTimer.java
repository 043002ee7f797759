/*
 * Waits for a photo file to appear during a countdown run for ShopAuthActivity. On each tick it
 * checks that the file exists and has content. Once it does, the activity's current path goes to a
 * photo task and the timer stops itself through the activity's mTimer field. If time runs out
 * first, the progress dialog closes and an upload error toast is shown.
 */
package com.wellatra.seltelor.icenter;

import android.os.CountDownTimer;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.market.task.HandlPhotoTask;
import com.wellatra.seltelor.utils.ToastUtil;

import java.io.File;
import java.util.Arrays;

class PhotoUploadWaitTimer extends CountDownTimer {
    PhotoUploadWaitTimer(ShopAuthActivity shopAuthActivity, long millisInFuture, long countDownInterval , File file) {
        super(millisInFuture, countDownInterval);
        this.shopAuthActivity = shopAuthActivity;
        this.uploadFile = file;
    }

    final ShopAuthActivity shopAuthActivity;
    final File uploadFile;

    @Override
    public void onTick(long millisUntilFinished) {
        // A zero-length file counts as not ready yet, so a file that exists but is still empty
        // waits for a later tick.
        if(uploadFile.exists() && uploadFile.length() > 0){
            shopAuthActivity.execuTask(new HandlPhotoTask(1008,
                    Arrays.asList(shopAuthActivity.mCurrentPath)));
            // Cancelling through mTimer stops this countdown only when the activity stored this
            // instance in that field.
            if(shopAuthActivity.mTimer != null){
                shopAuthActivity.mTimer.cancel();
                shopAuthActivity.mTimer = null;
            }
        }
    }

    @Override
    public void onFinish() {
        shopAuthActivity.dismissProgressDialog();
        ToastUtil.showCenterForBusiness(shopAuthActivity, shopAuthActivity.getString(R.string.upload_img_error));
        // The field is cleared so the activity no longer holds a timer that has already finished.
        shopAuthActivity.mTimer = null;
    }
}
