// Stand-in for the XG push SDK (not served by any registry): keeps the settings the app makes.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    private static boolean debug;
    private static long accessId;
    private static String accessKey;

    public static void enableDebug(Context context, boolean enable) {
        debug = enable;
    }

    public static void setAccessId(Context context, long id) {
        accessId = id;
    }

    public static void setAccessKey(Context context, String key) {
        accessKey = key;
    }
}
