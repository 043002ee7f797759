// Stand-in for the XG push SDK (not served by any registry): the XG service can't be reached here, so each operation reports its failure to the callback on the main thread.
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class XGPushManager {

    public static void registerPush(Context context, XGIOperateCallback callback) {
        fail(callback);
    }

    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        fail(callback);
    }

    public static void unregisterPush(Context context, XGIOperateCallback callback) {
        fail(callback);
    }

    private static void fail(final XGIOperateCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onFail(null, -1, "XG push service is not available");
                }
            });
        }
    }
}
