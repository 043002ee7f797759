/*
 * Reads the active network from the system ConnectivityManager to tell whether any connection is
 * up, and whether it is Wi-Fi, mobile or none. Both methods treat a missing manager or a network
 * that is not connected as offline.
 */
package com.wellatra.seltelor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.wellatra.seltelor.common.NetStatus;

public class NetworkUtil {

    public static boolean isNetWorking(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static NetStatus getNetState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager folds into the same case as a null active network, so the single check
        // below covers both.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetStatus.ERROR;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetStatus.WIFI;
        }
        return NetStatus.MOBILE;
    }
}
