// Stand-in for the Huawei push SDK (not served by any registry): keeps the setting the app makes.
package com.huawei.android.pushagent.api;

import android.content.Context;

public class PushManager {

    private static boolean receiveNormalMsg;

    public static void enableReceiveNormalMsg(Context context, boolean enable) {
        receiveNormalMsg = enable;
    }
}
