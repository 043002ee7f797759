// Stand-in for the XG push SDK (not served by any registry): the settings the app makes have no XG service to go to here.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    public static void enableDebug(Context context, boolean enable) {
    }

    public static void setAccessId(Context context, long id) {
    }

    public static void setAccessKey(Context context, String key) {
    }
}
