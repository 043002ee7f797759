// Stand-in for the MiPush SDK (not served by any registry): the MiPush service can't be reached here, so a registration is answered to the app's PushMessageReceiver with a failed "register" result.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

public class MiPushClient {

    public static final String COMMAND_REGISTER = "register";
    public static final long ERROR_SERVICE_UNAVAILABLE = 70000001L;

    public static void registerPush(Context context, String appID, String appKey) {
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra("command", COMMAND_REGISTER);
        intent.putExtra("resultCode", ERROR_SERVICE_UNAVAILABLE);
        context.sendBroadcast(intent);
    }

    /**
     * Empty here; MiPush would stop the app's push.
     */
    public static void unregisterPush(Context context) {
    }
}
