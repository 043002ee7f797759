/*
 * Treats every button of the offline notice the same way, since which is ignored. It opens
 * MainLoginActivity from the handler's activity, calls removeAllActivityLeaveAccount on the
 * application, and clears the handler's isShowingExit flag.
 */
package com.wellatra.seltelor.httpclient;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellatra.seltelor.MainLoginActivity;
import com.wellatra.seltelor.application.MdSellerApplication;

class OfflineNoticeClickListener implements DialogInterface.OnClickListener {

    final OfflineNoticeRunnable runnable;

    OfflineNoticeClickListener(OfflineNoticeRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        runnable.handler.activity.startActivity(new Intent(runnable.handler.activity,
                MainLoginActivity.class));
        MdSellerApplication.getApplication().removeAllActivityLeaveAccount();
        runnable.handler.isShowingExit = false;
    }

}
