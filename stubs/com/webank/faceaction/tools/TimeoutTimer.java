// Stand-in for the face-verification SDK's page timeout (com.webank.faceaction.tools.TimeoutTimer): when the time runs out it broadcasts ACTION_TIMEOUT, which the running FaceVerifyStatus turns into its outOfTime callback.
package com.webank.faceaction.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

public class TimeoutTimer implements Runnable {

    public static final String ACTION_TIMEOUT = "com.webank.faceaction.ACTION_TIMEOUT";

    private long timeout;
    private Context context;
    private Handler handler = new Handler(Looper.getMainLooper());

    public TimeoutTimer(long timeout) {
        this.timeout = timeout;
    }

    public void start(Context context) {
        this.context = context;
        handler.removeCallbacks(this);
        handler.postDelayed(this, timeout);
    }

    public void stop() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_TIMEOUT));
    }
}
