/*
 * Drives two self-repeating polls for the home page: each message refreshes either the
 * latest-publish data or the winning users, then posts itself again. isStopRequest only skips the
 * request and does not end the loop. Other what codes do nothing and are not posted again.
 */
package com.wellatra.indiana.module.home;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.melnerix.library.net.bean.model.WinnerRequest;
import com.wellatra.indiana.httpclient.IndianPageRestUsage;

/**
 * 首页定时刷新最新揭晓(6秒)和中奖用户(2分钟)
 */
class HomeHandler extends Handler {
    final Activity activity;

    HomeHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case IndianaFragment.HOME_LASTPUBLISH_CODE:
                if (!IndianaFragment.isStopRequest) {
                    IndianaFragment.requestLastpublishData(activity);
                }
                // Rescheduled even while paused, so polling resumes within 6 seconds (1000 * 6 ms)
                // after isStopRequest turns false.
                sendEmptyMessageDelayed(IndianaFragment.HOME_LASTPUBLISH_CODE, 1000 * 6);
                break;
            case IndianaFragment.HOME_WINNINGUSER_CODE:
                if (!IndianaFragment.isStopRequest) {
                    // Each refresh sends a new, empty WinnerRequest with the fragment's shared
                    // identification.
                    IndianPageRestUsage.refreshWinningUserData(activity, IndianaFragment.HOME_WINNINGUSER_CODE,
                            IndianaFragment.mIdentification, new WinnerRequest());
                }
                // Same pattern with a 120-second delay (1000 * 120 ms).
                sendEmptyMessageDelayed(IndianaFragment.HOME_WINNINGUSER_CODE, 1000 * 120);
                break;
        }
    }
}
