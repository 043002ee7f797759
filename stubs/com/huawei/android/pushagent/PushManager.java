// Stand-in for the Huawei push SDK (not served by any registry): the Huawei push service can't be reached here, so no token arrives.
package com.huawei.android.pushagent;

import android.content.Context;

public class PushManager {

    public static void requestToken(Context context) {
    }
}
