// Stand-in for the face-verification SDK's thread helper (com.webank.normal.thread.ThreadOperate): posts to the main looper.
package com.webank.normal.thread;

import android.os.Handler;
import android.os.Looper;

public class ThreadOperate {

    private static Handler uiHandler = new Handler(Looper.getMainLooper());

    public static void runOnUiThreadDelay(Runnable runnable, long delayMillis) {
        uiHandler.postDelayed(runnable, delayMillis);
    }
}
