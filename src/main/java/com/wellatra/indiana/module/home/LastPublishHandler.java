/*
 * Polls every 5 seconds. Each message, whatever its what code, requests page 1 using
 * LastPublishFragment.newLastVersion when isNeenRequest is set, then posts the same code again.
 */
package com.wellatra.indiana.module.home;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.melnerix.library.net.bean.model.LatestAnnouncementRequest;

/**
 * 每5秒查询一次比当前版本更新的揭晓
 */
class LastPublishHandler extends Handler {
    final FragmentActivity activity;

    LastPublishHandler(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (LastPublishFragment.isNeenRequest) {
            LatestAnnouncementRequest request = new LatestAnnouncementRequest();
            request.setPage(1);
            request.setLastVersion(LastPublishFragment.newLastVersion);
            LastPublishFragment.getData(activity, request, msg.what);
        }
        // Rescheduling happens even when no request is made, so the loop keeps running while
        // requests are paused.
        sendEmptyMessageDelayed(msg.what, 5000);
    }
}
