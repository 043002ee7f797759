/*
 * Turns system broadcasts into listener callbacks. A close-system-dialogs broadcast whose reason
 * extra is "homekey" becomes a Home press, and one whose reason is "recentapps" becomes a long
 * press. A connectivity change is mapped to a NetStatus through NetworkUtil and forwarded.
 */
package com.wellatra.seltelor.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.wellatra.seltelor.utils.NetworkUtil;

public class CommonReceiver extends BroadcastReceiver {
    final String SYSTEM_DIALOG_REASON_KEY = "reason";

    // 长按Home键
    final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

    // 单击Home键
    final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    private CommonLisrener commonLisrener;
    private Context context;

    public CommonReceiver(Context context, CommonLisrener commonLisrener) {
        super();
        this.context = context;
        this.commonLisrener = commonLisrener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {

            // 监听Home键动作
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);

            // Broadcasts without a reason, or with any other reason, are ignored, as is the whole
            // Home branch when no listener was given.
            if (reason != null && commonLisrener != null) {

                if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                    commonLisrener.onHomeKeyPressed();
                }
                else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
                    commonLisrener.onHomeKeyLongPressed();
                }
            }
        }
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // Uses the context passed to the constructor, not the one delivered with the
            // broadcast.
            NetStatus netState = NetworkUtil.getNetState(this.context);
            commonLisrener.onNetworkChaged(netState);
        }
    }
}
