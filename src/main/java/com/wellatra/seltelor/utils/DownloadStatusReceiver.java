/*
 * Broadcast receiver that ignores the intent's contents and asks its DownLoadUtil to re-check the
 * download status on every broadcast it receives.
 */
package com.wellatra.seltelor.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        util.checkStatus();
    }

    final DownLoadUtil util;

    DownloadStatusReceiver(DownLoadUtil downloadutil) {
        util = downloadutil;
    }
}
