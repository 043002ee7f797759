// Stand-in for the Huawei push SDK (not served by any registry): the setting the app makes has no push service to go to here.
package com.huawei.android.pushagent.api;

import android.content.Context;

public class PushManager {

    public static void enableReceiveNormalMsg(Context context, boolean enable) {
    }
}
