/*
 * Keeps one AMap client set up for a single fix that includes the address, and gives it the
 * listener passed to each start. destroy tears the client down, so a later getInstace builds a
 * fresh one.
 */
package com.wellatra.indiana.utils;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 高德定位：一次定位，结果交给传入的监听
 */
public class LocationUtil {

    private static LocationUtil instance;

    private AMapLocationClient client;

    private LocationUtil(Context context) {
        // Using the application context keeps the client from holding on to an activity.
        client = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        client.setLocationOption(option);
    }

    public static synchronized LocationUtil getInstace(Context context) {
        if (instance == null) {
            instance = new LocationUtil(context);
        }
        return instance;
    }

    public void startLocation(AMapLocationListener listener) {
        // Each call replaces the listener, so only the latest caller hears the fix.
        client.setLocationListener(listener);
        client.startLocation();
    }

    /**
     * Stops locating; the next getInstace builds a new client.
     */
    public void destroy() {
        client.stopLocation();
        client.onDestroy();
        // Uses the same lock as the static synchronized getInstace.
        synchronized (LocationUtil.class) {
            instance = null;
        }
    }
}
